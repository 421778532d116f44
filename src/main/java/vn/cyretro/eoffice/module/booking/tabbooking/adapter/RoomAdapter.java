/*
 * Lists rooms as rows bound by RoomViewHolder. Each holder gets the context and the IClickArea
 * callback, so tapping a row reports its room back through that callback. setListData replaces the
 * whole list.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Rooms;

public class RoomAdapter extends BaseRecyclerViewAdapter<Rooms> {
    private IClickArea iClickArea;

    public RoomAdapter(Context context, IClickArea iClickArea) {
        super(context);
        this.iClickArea = iClickArea;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is reported, but onCreateViewHolder ignores viewType and always builds a
        // RoomViewHolder.
        return getData().get(position).getItemType();
    }

    /**
     * Set data
     *
     * @param listData Danh sách phòng
     */
    public void setListData(List<Rooms> listData) {
        // The list is cleared before adding, so a null argument leaves it empty without a redraw;
        // the exception is only logged.
        try {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();
            mData.addAll(listData);
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, "AreaAdapter setData");
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Rooms> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(mInflater.inflate(R.layout.item_room_booking, parent, false),context,iClickArea);
    }


    /**
     * Called by RoomViewHolder with the room of the tapped row.
     */
    public interface IClickArea {
        void clickArea(Rooms item);
    }
}
