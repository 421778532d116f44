/*
 * Runs a room-booking screen with three parts: a horizontal strip of days, a pager with one tab
 * per meeting room across every area of the chosen location, and a bottom sheet for picking the
 * location, area and room. Loading is a chain of presenter callbacks. excuteLoadData asks for
 * locations. loadLocationSuccess then asks for areas when no room is chosen, or for each room's
 * events. Each event reply is counted in numberThread against numberColumn, so setupTabLayout
 * builds the tabs once the last room has answered. The current room, location and area list are
 * shared through the MISACache singleton, and a tab position is an index into all areas' rooms
 * laid end to end. The selected day is held both as calendarSelect and as localDateSelect, and bus
 * events from the booking screens trigger reloads.
 */
package vn.cyretro.eoffice.module.booking.tabbooking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalDate;

import vn.cyretro.eoffice.MISAApplication;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseTabLayoutPagerAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomProgessBar;
import vn.cyretro.eoffice.customview.CustomTabLayout;
import vn.cyretro.eoffice.customview.CustomTextView;
import vn.cyretro.eoffice.customview.CustomTextViewReguler;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.customview.DateTimeDialogFragment;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.ChooseDate;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.model.AreaItem;
import vn.cyretro.eoffice.model.AreaTitle;
import vn.cyretro.eoffice.model.Areas;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.CalendarItem;
import vn.cyretro.eoffice.model.DeleteBookingRoomSuccess;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocalDateItem;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.NodataItem;
import vn.cyretro.eoffice.model.NodataRoomItem;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.module.booking.tabbooking.adapter.CalendarAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.area.ChoosePlaceActivity;
import vn.cyretro.eoffice.module.booking.tabbooking.area.adapter.AreaAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.AddBookingBottomSheet;
import vn.cyretro.eoffice.module.booking.tabbooking.fragment.ChooseDateFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.ScheduleMainTabFragment;
import vn.cyretro.eoffice.utils.SlowSmoothLayoutManager;

/**
 * The inherited recycler serves only as the day strip; events are shown by TabLayoutBookFragment
 * pages, and day taps from CalendarAdapter come back through onClickLocalDate.
 */
