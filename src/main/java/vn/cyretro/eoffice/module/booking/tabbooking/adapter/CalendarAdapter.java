/*
 * Shows one cell per date from a CalendarItem's date list, each with a weekday label and a
 * two-digit day number. swapData replaces the dates and the selected date, then redraws all cells.
 * onBindViewHolder sets a click handler that reports the cell's date to the listener, and then
 * updateUI styles the cell. Two fields hold shared state: localDateNow, set in onCreateViewHolder,
 * and localDateSelect, set by swapData or defaulted to today. Today's cell looks different
 * depending on whether it is also the selected date, and weekends are drawn in red.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.CalendarItem;
import vn.cyretro.eoffice.model.LocalDateItem;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private Context context;
    /**
     * Created on the first swapData call, so until then getItemCount reports 0 and no cells are
     * bound.
     */
    private CalendarItem calendarList;

    private OnClickLocalDateListener onClickLocalDateListener;
    /**
     * ngày hiện tại
     **/
    private LocalDate localDateNow;
    /**
     * ngày đang được chọn
     **/
    public LocalDate localDateSelect;

    public CalendarAdapter(Context context, OnClickLocalDateListener onClickLocalDateListener) {
        this.context = context;
        this.onClickLocalDateListener = onClickLocalDateListener;
    }

    @Override
    public int getItemCount() {
        return (calendarList != null && calendarList.getLocalDateList() != null) ? calendarList.getLocalDateList()
                .size() : 0;
    }

    /**
     * The selected date is stored before the list is read, so a null calendarItemRes still changes
     * the selection; the resulting exception is caught and notifyDataSetChanged is skipped. Only
     * the list reference is taken into the adapter's own CalendarItem.
     */
    public void swapData(CalendarItem calendarItemRes, LocalDate selectedDate) {
        try {
            localDateSelect = selectedDate;
            if (calendarList == null)
                calendarList = new CalendarItem();
            calendarList.setLocalDateList(calendarItemRes.getLocalDateList());
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, "CalendarAdapter swapData");
        }
    }

    /**
     * set màu cho text view
     */
    private void setColorOfTextView(TextView view, boolean isSelected) {
        if (isSelected) {
            view.setTextColor(context.getResources().getColor(R.color.white));
            view.setBackground(context.getResources().getDrawable(R.drawable.circle_blue));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.black));
            view.setBackground(context.getResources().getDrawable(R.drawable.circle_gray));
        }
    }

    /**
     * set style cho text view
     */
    private void setTextStyle(CalendarViewHolder holder, int style) {
        try {
            holder.titleView.setTypeface(null, style);
            holder.dayView.setTypeface(null, style);
        } catch (Exception e) {
            MISACommon.handleException(e, "CalendarAdapter setTextStyle");
        }
    }

    /**
     * load dữ liệu và hiển thị
     *
     * @param item     dữ liệu
     * @param holder   viewholder
     * @param position index item
     */
    private void updateUI(LocalDateItem item, CalendarViewHolder holder, int position) {
        try {
            // Both labels are reset to black first because holders are recycled; a view last used
            // for a Saturday would otherwise stay red.
            holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            // Joda-Time numbers ISO weekdays 1 (Monday) to 7 (Sunday), so cases 6 and 7 are the
            // weekend.
            switch (item.getLocalDate().getDayOfWeek()) {
                case 1:
                    holder.titleView.setText(context.getResources().getString(R.string.Mon));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 2:
                    holder.titleView.setText(context.getResources().getString(R.string.Tue));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 3:
                    holder.titleView.setText(context.getResources().getString(R.string.Wed));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 4:
                    holder.titleView.setText(context.getResources().getString(R.string.Thu));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 5:
                    holder.titleView.setText(context.getResources().getString(R.string.Fri));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case 6:
                    holder.titleView.setText(context.getResources().getString(R.string.Sat));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                case 7:
                    holder.titleView.setText(context.getResources().getString(R.string.Sun));
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.red));
                    break;
                default:
                    break;
            }
            if (localDateSelect == null)
                localDateSelect = LocalDate.now();
            setTextStyle(holder, Typeface.NORMAL);
            // Example: today is Wednesday and Friday is selected. Wednesday's cell takes the else
            // branch below (gray circle, light primary text), and Friday's cell matches at the
            // selected-date check and gets the blue circle.
            if (item.getLocalDate().compareTo(localDateNow) == 0) {
                if (localDateSelect.compareTo(localDateNow) == 0) {
                    holder.dayView.setSelected(true);
                    setColorOfTextView(holder.dayView, true);
                } else {
                    holder.dayView.setSelected(false);
                    setColorOfTextView(holder.dayView, false);
                    // Today, when not selected, keeps the gray circle but uses a distinct text
                    // color to mark it, unless it falls on a weekend, where red wins.
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.color_primary_light_select));
                    if (item.getLocalDate().getDayOfWeek() == 6 || item.getLocalDate().getDayOfWeek() == 7) {
                        // Red is set again because setColorOfTextView has just reset the day text
                        // to black.
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
                        holder.dayView.setTextColor(context.getResources().getColor(R.color.red));
                    }
                }
            } else {
                if (item.getLocalDate().compareTo(localDateSelect) == 0) {
                    holder.dayView.setSelected(true);
                    setColorOfTextView(holder.dayView, true);
                } else {
                    // Weekend cells need the same reapplied red after setColorOfTextView turns
                    // their text black.
                    if (item.getLocalDate().getDayOfWeek() == 6 || item.getLocalDate().getDayOfWeek() == 7) {
                        holder.dayView.setSelected(false);
                        setColorOfTextView(holder.dayView, false);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
                        holder.dayView.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        holder.dayView.setSelected(false);
                        setColorOfTextView(holder.dayView, false);
                        setTextStyle(holder, Typeface.NORMAL);
                    }
                }
            }
            String day;
            // Pads single-digit days, so 5 becomes "05" and 12 stays "12".
            if (String.valueOf(item.getLocalDate().getDayOfMonth()).length() == 1)
                day = "0" + item.getLocalDate().getDayOfMonth();
            else
                day = String.valueOf(item.getLocalDate().getDayOfMonth());
            String month;
            if (String.valueOf(item.getLocalDate().getMonthOfYear()).length() == 1)
                month = String.valueOf(item.getLocalDate().getMonthOfYear());
            else
                month = String.valueOf(item.getLocalDate().getMonthOfYear());
            holder.dayView.setText(day);
        } catch (Exception e) {
            MISACommon.handleException(e, "CalendarAdapter updateUI");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        try {
            // The listener is replaced on every bind, so a recycled view reports the date it now
            // shows. Tapping does not move the highlight here; the caller has to call swapData
            // with the new date.
            LocalDateItem item = calendarList.getLocalDateList().get(position);
            holder.container.setOnClickListener(v -> {
                try {
                    if (onClickLocalDateListener != null)
                        onClickLocalDateListener.onClickLocalDate(item.getLocalDate());
                } catch (Exception e) {
                    MISACommon.handleException(e, "CalendarAdapter onClick");
                }
            });
            updateUI(item, holder, position);
        } catch (Exception e) {
            MISACommon.handleException(e, "CalendarAdapter onBindViewHolder");
        }
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {

            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_calendar, parent, false);
            localDateNow = LocalDate.now();
        } catch (Exception e) {
            MISACommon.handleException(e, "CalendarAdapter onCreateViewHolder");
        }
        return new CalendarViewHolder(itemView);
    }

    /**
     * Holds the weekday label, the day number and the clickable container from item_calendar.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        /**
         * textview thứ
         **/
        public TextView titleView;
        /**
         * textview ngày
         **/
        public TextView dayView;
        public LinearLayout container;

        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tvDay);
            titleView = itemView.findViewById(R.id.tvTitle);
            container = itemView.findViewById(R.id.lnContainer);
        }
    }

    /**
     * Receives the date of the tapped cell.
     */
    public interface OnClickLocalDateListener {
        void onClickLocalDate(LocalDate date);
    }
}
