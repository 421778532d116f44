/*
 * Lets the user pick how a booking repeats (never, daily, weekly or monthly) and, for the
 * repeating types, the date the repeat ends, then hands the edited LoopBooking back. newInstance
 * stores the callback and the booking. fragmentGettingStarted then finds the views, prepares the
 * calendar dialog, shows the booking's current values and wires the clicks, in that order. Each
 * choice writes straight into the same loopBooking object, which onDone passes to the listener
 * before leaving the screen. calendarSelect holds the day the dialog opens on, and the dialog is
 * rebuilt from it before each showing and after each pick.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.Date;

import vn.cyretro.eoffice.Interface.ICallBackBookingRoom;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.model.LoopBooking;

public class LoopReservationFragment extends BaseNormalFragment implements CalendarDialogFragment.OnDateSelectListener {

    /**
     * Not reused between showings: showPopupCalendar replaces it with a new instance built from
     * calendarSelect. It is first created only when initCalendar finds a booking.
     */
    private CalendarDialogFragment calendarDialogFragment;
    /**
     * End date read from the booking in initCalendar. It is used only to seed calendarSelect when
     * no day has been picked yet.
     */
    private Date calDate;
    /**
     * Day the calendar dialog opens on. It is null until the first build or pick, and then comes
     * from calDate, or from today when tvTimeLoop is tapped first.
     */
    private CalendarDay calendarSelect;
    /**
     * Receives the booking in onDone. While it is null, tapping Done neither passes anything on
     * nor leaves the screen.
     */
    private ICallBackBookingRoom listener;
    /**
     * Booking being edited, changed in place and handed back as the same object. When none was
     * given, bindData creates one of type NEVER that ends today.
     */
    private LoopBooking loopBooking;

    /**
     * Shows the end date in the formated_date pattern; tapping it opens the calendar dialog.
     */
    public TextView tvTimeLoop;

    /**
     * There is one row per repeat type, and its right icon marks the chosen type. resetOption
     * clears all four marks before focusView sets one.
     */
    public CustomViewInputDetail viewNever;

    public CustomViewInputDetail viewDaily;

    public CustomViewInputDetail viewWeekly;

    public CustomViewInputDetail viewMonthly;


    /**
     * Row holding the end date, hidden while the type is NEVER.
     */
    public LinearLayout lnEndDateRepeat;


    public LinearLayout btnDone;




    
