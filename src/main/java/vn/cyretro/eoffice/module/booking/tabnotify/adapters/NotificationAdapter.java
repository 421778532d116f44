/*
 * Feeds a notification list to a RecyclerView. The list holds GetNotificationRes items, and each
 * item's own type code picks its row. Type 1 rows are built as NotificationViewHolder, and each
 * one gets the context and the screen's CallBack so a tapped row can report back. Type 123456789
 * rows are built as LoadMoreHolder. setListData swaps the whole list in one step and redraws it.
 */
package vn.cyretro.eoffice.module.booking.tabnotify.adapters;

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

/**
 * Adapter thông tin Notification
 */
public class NotificationAdapter extends BaseRecyclerViewAdapter<IBaseItem> {
    public static final int ITEM=1;
    private CallBack callback;

    public NotificationAdapter(Context context,CallBack callBack) {
        super(context);
        this.callback=callBack;
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item itself, so every item must report either ITEM or
        // 123456789 to get a holder from onCreateViewHolder.
        return getData().get(position).getItemType();
    }
    public void setListData(List<GetNotificationRes> mList) {
        try {
            // Replaces the contents rather than appending. A null mList makes addAll throw after
            // clear, so the adapter is left empty and the exception goes to handleException.
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.clear();

            mData.addAll(mList);
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                return new NotificationViewHolder(mInflater.inflate(R.layout.item_notification, parent, false),context,callback);
            case 123456789:
                return new LoadMoreHolder(mInflater.inflate(R.layout.item_load_more, parent, false));
        }
        // Any view type other than the two cases reaches here and gets no holder.
        return null;
    }

    /**
     * Receives the tapped notification, its bind-time position and the sender's repeat flag parsed
     * to an int.
     */
    public interface CallBack{
        void onClickNotify(GetNotificationRes getNotificationRes,int pos,int isRepeat);
    }
}
