/*
 * Feeds a schedule list that groups its rows under sticky day headers. Each row is an IBaseItem
 * taken from the ReservationAdapter base through getItem. View type 5 builds a browse row and view
 * type 2 builds a schedule row, and both kinds report taps and actions through the CallBack. The
 * header id and the header text both come from the item's start date, so items that start on the
 * same day share one header.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.ReservationAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder.BrowseViewHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder.ScheduleViewholder;

public class ReservationHeadersAdapter extends ReservationAdapter<BaseViewHolder<IBaseItem>> implements
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private CallBack callBack;

    public ReservationHeadersAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public long getHeaderId(int position) {
        IBaseItem data = getItem(position);
        if (data instanceof EventResposon) {
            // A start date formatted as yyyyMMdd reads as an eight-digit number. Two items get the
            // same id only when they start on the same calendar day, and later days get larger
            // ids.
            return Long.parseLong(MISACommon.convertDateToString("yyyyMMdd", ((EventResposon) data).getStartDate()));
        } else if (data instanceof BrowseScheduleResponse) {
            return Long.parseLong(MISACommon.convertDateToString("yyyyMMdd", ((BrowseScheduleResponse) data).getStartDate()));
        }
        // Any item that is neither an EventResposon nor a BrowseScheduleResponse falls through to
        // -1.
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        IBaseItem data = getItem(position);
        // The item_section_reservation layout must contain tvHeader. The label shows only the day
        // and month (dd/MM), while the header id also encodes the year.
        TextView textView = holder.itemView.findViewById(R.id.tvHeader);
        if (data instanceof EventResposon) {
            textView.setText(MISACommon.getTextFormatDate(context, ((EventResposon) data).getStartDate(), "dd/MM"));
        } else if (data instanceof BrowseScheduleResponse) {
            textView.setText(MISACommon.getTextFormatDate(context, ((BrowseScheduleResponse) data).getStartDate(), "dd/MM"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_section_reservation, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The header
        // keeps no state of its own and is filled in onBindHeaderViewHolder.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<IBaseItem> holder, int position) {
        // Binding is handed to whichever holder was created for this position's view type.
        holder.binData(getItem(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 5 and 2 build a row holder here.
        switch (viewType) {
            case 5:
                return new BrowseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_schedule_browse, parent, false), context, callBack);
            case 2:
                return new ScheduleViewholder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_schedule_reservation, parent, false), callBack);
            default:
                return null;
        }
    }

    /**
     * Row actions: a plain tap on any item, plus reject, browse or reschedule on a
     * BrowseScheduleResponse. onChangeMeetingSchedule also receives the row's view.
     */
    public interface CallBack {
        void onClickItem(IBaseItem item);

        void onReject(BrowseScheduleResponse response);
        void onBrowse(BrowseScheduleResponse response);
        void onChangeMeetingSchedule(BrowseScheduleResponse response, View itemView);
    }
}