public class BookingFragment extends BaseListFragment<EventResposon, IEventPresenter>
        implements IEventView, CalendarAdapter.OnClickLocalDateListener {
    /**
     * Holds the LocalDateItem wrappers for the strip; setLocalDateItem rebuilds it and
     * calendarAdapter.swapData receives it together with the selected day.
     */
    private CalendarItem calendarItem;
    /**
     * Plain days of the strip, starting at the strip's first day; setQantityDate clears and
     * refills it.
     */
    private ArrayList<LocalDate> localDateList;
    /**
     * Last event list received from the presenter; failure callbacks reset it to an empty list.
     */
    private List<EventResposon> lstEventResposons;
    /**
     * Date picker built by createDateDialog on each excuteLoadData and shown from the ivEvent
     * click; it stays null until the first load.
     */
    private DateTimeDialogFragment dateTimeFragment;
    /**
     * Replaced by a new instance on every setupTabLayout, so the methods that reload the current
     * tab depend on setupTabLayout having run at least once.
     */
    private PageAdapter pageAdapter;
    /**
     * Adapter of the area bottom sheet; popupMenu replaces it with one whose clicks go to
     * clickArea.
     */
    private AreaAdapter adapter;
    /**
     * Current room, first read from MISACache; a room whose ID is 0 is treated as no room chosen
     * by loadLocationSuccess and loadDataAreaSuccess.
     */
    private Rooms rooms;

    @Bind(R.id.pagerMain)
    public ViewPager pagerMain;

    @Bind(R.id.tabMenu)
    public CustomTabLayout tabMenu;

    @Bind(R.id.tvTitle)
    public CustomTextView tvTitle;

    @Bind(R.id.lnTitle)
    public LinearLayout lnTitle;
    @Bind(R.id.rlTitle)
    public RelativeLayout rlTitle;
    @Bind(R.id.btnRightImage)
    public ImageView btnRightImage;
    @Bind(R.id.lnSeparator)
    public LinearLayout lnSeparator;
    @Bind(R.id.ivEvent)
    public LinearLayout ivEvent;
    @Bind(R.id.lnCalendar)
    public LinearLayout lnCalendar;
    @Bind(R.id.viewDim)
    public View viewDim;
    @Bind(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @Bind(R.id.lnContainer)
    public LinearLayout lnContainer;
    @Bind(R.id.tvNodata)
    public CustomTextViewReguler tvNodata;
    @Bind(R.id.progress_bar)
    public CustomProgessBar progress_bar;
    @Bind(R.id.tvChooseDay)
    public TextView tvChooseDay;


    /**
     * Events per room ID, filled by loadDataSuccess and read by notifyTabRoom when each room's tab
     * is built.
     */
    private Map<Integer, List<EventResposon>> mapData = new HashMap<>();
    /**
     * Areas of the current location, set from the area reply or lazily from MISACache in
     * getRoomByArea.
     */
    private List<Areas> lstArea;
    /**
     * numberColumn is how many room event requests were sent in the current round, and
     * numberThread counts the replies, successful or failed; both are reset before each round of
     * requests.
     */
    private int numberColumn, numberThread = 0;
    /**
     * Last page built; every new tab overwrites it, so it does not identify the visible page.
     */
    private TabLayoutBookFragment tabLayoutBookFragment;
    /**
     * The bus subscription made with the view, disposed with it.
     */
    private Disposable busDisposable;
    /**
     * Location whose areas the bottom sheet lists, chosen in popupMenu or returned by
     * ChoosePlaceActivity.
     */
    private LocationItem locationItem;
    /**
     * Locations from the last location reply, sent to ChoosePlaceActivity as JSON.
     */
    private List<LocationItem> lstLocationItems;
    /**
     * Area of the current room; notifyTabRoom adds tabs only when this is not null.
     */
    private Areas chooseAreas;
    /**
     * Rows of the bottom sheet in order: the location header, then each area title followed by its
     * rooms or a no-room placeholder.
     */
    private List<IBaseItem> lsBaseItems;
    /**
     * Spinner inside the bottom sheet; it stays null until popupMenu has run, which is why some
     * callers check for null.
     */
    private CustomProgessBar progressbarArea;
    /**
     * Request code for ChoosePlaceActivity, matched again in onActivityResult.
     */
    private int request_Code = 212;
    private LocalDate localDateSelect;
    private CalendarAdapter calendarAdapter;
    /**
     * Selected day as a CalendarDay, kept in step with localDateSelect and passed to pages and
     * event requests.
     */
    private CalendarDay calendarSelect;
    /**
     * Bottom sheet created by popupMenu and dismissed once a room is picked.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * xu ly su kien nhan tu bus
     */
    private void UpdateEvent(Object object) {
        try {
            // A new booking only changes the visible room, so only the current tab reloads.
            // Deletes and edits go through excuteLoadData, which fetches the locations again and
            // then every room's events.
            if (object instanceof AddBookSuccsess) {
                reloadCurrentTab();
            } else if (object instanceof DeleteBookingRoomSuccess) {
                excuteLoadData();
            } else if (object instanceof EditBookSuccsess) {
                excuteLoadData();
            } else if (object instanceof ChooseDate) {
                // A ChooseDate event restarts the strip at the given day and reloads the visible
                // tab.
                onFocusToday(((ChooseDate) object).getCalendarDay());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment UpdateEvent");
        }
    }

    /**
     * them su kien
     */
    private void addEvent() {
        try {
            BookingRoomParam param = new BookingRoomParam();
            // Reads the room from MISACache rather than the field; clickArea sets both, so they
            // agree after a pick.
            Rooms rooms = MISACache.getInstance().getRoom();
            param.setRoomName(rooms.getName());
            param.setRoomID(rooms.getID());
            // With no day selected, the new booking starts at the current moment.
            if (calendarSelect != null) {
                param.setStartDate(calendarSelect.getDate());
            } else {
                param.setStartDate(Calendar.getInstance().getTime());
            }
            AddBookingBottomSheet addBookingBottomSheet = new AddBookingBottomSheet();
            addBookingBottomSheet.setBookingRoomParam(param);
            // Shown on the activity's fragment manager, so the sheet is not tied to this
            // fragment's child manager.
            addBookingBottomSheet.show(getActivity().getSupportFragmentManager(), addBookingBottomSheet.getTag());
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment addEvent");
        }
    }

    /**
     * check event het gio truoc do
     */
    private void checkOutOfTime() {
        try {
            // The cutoff is read as "HH:mm"; without a current room or a cutoff value the
            // selection is left alone.
            if (rooms != null && !MISACommon.isNullOrEmpty(rooms.getLastBookingTime())) {
                String[] time = rooms.getLastBookingTime().split(":");
                // Only the hour and minute are replaced, so the seconds of the current moment
                // remain in the compared time.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                // Once today's cutoff has passed, a selection of today moves to tomorrow. Example:
                // with "17:30", at 18:00 the next day is shown.
                if (calendar.getTimeInMillis() <= Calendar.getInstance().getTimeInMillis()
                        && LocalDate.now().equals(localDateSelect)) {
                    loadEventByLocalDate(localDateSelect.plusDays(1));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment checkOutOfTime");
        }
    }

    /**
     * nhan vao item
     */
    private void clickArea(IBaseItem data) {
        try {
            // A room row: it becomes current, and the pager either moves to it or is rebuilt for
            // the new location.
            if (data instanceof Rooms) {
                Rooms room = ((Rooms) data);
                tvTitle.setText(room.getAreaName());
                this.rooms = room;
                // The previous room is read before the cache is overwritten, so the comparison
                // below is old location against new.
                Rooms roomCache = MISACache.getInstance().getRoom();
                MISACache.getInstance().setRoom(rooms);
                MISACache.getInstance().setLocation(locationItem);

                // Same location as before: the existing tabs already hold this room, so only the
                // pager position changes.
                if (roomCache.getLocationID() == rooms.getLocationID()) {
                    focusRoom();
                } else {
                    // Another location: the cached area list already belongs to it, because
                    // loadDataAreaSuccess stored it. One request is sent per room, and
                    // setupTabLayout rebuilds the tabs after the last reply.
                    List<Rooms> rooms = new ArrayList<>();
                    for (Areas areas : MISACache.getInstance().getListAreas()) {
                        for (Rooms room1 : areas.getRooms()) {
                            // Each room takes its area's location ID so that later comparisons
                            // like the one above can see it.
                            room1.setLocationID(areas.getLocationID());
                            rooms.add(room1);
                        }
                    }

                    if (rooms.size() > 0) {
                        numberColumn = rooms.size();
                        numberThread = 0;
                        for (Rooms rooms1 : rooms) {
                            EventParam eventParam = MISACommon.initEventParam(calendarSelect.getCalendar(), rooms1, null);
                            presenter.getEventCurrentTime(eventParam, false);
                        }
                    }
                }
                bottomSheetDialog.dismiss();
                // chooseAreas follows the newly picked room; setupTabLayout passes it to
                // notifyTabRoom.
                chooseAreas = getRoomByArea(rooms.getAreaID());
            } else if (data instanceof LocationItem) {
                // The location header row opens the location picker; its answer arrives in
                // onActivityResult.
                Intent intent = new Intent(getContext(), ChoosePlaceActivity.class);
                // When the location list is empty, the current location is added so the picker
                // gets at least one entry.
                if (lstLocationItems != null && lstLocationItems.size() == 0) {
                    lstLocationItems.add(locationItem);
                }
                // Locations go out as JSON from the ISO-date Gson, while the reply comes back as a
                // Serializable under the same key.
                intent.putExtra("KEY_LOCATION", MISACommon.createGsonISODate().toJson(lstLocationItems));
                intent.putExtra("KEY_LOCATIONID", locationItem.getID());
                startActivityForResult(intent, request_Code);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment clickArea");
        }
    }

    /**
     * tao popup chon ngay
     */
    private DateTimeDialogFragment createDateDialog(Date date) {
        try {
            // A null date opens the picker at the current moment.
            Date dt = date == null ? new Date() : date;
            dateTimeFragment = DateTimeDialogFragment.createDateTimeDialog(getActivity(),
                    getString(R.string.Save),
                    getString(R.string.Close), dt, new DateTimeDialogFragment.OnSaveClickListener() {
                        @Override
                        public void onSaveDate(CalendarDay date, Locale locale) {
                            try {
                                // Saving a date sets both selection fields, restarts the strip at
                                // that date, and then reloads everything through excuteLoadData.
                                calendarSelect = date;
                                localDateSelect = LocalDate.fromCalendarFields(date.getCalendar());
                                setQantityDate(LocalDate.fromDateFields(date.getDate()), localDateSelect);
                                excuteLoadData();
                            } catch (Exception e) {
                                MISACommon.handleException(e, "TransactionExpenseFragment onSaveClickListener");
                            }
                        }
                    });
            return dateTimeFragment;
        } catch (Exception e) {
            MISACommon.handleException(e, "TransactionExpenseFragment createDateTimeDialog");
        }
        // Reached only after an exception; dateTimeFragment keeps whatever value it had before.
        return null;
    }

    /**
     * focus vao phong
     */
    private void focusRoom() {
        // i is the room's position in all areas' rooms laid end to end, the same order
        // notifyTabRoom uses for tabs. Example: areas A{1,2} and B{3} with cached room 3 give page
        // 2.
        int i = 0;
        for (Areas areas : MISACache.getInstance().getListAreas()) {
            List<Rooms> rooms = areas.getRooms();
            Rooms roomCache = MISACache.getInstance().getRoom();
            for (Rooms rooms1 : rooms) {
                if (rooms1.getID() == roomCache.getID()) {
                    pagerMain.setCurrentItem(i);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * lay khu cho trong danh sach theo position
     */
    private Areas getAreaNameByPosition(int position) {
        try {
            List<Areas> listAreas = MISACache.getInstance().getListAreas();
            if (listAreas != null && listAreas.size() > 0) {
                // pos is the running room count. Example: areas with 2 and 3 rooms, position 3:
                // after the first area pos is 2 and 3 <= 1 fails; after the second pos is 5 and 3
                // <= 4 holds, so the second area is returned.
                int pos = 0;
                for (Areas areas : listAreas) {
                    List<Rooms> rooms = areas.getRooms();
                    pos += (rooms.size());
                    if (position <= pos - 1) {
                        return areas;
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment getAreaNameByPosition");
        }
        // Also returned when the position lies past the last room or the area list is empty.
        return null;
    }

    /**
     * lay khu vuc
     */
    private Areas getRoomByArea(int areaID) {
        try {
            // Filled from the cache only when empty; loadDataAreaSuccess overwrites it with each
            // new area reply.
            if (lstArea == null) {
                lstArea = MISACache.getInstance().getListAreas();
            }

            if (lstArea != null) {
                for (Areas areas : lstArea) {
                    // Returns the first area with a matching ID, or null when none matches.
                    if (areas.getAreaID() == areaID) {
                        return areas;
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment getRoomByArea");
        }
        return null;
    }

    /**
     * lay phong theo position
     */
    private Rooms getRoomByPosition(int position) {
        try {
            List<Areas> listAreas = MISACache.getInstance().getListAreas();
            // Rooms are laid end to end in area order, matching the tab order, so a tab position
            // indexes straight into this list.
            List<Rooms> rooms = new ArrayList<>();
            if (listAreas != null && listAreas.size() > 0) {
                for (Areas areas : listAreas) {
                    for (Rooms rooms1 : areas.getRooms()) {
                        // Copies the area's location ID onto the room, as clickArea does.
                        rooms1.setLocationID(areas.getLocationID());
                        rooms.add(rooms1);
                    }
                }
            }
            // A position past the last room yields null, which onPageSelected checks.
            if (rooms.size() > position) {
                return rooms.get(position);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment getRoomByPosition");
        }
        return null;
    }

    /**
     * view lich
     */
    private void goToListSchedule() {
        try {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((MISAFragmentActivity) activity).
                    putContentToFragment(ScheduleMainTabFragment.newInstance());

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment goToListSchedule");
        }
    }

    /**
     * init tab
     */
    private void initTabRoom(PageAdapter pageAdapter) {
        if (lstEventResposons != null && lstEventResposons.size() > 0) {
            for (EventResposon eventResposon : lstEventResposons) {
                tabLayoutBookFragment = TabLayoutBookFragment.newInstance(calendarSelect.getCalendar(), lstEventResposons);
                pageAdapter.addFragment(tabLayoutBookFragment, eventResposon.getRoomName());
            }
            if (lstEventResposons.size() >= 3) {
                tabMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabMenu.setTabMode(TabLayout.MODE_FIXED);
            }
        } else {
            if (MISACache.getInstance().getRoom() != null) {
                tvNodata.setVisibility(View.GONE);
                lnContainer.setVisibility(View.VISIBLE);
                tabLayoutBookFragment = TabLayoutBookFragment.newInstance(calendarSelect.getCalendar(), lstEventResposons);
                pageAdapter.addFragment(tabLayoutBookFragment, rooms.getName());
                tabMenu.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                lnContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * lua chon tab theo ngay
     */
    private void loadEventByLocalDate(LocalDate localDate) {
        // Unlike onFocusToday, the strip is not rebuilt; only the highlighted day moves.
        calendarSelect = CalendarDay.from(localDate.toDate());
        localDateSelect = localDate;
        calendarAdapter.swapData(calendarItem, localDateSelect);
        Calendar instance = Calendar.getInstance();
        instance.setTime(localDate.toDate());
        // Example: 5 March 2024 gives Calendar.MONTH 2, so the month is printed as 3, after the
        // day-of-week text and "5".
        tvChooseDay.setText(String.format(getString(R.string.day_month_year),
                MISACommon.getDayOfWeek(localDate.toDate(), getActivity()), String.valueOf(instance.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(instance.get(Calendar.MONTH) + 1),
                String.valueOf(instance.get(Calendar.YEAR))));
        // Only the visible tab reloads; other pages get the new day when onPageSelected reloads
        // them with calendarSelect.
        Fragment item = pageAdapter.getItem(pagerMain.getCurrentItem());
        if (item instanceof TabLayoutBookFragment) {
            ((TabLayoutBookFragment) item).reloadData(calendarSelect);
        }
    }

    public static BookingFragment newInstance() {

        // The fragment takes no arguments; the bundle is empty.
        Bundle args = new Bundle();

        BookingFragment fragment = new BookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * notifi tab
     */
    private void notifyTabRoom(PageAdapter pageAdapter,Areas areas) {
        try {
            // With no area chosen no tab is added, and the pager receives an empty adapter.
            if(areas != null){
                List<Areas> listAreas = MISACache.getInstance().getListAreas();
                List<Rooms> rooms=new ArrayList<>();
                // Tabs cover the rooms of every cached area, not only the area passed in. Example:
                // areas with 2 and 3 rooms give 5 tabs.
                for (Areas areas1: listAreas) {
                    rooms.addAll(areas1.getRooms());
                }
                if (rooms.size() > 0) {
                    for (Rooms room : rooms) {
                        tabLayoutBookFragment = TabLayoutBookFragment.newInstance(calendarSelect.getCalendar(),
                                mapData.get(room.getID()), room);
                        pageAdapter.addFragment(tabLayoutBookFragment, room.getName());
                    }
                    // Three or more room tabs scroll, while one or two share the width.
                    if (rooms.size() >= 3) {
                        tabMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tabMenu.setTabMode(TabLayout.MODE_FIXED);
                    }
                } else {
                    // No rooms at all shows the no-data text only when no room is cached.
                    if (MISACache.getInstance().getRoom() == null) {
                        tvNodata.setVisibility(View.VISIBLE);
                        lnContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment notifyTabRoom");
        }

    }

    /**
     * nhan vao ngay hien tai
     */
    private void onFocusToday(CalendarDay calendarDay) {
        try {
            calendarSelect = calendarDay;
            LocalDate localDate = LocalDate.fromCalendarFields(calendarDay.getCalendar());
            localDateSelect = localDate;
            // The strip restarts at the chosen day, which is also the highlighted one.
            setQantityDate(localDate, localDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(localDate.toDate());
            tvChooseDay.setText(String.format(getString(R.string.day_month_year),
                    MISACommon.getDayOfWeek(localDate.toDate(), getActivity()), String.valueOf(instance.get(Calendar.DAY_OF_MONTH)),
                    String.valueOf(instance.get(Calendar.MONTH) + 1),
                    String.valueOf(instance.get(Calendar.YEAR))));
            Fragment item = pageAdapter.getItem(pagerMain.getCurrentItem());
            if (item instanceof TabLayoutBookFragment) {
                ((TabLayoutBookFragment) item).reloadData(calendarSelect);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onFocusToday");
        }
    }

    /**
     * chon vi tri
     */
    private void popupMenu() {
        try {
            // A new dialog and a new adapter are built on every open, so rows from earlier opens
            // are dropped.
            bottomSheetDialog = new BottomSheetDialog(getContext());
            View view = View.inflate(getContext(), R.layout.activity_area, null);
            bottomSheetDialog.setContentView(view);
            RecyclerView rvListArea = bottomSheetDialog.findViewById(R.id.rcvDataArea);
            CustomToolbar customToolbar = bottomSheetDialog.findViewById(R.id.customToolbar);
            progressbarArea = bottomSheetDialog.findViewById(R.id.progress_bar);
            // The spinner stays visible until an area reply or failure hides it.
            progressbarArea.setVisibility(View.VISIBLE);
            adapter = new AreaAdapter(getActivity(), new AreaAdapter.OnClickItemListener() {
                @Override
                public void onClickItem(IBaseItem iBaseItem) {
                    try {
                        clickArea(iBaseItem);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BookingFragment popupMenu");
                    }
                }
            });
            rvListArea.setLayoutManager(new SlowSmoothLayoutManager(getActivity()));
            rvListArea.setAdapter(adapter);
            lsBaseItems = new ArrayList<>();
            customToolbar.setOnclickLeftButton(new CustomToolbar.OnClickLeftButton() {
                @Override
                public void onClickLeft(View view) {
                    bottomSheetDialog.dismiss();
                }
            });

            // Setting the peek height to the screen height makes the sheet open at full height
            // instead of half.
            BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            bottomSheetBehavior.setPeekHeight(MISACommon.getScreenHeight(activity));
            bottomSheetDialog.show();

            // The location is taken from the cache first, then from the first loaded location, and
            // otherwise an empty LocationItem is used.
            if (MISACache.getInstance().getLocation() != null) {
                locationItem = MISACache.getInstance().getLocation();
            } else {
                if (lstLocationItems != null && lstLocationItems.size() > 0) {
                    locationItem = lstLocationItems.get(0);
                } else {
                    locationItem = new LocationItem();
                }
            }

            // An ID above zero counts as a real location: its header row is added and its areas
            // are requested. Otherwise the sheet shows the no-data row.
            if (locationItem.getID() > 0) {
                lsBaseItems.add(locationItem);
                if (MISACommon.checkConnection(getContext())) {
                    presenter.loadDataArea(locationItem.getID());
                } else {
                    MISACommon.showToastWarning(getContext(), getActivity().getString(R.string.no_connect));
                }
            } else {
                loadDataAreaFail();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment popupMenu");
        }
    }

    /**
     * tai lai du lieu tab hien tai
     */
    private void reloadCurrentTab() {
        try {
            // Reloads the visible page for the selected day; it depends on setupTabLayout having
            // set pageAdapter.
            Fragment item = pageAdapter.getItem(pagerMain.getCurrentItem());
            if (item instanceof TabLayoutBookFragment) {
                ((TabLayoutBookFragment) item).reloadData(calendarSelect);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment reloadCurrentTab");
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_booking;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        try {
            // The views are bound through ButterKnife and then looked up again by ID, which gives
            // the same fields the same views.
            ButterKnife.bind(this, view);
            tvTitle = view.findViewById(R.id.tvTitle);
            lnTitle = view.findViewById(R.id.lnTitle);
            rlTitle = view.findViewById(R.id.rlTitle);
            btnRightImage = view.findViewById(R.id.btnRightImage);
            lnSeparator = view.findViewById(R.id.lnSeparator);
            ivEvent = view.findViewById(R.id.ivEvent);
            lnCalendar = view.findViewById(R.id.lnCalendar);
            tabMenu = view.findViewById(R.id.tabMenu);
            pagerMain = view.findViewById(R.id.pagerMain);
            viewDim = view.findViewById(R.id.viewDim);
            coordinator = view.findViewById(R.id.coordinator);
            lnContainer = view.findViewById(R.id.lnContainer);
            tvNodata = view.findViewById(R.id.tvNodata);
            progress_bar = view.findViewById(R.id.progress_bar);
            tvChooseDay = view.findViewById(R.id.tvChooseDay);
            // Lists used by later callbacks start empty, so adding to them before any reply is
            // possible.
            localDateList = new ArrayList<>();
            lstLocationItems = new ArrayList<>();
            calendarItem = new CalendarItem();
            lstEventResposons = new ArrayList<>();
            lsBaseItems = new ArrayList<>();
            adapter = new AreaAdapter(getContext(), null);
            // The inherited rcvData becomes a horizontal, non-reversed day strip driven by
            // CalendarAdapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.HORIZONTAL, false);
            rcvData.setLayoutManager(linearLayoutManager);
            calendarAdapter = new CalendarAdapter(getActivity(), this);
            rcvData.setAdapter(calendarAdapter);
            LocalDate now = LocalDate.now();
            // localDateSelect is set before checkOutOfTime, which may move it to tomorrow.
            localDateSelect = now;
            setQantityDate(now, now);
            // The room must be loaded before checkOutOfTime, which reads it.
            rooms = MISACache.getInstance().getRoom();
            checkOutOfTime();
            // The bus subscription routes booking events to UpdateEvent and is disposed in
            // onDestroyView.
            busDisposable = MISAApplication.bus().subcribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    UpdateEvent(o);
                }
            });
            // The header shows the day after checkOutOfTime, so it may already be tomorrow.
            Calendar instance = Calendar.getInstance();
            instance.setTime(localDateSelect.toDate());
            tvChooseDay.setText(String.format(getString(R.string.day_month_year),
                    MISACommon.getDayOfWeek(instance.getTime(), getActivity()), String.valueOf(instance.get(Calendar.DAY_OF_MONTH)),
                    String.valueOf(instance.get(Calendar.MONTH) + 1),
                    String.valueOf(instance.get(Calendar.YEAR))));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment fragmentGettingStarted");
        }
    }

    /**
     * set ngay thang theo lich
     */
    private void setQantityDate(LocalDate localDate, LocalDate localDateSelect) {
        try {
            // The strip always restarts at localDate and holds 14 days: that day and the 13 that
            // follow.
            localDateList.clear();
            localDateList.add(localDate);
            for (int i = 0; i < 13; i++) {
                localDate = localDate.plusDays(1);
                localDateList.add(localDate);
            }
            // Days are appended until the selection is on the strip. Example: a strip of Jan 1 to
            // Jan 14 with Jan 20 selected gains Jan 15 to Jan 20, 20 days in all. A selection
            // before the start adds nothing.
            while (true) {
                if (localDateSelect.compareTo(localDateList.get(localDateList.size() - 1)) > 0) {
                    LocalDate lastDate = localDateList.get(localDateList.size() - 1);
                    LocalDate plusDate = lastDate.plusDays(1);
                    localDateList.add(plusDate);
                } else {
                    break;
                }

            }
            setLocalDateItem();
            // The adapter receives the rebuilt items and the day to highlight.
            calendarAdapter.swapData(calendarItem, localDateSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bind du lieu local date item
     */
    private void setLocalDateItem() {
        try {
            // Each day is wrapped in a new LocalDateItem, in strip order.
            List<LocalDateItem> lstData = new ArrayList<>();
            LocalDateItem localDateItem;
            for (LocalDate localDate : localDateList) {
                localDateItem = new LocalDateItem();
                localDateItem.setLocalDate(localDate);
                lstData.add(localDateItem);
            }
            calendarItem.setLocalDateList(lstData);
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment setLocalDateItem");
        }
    }


    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public void showFormDetail(EventResposon itemSelect, int functionID) {

    }

    @Override
    public IEventPresenter getPresenter() {
        // The presenter shares compositeDisposable, so its work is cleared in onStop and
        // onDestroy.
        return new EventPresenter(this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void loadDataSuccess(List<EventResposon> lstData, int roomID) {
        try {
            // Any reply hides the no-data text and shows the pager area.
            progress_bar.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);
            lnContainer.setVisibility(View.VISIBLE);
            lstEventResposons = lstData;
            if (lstData != null) {
                // When no room is cached yet, one is made from the first event so that later steps
                // have a current room.
                if (MISACache.getInstance().getRoom() == null) {
                    Rooms room = new Rooms();
                    room.setName(lstData.get(0).getRoomName());
                    room.setID(lstData.get(0).getId());
                    MISACache.getInstance().setRoom(room);
                }
                // The reply is stored under the room ID it was requested for, which is the ID
                // notifyTabRoom later looks up.
                mapData.put(roomID, lstData);
                // Example: with 4 rooms requested, the tabs are built on the fourth reply,
                // whatever order the replies arrive in.
                numberThread++;
                if (numberThread == numberColumn) {
                    setupTabLayout();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment loadDataSuccess");
        }
    }

    /**
     * setup tab layout
     */
    private void setupTabLayout() {
        try {
            // The sheet's spinner is hidden only if the sheet was ever opened.
            if (progressbarArea != null) {
                progressbarArea.setVisibility(View.GONE);
            }
            // The counter resets so the next round of room requests counts from zero.
            numberThread = 0;
            // A new adapter on the child fragment manager replaces the previous pages.
            pageAdapter = new PageAdapter(getChildFragmentManager());
            if (calendarSelect == null) {
                calendarSelect = CalendarDay.from(new Date());
            }
            // Without a picked area, the area of the cached room is used, so a room must be cached
            // by now.
            if (chooseAreas == null) {
                chooseAreas = getRoomByArea(MISACache.getInstance().getRoom().getAreaID());
            }
            notifyTabRoom(pageAdapter, chooseAreas);

            pagerMain.setAdapter(pageAdapter);
            // The limit equals the page count, so every room page stays in memory next to the
            // visible one.
            pagerMain.setOffscreenPageLimit(pageAdapter.getCount() );
            tabMenu.setupWithViewPager(pagerMain);

            // Moves the pager to the cached room after the tabs are attached.
            focusRoom();
            pagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.e("position", position + "");
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        // The room list of chooseAreas is used only as a guard for passing the new
                        // room to the page.
                        List<Rooms> rooms = chooseAreas.getRooms();
                        // Area and room are found from the same end-to-end position as the tab,
                        // see getAreaNameByPosition.
                        Areas area = getAreaNameByPosition(position);
                        Rooms room = getRoomByPosition(position);
                        if (area != null && room != null) {
                            Fragment page = pageAdapter.getItem(position);
                            // The page is told its room and area ID, and the header switches to
                            // that area's name when it has one.
                            if (page instanceof TabLayoutBookFragment && rooms != null && rooms.size() > 0) {
                                ((TabLayoutBookFragment) page).setChangeRoomEvent(room, area.getAreaID());
                            }
                            if (!MISACommon.isNullOrEmpty(area.getAreaName())) {
                                tvTitle.setText(area.getAreaName());
                            }
                        }
                        // The newly selected page reloads for the current day, so it shows any
                        // date picked while another page was visible.
                        Fragment item = pageAdapter.getItem(position);
                        if (item instanceof TabLayoutBookFragment) {
                            ((TabLayoutBookFragment) item).reloadData(calendarSelect);
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BookingFragment onPageSelected");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.e("state", state + "");
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment setupTabLayout");
        }
    }

    @Override
    public void loadDataFail() {
        try {
            // A failed room has no entry in mapData, so its tab is built with a null event list.
            lstEventResposons = new ArrayList<>();
            progress_bar.setVisibility(View.GONE);
            tvNodata.setVisibility(View.GONE);
            lnContainer.setVisibility(View.VISIBLE);
            // A failed reply still counts, and tabs are built once every room's request has
            // answered.
            numberThread++;
            if (numberThread == numberColumn) {
                setupTabLayout();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment loadDataFail");
        }
    }

    @Override
    public void loadDataAreaSuccess(AreaItem areaItem) {
        if (areaItem != null) {
            try {
                // The area list is stored both here and in the cache, where the tab-building
                // methods read it.
                this.lstArea = areaItem.getAreas();
                MISACache.getInstance().setListArea(areaItem.getAreas());
                if (progressbarArea != null)
                    progressbarArea.setVisibility(View.GONE);
                boolean isHasRoom = false;
                if (areaItem.getAreas() != null && areaItem.getAreas().size() > 0) {
                    // A room with ID 0 counts as no room chosen yet. The first room of the first
                    // area with rooms becomes current, and events are requested for every room.
                    if (rooms != null && rooms.getID() == 0) {
                        List<Rooms> allRooms = new ArrayList<>();
                        for (Areas areas : areaItem.getAreas()) {
                            allRooms.addAll(areas.getRooms());
                        }

                        if (allRooms.size() > 0) {
                            this.rooms = allRooms.get(0);
                            MISACache.getInstance().setRoom(this.rooms);
                            numberColumn = allRooms.size();
                            numberThread = 0;
                            for (Rooms room : allRooms) {
                                EventParam eventParam = MISACommon.initEventParam(calendarSelect.getCalendar(), room, null);
                                presenter.getEventCurrentTime(eventParam, false);
                            }
                        }
                    }
                    // Only areas with a name get rows; each area title is followed by its rooms or
                    // by a no-room placeholder.
                    for (Areas areas : areaItem.getAreas()) {
                        if (!TextUtils.isEmpty(areas.getAreaName())) {
                            AreaTitle areaTitle = new AreaTitle();
                            areaTitle.setAreaID(areas.getAreaID());
                            areaTitle.setAreaName(areas.getAreaName());
                            areaTitle.setAreaType(areas.getAreaType());
                            areaTitle.setLocationID(areas.getLocationID());
                            lsBaseItems.add(areaTitle);

                            if (areas.getRooms() != null && areas.getRooms().size() > 0) {
                                // The first room row of each area is flagged with
                                // setHideLine(true).
                                areas.getRooms().get(0).setHideLine(true);
                                for (Rooms rooms : areas.getRooms()) {
                                    rooms.setAreaName(areas.getAreaName());
                                    rooms.setLocationID(areas.getLocationID());
                                    // The room matching the cached room by ID is shown as checked.
                                    if (MISACache.getInstance().getRoom() != null && MISACache.getInstance().getRoom().getID() == rooms.getID()) {
                                        rooms.setChecked(true);
                                    }
                                }
                                lsBaseItems.addAll(areas.getRooms());
                            } else {
                                lsBaseItems.add(new NodataRoomItem());
                            }
                            isHasRoom = true;
                        }
                    }
                    // When no area has a name, a single no-room row is shown.
                    if (!isHasRoom) {
                        lsBaseItems.add(new NodataRoomItem());
                    }
                } else {
                    // An empty area list shows the general no-data row.
                    lsBaseItems.add(new NodataItem());
                }
                adapter.setListData(lsBaseItems);
                // Runs checkOutOfTime again, since the current room, and so the cutoff, may have
                // changed.
                checkOutOfTime();
            } catch (Exception e) {
                MISACommon.handleException(e, "BookingFragment loadDataAreaSuccess");
            }
        }
    }

    @Override
    public void loadDataAreaFail() {
        try {
            // Used both for a failed area request and from popupMenu for a location without an ID,
            // so the spinner is hidden either way.
            progressbarArea.setVisibility(View.GONE);
            lsBaseItems.add(new NodataItem());
            adapter.setListData(lsBaseItems);

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment loadDataAreaFail");
        }
    }

    @Override
    public void loadLocationFail() {
        try {
            if (getActivity() != null) {
                // The UI work is posted to the main thread and skipped when the fragment is not
                // attached to an activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The header falls back to the generic booking title when the room has
                            // no area name.
                            if (rooms != null && !TextUtils.isEmpty(rooms.getAreaName())) {
                                tvTitle.setText(rooms.getAreaName());
                            } else {
                                tvTitle.setText(getString(R.string.booking));
                            }
                            lstEventResposons = new ArrayList<>();
                            progress_bar.setVisibility(View.GONE);
                            tvNodata.setVisibility(View.GONE);
                            lnContainer.setVisibility(View.VISIBLE);
                            // The tabs are built straight away, without waiting for any room
                            // replies.
                            setupTabLayout();
                        } catch (Exception e) {
                            MISACommon.handleException(e, "BookingFragment loadLocationFail");
                        }
                    }
                });
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment loadLocationFail");
        }
    }

    @Override
    public void loadLocationSuccess(List<LocationItem> lstData) {
        try {
            this.lstLocationItems = lstData;
            // The first location becomes the cached one only when none is cached yet.
            if (MISACache.getInstance().getLocation() == null) {
                MISACache.getInstance().setLocation(lstData.get(0));
            }
            // No room chosen: areas of the first location are loaded, and loadDataAreaSuccess
            // picks the room and requests events.
            if (rooms != null && rooms.getID() == 0) {
                presenter.loadDataArea(lstData.get(0).getID());
            } else {
                // A room is chosen: its area is looked up, and events are requested for every room
                // in the cached areas.
                if (chooseAreas == null) {
                    chooseAreas = getRoomByArea(MISACache.getInstance().getRoom().getAreaID());
                }
                if (chooseAreas != null) {
                    List<Rooms> rooms = new ArrayList<>();
                    for (Areas areas : MISACache.getInstance().getListAreas()) {
                        rooms.addAll(areas.getRooms());
                    }
                    if (rooms.size() > 0) {
                        numberColumn = rooms.size();
                        numberThread = 0;
                        for (Rooms rooms1 : rooms) {
                            EventParam eventParam = MISACommon.initEventParam(calendarSelect.getCalendar(), rooms1, null);
                            presenter.getEventCurrentTime(eventParam, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment loadLocationSuccess");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the presenter's subscriptions but keeps the container usable, matching
        // the call in onStop.
        compositeDisposable.clear();
    }

    /**
     * load data
     */
    @Override
    public void excuteLoadData() {
        try {
            // A missing room is replaced by an empty one with ID 0, which the location and area
            // callbacks treat as no room chosen.
            if (rooms != null) {
                tvTitle.setText(rooms.getAreaName());
            } else {
                rooms = new Rooms();
                tvTitle.setText(getString(R.string.booking));
            }
            progress_bar.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
            // Defaults to today, because the dialog and the event requests below read
            // calendarSelect.
            if (calendarSelect == null) {
                calendarSelect = CalendarDay.from(new Date());
            }

            // The picker is rebuilt on every load so it opens at the selected day.
            createDateDialog(calendarSelect.getDate());
            // Offline, a warning toast is shown and nothing is requested, so the progress bar
            // stays visible.
            if (MISACommon.checkConnection(getContext())) {
                presenter.getLocation();
            } else {
                MISACommon.showToastWarning(getContext(), getContext().getString(R.string.no_connect));
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment excuteLoadData");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Only the location picker's reply, which carries data, is handled.
                if (requestCode == request_Code && data != null) {
                    locationItem = ((LocationItem) data.getSerializableExtra("KEY_LOCATION"));
                    progressbarArea.setVisibility(View.VISIBLE);
                    // The sheet is cut back to the new location header while its areas load.
                    lsBaseItems.clear();
                    lsBaseItems.add(locationItem);
                    adapter.setListData(lsBaseItems);
                    presenter.loadDataArea(locationItem.getID());
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "AreaActivity onActivityResult");
            }
        }
    }

    @OnClick({R.id.tvToday, R.id.ivEvent, R.id.btnRightImage, R.id.rlTitle, R.id.btnCalendar, R.id.tvMySchedule})
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            switch (view.getId()) {
                // Today is selected, the strip restarts at today, and the visible tab reloads.
                case R.id.tvToday:
                    calendarSelect = CalendarDay.from(new Date());
                    onFocusToday(calendarSelect);
                    break;
                case R.id.ivEvent:
                    // The picker is shown only when it is not already added; it exists only after
                    // excuteLoadData.
                    if (!dateTimeFragment.isAdded()) {
                        if (calendarSelect == null)
                            calendarSelect = CalendarDay.from(new Date());

                        dateTimeFragment.startAtCalendarView();
                        dateTimeFragment.show(getChildFragmentManager(), "");
                    }
                    break;
                case R.id.rlTitle:
                    popupMenu();
                    break;
                case R.id.btnRightImage:
                    addEvent();
                    break;
                // Replaces the content with the full-month chooser, which starts at the current
                // selection.
                case R.id.btnCalendar:
                    ((MISAFragmentActivity) getActivity()).
                            putContentToFragment(ChooseDateFragment.newInstance(calendarSelect));
                    break;
                case R.id.tvMySchedule:
                    MISACommon.showToastSuccessful(getActivity(), getString(R.string.features_developer));
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClick");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Subscriptions in the shared container end whenever the fragment stops, while the bus
        // subscription lives until onDestroyView.
        compositeDisposable.clear();
    }

    @Override
    public void onClickLocalDate(LocalDate localDate) {
        try {
            // A strip tap moves the highlight and reloads the visible tab without rebuilding the
            // strip.
            loadEventByLocalDate(localDate);
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingFragment onClickLocalDate");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscription is disposed with the view, so no bus event reaches views that are
        // gone.
        if (busDisposable != null)
            busDisposable.dispose();
    }

    /**
     * pageadapter
     */
    public class PageAdapter extends BaseTabLayoutPagerAdapter {
        /**
         * setupTabLayout passes the child fragment manager, so the pages belong to this fragment.
         */
        public PageAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }
    }
}