/**
     * Hiển thị thông tin cho form
     * 
     */
    private void bindData() {
        try {
            // A default booking is created here, so later steps can always write to loopBooking.
            if (this.loopBooking == null) {
                this.loopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue());
                this.tvTimeLoop.setText(MISACommon.convertDateToString(getString(R.string.formated_date), MISACommon.getCurrentDate()));
                this.loopBooking.setDateEnd(MISACommon.getCurrentDate());
            } else {
                this.tvTimeLoop.setText(MISACommon.convertDateToString(getString(R.string.formated_date), this.loopBooking.getDateEnd()));
            }
            // The stored type number is mapped back to the enum and applied again, which also sets
            // whether the end-date row is visible.
            CommonEnum.TypeLoop typeLoop = CommonEnum.TypeLoop.getType(this.loopBooking.getTypeLoop());
            focusView(typeLoop);
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment bindData");
        }
    }

    /**
     * Focus vào các typeloop 
     * 
     */
    private void focusView(CommonEnum.TypeLoop typeLoop) {
        try {
            this.loopBooking.setTypeLoop(typeLoop.getValue());
            // Shown by default and hidden only for NEVER, so switching from NEVER to a repeating
            // type brings the end date back.
            this.lnEndDateRepeat.setVisibility(View.VISIBLE);
            // Only marks the chosen row and never clears the others, which is why the click
            // handlers call resetOption first.
            switch (typeLoop) {
                case NEVER:
                    this.viewNever.setVisibleRightIcon(true);
                    this.lnEndDateRepeat.setVisibility(View.GONE);
                    break;
                case DAILY:
                    this.viewDaily.setVisibleRightIcon(true);
                    break;
                case WEEKLY:
                    this.viewWeekly.setVisibleRightIcon(true);
                    break;
                case MONTHLY:
                    this.viewMonthly.setVisibleRightIcon(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment focusView");
        }
    }

    /**
     * Khởi tạo popup chọn lịch
     * 
     */
    private void initCalendar() {
        // With no booking there is nothing to read here. bindData then creates the booking with
        // today as its end date.
        if (this.loopBooking == null) {
            return;
        }
        // Uses the booking's end date. When none is set, today is written back to the booking, so
        // the label that bindData sets afterwards matches it.
        this.calDate = this.loopBooking.getDateEnd();
        try {
            if (this.calDate == null) {
                Date currentDate = MISACommon.getCurrentDate();
                this.calDate = currentDate;
                this.loopBooking.setDateEnd(currentDate);
            }
            // Builds the dialog here without showing it.
            showPopupCalendar();
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment initCalendar");
        }
    }

    /**
     * The callback and booking are set directly on the instance, and the Bundle stays empty, so
     * neither value is held in the fragment arguments.
     */
    public static LoopReservationFragment newInstance(ICallBackBookingRoom icallBackBookingRoom, LoopBooking loopBooking) {
        Bundle bundle = new Bundle();
        LoopReservationFragment fragment = new LoopReservationFragment();
        fragment.setListener(icallBackBookingRoom);
        fragment.setLoopBooking(loopBooking);
        fragment.setArguments(bundle);
        return fragment;
    }
    
        /**
            * sự kiện cho các button btnDone
            * 
        */
    private void onDone() {
        try {
            if (this.listener != null) {
                this.listener.passData(CommonEnum.TypeAddRoom.BOOKING_LOOP, this.loopBooking);
                // Leaves the screen only after the booking has been handed over.
                onBack();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment onDone");
        }
    }


    /**
            * sự kiện cho các customViewInputDetail
            * 
        */
    private void initListener() {
        try {
            // setOnClickListener replaces a view's earlier click listener, so these handlers take
            // over from the ones ButterKnife.bind attached for onClick.
            this.tvTimeLoop.setOnClickListener(view -> {
                MISACommon.enableView(view);
                // isAdded is true while the dialog is shown, so a second tap does not open it
                // twice.
                if (!this.calendarDialogFragment.isAdded()) {
                    if (this.calendarSelect == null) {
                        this.calendarSelect = CalendarDay.from(new Date());
                    }
                    // A fresh dialog is built from calendarSelect before each showing, so it opens
                    // on the last picked day.
                    showPopupCalendar();
                    this.calendarDialogFragment.show(getChildFragmentManager(), "");
                }
            });

            this.btnDone.setOnClickListener(view -> {
                MISACommon.enableView(view);
                onDone();
            });

            this.viewNever.setOnClickListener(view -> {
                MISACommon.enableView(view);
                // Clears every mark before focusView marks the tapped type and stores it in the
                // booking.
                resetOption();
                focusView(CommonEnum.TypeLoop.NEVER);
            });

            this.viewDaily.setOnClickListener(view -> {
                MISACommon.enableView(view);
                resetOption();
                focusView(CommonEnum.TypeLoop.DAILY);
            });

            this.viewWeekly.setOnClickListener(view -> {
                MISACommon.enableView(view);
                resetOption();
                focusView(CommonEnum.TypeLoop.WEEKLY);
            });
            this.viewMonthly.setOnClickListener(view -> {
                MISACommon.enableView(view);
                resetOption();
                focusView(CommonEnum.TypeLoop.MONTHLY);
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }
    }

    /**
            * Set ẩn tạt cả righticon của các customViewInputdetail
            * 
        */
    private void resetOption() {
        try {
            this.viewNever.setVisibleRightIcon(false);
            this.viewDaily.setVisibleRightIcon(false);
            this.viewWeekly.setVisibleRightIcon(false);
            this.viewMonthly.setVisibleRightIcon(false);
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment resetOption");
        }
    }

    /**
     * Handles the same views as initListener, keyed by view id. Any other id returns without doing
     * anything.
     */
    @OnClick({R.id.btnDone, R.id.tvTimeLoop, R.id.viewNever, R.id.viewDaily, R.id.viewWeekly, R.id.viewMonthly})
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            switch (view.getId()) {
                case R.id.tvTimeLoop:
                    if (!this.calendarDialogFragment.isAdded()) {
                        if (this.calendarSelect == null) {
                            this.calendarSelect = CalendarDay.from(new Date());
                        }
                        showPopupCalendar();
                        this.calendarDialogFragment.show(getChildFragmentManager(), "");
                    }
                    break;
                case R.id.btnDone:
                    onDone();
                    break;
                case R.id.viewNever:
                    resetOption();
                    focusView(CommonEnum.TypeLoop.NEVER);
                    break;
                case R.id.viewDaily:
                    resetOption();
                    focusView(CommonEnum.TypeLoop.DAILY);
                    break;

                case R.id.viewWeekly:
                    resetOption();
                    focusView(CommonEnum.TypeLoop.WEEKLY);
                    break;
                case R.id.viewMonthly:
                    resetOption();
                    focusView(CommonEnum.TypeLoop.MONTHLY);
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            ButterKnife.bind(this, view);
            // Views are looked up by id after binding because none of the fields carry a binding
            // annotation.
            this.tvTimeLoop = (TextView) view.findViewById(R.id.tvTimeLoop);
            this.viewNever = (CustomViewInputDetail) view.findViewById(R.id.viewNever);
            this.viewDaily = (CustomViewInputDetail) view.findViewById(R.id.viewDaily);
            this.viewWeekly = (CustomViewInputDetail) view.findViewById(R.id.viewWeekly);
            this.viewMonthly = (CustomViewInputDetail) view.findViewById(R.id.viewMonthly);
            this.lnEndDateRepeat = (LinearLayout) view.findViewById(R.id.lnEndDateRepeat);
            this.btnDone = (LinearLayout) view.findViewById(R.id.btnDone);
            // Order matters here. initCalendar reads the booking as it was passed in, before
            // bindData can create a default one. initListener runs last, so the views and booking
            // are ready before any click.
            initCalendar();
            bindData();
            initListener();

        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment fragmentGettingStarted");
        }
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_loop_reservation;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void onSelectDateListener(Calendar cal) {
        try {
            // The picked day becomes both the label text and the booking's end date, and the
            // dialog then opens on it next time.
            this.calendarSelect = CalendarDay.from(cal);
            this.tvTimeLoop.setText(MISACommon.convertDateToString(getString(R.string.formated_date), this.calendarSelect.getDate()));
            this.loopBooking.setDateEnd(this.calendarSelect.getDate());
            // calendarSelect was just set, so this call only rebuilds the dialog on the picked day.
            showPopupCalendar();
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment onSelectDateListener");
        }
    }

    /**
            * Khởi tạo ngày được chọn từ calDate nếu chưa có
            * 
        */
    private void showPopupCalendar() {
        // Builds calendarSelect from calDate when no day has been chosen yet, then the dialog
        // that the next tap on tvTimeLoop shows. It does not open the dialog.
        try {
            if (this.calendarSelect == null) {
                this.calendarSelect = CalendarDay.from(this.calDate);
            }
            // Passes this fragment as the OnDateSelectListener, so each pick comes back through
            // onSelectDateListener.
            this.calendarDialogFragment = CalendarDialogFragment.newInstance(this.calendarSelect.getCalendar(), false, true, this);
        } catch (Exception e) {
            MISACommon.handleException(e, "LoopReservationFragment showPopupCalendar");
        }
    }

    /**
     * Called by newInstance. It must be set before Done is tapped for the result to be passed on.
     */
    public void setListener(ICallBackBookingRoom listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the view is built, because initCalendar and bindData read it there. A
     * null value leads to a default NEVER booking.
     */
    public void setLoopBooking(LoopBooking loopBooking) {
        this.loopBooking = loopBooking;
    }
}
