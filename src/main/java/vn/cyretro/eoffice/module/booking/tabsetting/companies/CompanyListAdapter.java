/*
 * Selection lives in the select flags of the tenant items in the inherited mData list, which every
 * row's switch listener reads and rewrites. A switch release on an unselected tenant clears all
 * flags, sets its own, redraws every row, and only then calls onChooseCompany, so the callback
 * sees the new selection already in the list. For example, with A selected and B's switch
 * released, A's flag goes false and B's goes true, and the rebind shows B checked and not
 * clickable and A unchecked.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.login.ListTenantItem;

/**
 * Lists tenants with a switch on each row. Tapping the row opens details. Tapping the switch
 * makes that tenant the only selected one.
 */
public class CompanyListAdapter extends BaseRecyclerViewAdapter<ListTenantItem> {

    private OnItemClick onItemClick;

    public CompanyListAdapter(Context context, OnItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public BaseViewHolder<ListTenantItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyListViewHolder(mInflater.inflate(R.layout.item_company_list, parent, false), onItemClick);
    }

    public class CompanyListViewHolder extends BaseViewHolder<ListTenantItem> {
        public OnItemClick onItemClick;
        public TextView tvCompanyName;
        public AppCompatImageView ivCompany;
        public SwitchCompat ivSwitch;

        public CompanyListViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
        }

        @Override
        public void findViewByID(View view) {
            try {
                tvCompanyName = view.findViewById(R.id.tvCompanyName);
                ivCompany = view.findViewById(R.id.ivCompany);
                ivSwitch = view.findViewById(R.id.ivSwitch);

            } catch (Exception e) {
               MISACommon.handleException(e);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void binData(ListTenantItem item, int pos) {
            try {
                // Every row gets the same icon, whatever the tenant.
                ivCompany.setImageResource(R.drawable.ic_congty);
                tvCompanyName.setText(item.getTenantName());
                ivSwitch.setChecked(item.isSelect());
                ivSwitch.setClickable(!item.isSelect());
                // Returning true for every event stops the switch from toggling on its own; its
                // checked state comes only from the flag at bind time and from the setChecked call
                // on release.
                ivSwitch.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) return true;
                    ivSwitch.setChecked(true);
                    if (!item.isSelect()) {
                        // Clearing every flag first leaves at most one tenant selected, whatever
                        // the list held before.
                        for (ListTenantItem tenantItem : mData) {
                            tenantItem.setSelect(false);
                        }
                        item.setSelect(true);
                        // All rows are redrawn because the row of the previously selected tenant,
                        // wherever it sits, must show its switch off.
                        notifyDataSetChanged();
                        if (onItemClick != null)
                            onItemClick.onChooseCompany(item);
                    }
                    return true;
                });

                // The row listener is attached only when a callback exists, so without one a row
                // tap does nothing.
                if (onItemClick != null) {
                    itemView.setOnClickListener(view -> {
                        MISACommon.enableView(view);
                        onItemClick.onViewCompany(item);
                    });
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    /**
     * onViewCompany fires on a row tap. onChooseCompany fires only when the switch of an
     * unselected tenant is tapped.
     */
    public interface OnItemClick {
        void onViewCompany(ListTenantItem tenantItem);

        void onChooseCompany(ListTenantItem tenantItem);
    }
}
