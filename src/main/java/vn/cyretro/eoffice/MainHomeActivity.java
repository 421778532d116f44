/*
 * Hosts the main screen: a four-page view pager driven by a bottom bar, plus a hidden bottom sheet
 * that holds a form for booking a room. Bottom-bar choices are mapped through TabConfig to pager
 * pages. The new-booking tab is the exception: it resets and expands the sheet, then reselects the
 * tab that was active before. The form's state lives in shared fields: room, start and end times,
 * loop setting, participants, organization and the request param. Picker screens opened through
 * AloneFragmentActivity update these fields by posting EventBus results. Submitting copies the
 * form into mBookingParam, validates it, posts it through ServiceRetrofit and maps the server's
 * result code to callbacks.
 */
package vn.cyretro.eoffice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.roughike.bottombar.BadgeContainer;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.cyretro.eoffice.Interface.IReceiverLocalNotify;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.activity.MISAFragmentActivity;
import vn.cyretro.eoffice.base.adapter.BaseTabLayoutPagerAdapter;
import vn.cyretro.eoffice.base.fragment.BaseFragmentTabMain;
import vn.cyretro.eoffice.common.CheckUpdateRunnable;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.customview.CustomViewInputDetail;
import vn.cyretro.eoffice.customview.NonSwipeableViewPager;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.ChooseRoomLocationEventFromBookingFragment;
import vn.cyretro.eoffice.event.EventLoadRoomSuccess;
import vn.cyretro.eoffice.event.EventSelectedOrg;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.BookingRoom;
import vn.cyretro.eoffice.model.BookingRoomParam;
import vn.cyretro.eoffice.model.CheckRequireUpdateParamEntity;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.LocationItem;
import vn.cyretro.eoffice.model.LoopBooking;
import vn.cyretro.eoffice.model.OrganizationItem;
import vn.cyretro.eoffice.model.Participate;
import vn.cyretro.eoffice.model.PushDataEntityV2;
import vn.cyretro.eoffice.model.ResponseBookingPermission;
import vn.cyretro.eoffice.model.ResponseDuplicate;
import vn.cyretro.eoffice.model.ResponsibilityPerson;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.booking.tabbooking.BookingTabV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.addeditbookingdialogv2.ICallbackListener;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit.ChooseOrganizationFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.ChooseRoomV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.loopbooking.LoopReservationV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.participant.AvatarAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.participant.ParticipantV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.ListScheduleFragment;
import vn.cyretro.eoffice.module.booking.tabnotify.NotifyFragment;
import vn.cyretro.eoffice.module.booking.tabsetting.SettingFragmentMainContainer;
import vn.cyretro.eoffice.service.ServiceRetrofit;

/**
 * <H1>Màn hình chính</H1>
 */
