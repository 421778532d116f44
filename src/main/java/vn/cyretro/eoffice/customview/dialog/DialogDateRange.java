/*
 * Shows a dialog with a month calendar in range-selection mode and reports the chosen start and
 * end dates to a DateRangeListener. newInstance copies the caller's calendars into two Calendar
 * fields owned by the dialog. initView wires the views and the submit and cancel buttons, and
 * onStart builds the calendar from those fields. Calendar callbacks write the picked days back
 * into the same two fields, and a decorator reads them to shade every day from start through end.
 * Submit hands the two field objects themselves to the listener and then dismisses.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Chọn khoảng ngày
 */
public class DialogDateRange extends BaseDialogFragment {

    @Bind(R.id.tvSubmit)
    public TextView tvSubmit;
    @Bind(R.id.tvCancel)
    public TextView tvCancel;
    @Bind(R.id.calendarView)
    public MaterialCalendarView calendarView;
    @Bind(R.id.tvCurrentMonth)
    public AppCompatTextView tvCurrentMonth;
    @Bind(R.id.ivPrevious)
    public AppCompatImageView ivPrevious;
    @Bind(R.id.ivNext)
    public AppCompatImageView ivNext;

    /**
     * Starts as the current moment. setStartSelected only overwrites its time value, so this
     * object stays the one that calendar callbacks change and that is passed to the listener.
     */
    private Calendar startSelected = Calendar.getInstance();

    /**
     * A null argument keeps the current value, which is today unless set earlier. Otherwise the
     * time is copied through a new Date, so later changes to the caller's Calendar do not reach
     * this dialog.
     */
    public void setStartSelected(Calendar startSelected) {
        if (startSelected != null)
            this.startSelected.setTime(startSelected.getTime());

    }

    /**
     * Same copying rule as setStartSelected: null keeps the existing end date.
     */
    public void setEndSelected(Calendar endSelected) {
        if (endSelected != null)
            this.endSelected.setTime(endSelected.getTime());
    }

    private Calendar endSelected = Calendar.getInstance();


    /**
     * Called on submit. It may be null, in which case the tvSubmit handler set in initListener
     * skips the callback and only dismisses.
     */
    public DateRangeListener listener;

    /**
     * The setters run after construction, so passing null for either calendar leaves that end of
     * the range at today's date.
     */
    public static DialogDateRange newInstance(Calendar mStartSelected, Calendar mEndSelected, DateRangeListener listener) {
        DialogDateRange frag = new DialogDateRange();
        frag.listener = listener;
        frag.setStartSelected(mStartSelected);
        frag.setEndSelected(mEndSelected);
        return frag;
    }

    @Override
    public int getDialogWidth() {
        // Width is the screen width minus the _50sdp dimension converted to pixels, which leaves a
        // margin on both sides.
        return MISACommon.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_range_date;
    }

    @Override
    public String getTAG() {
        return DialogDateRange.class.getSimpleName();
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // These lookups reassign the fields ButterKnife just bound. initListener must run after
        // them because it dereferences tvSubmit and tvCancel.
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvCancel = view.findViewById(R.id.tvCancel);
        calendarView = view.findViewById(R.id.calendarView);
        tvCurrentMonth = view.findViewById(R.id.tvCurrentMonth);
        ivPrevious = view.findViewById(R.id.ivPrevious);
        ivNext = view.findViewById(R.id.ivNext);
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(view -> dismissAllowingStateLoss());
        // Passes the dialog's own Calendar objects, not copies, so the listener receives the same
        // instances that the calendar callbacks keep changing.
        tvSubmit.setOnClickListener(view -> {
            if (listener != null)
                listener.onRangeSelected(startSelected, endSelected);
            dismissAllowingStateLoss();
        });
    }

