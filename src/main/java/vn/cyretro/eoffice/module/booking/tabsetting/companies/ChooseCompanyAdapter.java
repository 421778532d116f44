/*
 * Shows tenants as rows whose look follows each item's select flag: a selected tenant gets a check
 * icon, purple name and a highlighted background, and the others get a plain background and black
 * name. A tap passes the item, its adapter position and the adapter's whole backing list to the
 * OnItemClick callback, then redraws every row, so any select flags the callback changes in that
 * list show at once. The adapter keeps no selection state of its own.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.login.ListTenantItem;

public class ChooseCompanyAdapter extends BaseRecyclerViewAdapter<ListTenantItem> {

    private OnItemClick onItemClick;

    public ChooseCompanyAdapter(Context context, OnItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<ListTenantItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the callback given to the adapter; it may be null, in which case a tap
        // only redraws the list.
        return new ChooseCompanyViewHolder(mInflater.inflate(R.layout.view_tenant_2, parent, false), onItemClick);
    }

    public class ChooseCompanyViewHolder extends BaseViewHolder<ListTenantItem> {
        public TextView tvCompanyName;
        public ImageView ivCheck;
        public LinearLayout lnBackground;
        public OnItemClick onItemClick;

        public ChooseCompanyViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
        }

        @Override
        public void findViewByID(View view) {
            try {
                tvCompanyName = view.findViewById(R.id.tvCompanyName);
                ivCheck = view.findViewById(R.id.ivCheck);
                lnBackground = view.findViewById(R.id.lnBackground);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        @Override
        public void binData(ListTenantItem item, int pos) {
            try {
                tvCompanyName.setText(item.getTenantName());
                // Background, check icon and text colour are all set on every bind, in both
                // branches, because a recycled row would otherwise keep the look of a tenant it
                // showed earlier.
                lnBackground.setBackground(item.isSelect() ? ContextCompat.getDrawable(context, R.drawable.bg_choose_company_selector) : ContextCompat.getDrawable(context, R.drawable.bg_null_gray_selector));
                ivCheck.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                tvCompanyName.setTextColor(item.isSelect() ? ContextCompat.getColor(context, R.color.textPurple) : ContextCompat.getColor(context, android.R.color.black));
                // The listener is replaced on each bind so it captures the item this row now
                // shows.
                itemView.setOnClickListener(view -> onItemClicked(item, view));
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        private void onItemClicked(ListTenantItem item, View view) {
            // getAdapterPosition() can be NO_POSITION (-1) while a layout is pending; such taps are
            // ignored.
            int position = getAdapterPosition();
            if (onItemClick != null && position != RecyclerView.NO_POSITION)
                onItemClick.onItemClick(item, position, mData);
            // Runs after the check above, so the list is redrawn on every tap, including taps
            // whose position was not usable.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClick {
        void onItemClick(ListTenantItem listTenantItem, int position, List<ListTenantItem> listTenantItems);
    }
}
