/*
 * Shows BookingFilterTypeModel filter choices in a RecyclerView, with one MyBookingTypeViewHolder
 * per entry inflated from item_room_booking. setListData replaces the whole list and redraws every
 * row. The Callback given to the constructor is handed to each holder, so a tap reports the tapped
 * model.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BookingFilterTypeModel;

public class MyBookingTypeAdapter extends BaseRecyclerViewAdapter<BookingFilterTypeModel> {
    private Callback callback;

    public MyBookingTypeAdapter(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type of 0 is enough and
        // onCreateViewHolder ignores viewType.
        return 0;
    }

    public void setListData(List<BookingFilterTypeModel> listData) {
        try {
            if (this.mData == null)
                this.mData = new ArrayList<>();
            this.mData.clear();
            // A null list throws in addAll after the clear, which leaves the adapter empty and
            // sends the error to handleException.
            this.mData.addAll(listData);
            this.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, "AreaAdapter setData");
        }
    }

    @Override
    public BaseViewHolder<BookingFilterTypeModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBookingTypeViewHolder(mInflater.inflate(R.layout.item_room_booking, parent, false), context, callback);
    }

    public interface Callback {
        void onClick(BookingFilterTypeModel model);

    }
}
