/*
 * Shows a mixed list of IBaseItem rows whose view type comes from each item's getItemType. Each
 * type maps to a holder: organization rows, responsibility rows, or a load-more row. The first two
 * holders get the context and the OrganizationListener, so their clicks go back to the screen that
 * owns the adapter. setListData replaces the whole list.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.GetNotificationRes;
import vn.cyretro.eoffice.module.booking.tabbooking.holder.OrganizationViewHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.holder.ResponsibilityViewHolder;
import vn.cyretro.eoffice.module.booking.tabnotify.adapters.LoadMoreHolder;

public class ChooseOrganizationAdapter extends BaseRecyclerViewAdapter<IBaseItem> {
    private OrganizationListener listener;
    /**
     * These values must match what the items return from getItemType, or onCreateViewHolder finds
     * no holder for them.
     */
    public static final int ITEM = 1;
    public static final int ITEM_RESPONSIBILITY = 2;

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    public ChooseOrganizationAdapter(Context context, OrganizationListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The list is cleared before the new items are added, so a null argument leaves it empty and
     * skips the redraw (the exception is only logged).
     */
    public void setListData(List<GetNotificationRes> listData) {
        try {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            mData.addAll(listData);
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 123456789 inflates item_load_more into a LoadMoreHolder. Any type not listed
        // returns null.
        switch (viewType) {
            case ITEM_RESPONSIBILITY:
                return (BaseViewHolder) new ResponsibilityViewHolder(mInflater.inflate(R.layout.item_responsibility, parent, false), context, listener);
            case 123456789:
                return (BaseViewHolder) new LoadMoreHolder(mInflater.inflate(R.layout.item_load_more, parent, false));
            case ITEM:
                return (BaseViewHolder) new OrganizationViewHolder(mInflater.inflate(R.layout.item_organization, parent, false), context, listener);
        }
        return null;
    }

    public interface OrganizationListener {
        void clickItem(IBaseItem item, int position);
    }
}
