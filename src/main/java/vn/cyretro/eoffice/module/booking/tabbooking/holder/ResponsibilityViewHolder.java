/*
 * Binds one person to a selectable row showing the name, email, an avatar and a check icon. Taps
 * go to the same OrganizationListener type that the organization rows use. A tap flips the item's
 * selected flag before the listener receives the item and the row's current adapter position.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.model.ResponsibilityPersonItem;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.ChooseOrganizationAdapter;

public class ResponsibilityViewHolder extends BaseViewHolder<IBaseItem> {

    private TextView tvFullName, tvEmail;
    private ImageView ivCheck;
    private LinearLayout lnContent;
    private Context context;
    private AvatarView avatarView;
    private ChooseOrganizationAdapter.OrganizationListener listener;

    public ResponsibilityViewHolder(View itemView, Context context,
                                    ChooseOrganizationAdapter.OrganizationListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void findViewByID(View view) {
        tvFullName = view.findViewById(R.id.tvFullName);
        tvEmail = view.findViewById(R.id.tvEmail);
        lnContent = view.findViewById(R.id.lnContent);
        ivCheck = view.findViewById(R.id.ivCheck);
        avatarView = view.findViewById(R.id.avatarView);

    }


    /**
     * Gắn dữ liệu vào ResponsibilityViewHolder
     */
    @Override
    public void binData(IBaseItem item, int position) {
        try {
            ResponsibilityPersonItem responsibilityPersonItem = (ResponsibilityPersonItem) item;

            if (responsibilityPersonItem != null) {
                ResponsibilityPerson responsibilityPerson = responsibilityPersonItem.getResponsibilityPerson();
                // With no person, nothing is set and no click handler is attached in this call, so
                // the row keeps whatever an earlier bind left.
                if (responsibilityPerson != null) {
                    tvFullName.setText(responsibilityPerson.getFullName());
                    tvEmail.setText(responsibilityPerson.getEmail());
                    // A text avatar built from the full name in purple is set first.
                    // setAvatarFromId is then called with the user ID on what setTextAvatar
                    // returns.
                    avatarView.setTextAvatar(responsibilityPerson.getFullName(), ContextCompat.getColor(this.context, R.color.purpleColor)).setAvatarFromId(responsibilityPerson.getUserID());

                    // Only the check icon shows selection; the text and background stay the same
                    // either way.
                    if (responsibilityPersonItem.isSelected()) {
                        ivCheck.setImageResource(R.drawable.ic_radio_check);
                    } else {
                        ivCheck.setImageResource(R.drawable.ic_rectangle_5762);
                    }

                    itemView.setOnClickListener(view -> {
                        // Toggles only the model. The check icon is redrawn when the row is bound
                        // again.
                        responsibilityPersonItem.setSelected(!responsibilityPersonItem.isSelected());
                        listener.clickItem(responsibilityPersonItem, this.getAdapterPosition());
                    });
                }
            }
        } catch (Exception e) {
            // Errors, such as an item that is not a ResponsibilityPersonItem, are printed, and the
            // row is left partly bound.
            e.printStackTrace();
        }
    }
}
