/*
 * Binds one organization unit to a row of a tree-style list. The name is indented by the unit's
 * depth, and the check icon, text colour and background show whether the unit is selected. A tap
 * flips the item's selected flag and reports the item and the row's position to the adapter's
 * listener.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.ChooseOrganizationAdapter;

public class OrganizationViewHolder extends BaseViewHolder<IBaseItem> {

    private TextView tvOrganizationName;
    private ImageView ivCheck;
    private LinearLayout lnContent;
    /**
     * Restored on unselected rows, so a recycled row that was selected loses the highlighted
     * background.
     */
    private Drawable defaultContentBackground;
    private Context context;
    /**
     * Indent per tree level in dp, converted to pixels when used.
     */
    private final int MARGIN_LEFT = 16;
    private ChooseOrganizationAdapter.OrganizationListener listener;

    public OrganizationViewHolder(View itemView, Context context,
                                  ChooseOrganizationAdapter.OrganizationListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void findViewByID(View view) {
        tvOrganizationName = view.findViewById(R.id.tvOrganizationName);
        lnContent = view.findViewById(R.id.lnContent);
        // Read here, before binData ever changes it, so it holds the layout's own background.
        defaultContentBackground = lnContent.getBackground();
        ivCheck = view.findViewById(R.id.ivCheck);

    }


    /**
     * Gắn dữ liệu vào OrganizationViewHolder
     */
    @Override
    public void binData(IBaseItem item, int position) {
        try {
            OrganizationItem organizationItem = (OrganizationItem) item;

            if (organizationItem != null) {
                tvOrganizationName.setText(organizationItem.getOrganizationUnitName() != null ? organizationItem.getOrganizationUnitName() : "");

                // Tìm số khoảng cách item trong cây
                String[] mangTmp = organizationItem.getMISACode().split("/");
                // Depth is the number of '/' separators, with a minimum of 1. For example, "A/B/C"
                // splits into 3 parts, giving 2 and a 32dp start margin, while "A" gives 0, raised
                // to 1 (16dp).
                int bonus = mangTmp.length - 1;
                if (bonus < 1) {
                    bonus = 1;
                }

                // Weight 1 lets the name take up the spare width in its LinearLayout parent.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                layoutParams.setMarginStart(MISACommon.convertDpToPixcel(bonus * MARGIN_LEFT, this.context));
                tvOrganizationName.setLayoutParams(layoutParams);

                if (organizationItem.isSelected()) {
                    ivCheck.setImageResource(R.drawable.ic_radio_check);
                    tvOrganizationName.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                    lnContent.setBackgroundResource(R.drawable.select_bg_blue_hover);
                } else {
                    ivCheck.setImageResource(R.drawable.ic_rectangle_5762);
                    tvOrganizationName.setTextColor(ContextCompat.getColor(this.context, R.color.text_black));
                    lnContent.setBackground(defaultContentBackground);
                }

                itemView.setOnClickListener(view -> {
                    // Only the model and the listener change on a tap; the row's look updates when
                    // it is bound again. The position is read at tap time rather than taken from
                    // the bind argument.
                    organizationItem.setSelected(!organizationItem.isSelected());
                    listener.clickItem(organizationItem, this.getAdapterPosition());
                });
            }
        } catch (Exception e) {
            // Errors are only printed. A failure part way through, such as a null MISACode, leaves
            // the colours and the click handler as an earlier bind set them.
            e.printStackTrace();
        }
    }
}
