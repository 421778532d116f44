/*
 * Lists room bookings under sticky day headers: all items whose start date falls on the same day
 * share one header. getHeaderId derives the day key. onBindHeaderViewHolder writes the weekday and
 * date. onBindViewHolder fills in the time range, meeting name and room. Items come from
 * DuplicateAdapter's getItem. Both holders are plain anonymous ViewHolders, so row views are
 * looked up again on each bind.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * adapter danh sách lịch đặt phòng có header theo ngày
 */
public class DuplicateHeadersAdapter extends DuplicateAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Activity activity;

    public DuplicateHeadersAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public long getHeaderId(int position) {
        // Items missing either date get -1, the same id as any other undated item.
        if(getItem(position).getStartDate() == null || getItem(position).getEndDate()==null)
            return -1L;
        // The header id is the start date written as a yyyyMMdd number, so all items starting on
        // the same day share one sticky header.
        String header = MISACommon.convertDateToString("EEEE, dd/MM/yyyy", getItem(position).getStartDate());
        // An empty result from formatting the start date also yields -1; otherwise the start date
        // in yyyyMMdd format is parsed as the id.
        if (header.isEmpty()) {
            return -1;
        } else {
            return Long.parseLong(MISACommon.convertDateToString("yyyyMMdd", getItem(position).getStartDate()));
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text comes from format_day_of_week, filled with the localized weekday name
        // and the date as dd/MM/yyyy.
        TextView tv = holder.itemView.findViewById(R.id.tvHeader);
        Date currentDate = getItem(position).getStartDate();
        String dayofWeek = MISACommon.getDayOfWeek(currentDate,activity);
        tv.setText(activity.getString(R.string.format_day_of_week, dayofWeek, MISACommon.convertDateToString("dd/MM/yyyy", currentDate)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvTime;
        TextView tvContent;
        TextView tvRoom; //tv phòng họp
        try {
            tvTime = holder.itemView.findViewById(R.id.tvTime);
            tvContent = holder.itemView.findViewById(R.id.tvContent);
            tvRoom = holder.itemView.findViewById(R.id.tvRoom);
            // Items missing either date have their texts cleared, so the row keeps no earlier
            // text.
            if (getItem(position).getStartDate() == null || getItem(position).getEndDate() == null) {
                tvTime.setText("");
                tvContent.setText("");
                tvRoom.setText("");
                return;
            }
            // Times use 24-hour HH:mm, so a booking from 8:00 to 9:30 fills format_time with
            // "08:00" and "09:30".
            String startDate = MISACommon.convertDateToString("HH:mm", getItem(position).getStartDate());
            String endDate = MISACommon.convertDateToString("HH:mm", getItem(position).getEndDate());
            tvTime.setText(String.format(activity.getString(R.string.format_time), startDate, endDate));
            tvContent.setText(getItem(position).getName());
            tvRoom.setText(getItem(position).getRoomName());
        } catch (Exception e) {
            // Errors are only printed, so a failed bind can leave the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated header layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_reservation, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_reservation, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