    @OnClick({R.id.tvCancel, R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tvSubmit:
                listener.onRangeSelected(startSelected, endSelected);
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initCalendar runs on every onStart, so coming back to the dialog clears the calendar and
        // reselects the range from the current fields.
        try {
            initCalendar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a decorator that draws a translucent blue circle behind each day that equals
     * startSelected or endSelected, or lies between them.
     */
    private DayViewDecorator getDayViewDecoratorGray(boolean isStart) {
        return new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                boolean result = false;
                try {
                    Calendar calendar = day.getCalendar();
                    // Read 1 as after and -1 as before. For a range from the 3rd to the 7th, the
                    // 3rd and 7th pass the first test and the 4th to 6th pass the second.
                    if (MISACommon.compareDate(calendar.getTime(), startSelected.getTime()) == 0 || MISACommon.compareDate(calendar.getTime(), endSelected.getTime()) == 0) {
                        result = true;
                    } else if (MISACommon.compareDate(calendar.getTime(), startSelected.getTime()) == 1 && MISACommon.compareDate(calendar.getTime(), endSelected.getTime()) == -1) {
                        result = true;
                    }
                } catch (Exception e) {
                    // On error the exception is reported and the day is left undecorated.
                    MISACommon.handleException(e);
                }
                return result;
            }

            @Override
            public void decorate(DayViewFacade view) {
                try {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_circle_alpha_date_blue));
                } catch (Exception e) {
                    MISACommon.handleException(e, "CalendarDialogFragment " + "decorate");
                }
            }
        };
    }

    private void initCalendar() {
        try {
            calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
            if (startSelected == null) startSelected = Calendar.getInstance();
            if (endSelected == null) endSelected = Calendar.getInstance();
            calendarView.state().edit().setMinimumDate(CalendarDay.today()).commit();
            // Clearing first removes any selection left from an earlier onStart before the stored
            // range is applied.
            calendarView.clearSelection();
            calendarView.selectRange(CalendarDay.from(startSelected), CalendarDay.from(endSelected));
            tvCurrentMonth.setText(MISACommon.formatDateToDisplay(startSelected.getTime()));
            calendarView.setTvMonth(tvCurrentMonth);

            ivPrevious.setOnClickListener(view -> calendarView.goToPrevious());
            ivNext.setOnClickListener(view -> calendarView.goToNext());

            // The library's own header is hidden because tvCurrentMonth, ivPrevious and ivNext
            // provide the month display and navigation.
            calendarView.setTopbarVisible(false);
            // The first and last reported dates become the range ends. Only year, month and day
            // are written, so the fields keep their time of day. For example, dates 5, 6 and 7 set
            // start to the 5th and end to the 7th.
            calendarView.setOnRangeSelectedListener((widget, dates) -> {
                if (dates.size() > 0) {
                    CalendarDay nScheduleDateStart = dates.get(0),
                            nScheduleDateEnd = dates.get(dates.size() - 1);

                    startSelected.set(Calendar.YEAR, nScheduleDateStart.getYear());
                    startSelected.set(Calendar.MONTH, nScheduleDateStart.getMonth());
                    startSelected.set(Calendar.DATE, nScheduleDateStart.getDay());

                    endSelected.set(Calendar.YEAR, nScheduleDateEnd.getYear());
                    endSelected.set(Calendar.MONTH, nScheduleDateEnd.getMonth());
                    endSelected.set(Calendar.DATE, nScheduleDateEnd.getDay());
                    // Decorators are evaluated again so the shading follows the updated fields.
                    calendarView.invalidateDecorators();
                }
            });
            // When exactly one day is selected, both start and end are set to it, so submitting
            // then reports a one-day range. With zero or several selected days this handler
            // changes nothing.
            calendarView.setOnDateChangedListener((widget, date, selected) -> {
                if (calendarView.getSelectedDates().size() == 1) {
                    CalendarDay nScheduleDateStart = calendarView.getSelectedDates().get(0);

                    startSelected.set(Calendar.YEAR, nScheduleDateStart.getYear());
                    startSelected.set(Calendar.MONTH, nScheduleDateStart.getMonth());
                    startSelected.set(Calendar.DATE, nScheduleDateStart.getDay());

                    endSelected.set(Calendar.YEAR, nScheduleDateStart.getYear());
                    endSelected.set(Calendar.MONTH, nScheduleDateStart.getMonth());
                    endSelected.set(Calendar.DATE, nScheduleDateStart.getDay());
                    calendarView.invalidateDecorators();
                }
            });
            // The decorator reads the fields each time it is evaluated rather than keeping a
            // snapshot, so later field changes show once decorators are invalidated.
            calendarView.addDecorator(getDayViewDecoratorGray(false));
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseDateFragment initFakeData");
        }
    }

    /**
     * Returns the live field, not a copy.
     */
    public static Calendar getEndSelected(DialogDateRange dialogDateRange) {
        return dialogDateRange.endSelected;
    }

    public static Calendar getStartSelected(DialogDateRange dialogDateRange) {
        return dialogDateRange.startSelected;
    }

    public interface DateRangeListener {
        void onRangeSelected(Calendar mStartSelected, Calendar mEndSelected);
    }
}
