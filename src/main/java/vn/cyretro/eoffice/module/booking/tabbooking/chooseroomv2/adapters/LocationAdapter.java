package vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LocationItem;

/**
 * Adapter cho dropdown location
 */
public class LocationAdapter extends BaseRecyclerViewAdapter<LocationItem> {

    /**
     * Receives the tapped LocationItem from every holder this adapter creates.
     */
    private LocationAdapter.IClickArea iClickLocation;

    /**
     * Constructor cho Adapter
     *
     * @param context     Context hiện tại
     * @param iClickLocation   Interface bắt sự kiện click
     */
    public LocationAdapter(Context context, LocationAdapter.IClickArea iClickLocation) {
        super(context);
        this.iClickLocation = iClickLocation;
    }

    /*
    * Chức năng: check view type
    * @param position vị trí item
    * */
    @Override
    public int getItemViewType(int position) {
        // The view type comes from each item's getItemType, but onCreateViewHolder inflates the
        // same layout for every type.
        return getData().get(position).getItemType();
    }

    /**
     * Hàm set data cho Adapter
     *
     * @param list danh sách Location để hiển thị ra
     */
    public void setListData(List<LocationItem> list) {
        try {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            // The list is cleared and refilled in place rather than replaced. Any exception is
            // logged, not rethrown, and then notifyDataSetChanged is not reached.
            mData.clear();
            mData.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, "AreaAdapter setData");
        }
    }

    /**
     * Hàm để tạo mới ViewHolder
     *
     * @param parent   ViewGrouo
     * @param viewType kiểu view được tạo
     * @return ViewHolder
     */
    @Override
    public BaseViewHolder<LocationItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder shares the adapter's click interface, which may be null. LocationViewHolder
        // checks for that.
        return new LocationViewHolder(mInflater.inflate(R.layout.item_room_booking, parent, false),
                context, iClickLocation);
    }

    /**
     * Interface bắt sự kiện click
     */
    public interface IClickArea {
        void onClick(LocationItem item);
    }
}
