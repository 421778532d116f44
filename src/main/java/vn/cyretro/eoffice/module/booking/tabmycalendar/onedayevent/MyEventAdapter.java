/*
 * Binds one day's events to rows of item_schedule_reservation. Each row shows start and end times
 * in the app's hour format, the text, the room, a repeat icon, and a background and icon for the
 * approval status. The adapter holds the caller's list by reference, so the owner edits it and
 * calls notifyDataSetChanged. filterType decides row visibility: under BOOKING_RELATED_TO_ME every
 * row shows; otherwise only rows whose isMyEvent is 1. Row taps go to the callback.
 */
package vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventResposon;

public class MyEventAdapter extends RecyclerView.Adapter<MyEventAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; a null list gives an item count of 0.
     */
    public List<EventResposon> events;
    public IEventCallback callback;
    /**
     * Starts as BOOKING_RELATED_TO_ME, so every row shows until setFilterType changes it.
     */
    public CommonEnum.MyBookingFilterType filterType = CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME;

    public MyEventAdapter(List<EventResposon> events, IEventCallback callback) {
        this.events = events;
        this.callback = callback;
    }

    public interface IEventCallback {
        /**
         * click vao item su kien
         */
        void onEventClick(EventResposon event);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule_reservation, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Any exception while binding is passed to MISACommon.handleException instead of
        // propagating.
        try {
            EventResposon event = events.get(position);
            // A null entry is skipped and the holder is left as it was.
            if (event == null) return;
            String result = MISACommon.getHourFormat();
            holder.tvTimeStart.setText(MISACommon.convertDateToString(result, event.getStartDate()));
            holder.tvTimeEnd.setText(MISACommon.convertDateToString(result, event.getEndDate()));
            holder.tvContent.setText(event.getText());
            holder.tvRoom.setText(event.getRoomName());
            // A repeating event shows a gray icon once the current time is after its end date,
            // otherwise a colored one. An event that ended yesterday shows gray; one ending
            // tomorrow shows colored.
            if (event.isRepeat()==1) {
                Calendar calendar = Calendar.getInstance();
                if(calendar.getTime().after(event.getEndDate())){
                    holder.ivRepeat.setImageResource(R.drawable.ic_repeat_gray);
                }else{
                    holder.ivRepeat.setImageResource(R.drawable.ic_repeat_color);
                }
                holder.ivRepeat.setVisibility(View.VISIBLE);
            } else {
                holder.ivRepeat.setVisibility(View.GONE);
            }

            // Both the row background and the state icon are derived from the same approval status
            // through MeetingState.
            holder.rlItem.setBackgroundResource(CommonEnum.MeetingState.getBackGround(event.getStatusApproval()));
            holder.ivState.setImageResource(CommonEnum.MeetingState.enumOf(event.getStatusApproval()).icon);
            // Hidden rows are set GONE but keep their position, since getItemCount still counts
            // every event.
            if (filterType == CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(event.isMyEvent() == 1 ? View.VISIBLE : View.GONE);
            }
            // A listener is created on every bind and captures this position's event, so a
            // recycled holder reports the row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onEventClick(event);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return events != null ? events.size() : 0;
    }

    /**
     * Looks each child view up once per inflated row and keeps the references for rebinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            this.tvTimeStart = (TextView) itemView.findViewById(R.id.tvTimeStart);
            this.tvTimeEnd = (TextView) itemView.findViewById(R.id.tvTimeEnd);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            this.tvRoom = (TextView) itemView.findViewById(R.id.tvRoom);
            this.ivRepeat = (AppCompatImageView) itemView.findViewById(R.id.ivRepeat);
            this.rlItem = (RelativeLayout) itemView.findViewById(R.id.rlItem);
            this.ivState=(ImageView)itemView.findViewById(R.id.ivState);
        }

        public TextView tvTimeStart;
        public TextView tvTimeEnd;
        public TextView tvContent;
        public TextView tvRoom;
        public AppCompatImageView ivRepeat;
        public RelativeLayout rlItem;
        public ImageView ivState;
    }

    /**
     * Only stores the value; rows change after the caller calls notifyDataSetChanged, as
     * OneDayEventFragment does.
     */
    public void setFilterType(CommonEnum.MyBookingFilterType filterType) {
        this.filterType = filterType;
    }

}
