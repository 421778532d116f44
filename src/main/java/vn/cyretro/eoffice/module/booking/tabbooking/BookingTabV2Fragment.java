/*
 * Shows one day of bookings for one room on a day grid, with a horizontal strip of rooms above it.
 * Loading is a chain: presenter.getLocation leads to loadLocationSuccess, which calls
 * presenter.loadDataArea; loadDataAreaSuccess then picks the area and room, builds the room strip
 * and calls setupDataByRoom, whose getData asks the presenter for that day's events.
 * loadDataSuccess turns those events into WeekViewEvent objects for the grid. The selected
 * location, area and room live in fields that the setters copy into MISACache, and currentDate
 * holds the shown day. EventBus messages about added, edited or deleted bookings, room changes and
 * favourite changes feed back into the same reload methods.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.cyretro.eoffice.AloneFragmentActivity;
import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.ChangeRoomFavoriteEvent;
import vn.cyretro.eoffice.event.ChooseRoomLocationEvent;
import vn.cyretro.eoffice.event.ChooseRoomLocationEventFromBookingFragment;
import vn.cyretro.eoffice.event.DeleteBookingEvent;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.event.EventLoadRoomSuccess;
import vn.cyretro.eoffice.libs.weekview.DateTimeInterpreter;
import vn.cyretro.eoffice.libs.weekview.WeekDayView;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.CustomReponseEvent;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.WeekViewEvent;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.RoomAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.ChooseRoomV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;

/**
 * getPresenter builds an EventPresenter bound to this view and to the shared compositeDisposable,
 * so presenter subscriptions and the per-minute redraw timer sit in one container.
 */
