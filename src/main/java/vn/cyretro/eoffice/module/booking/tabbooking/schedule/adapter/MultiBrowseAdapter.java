/*
 * Backs a RecyclerView list of EventResposon items, each drawn by a MultiBrowseViewHolder inflated
 * from item_multi_browse. The whole list is replaced through setListData. The listener given to
 * the constructor is passed to every holder, so a row can report selectedSchedule back to the
 * screen.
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
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder.MultiBrowseViewHolder;

public class MultiBrowseAdapter extends BaseRecyclerViewAdapter<EventResposon> {
    private IMultiBrowseListener listener;

    public MultiBrowseAdapter(Context context,IMultiBrowseListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever the item's getItemType returns, but onCreateViewHolder ignores
        // it and builds the same holder for every type.
        return getData().get(position).getItemType();
    }

    public void setListData(List<EventResposon> listData){
        try {
            if (mData == null)
                mData = new ArrayList<>();
            // Clearing and then adding fills the adapter's own list. A null listData throws in
            // addAll after the clear, so the list is left empty and the error goes to
            // handleException.
            mData.clear();
            mData.addAll(listData);
            notifyDataSetChanged();
        }catch (Exception e){
            MISACommon.handleException(e);
        }
    }

    @Override
    public BaseViewHolder<EventResposon> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiBrowseViewHolder(mInflater.inflate(R.layout.item_multi_browse,parent,false),context,listener);
    }

    public interface IMultiBrowseListener{
        void selectedSchedule();
    }
}
