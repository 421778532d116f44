/*
 * Shows a dialog with a month calendar, optionally with hour and minute wheels, and reports the
 * chosen moment to a listener. A factory method stores the listener, the starting Calendar and the
 * mode flags. initView then binds the views, fills in defaults, and wires the calendar, arrows,
 * wheels and buttons. Every change goes into the single shared currentSelected Calendar, which the
 * label, the selected-day decorator and the listener all read. In date-only mode, tapping a day
 * reports it and closes at once. With the hour picker, day and time are edited together and
 * reported when save is tapped.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;

public class CalendarDialogFragment extends BaseDialogFragment {

    @Bind(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @Bind(R.id.tvCurrentMonth)
    public AppCompatTextView tvCurrentMonth;
    @Bind(R.id.tvCurrentSelected)
    public AppCompatTextView tvCurrentSelected;
    @Bind(R.id.ivPrevious)
    public AppCompatImageView ivPrevious;
    @Bind(R.id.ivNext)
    public AppCompatImageView ivNext;
    @Bind(R.id.calendarView)
    public MaterialCalendarView widget;
    @Bind(R.id.rlHour)
    public RelativeLayout rlHour;
    @Bind(R.id.wpMinute)
    public WheelPicker wpMinute;
    @Bind(R.id.wpHour)
    public WheelPicker wpHour;
    @Bind(R.id.lnSave)
    public LinearLayout lnSave;
    @Bind(R.id.lnTitle)
    public LinearLayout lnTitle;
    @Bind(R.id.tvSave)
    public AppCompatTextView tvSave;
    @Bind(R.id.tvCancel)
    public AppCompatTextView tvCancel;
    /**
     * The Calendar that every control reads and writes. A Calendar passed to newInstance is stored
     * by reference, so the caller's own object is changed in place as the user picks.
     */
    public Calendar currentSelected;
    /**
     * When false, initView sets today as the calendar's minimum date, so earlier days cannot be
     * picked.
     */
    private boolean isShowAllDay = false;
    /**
     * Chooses between date-only mode, where tapping a day reports it and closes the dialog, and
     * date-and-time mode, which uses the wheels and a done button.
     */
    private boolean isEnableHourPicker = false;
    private List<String> lstHour = new ArrayList<>();
    private List<String> lstMinute = new ArrayList<>();
    public OnDateSelectListener onDateSelectListener;
    public CalendarDay today;
    public String title;


    public interface OnDateSelectListener {
        void onSelectDateListener(Calendar calendar);
    }


    /**
     * Leaves both flags false, so the dialog opens in date-only mode with past days blocked and
     * now as the starting value.
     */
    public static CalendarDialogFragment newInstance(OnDateSelectListener onDateSelectListener) {
        CalendarDialogFragment f = new CalendarDialogFragment();
        f.onDateSelectListener = onDateSelectListener;
        return f;
    }

    public static CalendarDialogFragment newInstance(Calendar currentSelected, boolean isShowAllDay, OnDateSelectListener onDateSelectListener) {
        CalendarDialogFragment f = new CalendarDialogFragment();
        f.onDateSelectListener = onDateSelectListener;
        f.currentSelected = currentSelected;
        f.isShowAllDay = isShowAllDay;
        return f;
    }

    public static CalendarDialogFragment newInstance(Calendar currentSelected, boolean enableHourPicker, boolean isShowAllDay, OnDateSelectListener onDateSelectListener) {
        CalendarDialogFragment f = new CalendarDialogFragment();
        f.onDateSelectListener = onDateSelectListener;
        f.currentSelected = currentSelected;
        f.isShowAllDay = isShowAllDay;
        f.isEnableHourPicker = enableHourPicker;
        return f;
    }

    /**
     * isShowAllDay stays false here, so past days are blocked. The title is applied only when the
     * hour picker is enabled.
     */
    public static CalendarDialogFragment newInstance(String title, Calendar currentSelected, boolean enableHourPicker, OnDateSelectListener onDateSelectListener) {
        CalendarDialogFragment f = new CalendarDialogFragment();
        f.onDateSelectListener = onDateSelectListener;
        f.currentSelected = currentSelected;
        f.title = title;
        f.isEnableHourPicker = enableHourPicker;
        return f;
    }

    /**
     * Marks whichever day has the same date as currentSelected with a circle. Because it reads the
     * shared Calendar each time, the mark follows the selection after invalidateDecorators. A
     * failed comparison is caught and the day is left unmarked.
     */
    private DayViewDecorator getDayViewDecoratorGray(boolean isToday) {
        return new DayViewDecorator() {

            @Override
            public boolean shouldDecorate(CalendarDay day) {
                boolean valid = false;
                try {
                    Calendar currentDate = day.getCalendar();
                    Calendar today = CalendarDialogFragment.this.today.getCalendar();
                    valid = MISACommon.compareDate(currentDate.getTime(), currentSelected.getTime()) == 0;
                } catch (Exception ex) {
                    MISACommon.handleException((Exception) ex);
                }
                return valid;
            }

            @Override
            public void decorate(DayViewFacade view) {
                try {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_circle_alpha_date_blue));
                } catch (Exception e) {
                    MISACommon.handleException(e, "CalendarDialogFragment decorate");
                }
            }
        };
    }

    @Override
    public String getTAG() {
        return CalendarDialogFragment.class.getSimpleName();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_calendar;
    }

    @Override
    public int getDialogWidth() {
        // Screen width minus a fixed margin. onStart also sets the window width, from 90% of the
        // visible frame.
        return (MISACommon.getScreenWidth(getActivity()) - getContext().getResources().getDimensionPixelOffset(R.dimen._20sdp));
    }

    @Override
    public void initView(View view) {
        // ButterKnife and the findViewById calls below bind the same ids to the same fields.
        ButterKnife.bind(this, view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvCurrentMonth = view.findViewById(R.id.tvCurrentMonth);
        tvCurrentSelected = view.findViewById(R.id.tvCurrentSelected);
        ivPrevious = view.findViewById(R.id.ivPrevious);
        ivNext = view.findViewById(R.id.ivNext);
        widget = (view.findViewById(R.id.calendarView));
        rlHour = view.findViewById(R.id.rlHour);
        wpMinute = view.findViewById(R.id.wpMinute);
        wpHour = view.findViewById(R.id.wpHour);
        lnSave = view.findViewById(R.id.lnSave);
        lnTitle = view.findViewById(R.id.lnTitle);
        tvSave = view.findViewById(R.id.tvSave);
        tvCancel = view.findViewById(R.id.tvCancel);
        // Tiles are sized so that 7 columns fill 90% of the screen width minus the padding on both
        // sides. For example, a 1080 px screen with 24 px padding gives (972 − 48) / 7 = 132 px
        // per tile.
        int itemWidth = (int) (Objects.requireNonNull(getActivity()).getResources().getDisplayMetrics().widthPixels * 0.9f)
                - 2 * getResources().getDimensionPixelSize(R.dimen.padding_layout);
        int tileWidth = itemWidth / 7;
        widget.setTileWidth(tileWidth);
        today = CalendarDay.today();
        // With no starting value, the dialog starts at the current moment.
        if (currentSelected == null) {
            currentSelected = Calendar.getInstance();
        }
        setTextCurrentDate();
        if (!isShowAllDay) {
            widget.state().edit()
                    .setMinimumDate(today)
                    .commit();
        }
        // Clearing first leaves only the starting day selected, and setCurrentDate pages the
        // calendar to that day's month.
        widget.clearSelection();
        widget.setSelectedDate(currentSelected);
        widget.setCurrentDate(currentSelected);
        tvCurrentMonth.setText(MISACommon.formatDateToDisplay(currentSelected.getTime()));
        widget.setTvMonth(tvCurrentMonth);
        ivPrevious.setOnClickListener(v -> {
            widget.goToPrevious();
        });
        ivNext.setOnClickListener(v -> {
            widget.goToNext();
        });
        // The built-in header is hidden; the arrow icons and tvCurrentMonth take its place.
        widget.setTopbarVisible(false);
        // Only year, month and day are copied, so a time set on the wheels survives a change of
        // day. With the hour picker, the label and the day mark are refreshed and the dialog stays
        // open. Otherwise the listener gets the date and the dialog closes at once.
        widget.setOnDateChangedListener((widget, date, selected) -> {
            currentSelected.set(Calendar.YEAR, date.getYear());
            currentSelected.set(Calendar.MONTH, date.getMonth());
            currentSelected.set(Calendar.DAY_OF_MONTH, date.getDay());
            if (isEnableHourPicker) {
                setTextCurrentDate();
                widget.invalidateDecorators();
            } else {
                if (onDateSelectListener != null) {
                    onDateSelectListener.onSelectDateListener(currentSelected);
                }
                dismissAllowingStateLoss();
            }
        });
        widget.addDecorator(getDayViewDecoratorGray(false));
        if (isEnableHourPicker) {
            rlHour.setVisibility(View.VISIBLE);
            lnTitle.setVisibility(View.VISIBLE);
            if (!MISACommon.isNullOrEmpty(title)) {
                tvTitle.setText(title);
            }
            // Labels are zero-padded to two digits, so a list position equals its number: position
            // 7 is "07" and position 13 is "13". This lets the wheels be set from Calendar fields,
            // and write back to them, by position alone.
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    lstHour.add("0" + i);
                } else {
                    lstHour.add(i + "");
                }
            }
            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    lstMinute.add("0" + i);
                } else {
                    lstMinute.add(i + "");
                }
            }

            wpHour.setData(lstHour);
            wpMinute.setData(lstMinute);
            wpHour.setSelectedItemPosition(currentSelected.get(Calendar.HOUR_OF_DAY), false);
            wpMinute.setSelectedItemPosition(currentSelected.get(Calendar.MINUTE), false);
            wpHour.setOnItemSelectedListener((picker, data, position) -> {
                currentSelected.set(Calendar.HOUR_OF_DAY, position);
                setTextCurrentDate();
            });
            wpMinute.setOnItemSelectedListener((picker, data, position) -> {
                currentSelected.set(Calendar.MINUTE, position);
                setTextCurrentDate();
            });
            setTextCurrentDate();
            // In this mode picking a day does not close the dialog, so cancel and done are shown
            // as the ways out.
            tvCancel.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.done));
        }
        initListener();
    }

    private void initListener() {
        // Without the hour picker, save replaces currentSelected with the current moment and
        // reports that, not the shown day. With the hour picker, it reports the day and time built
        // up in currentSelected. The dialog closes whether or not a listener is set.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDateSelectListener != null) {
                    if (!isEnableHourPicker) {
                        currentSelected = Calendar.getInstance();
                    }
                    onDateSelectListener.onSelectDateListener(currentSelected);
                }
                dismissAllowingStateLoss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setTextCurrentDate() {
        // Day/month/year, with the time in the shared hour format appended after a comma only in
        // hour-picker mode.
        String currentDate = MISACommon.convertDateToString("dd/MM/yyyy", currentSelected.getTime());
        if (isEnableHourPicker) {
            currentDate = currentDate + ", " + MISACommon.convertDateToString(MISACommon.getHourFormat(), currentSelected.getTime());
        }
        tvCurrentSelected.setText(currentDate);
    }

    public Calendar getCurrentSelected() {
        return currentSelected;
    }

    public void setCurrentSelected(Calendar currentSelected) {
        this.currentSelected = currentSelected;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null && getActivity() != null) {
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Width is 90% of the activity's visible frame (a 1080 px frame gives 972 px), and
                // height wraps the content. The transparent drawable replaces the window's default
                // background.
                dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