public class BookingTabV2Fragment extends BaseFragment<IEventPresenter> implements IEventView {
    @Bind(R.id.rvRooms)
    public RecyclerView rvRooms;
    @Bind(R.id.tvLocation)
    public AppCompatTextView tvLocation;
    @Bind(R.id.tvTime)
    public AppCompatTextView tvTime;
    @Bind(R.id.weekDayView)
    public WeekDayView weekDayView;
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    @Bind(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatImageView ivSelectDate;
    public LinearLayout lnLocation;
    /**
     * Time-axis labels are rebuilt by createListHoursVertical, which clears and refills this list
     * each time it is called; the same list instance is handed to weekDayView.
     */
    public List<String> listHour = new ArrayList<>();
    public FrameLayout flPreDay;
    public FrameLayout flNextDay;
    /**
     * Holds the timer that redraws the grid every minute; loadDataSuccess disposes the old one
     * before starting a new one, so this field keeps at most one running.
     */
    public Disposable reDrawDisposable;
    public RoomAdapter adapterRoom;
    /**
     * Flat list of rooms in the strip, in area order with the favourites area first; swipe
     * navigation and the strip adapter both walk it by index.
     */
    private List<Rooms> lsRooms = new ArrayList<>();
    /**
     * The displayed day, changed in place by the day buttons and the calendar dialog; getData
     * derives its request parameters from it.
     */
    private Calendar currentDate = Calendar.getInstance();
    private LocationItem currentLocation;
    private List<Areas> lstArea = new ArrayList<>();
    private Areas currentArea;
    private Rooms currentRoom;
    private List<EventResposon> lstEventResponses;
    /**
     * Grid hour range, overwritten from the current room's first and last booking times; a room
     * with empty times keeps the previous room's range.
     */
    private int startHour = 0;
    private int enHour = 24;
    private CalendarDialogFragment calendarDialogFragment;

    @Override
    public void fragmentGettingStarted(View mView) {
        // ButterKnife fills the annotated fields, and the findViewById calls below assign the same
        // views again.
        ButterKnife.bind(this, mView);
        rvRooms = mView.findViewById(R.id.rvRooms);
        tvLocation = mView.findViewById(R.id.tvLocation);
        tvTime = mView.findViewById(R.id.tvTime);
        weekDayView = mView.findViewById(R.id.weekDayView);
        viewStatusBar = mView.findViewById(R.id.viewStatusBar);
        swipeRefresh = mView.findViewById(R.id.swipeRefresh);
        lnLocation = mView.findViewById(R.id.lnLocation);
        flPreDay = mView.findViewById(R.id.flPreDay);
        flNextDay = mView.findViewById(R.id.flNextDay);
        ivSelectDate = (AppCompatImageView) mView.findViewById(R.id.ivSelectDate);
        MISACommon.setFullStatusBarLight(getActivity());
        MISACommon.setHeightStatusBar(getActivity(), viewStatusBar);
        // May be null on first use; loadLocationSuccess then takes the first location returned.
        currentLocation = MISACache.getInstance().getLocation();
        adapterRoom = new RoomAdapter(getContext(), item -> {
            // Tapping the room that is already selected does nothing; this dereferences
            // currentRoom, so a room must have been chosen before the strip is tapped.
            if (item.getID() == currentRoom.getID()) {
                return;
            }
            changeRoom(item);
        });
        rvRooms.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRooms.setAdapter(adapterRoom);
        rvRooms.setHasFixedSize(true);
        // Without a connection nothing is requested and the chain only restarts through
        // pull-to-refresh via refreshData.
        if (MISACommon.checkConnection(getContext())) {
            presenter.getLocation();
        } else {
            MISACommon.showToastWarning(getContext(), getString(R.string.no_connect));
        }
        setViewTime();
        goToCurrentDate();

        weekDayView.setGestureListener(new WeekDayView.SimpleGestureListener() {
            @Override
            public void onSwipe(int direction) {
                // 4: go to the previous room, 3: go to the next room
                switch (direction) {
                    case 4:
                        // Linear search for the current room, moving one step back. With rooms A,
                        // B, C and B selected, this picks A; with A selected the condition never
                        // holds and nothing changes.
                        for (int i = 0; i < lsRooms.size(); i++) {
                            if (lsRooms.get(i).getID() == currentRoom.getID() && i > 0) {
                                changeRoom(lsRooms.get(i - 1));
                                return;
                            }
                        }
                        break;
                    case 3:
                        // Same search moving one step forward: with B selected it picks C, and
                        // with C selected nothing changes.
                        for (int i = 0; i < lsRooms.size(); i++) {
                            if (lsRooms.get(i).getID() == currentRoom.getID() && i < lsRooms.size() - 1) {
                                changeRoom(lsRooms.get(i + 1));
                                return;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onDoubleTap() {

            }
        });
        weekDayView.setEmptyViewClickListener(this::onEmptyViewClicked);
        weekDayView.setOnEventClickListener(this::onEventClick);
        // Pull-to-refresh is turned off while the grid scrolls vertically, so dragging the grid
        // down does not start a refresh.
        weekDayView.setVerticalScrollListener(scrolling -> swipeRefresh.setEnabled(!scrolling));
        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is hidden at once, so the reload below runs with no spinner showing.
            swipeRefresh.setRefreshing(false);
            refreshData();
        });
        setupDateTimeInterpreter();
        weekDayView.invalidate();
        // The guard keeps a rebuilt view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A View holds a single click listener, so these lambdas, set after ButterKnife.bind,
        // replace any listener the binding set on the same views.
        initListener();
    }

    private void initListener() {
        lnLocation.setOnClickListener(v -> {
            AloneFragmentActivity.with(getContext())
                    .parameters(ChooseRoomV2Fragment.newBundle(currentLocation, currentRoom, true))
                    .start(ChooseRoomV2Fragment.class);
        });

        flPreDay.setOnClickListener(v -> {
            // Calendar.add rolls over month and year boundaries, so stepping back from the first
            // day of a month lands on the last day of the previous month.
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
            setViewTime();
            getData(false);
        });

        flNextDay.setOnClickListener(v -> {
            currentDate.add(Calendar.DAY_OF_MONTH, +1);
            setViewTime();
            getData(false);
        });
        ivSelectDate.setOnClickListener(v -> {
            calendarDialogFragment = CalendarDialogFragment.newInstance(null,false,true, calendar -> {
                // The whole picked instant is copied, so currentDate also takes the time of day
                // from the dialog's calendar.
                currentDate.setTime(calendar.getTime());
                setViewTime();
                getData(false);
            });
            calendarDialogFragment.setCurrentSelected(currentDate);
            calendarDialogFragment.show(getChildFragmentManager());
        });

        tvTime.setOnClickListener(v -> {
            calendarDialogFragment = CalendarDialogFragment.newInstance(null, false, true,calendar -> {
                currentDate.setTime(calendar.getTime());
                setViewTime();
                getData(false);
            });
            calendarDialogFragment.setCurrentSelected(currentDate);
            calendarDialogFragment.show(getChildFragmentManager());
        });
    }

    private void setViewTime() {
        tvTime.setText(MISACommon.getTextFormatDate(getContext(), currentDate.getTime(), "dd/MM/yyyy"));
    }

    /**
     * The order matters: area and room are set first because setupDataByRoom reads both. If no
     * area in lstArea matches the room's area ID, currentArea keeps its previous value.
     */
    private void changeRoom(Rooms item) {
        if (item == null) {
            return;
        }
        int selectedPos = -1;
        for (Areas area : lstArea) {
            if (area.getAreaID() == item.getAreaID()) {
                setCurrentArea(area);
                break;
            }
        }
        setCurrentRoom(item);
        // Exactly one room in the strip ends up checked, and selectedPos records where it is so
        // the strip can scroll to it.
        for (int i = 0; i < lsRooms.size(); i++) {
            Rooms object = lsRooms.get(i);
            if (object != null) {
                if (object.getID() == item.getID()) {
                    object.setChecked(true);
                    selectedPos = i;
                } else {
                    object.setChecked(false);
                }
            }
        }
        setupDataByRoom();
        adapterRoom.notifyDataSetChanged();
        // A sticky post, so a subscriber that registers later still receives the latest selection.
        EventBus.getDefault().postSticky(new ChooseRoomLocationEventFromBookingFragment(currentLocation, currentArea, item));
        if (selectedPos > -1) {
            rvRooms.smoothScrollToPosition(selectedPos);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupDataByRoom() {
        // The hour axis is rebuilt before events are requested so the grid's range matches the new
        // room; currentArea and currentLocation must be non-null here.
        createListHoursVertical();
        if (!MISACommon.isNullOrEmpty(currentArea.getAreaName())) {
            tvLocation.setText(currentLocation.getLocationName() + " - " + currentArea.getAreaName());
        } else {
            tvLocation.setText(currentLocation.getLocationName());
        }
        getData(false);
        checkOutOfTime();
    }

    private void checkOutOfTime() {
    }

    /**
     * Builds one label per step from startHour to enHour. For first time "08:00", last time
     * "18:00" and a 60-minute step, 10 hours give 600 minutes, the loop runs 10 times, and the
     * list has 11 labels from 08:00 to 18:00.
     */
    private void createListHoursVertical() {
        try {
            if (currentRoom != null) {
                if (!MISACommon.isNullOrEmpty(currentRoom.getFirstBookingTime())) {
                    // Only the text before the first colon is used, so "08:30" gives startHour 8
                    // and the minutes are dropped; a non-numeric hour throws and is caught below,
                    // leaving the old label list in place.
                    String[] hour = currentRoom.getFirstBookingTime().split(":");
                    if (hour.length > 0) {
                        startHour = Integer.parseInt(hour[0]);
                    }
                }
                if (!MISACommon.isNullOrEmpty(currentRoom.getLastBookingTime())) {
                    String[] hour = currentRoom.getLastBookingTime().split(":");
                    if (hour.length > 0) {
                        enHour = Integer.parseInt(hour[0]);
                    }
                }
            }
            // An end before the start leaves the current labels and the grid untouched; equal
            // hours give a single label.
            if (enHour < startHour) return;
            CommonEnum.EventDurationEnum eventDurationEnum = CommonEnum.EventDurationEnum.Hour1;
            listHour.clear();
            int seperaterMinute = 60;
            int numberSectionFrom2h15 = ((enHour - startHour)) * seperaterMinute;
            int stepSection = eventDurationEnum.getDuration();
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            listHour.add(MISACommon.convertDateToString(MISACommon.getHourFormat(), startCalendar.getTime()));
            for (int i = 0; i < numberSectionFrom2h15; i += stepSection) {
                startCalendar.add(Calendar.MINUTE, stepSection);
                listHour.add(MISACommon.convertDateToString(MISACommon.getHourFormat(), startCalendar.getTime()));
            }
            CustomReponseEvent customReponseEvent = new CustomReponseEvent();
            customReponseEvent.setStartHour(startHour);
            customReponseEvent.setEndHour(enHour);
            customReponseEvent.setListHours(listHour);
            weekDayView.setListHour(customReponseEvent);
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment createListHoursVertical");
        }
    }

    private void getData(boolean isShowLoading) {
        // The previous events are cleared at once so the old day's or room's bookings do not stay
        // visible while the new request runs.
        EventParam eventParam = MISACommon.initEventParam(currentDate, currentRoom, currentLocation);
        List<WeekViewEvent> events = new ArrayList<>();
        weekDayView.setEvents(events);
        weekDayView.invalidate();
        presenter.getEventCurrentTime(eventParam, false);
    }

    /**
     * Rebuilds the area list from the cache and removes rooms flagged favourite from real areas
     * (ID above 0), so each favourite appears only under the favourites area (ID -1). Example: if
     * area 5 holds R1 (favourite) and R2, and favourites hold R1, the strip shows R1 then R2. The
     * removal changes the room lists of the cached areas themselves.
     */
    private void initRoomFromArea() {
        lsRooms.clear();
        lstArea.clear();
        lstArea.addAll(MISACache.getInstance().getListAreas());
        for (Areas area : lstArea) {
            if (area.getRooms() != null) {
                Iterator<Rooms> iter = area.getRooms().iterator();
                while (iter.hasNext()) {
                    Rooms str = iter.next();
                    if (str.isFavorite && area.getAreaID() > 0) {
                        iter.remove();
                    }
                }
                lsRooms.addAll(area.getRooms());
            }
        }
        int selectedIndex = -1;
        for (int j = 0; j < lsRooms.size(); j++) {
            // Dereferences currentRoom, so callers must have set a room before this runs.
            if (currentRoom.getID() == lsRooms.get(j).getID()) {
                lsRooms.get(j).setChecked(true);
                selectedIndex = j;
            } else {
                lsRooms.get(j).setChecked(false);
            }
        }
        adapterRoom.setListData(lsRooms);
        int finalSelectedIndex = selectedIndex;
        // The scroll is posted 200 ms after the new list is handed to the adapter, not run at
        // once.
        new Handler().postDelayed(() -> {
            if (finalSelectedIndex > -1) {
                rvRooms.smoothScrollToPosition(finalSelectedIndex);
            }
        }, 200);
    }

    private void setupDateTimeInterpreter() {
        final String[] daysOfWeekArray = MISAApplication.getMISAApplicationContext().getResources().getStringArray(R.array.day_of_week);
        weekDayView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // Grid day labels show only the day of month, for example "7".
                SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());
                return sdf.format(date.getTime());
            }

            @Override
            @SuppressLint("DefaultLocale")
            public String interpretTime(int hour) {
                // Hour 9 becomes "09:00".
                return String.format("%02d:00", hour);
            }

            @Override
            public String interpretWeek(int dayOfWeek) {
                // Day numbers 1 to 7 map to array indexes 0 to 6; anything else gives null.
                return (dayOfWeek <= 7 && dayOfWeek >= 1) ? daysOfWeekArray[dayOfWeek - 1] : null;
            }
        });
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_booking_tab_v2;
    }

    @Override
    public String getTrackName() {
        return null;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void loadDataAreaSuccess(AreaItem areas) {
        try {
            if (areas != null && areas.getAreas() != null) {
                // Appends to lstArea without clearing it; initRoomFromArea later replaces the list
                // from the cache written below.
                lstArea.addAll(areas.getAreas());
                Rooms searchRoom = MISACache.getInstance().getRoom();
                boolean isChoice = false;
                if (searchRoom != null) {
                    for (Areas area : lstArea) {
                        // Selects the area matching the cached room and keeps the cached room
                        // object itself as current, not the instance from the area's list; the
                        // loop has no break, so the last match wins.
                        if (area.getAreaID() == searchRoom.getAreaID()) {
                            setCurrentArea(area);
                            setCurrentRoom(searchRoom);
                            isChoice = true;
                        }
                    }
                }
                if (!isChoice) {
                    // With no cached match, the first area with rooms and its first room are used.
                    // An empty area list throws here and ends in the catch.
                    setCurrentArea(lstArea.get(0));
                    for (Areas area : lstArea) {
                        if (area.getRooms() != null && area.getRooms().size() > 0) {
                            setCurrentArea(area);
                            break;
                        }
                    }
                    if (currentArea.getRooms() != null && currentArea.getRooms().size() > 0) {
                        setCurrentRoom(currentArea.getRooms().get(0));
                    } else {
                        // If no area has rooms, nothing further is built: no favourites area, no
                        // room list and no event load.
                        return;
                    }
                }
                // A missing favourites list is treated as empty, so the favourites area is still
                // created.
                if(areas.FavouriteRooms==null){
                    areas.FavouriteRooms=new ArrayList<>();
                }
                List<Rooms> favoriteRooms = areas.FavouriteRooms;
                // Each favourite entry is replaced by the matching room object from the area lists
                // and that room is flagged, so both lists share one instance. Example: favourites
                // [R7] and area 3 holding R7 give favourites[0] set to area 3's R7 with isFavorite
                // true, and initRoomFromArea then drops it from area 3.
                for (Areas area : lstArea) {
                    if (area != null && area.getRooms() != null) {
                        for (Rooms room : area.getRooms()) {
                            if (favoriteRooms.size() > 0) {
                                for (int j = 0; j < favoriteRooms.size(); j++) {
                                    Rooms favor = favoriteRooms.get(j);
                                    if (favor != null && room != null && room.getID() == favor.getID()) {
                                        favoriteRooms.set(j, room);
                                        room.isFavorite = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // The favourites pseudo-area goes first with ID -1; initRoomFromArea's check for
                // IDs above 0 keeps its rooms from being removed.
                Areas roomFavorite = new Areas();
                roomFavorite.setAreaName(getString(R.string.favorite_room));
                roomFavorite.setAreaID(-1);
                roomFavorite.setRooms(favoriteRooms);
                lstArea.add(0, roomFavorite);
                // The cache must be written before initRoomFromArea, which reads the areas back
                // from it.
                MISACache.getInstance().setListArea(lstArea);
                initRoomFromArea();
                setupDataByRoom();
                // Scrolls the grid to the current wall-clock hour, whatever day is shown.
                scrollToHour(Calendar.getInstance());
                EventBus.getDefault().post(new EventLoadRoomSuccess());
                EventBus.getDefault().postSticky(new ChooseRoomLocationEventFromBookingFragment(currentLocation, currentArea, currentRoom));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadDataAreaFail() {

    }

    @Override
    public void loadDataSuccess(List<EventResposon> objects, int total) {
        try {
            lstEventResponses = objects;
            if (lstEventResponses != null) {
                // Events are built from the latest response; a null response leaves the empty grid
                // set by getData and does not restart the timer.
                weekDayView.setEvents(getWeekViewEvents(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH)));

                if (reDrawDisposable != null && !reDrawDisposable.isDisposed()) {
                    reDrawDisposable.dispose();
                }
                // redraw the view every minute
                reDrawDisposable = Observable.interval(0, 1, TimeUnit.MINUTES)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(aLong -> {
                            weekDayView.invalidate();
                        }, Throwable::printStackTrace);
                compositeDisposable.add(reDrawDisposable);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment loadDataSuccess");
        }
    }

    @Override
    public void loadDataFail() {
        try {
            // Only the stored list is reset; the grid already holds the empty list set by getData.
            lstEventResponses = new ArrayList<>();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadLocationSuccess(List<LocationItem> lstLocation) {
        try {
            // An empty or null list leaves everything as it was. The first location is taken only
            // when none is cached, and area and room are cleared at the same time, so the null
            // room written to the cache makes loadDataAreaSuccess fall back to defaults.
            if (lstLocation != null && lstLocation.size() != 0) {
                if (currentLocation == null) {
                    setCurrentLocation(lstLocation.get(0));
                    setCurrentArea(null);
                    setCurrentRoom(null);
                }
                presenter.loadDataArea(currentLocation.getID());
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadLocationFail() {

    }

    /**
     * These three setters keep the fields and MISACache in step; loadDataAreaSuccess and
     * initRoomFromArea read values back from the cache.
     */
    private void setCurrentLocation(LocationItem currentLocation) {
        this.currentLocation = currentLocation;
        MISACache.getInstance().setLocation(this.currentLocation);
    }

    private void setCurrentArea(Areas currentArea) {
        this.currentArea = currentArea;
        MISACache.getInstance().setArea(this.currentArea);
    }


    private void setCurrentRoom(Rooms currentRoom) {
        this.currentRoom = currentRoom;
        MISACache.getInstance().setRoom(this.currentRoom);
    }


    /**
     * The day argument is not passed on; each event keeps its own day of month.
     */
    private List<WeekViewEvent> getWeekViewEvents(int year, int month, int day) {
        List<WeekViewEvent> events = new ArrayList<>();
        if (lstEventResponses != null) {
            for (EventResposon event : lstEventResponses) {
                addEvent(event, year, month, events);
            }
        }
        return events;
    }

    private void addEvent(EventResposon object, int year, int month, List<WeekViewEvent> events) {
        Calendar startTime = Calendar.getInstance();
        // The converted text must contain a space followed by "HH:mm", otherwise indexing the
        // split parts throws. An event starting 14:30 gives hoursF ["14", "30"].
        String startHour = MISACommon.convertDateToString(object.getStartDate());
        String[] hours = startHour.split("\\ ");
        String sTimeDetail = hours[1];
        String[] hoursEnd = MISACommon.convertDateToString(object.getEndDate()).split("\\ ");
        String eTimeDetail = hoursEnd[1];
        String[] hoursF = sTimeDetail.split("\\:");
        String[] hoursEndF = eTimeDetail.split("\\:");
        startTime.setTime(object.getStartDate());
        startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hoursF[0]));
        startTime.set(Calendar.MINUTE, Integer.parseInt(hoursF[1]));
        // Month and year are forced to those of the shown day while the day of month stays the
        // event's own, which places repeating events on the displayed month.
        startTime.set(Calendar.MONTH, month);
        startTime.set(Calendar.YEAR, year);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(object.getEndDate());
        endTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hoursEndF[0]));
        endTime.set(Calendar.MINUTE, Integer.parseInt(hoursEndF[1]));
        endTime.set(Calendar.MONTH, month);
        endTime.set(Calendar.YEAR, year);
        WeekViewEvent event = new WeekViewEvent(object.getId(), object, startTime, endTime, object.isRepeat());
        events.add(event);
    }

    @Subscribe
    public void onChangeLocation(ChooseRoomLocationEvent event) {
        // All three selections come from the message; the strip is then rebuilt and the grid
        // reloaded, in that order, because setupDataByRoom needs the new area and room.
        setCurrentLocation(event.locationItem);
        setCurrentArea(event.area);
        setCurrentRoom(event.rooms);
        initRoomFromArea();
        setupDataByRoom();
    }

    @Subscribe
    public void onChangeFavorite(ChangeRoomFavoriteEvent event) {
        // Only the room strip is rebuilt; the events shown are not reloaded.
        initRoomFromArea();
    }

    @Override
    public IEventPresenter getPresenter() {
        return new EventPresenter(this, compositeDisposable);
    }

    public void goToCurrentDate() {
        try {
            if (weekDayView != null) {
                // Moves the grid to the day held in currentDate; a missing view is skipped.
                weekDayView.goToDate(currentDate);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment setGotoDate");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddBookSuccsess event) {
        try {
            // Reloads first, then scrolls only for a booking in the current room on the shown day,
            // meaning compareDate returns 0 against currentDate. A 10:00 to 11:00 booking scrolls
            // to its midpoint, 10:30.
            getData(false);
            if (event.bookingRoomParam != null && event.bookingRoomParam.getRoomID() == currentRoom.getID()) {
                if (event.bookingRoomParam.getStartDate() == null || event.bookingRoomParam.getEndDate() == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                Date start = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", event.bookingRoomParam.getStartDate());
                Date end = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", event.bookingRoomParam.getEndDate());
                if (start != null && end != null) {
                    if (MISACommon.compareDate(start, currentDate.getTime()) != 0) {
                        return;
                    }
                    // The midpoint is start plus half the duration, computed in milliseconds.
                    calendar.setTimeInMillis(start.getTime() + (end.getTime() - start.getTime()) / 2);
                    scrollToHour(calendar);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Scroll offset is hours from the top of the grid. With startHour 8, 10:30 gives
     * goToHour(2.5); times before startHour do not scroll.
     */
    private void scrollToHour(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        if (hour >= startHour) {
            weekDayView.goToHour(hour + (min / 60d) - startHour);
        }
    }

    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        try {
            // Taps arriving after the fragment is detached, or without an event or its rectangle,
            // are ignored.
            if (!isAdded() || event == null || eventRect == null) {
                return;
            }
            // The event is flagged for the detail view before it is handed to the detail screen.
            event.getEvent().setTypeDetail(true);
            AloneFragmentActivity.with(getContext()).parameters(BookingDetailV2Fragment.newBundle(event.getEvent())).start(BookingDetailV2Fragment.class);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public void onEmptyViewClicked(Calendar time) {
        try {
            // Builds the tapped time on the shown day; taps in the past are ignored.
            Calendar currentCl = (Calendar) currentDate.clone();
            currentCl.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            currentCl.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            currentCl.set(Calendar.SECOND, 0);
            Calendar nowTime = Calendar.getInstance();
            if (currentCl.before(nowTime)) {
                return;
            }

            // On a later day (compareDate returns 1) or a later hour than now, the minute snaps
            // down to :00 or :30; a tap at 15:40 becomes 15:30.
            if (MISACommon.compareDate(currentCl.getTime(), nowTime.getTime()) == 1 || (time.get(Calendar.HOUR_OF_DAY) > nowTime.get(Calendar.HOUR_OF_DAY))) {
                if (time.get(Calendar.MINUTE) < 30) {
                    currentCl.set(Calendar.MINUTE, 0);
                } else {
                    currentCl.set(Calendar.MINUTE, 30);
                }
            } else {
                // Same hour as now: if the tap and the current minute fall in the same half-hour,
                // one minute is added, otherwise the minute becomes :30. With now at 14:10, a tap
                // at 14:20 gives 14:21 and a tap at 14:45 gives 14:30; a minute of exactly 30
                // always takes the :30 branch.
                if ((time.get(Calendar.MINUTE) < 30 && nowTime.get(Calendar.MINUTE) < 30) || (time.get(Calendar.MINUTE) > 30 && nowTime.get(Calendar.MINUTE) > 30)) {
                    currentCl.add(Calendar.MINUTE, 1);
                } else {
                    currentCl.set(Calendar.MINUTE, 30);
                }
            }

            if (getActivity() == null)
                return;
            // Without insert permission on room bookings, nothing is posted.
            if (!MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.INSERT.getValue())){
                return;
            }
            // The sticky selection is posted before the plain Date message, so a subscriber
            // receiving the time can already read the room.
            EventBus.getDefault().postSticky(new ChooseRoomLocationEventFromBookingFragment(currentLocation, currentArea, currentRoom));
            EventBus.getDefault().post(currentCl.getTime());
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment onEmptyViewClicked");
        }
    }

    public void refreshData() {
        // With no room or location the whole chain restarts from the location request; otherwise
        // only the day's events are reloaded.
        if (currentRoom == null || currentLocation == null) {
            presenter.getLocation();
        } else {
            getData(true);
        }
    }

    @Subscribe
    public void onDeletebooking(DeleteBookingEvent event) {
        // After a deletion, the shown day's events for the current room are fetched again.
        getData(false);
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.flNextDay, R.id.flPreDay, R.id.ivSelectDate, R.id.lnLocation, R.id.tvTime})
    public void onClick(View view) {
        // Handles the same ids as the lambdas in initListener, with the same actions.
        switch (view.getId()) {
            case R.id.flNextDay:
                currentDate.add(Calendar.DAY_OF_MONTH, +1);
                setViewTime();
                getData(false);
                break;
            case R.id.flPreDay:
                currentDate.add(Calendar.DAY_OF_MONTH, -1);
                setViewTime();
                getData(false);
                break;
            case R.id.tvTime:
            case R.id.ivSelectDate:
                calendarDialogFragment = CalendarDialogFragment.newInstance(null,false,true, calendar -> {
                    currentDate.setTime(calendar.getTime());
                    setViewTime();
                    getData(false);
                });
                calendarDialogFragment.setCurrentSelected(currentDate);
                calendarDialogFragment.show(getChildFragmentManager());
                break;
            case R.id.lnLocation:
                AloneFragmentActivity.with(getContext())
                        .parameters(ChooseRoomV2Fragment.newBundle(currentLocation, currentRoom, true))
                        .start(ChooseRoomV2Fragment.class);
                break;
        }
    }


    @Subscribe
    public void onEditSuccess(EditBookSuccsess object) {
        // An edited booking reloads the shown day for the current room.
        getData(false);
    }
}
