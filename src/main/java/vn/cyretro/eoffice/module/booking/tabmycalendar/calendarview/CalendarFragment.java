/*
 * Shows a month calendar of the user's events. It first draws a short placeholder range, then asks
 * the presenter for events for the current year. When they arrive it rebuilds the calendar from
 * the first of this month through three years ahead. fragmentGettingStarted binds views, draws the
 * placeholder, shows a loading dialog and starts the request. onLoadSuccess appends the events,
 * rebuilds the calendar and hides the dialog. Tapping a day that has an event pushes
 * OneDayEventFragment for that date onto MainHomeActivity; back also re-shows the activity's
 * bottom bar.
 */
package vn.cyretro.eoffice.module.booking.tabmycalendar.calendarview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Bind;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarPresenter;

import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.libs.CalendarPickerView.CalendarPickerView;
import vn.cyretro.eoffice.libs.CalendarPickerView.MonthCellDescriptor;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent.OneDayEventFragment;

public class CalendarFragment extends BaseFragment<ICalendarContract.ICalendarPresenter> implements ICalendarContract.ICalendarView {
    @Bind(R.id.calendarView)
    public CalendarPickerView calendarPickerView;
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    public TextView tvToday;
    public AppCompatImageView ivBack;
    /**
     * The same list instance is handed to the picker through setListEvent before each init, and
     * onLoadSuccess appends to it.
     */
    public List<DateEvent> list3YearEvent = new ArrayList<>();
    /**
     * Read once, when the fragment object is created, and passed as-is to the presenter's load
     * request.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    public CalendarFragment() {
        // Required empty public constructor
    }

    /**
     * Full calendar built once events are loaded. The start is day 1 of the current month, so the
     * whole month is drawn. The end is now plus three years: on 15 Mar 2024 the range is 1 Mar
     * 2024 to 15 Mar 2027.
     */
    private void initCalendar() {
        Calendar thisDay = Calendar.getInstance();
        thisDay.set(Calendar.DATE, 01);
        Calendar nextYear = Calendar.getInstance();
        // Show the next three years.
        nextYear.add(Calendar.YEAR, 3);
        calendarPickerView.setListEvent(list3YearEvent);
        calendarPickerView
                .init(thisDay.getTime(), nextYear.getTime(), new SimpleDateFormat("MM", new Locale("vi")))
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(Calendar.getInstance().getTime());
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, MonthCellDescriptor monthCellDescriptor) {

                // Only cells flagged as having an event open the day view; taps on other days do
                // nothing here.
                if (monthCellDescriptor.isWithEvent()) {
                    // move to detail 1 day
                    ((MainHomeActivity) getActivity()).addFragment(OneDayEventFragment.newInstance(date));
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
        // Drops the selection set by withSelectedDate just above.
        calendarPickerView.clearSelectedDates();
    }

    /**
     * Placeholder shown while loading, built the same way but ending three days from now, for
     * example 1 Mar to 18 Mar on 15 Mar. No date listener is set, so taps open nothing until
     * initCalendar runs.
     */
    private void initCalendarHolder() {
        Calendar thisDay = Calendar.getInstance();
        thisDay.set(Calendar.DATE, 01);
        Calendar nextYear = Calendar.getInstance();
        // Short placeholder range shown until the events are loaded.
        nextYear.add(Calendar.DATE, 3);
        calendarPickerView.setListEvent(list3YearEvent);
        calendarPickerView
                .init(thisDay.getTime(), nextYear.getTime(), new SimpleDateFormat("MM", new Locale("vi")))
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(Calendar.getInstance().getTime());
        calendarPickerView.clearSelectedDates();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back first, then makes the host's bottom bar visible again; this also
                // relies on the MainHomeActivity cast.
                getActivity().onBackPressed();
                ((MainHomeActivity) getActivity()).getFrameBottomBar().setVisibility(View.VISIBLE);
            }
        });

        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the current moment's date in the picker.
                calendarPickerView.selectDate(Calendar.getInstance().getTime());
            }
        });
    }

    /**
     * use to tao instance fragment
     * list3YearEvent danh sach event theo thang 3 nam
     *
     * @return A new instance of fragment CalendarFragment.
     */
    public static CalendarFragment newInstance(List<DateEvent> list3YearEvent) {
        // The bundle stays empty and the event list is set only on the field.
        Bundle args = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        fragment.list3YearEvent = list3YearEvent;
        return fragment;
    }

    /**
     * Same action as the ivBack listener set in initListener.
     */
    @OnClick(R.id.ivBack)
    public void back() {
        getActivity().onBackPressed();
        ((MainHomeActivity) getActivity()).getFrameBottomBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void fragmentGettingStarted(View view) {
        // Views are looked up by id here; tvToday and ivBack have no @Bind of their own.
        calendarPickerView = (CalendarPickerView) view.findViewById(R.id.calendarView);
        viewStatusBar = (View) view.findViewById(R.id.viewStatusBar);
        tvToday = (TextView) view.findViewById(R.id.tvToday);
        ivBack = (AppCompatImageView) view.findViewById(R.id.ivBack);
        // Sizes the spacer to the status bar height so the content starts below it.
        viewStatusBar.getLayoutParams().height = MISACommon.getHeightStatusBar(getContext());
        // The placeholder is drawn before the loading dialog and request, so a calendar is on
        // screen while waiting. Listeners are attached last.
        initCalendarHolder();
        showDiloagLoading();
        presenter.loadNext3YearEvent(currentYear);
        initListener();
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_calendar_view;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void onLoadSuccess(List<DateEvent> response) {
        // Appends to the existing list, then re-inits the picker over the full three-year range.
        list3YearEvent.addAll(response);
        initCalendar();
        hideDialogLoading();
    }

    @Override
    public ICalendarContract.ICalendarPresenter getPresenter() {
        // The presenter gets this view and the fragment's compositeDisposable.
        return new CalendarPresenter(this, compositeDisposable);
    }

    @OnClick(R.id.tvToday)
    public void toToday() {
        calendarPickerView.selectDate(Calendar.getInstance().getTime());
    }
}
