/*
 * Shows one room's bookings for a day in a WeekDayView, opens a booking's detail when it is
 * tapped, and starts a new booking when an empty slot is tapped. newInstance stores the day, the
 * booking list and, optionally, the room as JSON arguments. fragmentGettingStarted reads them
 * back, takes the visible hour window from the room, and builds the first set of events.
 * reloadData asks the presenter for another day's bookings, and the results return through
 * loadDataSuccess or loadDataFail, which rebuild the events. getWeekViewEvents decides both the
 * time labels handed to the WeekDayView and the events shown.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomProgessBar;
import vn.cyretro.eoffice.libs.weekview.DateTimeInterpreter;
import vn.cyretro.eoffice.libs.weekview.WeekDayView;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.CustomReponseEvent;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.WeekViewEvent;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.AddBookingFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingroomdetail.BookingRoomDetailFragment;

public class TabLayoutBookFragment extends BaseListFragment<EventResposon, IEventPresenter> implements IEventView, WeekDayView.MonthChangeListener, WeekDayView.IChangeMonth, WeekDayView.EventClickListener, WeekDayView.EventLongPressListener, WeekDayView.EmptyViewClickListener, WeekDayView.ScrollListener {

    /**
     * newInstance writes these keys and fragmentGettingStarted reads them, so both sides must use
     * the same key.
     */
    private static final String KEY_DATA = "KEY_DATA";
    private static final String KEY_DATE = "KEY_DATE";
    private static final String KEY_ROOM = "KEY_ROOM";

    @Bind(R.id.mWeekView)
    public WeekDayView mWeekView;
    @Bind(R.id.cusProg)
    public CustomProgessBar cusProg;
    /**
     * startHour and enHour form the bookable window, which defaults to the whole day.
     * calStartEndDate narrows it using only the hour part of the room's first and last booking
     * times.
     */
    public int startHour = 00;
    public int enHour = 24;
    /**
     * A null list means no booking data, and getWeekViewEvents then uses fixed full-day labels.
     * After loadDataFail the list is empty rather than null, so the room window is used instead.
     */
    private List<EventResposon> lstEventResposons;
    private Calendar selectedDay;
    /**
     * This stays null until reloadData stores a picked day. onEmptyViewClicked then takes the date
     * of a new booking from it.
     */
    private CalendarDay calendarSelect;
    /**
     * In the goToHour formula this value cancels against the constant 48, so the offset is simply
     * doubled.
     */
    private int NUMBER_HOURS = 48;
    /**
     * This counts the labels made by updateListHourEvent. The WeekDayView receives the count minus
     * one.
     */
    private int countMileStone;
    private Rooms rooms;

    /**
     * Takes HH and mm from the second space-separated token of convertDateToString, so that format
     * must have a time part after one space. month is 1-based and becomes month - 1 for
     * Calendar.MONTH. The booking is appended to events.
     */
    private void addEvent(EventResposon eventResposon, int year, int month, List<WeekViewEvent> events) {
        Calendar startTime = Calendar.getInstance();
        String[] timeStart = MISACommon.convertDateToString(eventResposon.getStartDate()).split("\\ ")[1].split("\\:");
        String[] timeEnd = MISACommon.convertDateToString(eventResposon.getEndDate()).split("\\ ")[1].split("\\:");
        // The time is taken from the booking's date, then hour and minute are reapplied from the
        // parsed string. Month and year are replaced by the arguments, so only the day of month
        // comes from the booking's own date.
        startTime.setTime(eventResposon.getStartDate());
        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeStart[0]));
        startTime.set(Calendar.MINUTE, Integer.parseInt(timeStart[1]));
        startTime.set(Calendar.MONTH, month - 1);
        startTime.set(Calendar.YEAR, year);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(eventResposon.getEndDate());
        endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeEnd[0]));
        endTime.set(Calendar.MINUTE, Integer.parseInt(timeEnd[1]));
        endTime.set(Calendar.MONTH, month - 1);
        endTime.set(Calendar.YEAR, year);
        events.add(new WeekViewEvent(eventResposon.getId(), eventResposon, startTime, endTime, eventResposon.isRepeat()));
    }

    /**
     * Minutes are dropped: a first time of "08:30" gives startHour 8, and a last time of "17:45"
     * gives enHour 17. A parse error is logged, and any hour already set is kept. This must run
     * before getWeekViewEvents, which reads both fields.
     */
    private void calStartEndDate() {
        try {
            if (rooms != null) {
                if (!MISACommon.isNullOrEmpty(rooms.getFirstBookingTime())) {
                    String[] tempTime = rooms.getFirstBookingTime().split("\\:");
                    if (tempTime.length > 0) {
                        startHour = Integer.parseInt(tempTime[0]);
                    }
                }
                if (!MISACommon.isNullOrEmpty(rooms.getLastBookingTime())) {
                    String[] tempTime = rooms.getLastBookingTime().split("\\:");
                    if (tempTime.length > 0) {
                        enHour = Integer.parseInt(tempTime[0]);
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment calStartEndDate");
        }
    }

    /**
     * WeekDayView calls this for the events of a month, and it returns null while the fragment is
     * detached. When MISACommon.eventMatches says selectedDay fits the requested year and month,
     * events are built from selectedDay's month (made 1-based) and day. Otherwise the requested
     * values are used.
     */
    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth, int dayYear) {
        if (isAdded()) {
            if (selectedDay != null && MISACommon.eventMatches(selectedDay, newYear, newMonth)) {
                int year = selectedDay.get(Calendar.YEAR);
                if (selectedDay.get(Calendar.YEAR) == 12)
                    year -= 1;
                return getWeekViewEvents(year, selectedDay.get(Calendar.MONTH) + 1, selectedDay.get(Calendar.DATE));
            }
            return getWeekViewEvents(newYear, newMonth, dayYear);
        }
        return null;

    }

    /**
     * Each call returns a new list and also pushes a new label set to the WeekDayView, so calling
     * it replaces what the view shows for hours.
     */
    private List<WeekViewEvent> getWeekViewEvents(int year, int month, int day) {
        List<WeekViewEvent> lstEventView = new ArrayList<>();
        List<String> listHours = new ArrayList<>();
        if (lstEventResposons != null) {
            updateListHourEvent(day, listHours);
            int date = MISACommon.convertStringToInt(MISACommon.convertDateToString("MM/dd/yyyy HH:mm:ss", new Date()));
            // The scroll target is the converted current-time value minus startHour, times two.
            // For example, 14 with startHour 8 gives 12.0.
            mWeekView.goToHour(((double) (date - startHour)) * NUMBER_HOURS * 2 / 48);

            for (EventResposon eventResposon : lstEventResposons) {
                addEvent(eventResposon, year, month, lstEventView);
            }
            CustomReponseEvent reponseEvent = new CustomReponseEvent();
            reponseEvent.setStartHour(startHour);
            reponseEvent.setEndHour(enHour);
            reponseEvent.setListHours(listHours);
            // onEmptyViewClicked later reads this label list back from mWeekView.reponseEvent.
            mWeekView.setListHour(reponseEvent);
        } else {
            initNoEvent(listHours);
        }
        return lstEventView;
    }

    /**
     * Makes the full-day labels, ignoring the room window. i runs from 0 to 24, and hour 24 gets
     * no ":30" label, so the list goes "00:00", "00:30" … "23:30", "24:00": 49 labels.
     */
    private void initNoEvent(List<String> listHours) {
        try {
            int date = MISACommon.convertStringToInt(MISACommon.convertDateToString("MM/dd/yyyy HH:mm:ss", new Date()));
            for (int i = 0; i <= 24; i++) {
                String hour;
                if (i < 10) {
                    hour = "0" + i;
                } else
                    hour = i + "";
                listHours.add(hour + ":" + "00");
                if (i < 24) {
                    listHours.add(hour + ":" + "30");
                }
            }
            CustomReponseEvent reponseEvent = new CustomReponseEvent();
            reponseEvent.setStartHour(0);
            reponseEvent.setEndHour(24);
            reponseEvent.setListHours(listHours);
            mWeekView.setListHour(reponseEvent);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment initNoEvent");
        }

    }

    /**
     * The steps run in order. The arguments are parsed first, selectedDay defaults to now, the
     * view moves to that date and the listeners are registered. The hour window is then computed
     * before the first events are built, because getWeekViewEvents depends on it.
     */
    @Override
    public void fragmentGettingStarted(View view) {
        ButterKnife.bind(this, view);
        mWeekView = (WeekDayView) view.findViewById(R.id.mWeekView);
        cusProg = (CustomProgessBar) view.findViewById(R.id.cusProg);
        if (getArguments() != null) {
            String strSelectedDay = getArguments().getString(KEY_DATE);
            // When KEY_DATE is missing, getString gives null and Gson's fromJson returns null for
            // a null string, so selectedDay falls back to the current time below.
            selectedDay = MISACommon.createGsonISODate().fromJson(strSelectedDay, Calendar.class);

            String strReponse = getArguments().getString(KEY_DATA);
            if (!TextUtils.isEmpty(strReponse)) {
                // The TypeToken keeps the generic element type, which Gson needs to build
                // EventResposon objects and not plain maps.
                Type listType = new TypeToken<List<EventResposon>>() {
                }.getType();
                lstEventResposons = MISACommon.createGsonISODate().fromJson(strReponse, listType);
            }
            String strRooms = getArguments().getString(KEY_ROOM);
            // The two-argument newInstance stores no room, so rooms stays null here and the window
            // remains 0 to 24.
            rooms = MISACommon.createGsonISODate().fromJson(strRooms, Rooms.class);
        }
        if (selectedDay == null)
            selectedDay = Calendar.getInstance();
        setGotoDate(selectedDay);
        mWeekView.setMonthChangeListener(this);
        mWeekView.setEmptyViewClickListener(this);
        mWeekView.setOnEventClickListener(this);
        mWeekView.setScrollListener(this);
        calStartEndDate();
        setupDateTimeInterpreter(false);
        List<WeekViewEvent> listEvent = getWeekViewEvents(selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH) + 1, selectedDay.get(Calendar.DATE));
        mWeekView.setEvents(listEvent);
        mWeekView.invalidate();
    }

    /**
     * The step length comes from EventDurationEnum item 1, in minutes, converted to seconds. For
     * example, a 30-minute step with a window of 8 to 17 gives an end of 32400 s. i takes the
     * values 0, 1800 … 32400, making 19 labels "08:00" to "17:00", so setCountHours(18) is called.
     * Only HH:mm is kept, so the day the calendar is set to does not matter.
     */
    private void updateListHourEvent(int dayOfMonth, List<String> listHours) {
        try {
            int duration = CommonEnum.EventDurationEnum.getItemType(1).getDuration() * 60;

            int start = 0;
            int end = (enHour - startHour) * 60 * 60;
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, startHour);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            Date date = cal.getTime();
            countMileStone = 0;
            // The end is inclusive, so the label at enHour is always added when the range divides
            // evenly. If enHour equals startHour, exactly one label is made.
            for (int i = start; i <= end; i += duration) {
                countMileStone++;
                long ts = date.getTime() + i * 1000;
                Calendar eventCal = Calendar.getInstance();
                eventCal.setTimeInMillis(ts);
                listHours.add(MISACommon.convertDateToString("HH:mm", eventCal.getTime()));
            }
            mWeekView.setCountHours(countMileStone - 1);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment updateListHourEvent");
        }

    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_tab_layout;
    }

    /**
     * The arguments are serialised with the same ISO-date Gson that fragmentGettingStarted uses to
     * read them back. This overload stores no room.
     */
    public static TabLayoutBookFragment newInstance(Calendar calendar, List<EventResposon> lstReponse) {
        TabLayoutBookFragment f = new TabLayoutBookFragment();
        Bundle args = new Bundle();
        Gson gson = MISACommon.createGsonISODate();
        String strReponse = gson.toJson(lstReponse);
        args.putString(KEY_DATA, strReponse);
        String strDate = gson.toJson(calendar);
        args.putString(KEY_DATE, strDate);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the overload above, but it also stores the room, whose booking times then narrow the
     * visible hour window.
     */
    public static TabLayoutBookFragment newInstance(Calendar calendar, List<EventResposon> lstReponse, Rooms rooms) {
        TabLayoutBookFragment f = new TabLayoutBookFragment();
        Bundle args = new Bundle();
        Gson gson = MISACommon.createGsonISODate();
        String strRooms = gson.toJson(rooms);
        args.putString(KEY_ROOM, strRooms);
        String strReponse = gson.toJson(lstReponse);
        args.putString(KEY_DATA, strReponse);
        String strDate = gson.toJson(calendar);
        args.putString(KEY_DATE, strDate);
        f.setArguments(args);
        return f;
    }

    @Override
    public void iChangeMonth(Calendar calendar) {
    }

    @Override
    public void onSelectedDaeChange(Calendar dateSelect) {
    }

    @Override
    public BaseRecyclerViewAdapter<EventResposon> getAdapter() {
        return null;
    }

    /**
     * Binds a new EventPresenter to this view and to the fragment's compositeDisposable.
     */
    @Override
    public IEventPresenter getPresenter() {
        return new EventPresenter(this, compositeDisposable);
    }

    @Override
    public void excuteLoadData() {

    }

    /**
     * interpretDate returns only the day of month, such as "7". interpretTime pads the hour, so 9
     * becomes "09:00". interpretWeek maps 1 to 7 onto the day_of_week array and returns null
     * outside that range.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        // The resource array needs at least seven entries, because interpretWeek reads index
        // dayOfWeek minus one up to 6.
        final String[] daysOfWeekArray = MISAApplication.getMISAApplicationContext().getResources().getStringArray(R.array.day_of_week);
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat("d", Locale.getDefault());
                return format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretWeek(int dayOfWeek) {
                if (dayOfWeek > 7 || dayOfWeek < 1) {
                    return null;
                }
                return daysOfWeekArray[dayOfWeek - 1];
            }

        });
    }

    /**
     * The tap is ignored while the fragment is detached or an argument is null. Otherwise the
     * booking detail opens by event id. The host must be a MISAFragmentActivity, and a failed cast
     * is caught and logged.
     */
    @Override
    public void onEventClick(WeekViewEvent weekViewEvent, RectF rectF) {
        try {
            if (!isAdded() || weekViewEvent == null || rectF == null) return;
            if (getActivity() != null)
                ((MISAFragmentActivity) Objects.requireNonNull(getActivity())).putContentToFragment(BookingRoomDetailFragment.newInstance(weekViewEvent.getId()));
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment onEventClick");

        }
    }

    @Override
    public void onEventLongPress(WeekViewEvent weekViewEvent, RectF rectF) {

    }

    /**
     * This only runs when the user has the INSERT booking-room permission. The label-list reads
     * need getWeekViewEvents or initNoEvent to have run first, and any exception is logged by the
     * handler below.
     */
    @Override
    public void onEmptyViewClicked(Calendar time) {
        try {
            if (getActivity() == null) return;
            if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.INSERT.getValue())) {
                int currentHour = time.get(Calendar.HOUR_OF_DAY);
                int currentMinus = time.get(Calendar.MINUTE);
                int endHour = Integer.parseInt(mWeekView.reponseEvent.getListHours().get(mWeekView.reponseEvent.getListHours().size() - 1).split("\\:")[0]);
                int endMin = Integer.parseInt(mWeekView.reponseEvent.getListHours().get(mWeekView.reponseEvent.getListHours().size() - 1).split("\\:")[1]);
                BookingRoomParam roomParam = new BookingRoomParam();
                String roomName;
                int roomId;
                // The room comes from the room argument first, then the first event, then the
                // cached room. A null event list falls through to the cached room.
                if (rooms != null) {
                    roomName = rooms.getName();
                    roomId = rooms.getID();
                } else if (lstEventResposons != null && lstEventResposons.size() > 0) {
                    roomName = lstEventResposons.get(0).getRoomName();
                    roomId = lstEventResposons.get(0).getRoomID();
                } else {
                    // If the cache holds no room, this call throws, and the catch below logs it,
                    // so no booking form opens.
                    Rooms currentRoom = MISACache.getInstance().getRoom();
                    roomName = currentRoom.getName();
                    roomId = currentRoom.getID();
                }
                roomParam.setRoomName(roomName);
                roomParam.setRoomID(roomId);

                // The end date is the tapped time as given. The start is the tapped time with
                // seconds cleared, or, after reloadData, the picked day with the tapped hour and
                // minute.
                roomParam.setEndDate(time.getTime());
                Calendar calStart = Calendar.getInstance();
                calStart.setTime(time.getTime());
                calStart.set(Calendar.SECOND, 0);
                if (calendarSelect == null) {
                    roomParam.setStartDate(calStart.getTime());
                } else {
                    Calendar calDate = Calendar.getInstance();
                    calDate.setTime(calendarSelect.getDate());
                    calDate.set(Calendar.HOUR_OF_DAY, calStart.get(Calendar.HOUR_OF_DAY));
                    calDate.set(Calendar.MINUTE, calStart.get(Calendar.MINUTE));
                    roomParam.setStartDate(calDate.getTime());
                }
                // This marks the form as inserting a new booking.
                roomParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue());
                AddBookingFragment fragment = AddBookingFragment.newInstance(roomParam);
                ((MISAFragmentActivity) getActivity()).putContentToFragment(fragment);
            }


        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment onEmptyViewClicked");
        }

    }

    /**
     * Returns the given time string unchanged.
     */
    public String getEventTitle(String time) {
        return time;
    }

    @Override
    public void showFormDetail(EventResposon item, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The new list replaces the old one, the progress bar is hidden, and the events are rebuilt
     * for selectedDay. selectedDay is set in fragmentGettingStarted, and an earlier call is caught
     * and logged.
     */
    @Override
    public void loadDataSuccess(List<EventResposon> lst, int roomID) {
        try {
            this.lstEventResposons = lst;
            cusProg.setVisibility(View.GONE);
            int year = selectedDay.get(Calendar.YEAR);
            if (selectedDay.get(Calendar.YEAR) == 12)
                year -= 1;
            int month = selectedDay.get(Calendar.MONTH) + 1;
            int day = selectedDay.get(Calendar.DATE);
            List<WeekViewEvent> listEvent = getWeekViewEvents(year, month, day);
            mWeekView.setEvents(listEvent);
            mWeekView.invalidate();
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment loadDataSuccess");

        }
    }

    /**
     * An empty list replaces the old one, not null, so the rebuild keeps the room's window labels
     * but shows no events.
     */
    @Override
    public void loadDataFail() {
        try {
            cusProg.setVisibility(View.GONE);
            lstEventResposons = new ArrayList<>();
            int year = selectedDay.get(Calendar.YEAR);
            if (selectedDay.get(Calendar.YEAR) == 12)
                year -= 1;
            int month = selectedDay.get(Calendar.MONTH) + 1;
            int day = selectedDay.get(Calendar.DATE);
            List<WeekViewEvent> listEvent = getWeekViewEvents(year, month, day);
            mWeekView.setEvents(listEvent);
            mWeekView.invalidate();
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment loadDataFail");

        }
    }

    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {

    }

    @Override
    public void loadLocationSuccess(List<LocationItem> lstLocation) {

    }

    @Override
    public void loadLocationFail() {

    }

    @Override
    public void loadDataAreaSuccess(AreaItem areaItem) {

    }

    @Override
    public void loadDataAreaFail() {

    }

    /**
     * The picked day is stored for onEmptyViewClicked and the view moves to it. The request then
     * runs without a loading dialog, and its result comes back through loadDataSuccess or
     * loadDataFail.
     */
    public void reloadData(CalendarDay dateSelect) {
        calendarSelect = dateSelect;
        Calendar calendarReload = Calendar.getInstance();
        calendarReload.setTime(dateSelect.getDate());
        mWeekView.goToDate(calendarReload);
        EventParam eventParam = MISACommon.initEventParam(dateSelect.getCalendar(), rooms, null);
        presenter.getEventCurrentTime(eventParam, false);
    }

    /**
     * Only works when online. The given room becomes the fragment's room and is written to
     * MISACache, which onEmptyViewClicked uses as its last fallback. Offline, a warning toast is
     * shown and the room is unchanged. No reload is started here.
     */
    public void setChangeRoomEvent(Rooms room, int eventID) {
        try {
            if (!isAdded()) return;
            boolean isOnline = MISACommon.checkConnection(getContext());
            if (isOnline) {
                this.rooms = MISACache.getInstance().getRoom();
                if (null == rooms) {
                    rooms = new Rooms();
                }
                this.rooms = room;
                MISACache.getInstance().setRoom(rooms);
            } else {
                MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment setChangeRoomEvent");
        }
    }

    /**
     * Does nothing while the fragment is detached or before the WeekDayView is bound.
     */
    public void setGotoDate(Calendar selectedDate) {
        try {
            if (isAdded()) {
                if (mWeekView != null) {
                    mWeekView.goToDate(selectedDate);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment setGotoDate");
        }
    }
}