public class MainHomeActivity extends MISAFragmentActivity implements IReceiverLocalNotify {
    /**
     * Bundle key under which the Gson JSON of the current loopBooking is passed to
     * LoopReservationV2Fragment, from both repeat rows.
     */
    public static final String LOOP_BOOKING = "LOOP_BOOKING";
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Set by the first back press in onExitsApp and cleared by a delayed task 2000 ms later. A
     * second press while it is still true finishes the activity.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public NonSwipeableViewPager viewPagerTab;
    public ImageView imgArrow;
    public LinearLayout lnBottomSheet;
    public CustomViewInputDetail tvStartTime;
    public CustomViewInputDetail tvEndTime;
    public CustomViewInputDetail tvParticipants;
    public AppCompatEditText etContentBooking;
    public AppCompatEditText etNote;
    public EditText etService;
    public EditText etDesc;
    public NestedScrollView nestedScrollView;
    public ImageView icCloseBottomSheet;
    public CustomViewInputDetail tvRepeat;
    public CustomViewInputDetail tvEndRepeat;
    public TextView tvCancel;
    public TextView tvAddRoom;
    public CustomViewInputDetail tvOrganization;
    public CustomViewInputDetail tvRoom;
    public RecyclerView rvJoiner;
    public View vMarginTop;
    public LinearLayout lnRequiredService;
    public SwitchCompat switchUseVideo;
    public SwitchCompat switchRequiredService;
    /**
     * Replaced by a new instance each time createDateTimeDialogDateStart or
     * createDateTimeDialogDateEnd runs, so each dialog opens on the latest value of its time. They
     * are shown only from the time rows' click handlers.
     */
    public CalendarDialogFragment startDateDialogFragment;
    public CalendarDialogFragment endDateDialogFragment;
    public AvatarAdapter avatarAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomBar bottomBar;
    public FrameLayout frameBottomBar;
    public View viewSeparator;
    private TabAdapter tabAdapter;
    /**
     * Room being booked. bindDataBottomSheet loads it from MISACache, or uses a blank Rooms when
     * nothing is cached. The room-picker event replaces it. Several methods dereference it without
     * a null check, so it must be set before they run.
     */
    private Rooms mRoom;
    /**
     * Request body under construction. bindBottomSheetData creates it fresh with the INSERT change
     * type. addRoom fills it, checkValidate reads it, and the success event carries it.
     */
    private BookingRoomParam mBookingParam;
    /**
     * Holds the chosen start and end Dates. It feeds the two time rows, the two calendar dialogs
     * and the times that addRoom copies into mBookingParam. It stays null until
     * bindBottomSheetData runs.
     */
    private BookingRoom mSelectedRoomBooking;
    private OrganizationItem selectedOrg;
    /**
     * avatarAdapter is built over this same list instance. For that reason the list is changed in
     * place with clear, add and addAll, followed by notifyDataSetChanged, and is never reassigned.
     */
    private List<Participate> lstJoin = new ArrayList<>();
    private LocationItem locationItem;
    /**
     * Starts as a non-repeating loop. clearBottomSheetData resets its type to NEVER, and the
     * sticky LoopBooking subscriber replaces it with the picker's result.
     */
    private LoopBooking loopBooking = new LoopBooking(CommonEnum.TypeLoop.NEVER.getValue());
    /**
     * Default duration code, read once when the activity is constructed. getItemType may give null
     * for it; in that case bindBottomSheetData makes the end time equal to the start time.
     */
    private int type = MISACommon.getEventDuration();
    private CommonEnum.EventDurationEnum typeDuration = CommonEnum.EventDurationEnum.getItemType(type);
    /**
     * Minutes added to a start time to derive the end time. It stays 0 until bindBottomSheetData
     * copies the duration from typeDuration, so any earlier derivation gives an end equal to the
     * start.
     */
    private int minutesPlus = 0;
    /**
     * Kept as a field, not only inside the adapter, because processIntentFromPushV2 calls
     * refreshData on it before opening a notification's detail.
     */
    private BookingTabV2Fragment bookingFragment = new BookingTabV2Fragment();
    /**
     * Bottom-bar position of the last tab that showed a page. The new-booking case leaves it
     * unchanged and reselects it after 200 ms, so that tab does not stay highlighted.
     */
    private int currentBottomTabIndex = 0;
    /**
     * Collects every Rx subscription started here: booking, unread count and update check. It is
     * disposed in onDestroy, so no response handler runs against views of a finished activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Chuyển trang theo tab được chọn ở thanh dưới
     */
    private OnTabSelectListener onTabChanged = new OnTabSelectListener() {
        // Turns a bottom-bar tab id into a bottom position and a pager index through TabConfig.
        // newTabId stays -1 for the new-booking tab and for any unknown id, which leaves the pager
        // on its current page.
        @Override
        public void onTabSelected(int tabId) {
            try {
                int newTabId = -1;
                switch (tabId) {
                    case R.id.tabBooking:
                        currentBottomTabIndex = TabConfig.Tab_Booking_BottomTab_Index;
                        newTabId = TabConfig.Tab_Booking_ViewPager_Index;
                        break;
                    case R.id.tabMyBooking:
                        currentBottomTabIndex = TabConfig.Tab_My_Booking_BottomTab_Index;
                        newTabId = TabConfig.Tab_My_Booking_ViewPager_Index;
                        break;
                    case R.id.tabNewBooking:
                        // The form is reset before it is shown. Each opening therefore starts with
                        // the current user as the only participant, no repeat, and a start time of
                        // now.
                        clearBottomSheetData();
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // A new callback is installed on every opening because both close paths
                        // set the callback to null before hiding the sheet.
                        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                // When the sheet collapses or hides, the keyboard is dismissed and
                                // focus is taken from the note and service fields, so neither
                                // keeps input behind a closed sheet.
                                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                                    MISACommon.hideKeyboard(MainHomeActivity.this);
                                    etNote.clearFocus();
                                    etService.clearFocus();
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                // Rotation follows the slide offset. Fully expanded (1.0) gives
                                // 0°, an offset of 0.5 gives 90°, and collapsed (0) gives 180°.
                                imgArrow.setRotation(180 * (1 - slideOffset));
                            }
                        });


                        // After 200 ms the bar is pointed back at currentBottomTabIndex, which
                        // this case left unchanged. The highlighted tab therefore matches the page
                        // still on screen.
                        new Handler().postDelayed(() -> {
                            try {
                                bottomBar.selectTabAtPosition(currentBottomTabIndex);
                            } catch (Exception e) {
                                MISACommon.handleException(e, "run");
                            }
                        }, 200);
                        break;
                    case R.id.tabNotification:
                        currentBottomTabIndex = TabConfig.Tab_Notification_BottomTab_Index;
                        newTabId = TabConfig.Tab_Notification_ViewPager_Index;
                        break;
                    case R.id.tabMore:
                        currentBottomTabIndex = TabConfig.Tab_More_BottomTab_Index;
                        newTabId = TabConfig.Tab_More_ViewPager_Index;
                        break;
                }
                // Only real pages move the pager, without animation. The status-bar style is then
                // chosen per page, and the getCount check skips that step for an index the adapter
                // does not have.
                if (newTabId >= 0) {
                    viewPagerTab.setCurrentItem(newTabId, false);
                    if (newTabId < tabAdapter.getCount()) {
                        switch (newTabId) {
                            case TabConfig.Tab_Booking_ViewPager_Index:
                            case TabConfig.Tab_My_Booking_ViewPager_Index:
                                // The Booking, My Booking and Notification pages use the light
                                // full status bar; the More page uses the plain full status bar.
                                MISACommon.setFullStatusBarLight(MainHomeActivity.this);
                                break;
                            case TabConfig.Tab_Notification_ViewPager_Index:
                                MISACommon.setFullStatusBarLight(MainHomeActivity.this);
                                break;
                            case TabConfig.Tab_More_ViewPager_Index:
                                MISACommon.setFullStatusBar(MainHomeActivity.this);
                                break;
                        }
                    }
                }

            } catch (Exception e) {
                MISACommon.handleException(e, "MainTabActivity onTabReSelected");

            }


        }
    };

    /**
     * Starts a new booking draft for mRoom, which bindDataBottomSheet guarantees is non-null.
     * Start is the current date and end is start plus the duration from typeDuration; for example,
     * a 60-minute duration with start 14:05 gives an end of 15:05. Both calendar dialogs are
     * rebuilt from these values, and the service block's visibility is recomputed for the room.
     */
    private void bindBottomSheetData() {
        try {

            mBookingParam = new BookingRoomParam();
            mBookingParam.setTypeChangeData(CommonEnum.TypeChangeDataBookingRoom.INSERT.getValue());
            mSelectedRoomBooking = new BookingRoom();
            tvRoom.setValue(MISACommon.getStringData(mRoom.getName()));
            // The location suffix is written only when a location is cached; otherwise the row's
            // right-side text keeps its previous value.
            if (MISACache.getInstance().getLocation() != null) {
                tvRoom.setTextRightBonus(String.format(getResources().getString(R.string.area_location), MISACache.getInstance().getLocation().getLocationName(), MISACommon.getStringData(mRoom.getAreaName())));
            }
            mSelectedRoomBooking.setStartDate(MISACommon.getCurrentDate());
            setTextTime(tvStartTime, mSelectedRoomBooking.getStartDate());
            if (typeDuration != null) {
                // minutesPlus is set here and reused by every later start/end derivation:
                // setEndDate, setEndTimeByStartDate and the Date subscriber.
                minutesPlus = typeDuration.getDuration();
                Date endDate = MISACommon.plusTimetoDate(MISACommon.getCurrentDate(), minutesPlus);
                mSelectedRoomBooking.setEndDate(endDate);
            } else {
                mSelectedRoomBooking.setEndDate(MISACommon.getCurrentDate());
            }
            setTextTime(tvEndTime, mSelectedRoomBooking.getEndDate());
            createDateTimeDialogDateStart(mSelectedRoomBooking.getStartDate());
            createDateTimeDialogDateEnd(mSelectedRoomBooking.getEndDate());
            checkVisibleServiceRequired();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Reads only data[0], and only when it is a LoopBooking, which then replaces the field. A
     * NEVER loop shows the "never" text and hides the end-repeat row. Any other loop type shows
     * its resource label and the end date formatted with formated_date_v2.
     */
    private void bindLoopData(Object... data) {
        try {
            if (data[0] instanceof LoopBooking) {
                loopBooking = (LoopBooking) data[0];
                if (loopBooking.getTypeLoop() == CommonEnum.TypeLoop.NEVER.getValue()) {
                    tvRepeat.setValue(
                            getString(R.string.never));
                    tvEndRepeat.setVisibility(View.GONE);
                } else {
                    tvEndRepeat.setVisibility(View.VISIBLE);
                    tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(loopBooking.getTypeLoop()).getResource()));
                    tvEndRepeat.setValue(MISACommon.convertDateToString(getString(R.string.formated_date_v2), loopBooking.getDateEnd()));
                }

            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment bindLoopData");
        }
    }

    /**
     * Leaves the organization row as it is when no organization is selected or when the selected
     * one has a null or empty name.
     */
    private void bindSelectedOrg() {
        try {
            if (selectedOrg != null) {
                if (!MISACommon.isNullOrEmpty(selectedOrg.getOrganizationUnitName())) {
                    tvOrganization.setValue(selectedOrg.getOrganizationUnitName());

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the booking with the device time zone. The request runs on the io scheduler and
     * results are observed on the main thread, so handleResponse and handleError can touch views.
     * The subscription joins mCompositeDisposable.
     */
    private void callServiceBooking(BookingRoomParam bookingParam, ICallbackListener callback) {
        try {
            mCompositeDisposable.add(ServiceRetrofit.newIntance().postEvent(bookingParam, MISACommon.getTimezone())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        handleResponse(response, bookingParam, callback);
                    }, error -> {
                        handleError(error, callback);
                    }));

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void callServiceGetAllPermission(String companyCode) {
    }

    private void callServiceGetTernantSetting() {
    }

    /**
     * Starts a CheckUpdateRunnable with a Handler created on the calling thread. isNewVersion
     * comes from the response test in checkRequireUpdate.
     */
    private void checkRequireUpdateSuccess(boolean isNewVersion) {
        try {
            new CheckUpdateRunnable(this, new Handler(), isNewVersion).start();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * The room's responsibility-person field is JSON text, which Gson parses into a list of
     * ResponsibilityPerson. The required-service block is visible only when that list has at least
     * one entry; null text, empty text or an empty array hide it. A parse failure is printed and
     * leaves the visibility unchanged.
     */
    private void checkVisibleServiceRequired() {
        try {
            if (mRoom.getListResponsibilityPerson() != null && !mRoom.getListResponsibilityPerson().isEmpty()) {
                Type listType = new TypeToken<List<ResponsibilityPerson>>() {
                }.getType();
                List<ResponsibilityPerson> data = MISACommon.createGsonISODate().fromJson(mRoom.getListResponsibilityPerson(), listType);
                if (data != null && data.size() > 0) {
                    lnRequiredService.setVisibility(View.VISIBLE);
                } else {
                    lnRequiredService.setVisibility(View.GONE);
                }
            } else {
                lnRequiredService.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCallSuccess(ResponseBookingPermission response, String companyCode) {
    }

    private void directToBookingFragment() {
    }

    private void saveCachePermissionApp(ResponseBookingPermission info) {
    }

    /**
     * Resets the form between bookings. It clears the title, note and service text, sets the loop
     * back to NEVER ending now, and replaces the participants with just the cached user. It then
     * routes a start time of now through setStartDate so the end time is derived again.
     * avatarAdapter must already exist, so initRcvJoiner has to run first. The description field
     * and both switches are not touched.
     */
    private void clearBottomSheetData() {
        try {
            etContentBooking.setText(null);
            loopBooking.setTypeLoop(CommonEnum.TypeLoop.NEVER.getValue());
            loopBooking.setDateEnd(MISACommon.getCurrentDate());
            tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(loopBooking.getTypeLoop()).getResource()));
            lstJoin.clear();
            // After this line the list holds one entry, so the participant row shows 1.
            lstJoin.add(new Participate(MISACache.getInstance().getCacheUser().getUserID(), MISACache.getInstance().getCacheUser().getEmail(), true));
            tvParticipants.setValue(lstJoin.size() + "");
            avatarAdapter.notifyDataSetChanged();
            etNote.setText("");
            etService.setText("");
            setStartDate(Calendar.getInstance().getTime());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Appends each participant's user id followed by ';', so ids a and b give "a;b;". An empty
     * list gives "", and an exception during the loop gives null.
     */
    private String convertListJoinID() {
        StringBuilder result = new StringBuilder();
        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    result.append(lstJoin.get(i).getUserID()).append(";");
                }
                return String.valueOf(result);
            }
            return "";
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }

    /**
     * Same format as convertListJoinID but built from participant emails; two participants give
     * two entries, each ending with ';'.
     */
    private String convertListJoinName() {
        StringBuilder result = new StringBuilder();
        try {
            if (lstJoin.size() > 0) {
                for (int i = 0; i < lstJoin.size(); i++) {
                    result.append(lstJoin.get(i).getEmail()).append(";");
                }
                return String.valueOf(result);
            }
            return "";
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment convertListJoin");
        }
        return null;
    }

    /**
     * Builds a new end-time calendar dialog preselected at date, or at now when date is null, and
     * stores it in endDateDialogFragment. A pick goes through the static applyEndDate to
     * setEndDate. Building the dialog does not show it.
     */
    private void createDateTimeDialogDateEnd(Date date) {
        try {
            Date selectDate = date == null ? new Date() : date;
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(selectDate);
            endDateDialogFragment = CalendarDialogFragment.newInstance(getString(R.string.end_meeting),
                    selectedDate, true, new CalendarDialogFragment.OnDateSelectListener() {
                        @Override
                        public void onSelectDateListener(Calendar selectedDate) {
                            MainHomeActivity.applyEndDate(MainHomeActivity.this, selectedDate.getTime());
                        }
                    });
        } catch (Exception e) {
            MISACommon.handleException(e, "TransactionExpenseFragment createDateTimeDialogDateStart");
        }
    }

    /**
     * Builds a new start-time calendar dialog preselected at date, or at now when date is null,
     * and stores it in startDateDialogFragment. A pick goes through applyStartDate to
     * setStartDate, which checks the date against now.
     */
    private void createDateTimeDialogDateStart(Date date) {
        try {
            Date selectDate = date == null ? new Date() : date;
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(selectDate);
            startDateDialogFragment = CalendarDialogFragment.newInstance(getString(R.string.start),
                    selectedDate, true, new CalendarDialogFragment.OnDateSelectListener() {
                        @Override
                        public void onSelectDateListener(Calendar selectedDate) {
                            MainHomeActivity.applyStartDate(MainHomeActivity.this, selectedDate.getTime());
                        }
                    });
        } catch (Exception e) {
            MISACommon.handleException(e, "TransactionExpenseFragment createDateTimeDialogDateStart");
        }
    }

    /**
     * Resizes a tab's badge text. The badge is searched for among the children of the tab's parent
     * when that parent is a BadgeContainer. It is the first child that is a TextView whose runtime
     * simple class name is BottomBarBadge, and it gets the font_size_tinylest dimension in pixels.
     * A tab whose parent is not a BadgeContainer is left unchanged.
     */
    private void customNotifyBadger(BottomBarTab bottomBarTab) {
        try {
            ViewParent parentView = bottomBarTab.getParent();
            if (parentView instanceof BadgeContainer) {
                for (int i = 0; i < ((BadgeContainer) parentView).getChildCount(); i++) {
                    View iterateView = ((BadgeContainer) parentView).getChildAt(i);
                    if ((iterateView instanceof TextView && iterateView.getClass().getSimpleName().equals("BottomBarBadge"))) {
                        TextView textViewBadger = (TextView) iterateView;
                        textViewBadger.setTextSize(TypedValue.COMPLEX_UNIT_PX, getBaseContext().getResources().getDimensionPixelSize(R.dimen.font_size_tinylest));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity  customNotifyBadger");
        }
    }

    /**
     * Asks the server for the cached user's unread count under the room-booking app code, passing
     * the text "false" as the third argument. The result is shown on the notification badge
     * through updateNotify. Errors are ignored, so the badge keeps its previous count.
     */
    private void getTotalUnreadNotification() {
        try {
            User user = MISACache.getInstance().getCacheUser();
            mCompositeDisposable.add(ServiceRetrofit.newIntance()
                    .getApiUnreadNotification(user.getUserID(), user.getTenantID(), "false",
                            MISAConstant.APP_CODE_ROOM_BOOKING)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        int unreaded = response.getData();
                        updateNotify(unreaded);
                    }, error -> {

                    }));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onReceiverLocalNotify() {
    }

    /**
     * Every transport error reaches the caller as onFail; the error object itself is not
     * inspected.
     */
    private void handleError(Object error, ICallbackListener callbackListener) {
        try {
            if (callbackListener != null) {
                callbackListener.onFail();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel handleError");
        }
    }

    /**
     * Routes the server's resultCode to a callback. 200 and 700 mean success, 502 and 503 both go
     * to onBookingSlipped with the submitted param, and 501 is a validation error. 601, 602 and
     * 603 are the three e-mail outcomes. Any other code, such as 500, and a response whose data is
     * null go to onFail. With a null listener nothing is reported.
     */
    private void handleResponse(BaseEntityResult<ResponseDuplicate> response, BookingRoomParam bookingParam, ICallbackListener callbackListener) {
        try {
            if (response.getData() != null) {
                ResponseDuplicate dataResponse = response.getData();
                int code = dataResponse.getResultCode();
                if (callbackListener != null) {
                    switch (code) {
                        case 200:
                        case 700:
                            callbackListener.bookingSuccess();
                            break;
                        case 502:
                            callbackListener.onBookingSlipped(bookingParam, dataResponse);
                            break;
                        case 501:
                            callbackListener.onValidateError();
                            break;
                        case 503:
                            callbackListener.onBookingSlipped(bookingParam, dataResponse);
                            break;
                        case 601:
                            callbackListener.onBookingAndSenEmailSuccess();
                            break;
                        case 602:
                            callbackListener.onBookingSuccessAndSenEmailFail();
                            break;
                        case 603:
                            callbackListener.onBookingSuccessAndNotConfigEmail();
                            break;
                        default:
                            callbackListener.onFail();
                            break;


                    }
                }
            } else {
                if (callbackListener != null) {
                    callbackListener.onFail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel handleResponse");
        }
    }

    /**
     * Attaches the behavior to the sheet layout and starts it hidden. Hideable must be true for
     * the STATE_HIDDEN requests here and in the close handlers to take effect.
     */
    private void initBehavior() {
        try {
            bottomSheetBehavior = BottomSheetBehavior.from(lnBottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Wires the sheet's views with explicit listeners. The repeat rows open
     * LoopReservationV2Fragment, the organization row opens ChooseOrganizationFragment, and the
     * participant row opens ParticipantV2Fragment. Their results come back as sticky EventBus
     * events, handled by the onEvent and onSelectedOrg subscribers below.
     */
    private void initListener() {
        try {
          // The service text box is visible only while the required-service switch is on; addRoom
          // reads the box only in that state.
          switchRequiredService.setOnCheckedChangeListener((buttonView, isChecked) -> {
              if (isChecked) {
                  etService.setVisibility(View.VISIBLE);
              } else {
                  etService.setVisibility(View.GONE);
              }
          });
          tvRepeat.setOnClickListener(v->{
              try {
                  if (loopBooking != null) {
                      Bundle bundle = new Bundle();
                      bundle.putString(LOOP_BOOKING, new Gson().toJson(loopBooking));
                      AloneFragmentActivity.with(MainHomeActivity.this)
                              .parameters(bundle)
                              .start(LoopReservationV2Fragment.class);
                  }
              } catch (Exception e) {
                  MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
              }
          });
          tvEndRepeat.setOnClickListener(v->{
              try {
                  if (loopBooking != null) {
                      Bundle bundle = new Bundle();
                      bundle.putString(LOOP_BOOKING, new Gson().toJson(loopBooking));
                      AloneFragmentActivity.with(MainHomeActivity.this)
                              .parameters(bundle)
                              .start(LoopReservationV2Fragment.class);
                  }
              } catch (Exception e) {
                  MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
              }
          });
          // Passes the current selection so the picker can open on it; the new choice arrives
          // through onSelectedOrg.
          tvOrganization.setOnClickListener(v->{
              AloneFragmentActivity.with(MainHomeActivity.this)
                      .parameters(ChooseOrganizationFragment.newBundle(selectedOrg))
                      .start(ChooseOrganizationFragment.class);

          });
          tvParticipants.setOnClickListener(v->{
              try {
                  Bundle bundle = new Bundle();
                  bundle.putString(MISAConstant.LIST_JOINER, new Gson().toJson(lstJoin));
                  AloneFragmentActivity.with(MainHomeActivity.this)
                          .parameters(bundle)
                          .start(ParticipantV2Fragment.class);
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          tvStartTime.setOnClickListener(v->{
              try {
                  startDateDialogFragment.show(getSupportFragmentManager());
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          tvEndTime.setOnClickListener(v->{
              try {
                  endDateDialogFragment.show(getSupportFragmentManager());
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          // The arrow expands a collapsed sheet. From any other state, including expanded, hidden
          // or dragging, it asks for collapsed.
          imgArrow.setOnClickListener(v->{
              try {
                  bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          // The callback is cleared before hiding, so the collapse/hide handling installed by
          // onTabSelected does not run. The keyboard is hidden directly instead.
          icCloseBottomSheet.setOnClickListener(v->{
              try {
                  bottomSheetBehavior.setBottomSheetCallback(null);
                  bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                  MISACommon.hideKeyboard(MainHomeActivity.this);
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          tvCancel.setOnClickListener(v->{
              try {
                  bottomSheetBehavior.setBottomSheetCallback(null);
                  bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                  MISACommon.hideKeyboard(MainHomeActivity.this);
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          tvAddRoom.setOnClickListener(v->{
              try {
                  addRoom();
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });
          tvRoom.setOnClickListener(v->{
              try {
                  chooseRoom();
              } catch (Exception e) {
                  MISACommon.handleException(e);
              }
          });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the list with the cached user and binds avatarAdapter to that same list in a
     * horizontal layout. Taps on an avatar do nothing.
     */
    private void initRcvJoiner() {
        try {
            lstJoin.add(new Participate(MISACache.getInstance().getCacheUser().getUserID(), MISACache.getInstance().getCacheUser().getEmail(), true));
            avatarAdapter = new AvatarAdapter(lstJoin, new AvatarAdapter.IItemCallback() {
                @Override
                public void onClick(int position) {

                }
            });
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvJoiner.setAdapter(avatarAdapter);
            rvJoiner.setLayoutManager(mLayoutManager);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Adds four pages in the order booking, my booking, notification, more, which matches the
     * TabConfig pager indices 0 to 3. The notification page reports its unread count back through
     * updateNotify.
     */
    private void initTabLayout() {
        try {
            tabAdapter = new TabAdapter(getSupportFragmentManager());

            tabAdapter.addFragment(bookingFragment, getString(R.string.tab_booking));
            tabAdapter.addFragment(ListScheduleFragment.newInstance(), getString(R.string.tab_my_booking));

            tabAdapter.addFragment(NotifyFragment.newInstance(count -> {
                updateNotify(count);
            }), getString(R.string.tab_notification));
            tabAdapter.addFragment(SettingFragmentMainContainer.newInstance(), getString(R.string.tab_more));

            viewPagerTab.setAdapter(tabAdapter);
            // The limit is taken from the bottom bar's tab count, not from the adapter's page
            // count, so bottomBar must already be bound when this runs.
            viewPagerTab.setOffscreenPageLimit(bottomBar.getTabCount() - 1); //giữ các tab k bị destroy
            viewPagerTab.setCurrentItem(0, false);
            bottomBar.setDefaultTabPosition(0);


        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity  initTabLayout");
        }
    }

    /**
     * Checks a booking that fits in one day against the room's bookable window. The room is looked
     * up by ID in MISAApplication's room list to get current times; when that list is null, a
     * reload is requested and the field's own times are used. The HH:mm:ss times are set onto the
     * start's date. For example, a last time of 18:00:00 with an end of 18:30 that day gives true.
     * A first time of 08:00:00 with a start of 07:45 also gives true. A null date gives false.
     */
    private boolean isOutOfTime(Date start, Date end) {
        if (start == null || end == null) {
            return false;
        }
        try {
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(start);
            Rooms mRoom = this.mRoom;
            if (MISAApplication.getAllRooms() != null) {
                for (Rooms room : MISAApplication.getAllRooms()) {
                    if (mRoom.getID() == room.getID()) {
                        mRoom = room;
                        break;
                    }
                }
            } else {
                MISACommon.getAllInitDataRooms(null);
            }
            if (mRoom != null && !MISACommon.isNullOrEmpty(mRoom.getLastBookingTime())) {
                String[] times = mRoom.getLastBookingTime().split(":");
                // A time is applied only when it splits into at least three parts; otherwise the
                // calendar keeps the value it already had.
                if (times.length > 2) {
                    startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
                    startTime.set(Calendar.MINUTE, Integer.parseInt(times[1]));
                    startTime.set(Calendar.SECOND, Integer.parseInt(times[2]));
                }
                if (end.getTime() > startTime.getTimeInMillis()) {
                    return true;
                }
            }
            if (mRoom != null && !MISACommon.isNullOrEmpty(mRoom.getFirstBookingTime())) {
                String[] times = mRoom.getFirstBookingTime().split(":");
                if (times.length > 2) {
                    startTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
                    startTime.set(Calendar.MINUTE, Integer.parseInt(times[1]));
                    startTime.set(Calendar.SECOND, Integer.parseInt(times[2]));
                }
                if (start.getTime() < startTime.getTimeInMillis()) {
                    return true;
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingPresenter isOutOfTime");
        }
        return false;
    }

    /**
     * Hides the loading dialog and shows the generic ApplicationError toast.
     */
    private void onCallFail() {
        try {
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment onCallFail");
        }
    }

    /**
     * Pops a back-stack entry when there is one. Otherwise the first press shows a toast and sets
     * doubleBackToExitPressedOnce, and a second press within 2000 ms finishes the activity.
     */
    private void onExitsApp() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                } else {
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(getBaseContext(), getString(R.string.ClickBackagainToExit), Toast.LENGTH_SHORT).show();
                }
                // Posted on every press that finds no back stack; it clears the flag 2000 ms
                // later, which ends the second-press window.
                new Handler().postDelayed(() -> {
                    try {
                        doubleBackToExitPressedOnce = false;
                    } catch (Exception e) {
                        MISACommon.handleException(e, "MainTabActivity  run");
                    }
                }, 2000);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity  onExitsApp");
        }
    }

    /**
     * Handles the ROOM_BOOKING_FROM_PUSH and PUSH_DATA_FROM_PUSH extras. It reloads the unread
     * count, parses the payload with Gson, and opens BookingDetailV2Fragment for its ID unless the
     * action matches BookingDestroy ignoring case. A missing payload or a non-numeric ID or
     * IsRepeat ends in the catch, so no screen opens.
     */
    private void processIntentFromPush(Intent intent) {
        if (intent != null) {
            try {
                boolean isFromNotif = intent.getBooleanExtra("ROOM_BOOKING_FROM_PUSH", false);
                if (isFromNotif) {
                    getTotalUnreadNotification();//load lại số notify
                    String strData = intent.getStringExtra("PUSH_DATA_FROM_PUSH");
                    PushDataEntityV2 data = new Gson().fromJson(strData, PushDataEntityV2.class);
                    String action = data.Action;
                    // An IsRepeat of 1 marks the event as repeating here; processIntentFromPushV2
                    // makes the same test against CommonEnum.Repeat.TYPE_Repeat.
                    int repeat = Integer.parseInt(data.IsRepeat);


                    if (!action.equalsIgnoreCase(CommonEnum.NotificationType.BookingDestroy.typeText)) {
                        AloneFragmentActivity.with(this)
                                .parameters(BookingDetailV2Fragment.newBundle(new EventResposon(Integer.parseInt(data.ID), repeat == 1)))
                                .start(BookingDetailV2Fragment.class);
                    }
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    /**
     * The detail screen is opened with the pushed ID as the event id. It runs after rooms load, and the
     * booking list is refreshed first.
     */
    private void processIntentFromPushV2(Intent intent) {
        // A null intent, a payload that fails to parse, or a non-numeric ID or IsRepeat ends in
        // the catch without navigating. A missing EXTRA_NOTIFICATION does nothing.
        try{
            if (intent.getBooleanExtra("IS_FROM_NOTIFICATION", false)) {
                String json = intent.getStringExtra("EXTRA_NOTIFICATION");
                if (json != null) {
                    bookingFragment.refreshData();
                    PushDataEntityV2 data = new Gson().fromJson(json, PushDataEntityV2.class);
                    int repeat = Integer.parseInt(data.IsRepeat);

                    AloneFragmentActivity.with(MainHomeActivity.this)
                            .parameters(BookingDetailV2Fragment.newBundle(new EventResposon(Integer.parseInt(data.ID), repeat == CommonEnum.Repeat.TYPE_Repeat.getValue())))
                            .start(BookingDetailV2Fragment.class);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Applies a picked end time and keeps the start before it. The branch depends on
     * compareDate(end, start). A result of 0 moves the start only when the end's instant comes
     * before the start's, 1 keeps the start, and -1 or any other value moves the start to end
     * minus minutesPlus. For example, minutesPlus 30 and an end of 10:00 move the start to 09:30.
     * Only the start dialog is rebuilt; the end dialog keeps its own calendar.
     */
    private void setEndDate(Date date) {
        try {
            mSelectedRoomBooking.setEndDate(date);

            Date startDate = mSelectedRoomBooking.getStartDate();
            if (startDate == null) {
                startDate = MISACommon.getCurrentDate();
            }
            int compareRS = MISACommon.compareDate(date, startDate);
            switch (compareRS) {
                case 0: {
                    if (date.getTime() < startDate.getTime()) {
                        Date newStartDate = new Date(date.getTime() - minutesPlus * 60 * 1000);
                        mSelectedRoomBooking.setStartDate(newStartDate);
                    }
                }
                break;
                case 1:
                    break;
                case -1:
                default:
                    Date newStartDate = new Date(date.getTime() - minutesPlus * 60 * 1000);
                    mSelectedRoomBooking.setStartDate(newStartDate);
                    break;
            }
            createDateTimeDialogDateStart(mSelectedRoomBooking.getStartDate());
            setTextTime(tvStartTime, mSelectedRoomBooking.getStartDate());
            setTextTime(tvEndTime, mSelectedRoomBooking.getEndDate());
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment setSpecialStartDate");
        }

    }

    /**
     * Derives the end as start plus minutesPlus, then shows it, stores it and rebuilds the end
     * dialog; for example, 13:15 with 45 minutes gives 14:00. A null start does nothing.
     */
    private void setEndTimeByStartDate(Date startDate) {
        if (startDate != null) {
            try {
                Date endDate = MISACommon.plusTimetoDate(startDate, minutesPlus);
                setTextTime(tvEndTime, endDate);
                mSelectedRoomBooking.setEndDate(endDate);
                createDateTimeDialogDateEnd(endDate);
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingFragment setEndTime");
            }
        }

    }

    /**
     * Checks a picked start against now with compareDate. Results 0 and 1 keep the date. -1 or any
     * other value shows the not_choose_last_date warning and uses the current time instead. Either
     * way the end time is then derived again.
     */
    private void setStartDate(Date date) {
        try {
            Date currentDate = Calendar.getInstance().getTime();
            int compareRS = MISACommon.compareDate(date, currentDate);
            switch (compareRS) {
                case 0:
                case 1:
                    updateDateFromStartDateToCalenderView(date);
                    break;
                case -1:
                default:
                    showToastWarning(getString(R.string.not_choose_last_date));
                    updateDateFromStartDateToCalenderView(currentDate);
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Fills the format_datetime string with the date as dd/MM/yyyy and the time in the pattern
     * from MISACommon.getHourFormat.
     */
    private void setTextTime(CustomViewInputDetail tvTime, Date date) {
        tvTime.setValue(String.format(getString(
                R.string.format_datetime), MISACommon.convertDateToString("dd/MM/yyyy", date),
                MISACommon.convertDateToString(MISACommon.getHourFormat(), date)));
    }

    /**
     * Stores and shows the new start and rebuilds its dialog. The end is derived again from
     * minutesPlus whenever compareDate(start, end) is at most 1. The loop end date keeps the
     * param's repeat end only when the param repeats (IsRepeat 1) and that date differs from the
     * start per compareDate; otherwise it follows the booking's end.
     */
    private void updateDateFromStartDateToCalenderView(Date startDate) {


        try {
            mSelectedRoomBooking.setStartDate(startDate);
            createDateTimeDialogDateStart(startDate);
            setTextTime(tvStartTime, startDate);
            if (MISACommon.compareDate(startDate, mSelectedRoomBooking.getEndDate()) <= 1) {
                setEndTimeByStartDate(startDate);
            }
            if (mBookingParam.getIsRepeat() == 1 && MISACommon.compareDate(startDate, mBookingParam.getEndDateRepeat()) != 0) {
                loopBooking.setDateEnd(mBookingParam.getEndDateRepeat());
            } else {
                loopBooking.setDateEnd(mSelectedRoomBooking.getEndDate());
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment updateDateToCalenderView");
        }

    }

    /**
     * The badge is capped at 99: a count of 42 shows 42, and 150 shows 99.
     */
    private void updateNotify(int count) {
        BottomBarTab notifyBarTab = bottomBar.getTabWithId(R.id.tabNotification);
        if (count < 100) {
            notifyBarTab.setBadgeCount(count);

        } else {
            notifyBarTab.setBadgeCount(99);

        }
    }

    /**
     * Adds the fragment into R.id.container and pushes it on the back stack under its simple class
     * name, so a back press removes it again. commit schedules the transaction rather than running
     * it at once.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();

    }

    /**
     * Submits the form. A blank title stops it early, and without a connection only a warning is
     * shown. Otherwise every form value is copied into mBookingParam; the times go in both as
     * dates and as HH:mm:ss strings. The param then passes through checkValidate and is posted. On
     * success the sheet closes, an AddBookSuccsess event carries the param, and the form is reset.
     */
    @OnClick(R.id.tvAddRoom)
    public void addRoom() {
        try {
            MISACommon.hideKeyboard(this);
            // The title is checked after trimming; the keyboard is reopened on the title field so
            // the user can type at once.
            String title = etContentBooking.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToastWarning(getResources().getString(R.string.please_enter_content));
                MISACommon.showKeyboard(etContentBooking);
                return;
            }
            if(MISACommon.checkConnection(this)){
                if(mBookingParam != null){
                    mBookingParam.setName(etContentBooking.getText().toString());
                    mBookingParam.setRoomID(mRoom.getID());
                    mBookingParam.setRoomName(mRoom.getName());
                    mBookingParam.setParticipantNames(convertListJoinName());
                    mBookingParam.setParticipantIDs(convertListJoinID());
                    // clearBottomSheetData leaves the cached user in lstJoin, and the participant
                    // subscriber replaces the list only with a non-empty one, so these paths
                    // select SEND_MAIL.
                    if(lstJoin.size() > 0) {
                        mBookingParam.setIsSendMail(CommonEnum.SendMail.SEND_MAIL.getValue());
                    }else {
                        mBookingParam.setIsSendMail(CommonEnum.SendMail.NO_Send.getValue());
                    }
                    mBookingParam.setStartDate(mSelectedRoomBooking.getStartDate());
                    mBookingParam.setEndDate(mSelectedRoomBooking.getEndDate());
                    mBookingParam.setStartTime(MISACommon.convertDateToString("HH:mm:ss",mSelectedRoomBooking.getStartDate()));
                    mBookingParam.setEndTime(MISACommon.convertDateToString("HH:mm:ss",mSelectedRoomBooking.getEndDate()));
                    // The service fields are filled when the switch is on. An unchecked
                    // switch clears them.
                    if(switchRequiredService.isChecked()){
                        mBookingParam.setIsServiceRequired(CommonEnum.ServiceRequired.Required.getValue());
                        if(TextUtils.isEmpty(etService.getText().toString().trim())){
                            mBookingParam.setServiceRequired("");
                        }else {
                            mBookingParam.setServiceRequired(etService.getText().toString().trim());
                        }
                    }else {
                        mBookingParam.setIsServiceRequired(CommonEnum.ServiceRequired.NO_Required.getValue());
                        mBookingParam.setServiceRequired("");
                    }
                    mBookingParam.setDescription(etDesc.getText().toString().trim());
                    // A repeating booking sends the loop's own end date; a single booking sends
                    // its own end time as the repeat end.
                    if(loopBooking.getTypeLoop() != CommonEnum.TypeLoop.NEVER.getValue()){
                        mBookingParam.setIsRepeat(CommonEnum.Repeat.TYPE_Repeat.getValue());
                        mBookingParam.setEndDateRepeat(loopBooking.getDateEnd());

                    }else {
                        mBookingParam.setIsRepeat(CommonEnum.Repeat.TYPE_NoRepeat.getValue());
                        mBookingParam.setEndDateRepeat(mSelectedRoomBooking.getEndDate());
                    }
                    mBookingParam.setRepeatType(loopBooking.getTypeLoop());
                    mBookingParam.setUsingVideo(switchUseVideo.isChecked());
                    mBookingParam.setUserID(MISACache.getInstance().getCacheUser().getUserID());
                    // Start and end on different days per compareDate mark the booking as
                    // multi-day. Otherwise the flag is set back to 0.
                    if(MISACommon.compareDate(MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", mBookingParam.getStartDate()),MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", mBookingParam.getEndDate())) != 0){
                        mBookingParam.setIsOverDayEvent(1);
                    }else {
                        mBookingParam.setIsOverDayEvent(0);
                    }
                    // The approval flag comes from the room returned by MISACommon.getCurrentRoom
                    // for mRoom, not from mRoom's own field.
                    Rooms room = MISACommon.getCurrentRoom(mRoom);
                    mBookingParam.setApplyApprove(room.getApplyApprove());
                    if (selectedOrg != null) {
                        mBookingParam.setOrganizationUnitID(selectedOrg.getOrganizationUnitID());
                        mBookingParam.setOrganizationUnitName(selectedOrg.getOrganizationUnitName());
                    }
                }
               // Loading is shown just before the request. Of the callbacks below, only
               // bookingSuccess and onBookingSlipped act, and each hides it again.
               if(checkValidate(mBookingParam)){
                   showDiloagLoading();
                   callServiceBooking(mBookingParam, new ICallbackListener() {
                       @Override
                       public void bookingSuccess() {
                           hideDialogLoading();
                           onCloseBottomSheet();
                           // getBookingParam hands the subscribers mBookingParam as filled above;
                           // resetBottomSheet then clears the form for the next booking.
                           EventBus.getDefault().post( new AddBookSuccsess(getBookingParam(MainHomeActivity.this)));
                           resetBottomSheet(MainHomeActivity.this);

                       }

                       @Override
                       public void onBookingSlipped(BookingRoomParam bookingParam, ResponseDuplicate strict) {
                           try {
                               hideDialogLoading();
                               showToastWarning(getString(R.string.one_duplicate));
                           } catch (Exception e) {
                               MISACommon.handleException(e, "AddBookingFragment onBookingSlipped");
                           }
                       }

                       @Override
                       public void onNotSlipped() {

                       }

                       @Override
                       public void onValidateError() {

                       }

                       @Override
                       public void onBookingSuccessAndNotConfigEmail() {

                       }

                       @Override
                       public void onBookingAndSenEmailSuccess() {

                       }

                       @Override
                       public void onBookingSuccessAndSenEmailFail() {

                       }

                       @Override
                       public void onFail() {

                       }
                   });
               }
            }else {
                MISACommon.showToastWarning(this, getString(R.string.no_connect));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Loads the cached room, or a blank Rooms when there is none. Focusing the note or service
     * field then scrolls the sheet to its bottom after 1000 ms. A fresh draft is started last.
     * This runs from initView and again on each EventLoadRoomSuccess, which replaces any times the
     * user had picked.
     */
    public void bindDataBottomSheet() {
        try {
            mRoom = MISACache.getInstance().getRoom();
            if (mRoom == null) {
                mRoom = new Rooms();
            }
            etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        new Handler().postDelayed(this::scrollToBottom, 1000);
                    }
                }

                private void scrollToBottom() {
                    nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom());
                }
            });

            etService.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        new Handler().postDelayed(this::scrollToBottom, 1000);
                    }
                }

                private void scrollToBottom() {
                    nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom());
                }
            });
            bindBottomSheetData();

        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * A response with isSuccess false, subCode 100 and code 99 means a new version is required.
     * Every other response, and any error, passes false. Both paths reach
     * checkRequireUpdateSuccess through the static requestRequireUpdateCheck.
     */
    public void checkRequireUpdate() {
        try {
            mCompositeDisposable.add(ServiceRetrofit.newIntance().checkRequireUpdate(new CheckRequireUpdateParamEntity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseEntityResult<Object>>() {
                        @Override
                        public void accept(BaseEntityResult<Object> responseData) {
                            if (!responseData.isSuccess() && responseData.getSubCode() == 100 && responseData.getCode() == 99) {
                                requestRequireUpdateCheck(MainHomeActivity.this, true);
                            } else {
                                requestRequireUpdateCheck(MainHomeActivity.this, false);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            requestRequireUpdateCheck(MainHomeActivity.this, false);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Checks, in order: a non-blank name, a non-empty room name, a selected organization, start
     * before end, start not before now, and the room window through isOutOfTime for bookings
     * within one day. The first failure shows its warning and returns false. The time checks
     * compare whole minutes (epoch millis / 60 / 1000), so a start of 10:00:20 and an end of
     * 10:00:50 fall in the same minute and are rejected.
     */
    public boolean checkValidate(BookingRoomParam bookingParam){
        if(bookingParam != null){
            try {
                Date start = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", bookingParam.getStartDate());
                Date end = MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSS", bookingParam.getEndDate());
                long currentDate = MISACommon.getCurrentDate().getTime();
                String title = bookingParam.getName().trim();
                if (TextUtils.isEmpty(title)) {
                    showToastWarning(getResources().getString(R.string.please_enter_title));
                    MISACommon.showKeyboard(etContentBooking);
                    return false;
                }
                if(TextUtils.isEmpty(bookingParam.getRoomName())){
                    showToastWarning(getResources().getString(R.string.please_choose_room));
                    return false;
                }
                if(selectedOrg == null){
                    showToastWarning(getResources().getString(R.string.please_choose_org));
                    return false;
                }
                if(start.getTime() / 60 / 1000 >= end.getTime() / 60 / 1000){
                    showToastWarning(getResources().getString(R.string.check_date_input));
                    return false;
                }
                if(start.getTime() / 60 /1000 < currentDate / 60 / 1000){
                    showToastWarning(getResources().getString(R.string.check_start_date_input));
                    return false;
                }
                if(mBookingParam.getIsOverDayEvent() == 0 && isOutOfTime(start, end)){
                    showToastWarning(getResources().getString(R.string.toast_out_of_time));
                    return false;
                }
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingPresenter checkValidate");
            }
        }
        return true;
    }

    /**
     * Opens the room picker on the current room. The choice arrives through the sticky
     * ChooseRoomLocationEventFromBookingFragment subscriber.
     */
    @OnClick(R.id.tvRoom)
    public void chooseRoom() {
        try {
            AloneFragmentActivity.with(this)
                    .parameters(ChooseRoomV2Fragment.newBundle(null,mRoom,false))
                    .start(ChooseRoomV2Fragment.class);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * fragment màn hình chính (mỗi tab là 1 màn hình nhỏ, vì dùng tabLayout) đang được active
     */
    public BaseFragmentTabMain getFragmentMainOfTabCurrent() {
        // Gives null when the pager index is past the adapter's count or when the page is not a
        // BaseFragmentTabMain; the cast failure is caught.
        BaseFragmentTabMain fragment = null;
        try {
            int currentTab = viewPagerTab.getCurrentItem();
            if (tabAdapter.getCount() > currentTab) {
                fragment = (BaseFragmentTabMain) tabAdapter.getItem(currentTab);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity  getFragmentMainOfTabCurrent");
        }
        return fragment;
    }

    public FrameLayout getFrameBottomBar() {
        return frameBottomBar;
    }

    /**
     * Participants travel as Gson JSON under MISAConstant.LIST_JOINER; the edited list comes back
     * as the sticky List<Participate> event.
     */
    @OnClick(R.id.tvParticipants)
    public void goToParticipant() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.LIST_JOINER, new Gson().toJson(lstJoin));
            AloneFragmentActivity.with(this)
                    .parameters(bundle)
                    .start(ParticipantV2Fragment.class);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Bound to both repeat rows. It passes loopBooking as JSON under LOOP_BOOKING and receives the
     * result as the sticky LoopBooking event.
     */
    @OnClick({R.id.tvRepeat, R.id.tvEndRepeat})
    public void goToSelectRepeat() {
        try {
            if (loopBooking != null) {
                Bundle bundle = new Bundle();
                bundle.putString(LOOP_BOOKING, new Gson().toJson(loopBooking));
                AloneFragmentActivity.with(this)
                        .parameters(bundle)
                        .start(LoopReservationV2Fragment.class);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingFragment goToSelectRepeat");
        }

    }
    /**
     * <r>Khởi tạo các control trên màn hình</r>
     */

    @Override
    public void initView() {
        // Binds every view, then initializes in a fixed order. The pager needs bottomBar for its
        // page limit, and the sheet behavior must exist before any listener uses it. avatarAdapter
        // must exist before clearBottomSheetData. bindDataBottomSheet loads mRoom before the
        // listeners that read it can fire. The room data, unread count and update check are then
        // requested.
        try {
            viewPagerTab = findViewById(R.id.viewPagerTab);
            bottomBar = findViewById(R.id.bottomBar);
            viewSeparator = findViewById(R.id.viewSeparator);
            frameBottomBar = findViewById(R.id.frameBottomBar);
            imgArrow = findViewById(R.id.imgArrow);
            lnBottomSheet = findViewById(R.id.bookingBottomSheet);
            tvStartTime = findViewById(R.id.tvStartTime);
            tvEndTime = findViewById(R.id.tvEndTime);
            tvParticipants = findViewById(R.id.tvParticipants);
            etContentBooking = findViewById(R.id.etContentBooking);
            etNote = findViewById(R.id.etNote);
            etService = findViewById(R.id.etService);
            nestedScrollView = findViewById(R.id.scrollView);
            icCloseBottomSheet = findViewById(R.id.icCloseBottomSheet);
            tvRepeat = findViewById(R.id.tvRepeat);
            tvEndRepeat = findViewById(R.id.tvEndRepeat);
            tvOrganization = findViewById(R.id.tvOrganization);
            tvRoom = findViewById(R.id.tvRoom);
            rvJoiner = findViewById(R.id.rvJoiner);
            vMarginTop = findViewById(R.id.vMarginTop);
            lnRequiredService = findViewById(R.id.lnRequiredService);
            switchUseVideo = findViewById(R.id.switchUseVideo);
            switchRequiredService = findViewById(R.id.switchRequiredService);
            tvCancel = findViewById(R.id.tvCancel);
            tvAddRoom = findViewById(R.id.tvAddRoom);
            etDesc = findViewById(R.id.etDesc);
            // The second argument, false, stops the listener from firing for the initial
            // selection, so initTabLayout's own defaults stand.
            bottomBar.setOnTabSelectListener(onTabChanged, false);
            // The top spacer's height is the status-bar height plus the _10sdp dimension.
            vMarginTop.getLayoutParams().height = MISACommon.getHeightStatusBar(this) + getResources().getDimensionPixelSize(R.dimen._10sdp);


            initTabLayout();
            initBehavior();
            initRcvJoiner();
            clearBottomSheetData();
            bindDataBottomSheet();
            bindSelectedOrg();
            initListener();
            MISACommon.getAllInitDataRooms(null);
            getTotalUnreadNotification();
            checkRequireUpdate();
            // The cached company name, code and tax code become analytics user properties.
            FirebaseAnalytics.getInstance(this).setUserProperty(MISAConstant.COMPANY_NAME, MISACache.getInstance().getString(MISAConstant.COMPANY_NAME));
            FirebaseAnalytics.getInstance(this).setUserProperty(MISAConstant.COMPANY_CODE, MISACache.getInstance().getString(MISAConstant.COMPANY_CODE));
            FirebaseAnalytics.getInstance(this).setUserProperty(MISAConstant.COMPANY_TAX_CODE, MISACache.getInstance().getString(MISAConstant.COMPANY_TAX_CODE));

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * <r>Ấn nút back của máy</r>
     */
    @Override
    public void onBackPressed() {
        // A sheet in any state other than hidden takes the back press and is closed. Only when the
        // sheet is hidden does the base class handle the press.
        try {
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                onCloseBottomSheet();
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity onBackPressed");
        }
    }

    /**
     * Also reached from onBackPressed and from the booking-success callback. It clears the
     * callback first, like the explicit close listeners do.
     */
    @OnClick({R.id.icCloseBottomSheet, R.id.tvCancel})
    public void onCloseBottomSheet() {
        try {
            bottomSheetBehavior.setBottomSheetCallback(null);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            MISACommon.hideKeyboard(this);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * The theme is set before super.onCreate so it is in place for views created during the base
     * class's creation work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeV2);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before teardown so none of their handlers runs on a
        // destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The sticky event is removed at once so the result is applied only once. The type is copied
     * into the current loop first. bindLoopData then replaces the field with the event object and
     * refreshes both repeat rows.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoopBooking booking) {
        try {
            EventBus.getDefault().removeStickyEvent(booking);
            loopBooking.setTypeLoop(booking.getTypeLoop());
            tvRepeat.setValue(getString(CommonEnum.TypeLoop.getType(loopBooking.getTypeLoop()).getResource()));
            bindLoopData(booking);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Not sticky and using the default thread mode, so it runs on the posting thread and only
     * while registered, between onStart and onStop. Each event rebinds the draft from the cached
     * room and reads the activity's intent again.
     */
    @Subscribe
    public void onLoadRoomSuccess(EventLoadRoomSuccess event) {
        bindDataBottomSheet();
        processIntentFromPushV2(getIntent());
    }

    /**
     * Only calls super. getIntent still returns the launching intent, which is the one
     * processIntentFromPushV2 reads.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Copies the selected item through a Gson JSON round trip into a new OrganizationItem. Items
     * of other IBaseItem types leave the selection unchanged. The row is rebound in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectedOrg(EventSelectedOrg event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null) {
            if (event.getOrganizationItem() != null) {
                IBaseItem item = event.getOrganizationItem();
                Gson gson = new Gson();
                if (item instanceof OrganizationItem)
                    selectedOrg = gson.fromJson(gson.toJson(item), OrganizationItem.class);
            }
        }
        bindSelectedOrg();

    }

    /**
     * Registration here and unregistration in onStop mean that sticky results posted while a
     * picker screen covered this activity are delivered on return. The isRegistered check prevents
     * a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            ButterKnife.bind(this);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            FirebaseApp.initializeApp(this);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // While stopped the activity is not registered, so non-sticky events posted meanwhile,
        // such as Date and EventLoadRoomSuccess, are not received.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * <r>Cách đẩy Fragment vào tabIndex, có thể chấp thêm các cờ</r>
     */
    @Override
    public void putContentToFragment(Fragment fragment, boolean... notAddToBackStack) {
        // Hands the fragment to the active page's fragment together with its flags; nothing
        // happens when getFragmentMainOfTabCurrent gives null.
        try {
            BaseFragmentTabMain fragmentTabCurrent = getFragmentMainOfTabCurrent();
            if (fragmentTabCurrent != null) {
                fragmentTabCurrent.putContentToFragment(fragment, notAddToBackStack);
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "MainTabActivity  putContentToFragment");
        }
    }

    /**
     * Same toggle as the arrow: collapsed becomes expanded, and any other state, including hidden,
     * becomes collapsed.
     */
    @OnClick(R.id.icExpand)
    public void setBehaviorState() {
        try {
            bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void setFrameBottomBar(FrameLayout frameBottomBar) {
        this.frameBottomBar = frameBottomBar;
    }

    @OnClick(R.id.tvEndTime)
    public void showDialogEndTime() {
        try {
            endDateDialogFragment.show(getSupportFragmentManager());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.tvStartTime)
    public void showDialogStartTime() {
        try {
            startDateDialogFragment.show(getSupportFragmentManager());
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Routes the warning through MISACommon; if showing the toast fails, the exception is logged
     * instead of thrown.
     */
    public void showToastWarning(String message) {
        try {
            MISACommon.showToastWarning(this, message);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainActivity toast add booking bottom sheet");
        }
    }

    @OnClick(R.id.vMarginTop)
    public void onClickTop() {

    }

    @Override
    public int getFormID() {
        return R.layout.activity_main;
    }

    @Override
    public int getFrameContainerID() {
        return 0;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * A null or empty list keeps the current participants. A non-empty list replaces them in
     * place, so avatarAdapter sees the change. The count row is refreshed either way; three
     * returned participants show 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<Participate> data) {
        try {
            EventBus.getDefault().removeStickyEvent(data);
            if (data != null) {
                if (data.size() > 0) {
                    lstJoin.clear();
                    lstJoin.addAll(data);
                    avatarAdapter.notifyDataSetChanged();
                }
            }
            tvParticipants.setValue(lstJoin.size() + "");
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Takes the picked room and shows it with a "location - area" suffix, or the location name
     * alone when the area has no name. It then checks again whether the room needs the service
     * block.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseRoomLocationEventFromBookingFragment eventFromBookingFragment) {
        try {
            EventBus.getDefault().removeStickyEvent(eventFromBookingFragment);
            this.mRoom = eventFromBookingFragment.rooms;
            tvRoom.setValue(mRoom.getName());
            if (eventFromBookingFragment.area.getAreaName() != null) {
                tvRoom.setTextRightBonus(String.format("%s - %s", eventFromBookingFragment.locationItem.getLocationName(), eventFromBookingFragment.area.getAreaName()));
            } else {
                tvRoom.setTextRightBonus(eventFromBookingFragment.locationItem.getLocationName());
            }
            checkVisibleServiceRequired();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Any Date posted on the bus becomes the new start, and the end becomes start plus
     * minutesPlus, so 09:00 with 30 gives 09:30. Both dialogs are moved to the new values without
     * being rebuilt, and the sheet is expanded. The event is not sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Date date) {
        try {
            mSelectedRoomBooking.setStartDate(date);
            mSelectedRoomBooking.setEndDate(MISACommon.plusTimetoDate(date, minutesPlus));
            setTextTime(tvStartTime, mSelectedRoomBooking.getStartDate());
            setTextTime(tvEndTime, mSelectedRoomBooking.getEndDate());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSelectedRoomBooking.getStartDate());
            startDateDialogFragment.setCurrentSelected(calendar);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(mSelectedRoomBooking.getEndDate());
            endDateDialogFragment.setCurrentSelected(calendar1);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    /**
     * Static bridges that let anonymous listeners and Rx callbacks reach private state and methods
     * of a given activity instance.
     */
    public static BookingRoomParam getBookingParam(MainHomeActivity activity) {
        return activity.mBookingParam;
    }

    public static void requestRequireUpdateCheck(MainHomeActivity activity, boolean isNewVersion) {
        activity.checkRequireUpdateSuccess(isNewVersion);
    }

    public static void resetBottomSheet(MainHomeActivity activity) {
        activity.clearBottomSheetData();
    }

    public static void applyEndDate(MainHomeActivity activity, Date date) {
        activity.setEndDate(date);
    }

    public static void applyStartDate(MainHomeActivity activity, Date date) {
        activity.setStartDate(date);
    }

    /**
     * Two index spaces. Pager pages are 0 to 3 in adapter order, while bottom-bar positions are 0,
     * 1, 3 and 4. No page maps to bottom position 2, so a pager index must not be used as a bottom
     * position.
     */
    public static final class TabConfig {
        public static final int Tab_Booking_ViewPager_Index = 0;
        public static final int Tab_My_Booking_ViewPager_Index = 1;
        public static final int Tab_Notification_ViewPager_Index = 2;
        public static final int Tab_More_ViewPager_Index = 3;

        public static final int Tab_Booking_BottomTab_Index = 0;
        public static final int Tab_My_Booking_BottomTab_Index = 1;
        public static final int Tab_Notification_BottomTab_Index = 3;
        public static final int Tab_More_BottomTab_Index = 4;
    }

    /**
     * Adds nothing to BaseTabLayoutPagerAdapter; initTabLayout appends the pages with addFragment.
     */
    public class TabAdapter extends BaseTabLayoutPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
