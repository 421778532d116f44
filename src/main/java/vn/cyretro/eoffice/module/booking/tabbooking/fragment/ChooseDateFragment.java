/*
 * Full-screen month calendar for picking a booking date, set up in two passes. First,
 * fragmentGettingStarted looks up views, hides the calendar behind a loading dialog and fills a
 * short range around today. Then onFragmentLoaded reads the CalendarDay argument and rebuilds the
 * calendar over a wider range with that day selected. Picking a date, or tapping Today, publishes
 * a ChooseDate event on the application bus and leaves the screen. The toolbar's right button
 * opens AddBookingFragment for the selected day; selectDate and calendarDay hold the choice these
 * paths share.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.event.ChooseDate;
import vn.cyretro.eoffice.libs.CalendarPickerView.CalendarPickerView;
import vn.cyretro.eoffice.libs.CalendarPickerView.MonthCellDescriptor;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.AddBookingFragment;

public class ChooseDateFragment extends BaseNormalFragment {

    public CustomToolbar customToolbar;

    public AppBarLayout appBarToolbar;

    public CalendarPickerView calendarView;

    public FrameLayout lnFrame;

    public CustomTextViewReguler tvToday;

    public CustomTextViewReguler tvMySchedule;

    /**
     * Selected day in CalendarDay form and the value the ChooseDate event carries. The selection
     * handler and senDate keep it in step with selectDate.
     */
    private CalendarDay calendarDay;

    /**
     * Starts as the current date, so addBooking and the calendar still have a value when the
     * argument cannot be read.
     */
    private Date selectDate = MISACommon.getCurrentDate();

    /**
     * Bundle key under which newInstance stores the CalendarDay that initData reads back.
     */
    private static String KEY_SEND_DATE = "KEY_SEND_DATE";

    public static ChooseDateFragment newInstance(CalendarDay calendarDay) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SEND_DATE, calendarDay);
        ChooseDateFragment fragment = new ChooseDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_choose_date;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        super.initialCustomToolbar(customToolbar);
        // The right toolbar button starts a new booking from the currently selected day.
        customToolbar.rlRightButton.setOnClickListener(v -> addBooking());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding wires the @OnClick handler below; the view fields themselves are assigned by
        // findViewById in fragmentGettingStarted.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView along with the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void fragmentGettingStarted(View view) {
        customToolbar = (CustomToolbar) view.findViewById(R.id.customToolbar);
        appBarToolbar = (AppBarLayout) view.findViewById(R.id.appBarToolbar);
        calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        lnFrame = (FrameLayout) view.findViewById(R.id.lnFrame);
        tvToday = (CustomTextViewReguler) view.findViewById(R.id.tvToday);
        tvMySchedule = (CustomTextViewReguler) view.findViewById(R.id.tvMySchedule);
        // The calendar and frame stay hidden behind a loading dialog until initCalendarPicker
        // shows them after its delay.
        showView(false);
        // A provisional range of one month either side of today lets the calendar be set up before
        // the argument date is known; initCalendarPicker replaces this range later.
        initFakeData();
        initListener();
    }

    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        initData();
        initCalendarPicker();
    }

    /**
     * Khởi tạo data
     */
    private void initData() {
        try {
            // A missing argument bundle or a null CalendarDay throws here. The exception is logged
            // and selectDate keeps its current-date default.
            calendarDay = getArguments().getParcelable(KEY_SEND_DATE);
            this.selectDate = calendarDay.getDate();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseDateFragment initData");
        }
    }

    /**
     * Khởi tạo dữ liệu lịch từ nav
     */
    private void initFakeData() {
        try {
            // Both bounds are taken from the current moment: one month back and one month ahead.
            Calendar nextMonth = Calendar.getInstance();
            nextMonth.add(Calendar.MONTH, 1);
            Calendar perMonth = Calendar.getInstance();
            perMonth.add(Calendar.MONTH, -1);
            calendarView.init(perMonth.getTime(), nextMonth.getTime(), new SimpleDateFormat("MMMM/yyyy", Locale.getDefault()))
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseDateFragment initFakeData");
        }
    }

    /**
     * Handles the same two views as initListener, with the same behavior for each.
     */
    @OnClick({R.id.tvToday, R.id.tvMySchedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvToday:
                this.selectDate = MISACommon.getCurrentDate();
                senDate(this.selectDate);
                break;

            case R.id.tvMySchedule:
                goToListSchedule();
                break;
            default:
                break;
        }
    }


    /**
     * Hiển thị thông báo tính năng đang phát triển
     */
    private void goToListSchedule() {
        try {
            // Only a toast is shown; nothing is navigated or published.
            MISACommon.showToastSuccessful(getActivity(), getString(R.string.features_developer));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment goToListSchedule");
        }
    }

    /**
     * Khởi tạo dữ liệu
     */
    private void initCalendarPicker() {
        try {
            // Example: if today is the 15th of month M in year Y, the range starts on the 15th of
            // month M in year Y-1. It ends on the 1st of month M+1 in year Y+1.
            Calendar nextMonth = Calendar.getInstance();
            nextMonth.add(Calendar.MONTH, 1);
            nextMonth.set(Calendar.DAY_OF_MONTH, 1);

            nextMonth.add(Calendar.YEAR, 1);

            Calendar perMonth = Calendar.getInstance();
            perMonth.add(Calendar.YEAR, -1);

            calendarView.init(perMonth.getTime(), nextMonth.getTime(), new SimpleDateFormat("MMMM/yyyy", Locale.getDefault()))
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
            // Selects the argument date, or today if initData fell back to the default.
            calendarView.selectDate(this.selectDate);
            calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date, MonthCellDescriptor month) {
                    // The date is read from the picker's selection list, taking its first entry,
                    // instead of from the callback's date parameter.
                    selectDate = calendarView.getSelectedDates().get(0);
                    calendarDay = CalendarDay.from(selectDate);
                    senDate(selectDate);
                }

                @Override
                public void onDateUnselected(Date date) {

                }
            });
            // The view is shown 100 ms after setup, posted on the current thread's looper, and
            // only then is the loading dialog dismissed.
            new Handler().postDelayed(() -> showView(true), 100);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseDateFragment initCalendarPicker");
        }
    }

    /**
     * Ẩn hiện View
     *
     * @param isShow =true: hiện view, đóng dialog loading; =false: ẩn view, hiện dialog loading
     */
    private void showView(boolean isShow) {
        try {
            if (isShow) {
                calendarView.setVisibility(View.VISIBLE);
                lnFrame.setVisibility(View.VISIBLE);
                hideDialogLoading();
            } else {
                calendarView.setVisibility(View.GONE);
                lnFrame.setVisibility(View.GONE);
                showDiloagLoading();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "ChooseDateFragment showView");
        }
    }

    /**
     * Khởi tạo sự kiện listener
     */
    private void initListener() {
        // A view keeps only one click listener, so these replace any set earlier. Both sets call
        // the same code for each view, so clicks behave alike whichever is installed last.
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate = MISACommon.getCurrentDate();
                senDate(selectDate);
            }
        });
        tvMySchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToListSchedule();

            }
        });
    }

    /**
     * Thêm thông tin đặt lịch
     */
    private void addBooking() {
        try {
            BookingRoomParam bookingRoomObj = new BookingRoomParam();
            Calendar calendarSelected = Calendar.getInstance();
            Calendar calendarCurrent = Calendar.getInstance();

            // Hour and minute are set to zero while seconds and milliseconds are kept. The result
            // is written back to selectDate, so later calls see the truncated value.
            calendarSelected.setTime(selectDate);
            calendarSelected.set(Calendar.HOUR_OF_DAY, 0);
            calendarSelected.set(Calendar.MINUTE, 0);
            selectDate = calendarSelected.getTime();

            // Kiểm tra ngày
            if (MISACommon.compareDate(selectDate, MISACommon.getCurrentDate()) == -1) {
                // When compareDate returns -1, the start moves to today at the current hour with
                // minutes zeroed. For example, at 14:37 the booking starts today at 14:00.
                calendarSelected.setTime(MISACommon.getCurrentDate());
                calendarSelected.set(Calendar.HOUR_OF_DAY, calendarCurrent.get(Calendar.HOUR_OF_DAY));
                calendarSelected.set(Calendar.MINUTE, 0);
                selectDate = calendarSelected.getTime();
            }

            bookingRoomObj.setStartDate(selectDate);

            //Set đối tượng phòng
            if (MISACache.getInstance().getRoom() != null) {
                // Without a cached room, the param is sent on with no room name or ID.
                Rooms room = MISACache.getInstance().getRoom();
                bookingRoomObj.setRoomName(room.getName());
                bookingRoomObj.setRoomID(room.getID());
            }

            // If the fragment is detached, requireNonNull throws and the exception is logged, so
            // no screen opens.
            AddBookingFragment addBookingFragment = AddBookingFragment.newInstance(bookingRoomObj);
            ((MISAFragmentActivity) Objects.requireNonNull(getActivity())).putContentToFragment(addBookingFragment);
        } catch (Exception e) {
            MISACommon.handleException(e, "ChooseDateFragment addBooking");
        }
    }

    /**
     * Gửi thông tin ngày đã chọn qua bus và đóng màn hình
     */
    private void senDate(Date date) {
        try {
            // A null date is ignored: nothing is selected, published or closed.
            if (date == null) {
                return;
            }
            calendarView.selectDate(date, true);
            // calendarDay is rebuilt from the date so the published event matches the pick,
            // including a Today tap.
            this.calendarDay = CalendarDay.from(date);
            // Bắn bus gửi ngày đã chọn
            MISAApplication.bus().publish(new ChooseDate(calendarDay));
            // The screen closes after every publish, so each pick ends this visit.
            onBack();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ChooseDateFragment senDate");
        }
    }
}
