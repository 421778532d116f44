/*
 * Shows meeting-room bookings as a sticky-header list, with a tab strip of booking filter types,
 * keyword search, a status filter popup, a bulk approve/reject menu and a full-screen event
 * calendar. Choosing a tab stores the type in MISACache and calls getData, which clears
 * lstSchedule and asks the presenter for the matching list. The success callbacks append results
 * to lstSchedule and re-run onSearch to refill the adapter. onSearch and onFilter each rebuild the
 * adapter from lstSchedule alone, so whichever ran last decides what is shown. EventBus events for
 * added, edited or deleted bookings, room changes and reload requests all lead back to getData.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.cyretro.eoffice.AloneFragmentActivity;
import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.PermissionUtil;
import vn.cyretro.eoffice.customview.CustomSearchBar;
import vn.cyretro.eoffice.customview.dialog.DialogBrowseRejectSchedule;
import vn.cyretro.eoffice.customview.dialog.DialogReasonRejectSchedule;
import vn.cyretro.eoffice.customview.dialog.FilterMeetingSchedulePopup;
import vn.cyretro.eoffice.customview.dialog.MultiBrowseMeetingSchedulePopup;
import vn.cyretro.eoffice.event.AddBookSuccsess;
import vn.cyretro.eoffice.event.ChooseRoomLocationEvent;
import vn.cyretro.eoffice.event.DeleteBookingEvent;
import vn.cyretro.eoffice.event.EditBookSuccsess;
import vn.cyretro.eoffice.event.EventLoadRoomSuccess;
import vn.cyretro.eoffice.event.EventReloadSchedule;
import vn.cyretro.eoffice.libs.CalendarPickerView.CalendarPickerView;
import vn.cyretro.eoffice.libs.CalendarPickerView.MonthCellDescriptor;
import vn.cyretro.eoffice.model.BookingFilterTypeModel;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.model.DateEvent;
import vn.cyretro.eoffice.model.EventDetail;
import vn.cyretro.eoffice.model.EventParam;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.MyEventBrowseParam;
import vn.cyretro.eoffice.model.QuickSearch;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.addeditbookingdialogv2.AddEditBookingV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.MyBookingTypeAdapter;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.ReservationHeadersAdapter;
import vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent.OneDayEventFragment;

/**
 * Màn hình danh sách lịch đặt phòng họp
 */
public class ListScheduleFragment extends BaseFragment<IReservationPresenter> implements IReservationView {
    public RecyclerView rcvData;
    public AppCompatImageView ivBackCalendar;
    public RecyclerView rcvFilterType;
    public View vStatusBar;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatTextView tvNoData;
    /**
     * Days that carry events for the calendar overlay; onLoadEventSuccess clears and refills it,
     * then hands it to the picker again.
     */
    public List<DateEvent> list3YearEvent = new ArrayList<>();
    public CustomSearchBar sbSearch;
    public ImageView imgCalendarView;
    public LinearLayout lnCalendar;
    public CalendarPickerView calendarPickerView;
    public AppCompatImageView ivHeaderMore;
    public RelativeLayout rlFilter;
    public AppCompatImageView ivFilter;
    public ImageView ivStateFilter;
    public TextView tvToday;
    private ReservationHeadersAdapter adapter;
    private MyBookingTypeAdapter adapterFilter;
    private CommonEnum.MyBookingFilterType type;
    /**
     * Pending debounced search; it is disposed on every text change and in onDestroyView, so at
     * most one delayed onSearch waits at a time.
     */
    private Disposable searchDisposable;
    /**
     * Unfiltered results of the current tab. getData clears it, both load callbacks append to it,
     * and onSearch and onFilter only read it.
     */
    private List<IBaseItem> lstSchedule = new ArrayList<>();
    /**
     * Status codes the status popup last confirmed. It starts with all three states and is cleared
     * and refilled from the popup's callback.
     */
    public Set<Integer> listFilter = new HashSet<>(Arrays.asList(CommonEnum.MeetingState.Pending.type,
            CommonEnum.MeetingState.Approved.type, CommonEnum.MeetingState.Rejected.type));

    /**
     * Shows the ivStateFilter marker when fewer statuses are chosen than the tab offers: below 2
     * for BROWSE_HISTORY and below 3 for BOOKING_BY_ME. For example, BOOKING_BY_ME with {Pending,
     * Approved} has size 2 < 3, so the marker shows. Every other tab hides it. The tab is read
     * from MISACache, not from the type field.
     */
    private void checkIsFilter(Set<Integer> statuses) {
        try {
            int codeTypeFilter = MISACache.getInstance().getMyBookingFilterType().codeInt;
            if (codeTypeFilter == CommonEnum.MyBookingFilterType.BROWSE_HISTORY.codeInt) {
                if (statuses.size() < 2) {
                    ivStateFilter.setVisibility(View.VISIBLE);
                } else {
                    ivStateFilter.setVisibility(View.GONE);
                }
            } else {
                if (codeTypeFilter == CommonEnum.MyBookingFilterType.BOOKING_BY_ME.codeInt) {
                    if (statuses.size() < 3) {
                        ivStateFilter.setVisibility(View.VISIBLE);
                    } else {
                        ivStateFilter.setVisibility(View.GONE);
                    }
                } else {
                    ivStateFilter.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Kiểm tra xem tab có cần phải có lọc trạng thái hay không
     */
    private void checkVisibleFilter() {
        // Reads the tab from MISACache, so the cache must already hold the new type; the tab click
        // handler saves it before calling this.
        int codeFilterType = MISACache.getInstance().getMyBookingFilterType().codeInt;
        // Only these three tabs get the status filter button.
        if (codeFilterType == CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME.codeInt ||
                codeFilterType == CommonEnum.MyBookingFilterType.BROWSE_HISTORY.codeInt ||
                codeFilterType == CommonEnum.MyBookingFilterType.BOOKING_BY_ME.codeInt) {
            rlFilter.setVisibility(View.VISIBLE);
        } else {
            rlFilter.setVisibility(View.GONE);
        }
        // The approve/reject overflow icon depends on approval permission alone, whatever the tab.
        if (PermissionUtil.hasEditPermissionApprove()) {
            ivHeaderMore.setVisibility(View.VISIBLE);
        } else {
            ivHeaderMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hàm dùng chung load Data.
     */
    private void getData() {
        try {
            // Clearing first matters because both success callbacks append; without it a reload
            // would duplicate rows. This method reads the type field, so initFilter must have run
            // first; a null type throws and ends in handleException.
            lstSchedule.clear();
            int codeType = type.codeInt;
            if (codeType == CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME.codeInt ||
                    codeType == CommonEnum.MyBookingFilterType.BOOKING_BY_ME.codeInt) {
                // BOOKING_RELATED_TO_ME and BOOKING_BY_ME share this request, built from the
                // current date, and differ only by the code passed.
                EventParam eventParam = MISACommon.initEventParam(Calendar.getInstance(), type.codeInt);
                presenter.loadData(eventParam);
            } else {
                if (codeType == CommonEnum.MyBookingFilterType.WAITING_BROWSE.codeInt) {
                    // The waiting-approval and approval-history requests both use an empty keyword
                    // and differ in the single field name passed: StartDate here, TimeApproval for
                    // history.
                    QuickSearch search = new QuickSearch("", new String[]{"StartDate"});
                    presenter.loadMyBrowse(new MyEventBrowseParam(search));
                } else {
                    // No other tab code issues a request, so lstSchedule stays empty for them.
                    if (codeType == CommonEnum.MyBookingFilterType.BROWSE_HISTORY.codeInt) {
                        QuickSearch search = new QuickSearch("", new String[]{"TimeApproval"});
                        presenter.loadMyHistoryBrowse(new MyEventBrowseParam(search));
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListScheduleFragment iniData");
        }
    }

    /**
     * Sets up the calendar overlay from one year before today to three years after. If today is
     * day D of year Y, the range runs from day D of Y-1 to day D of Y+3.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date date1 = calendar.getTime();
        Date date2 = Calendar.getInstance().getTime();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, 3);
        Date date3 = lastYear.getTime();
        calendarPickerView.setListEvent(list3YearEvent);

        // Today is given as the initial selection and cleared again at the end, so the calendar
        // opens with no day highlighted. Month labels use the "MM" pattern in a Vietnamese locale.
        calendarPickerView.init(date1, date3, new SimpleDateFormat("MM", new Locale("vi")))
                .inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(date2);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, MonthCellDescriptor cell) {
                // Only days flagged with events open the one-day view. The cast assumes the host
                // activity is MainHomeActivity.
                if (cell.isWithEvent()) {
                    ((MainHomeActivity) getActivity()).addFragment(OneDayEventFragment.newInstance(date));
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
        calendarPickerView.clearSelectedDates();

    }

    /**
     * Limits the picker to the first day of the current month through tomorrow, with today
     * selected. On day 15 that is day 1 to day 16.
     */
    private void initCalendarHolder() {
        Calendar firsDayOfMonth = Calendar.getInstance();
        firsDayOfMonth.set(Calendar.DATE, 1);
        Date date1 = firsDayOfMonth.getTime();
        Date date2 = Calendar.getInstance().getTime();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Date date3 = tomorrow.getTime();
        calendarPickerView.init(date1, date3, new SimpleDateFormat("MM", new Locale("vi")))
                .inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(date2);
    }


    /*----------------------------------FILTER-----------------------------------*/
    private void initFilter() {
        // Restores the tab from MISACache, so the strip reopens on the last chosen type.
        type = MISACache.getInstance().getMyBookingFilterType();
        List<BookingFilterTypeModel> listData = new ArrayList<>();
        CommonEnum.MyBookingFilterType[] values = CommonEnum.MyBookingFilterType.values();
        int index = -1;
        for (int i = 0; i < values.length; i++) {
            CommonEnum.MyBookingFilterType value = values[i];
            boolean isChecked;
            // The two approval tabs are listed only for users with approval permission; every
            // other type is always listed. Only the cached type starts checked.
            if (value == CommonEnum.MyBookingFilterType.WAITING_BROWSE || value == CommonEnum.MyBookingFilterType.BROWSE_HISTORY) {
                if (PermissionUtil.hasEditPermissionApprove()) {
                    isChecked = type == value;
                    BookingFilterTypeModel model = new BookingFilterTypeModel(value, isChecked);
                    listData.add(model);
                }
            } else {
                isChecked = type == value;
                BookingFilterTypeModel model = new BookingFilterTypeModel(value, isChecked);
                listData.add(model);
            }

            // index follows the position in values(), and is used to scroll the strip to the
            // active tab after the data is set.
            if (type == value) {
                index = i;
            }
        }
        rcvFilterType.setHasFixedSize(true);
        adapterFilter = new MyBookingTypeAdapter(getContext(), model -> {
            // Tapping the tab that is already active does nothing. Otherwise only the tapped entry
            // is marked checked and the strip scrolls to it.
            if (model.filterEnum == type)
                return;
            int selected = -1;
            for (int i = 0; i < listData.size(); i++) {
                BookingFilterTypeModel data = listData.get(i);
                if (model.filterEnum.codeInt == data.filterEnum.codeInt) {
                    data.isChecked = true;
                    selected = i;
                } else {
                    data.isChecked = false;
                }
            }
            adapterFilter.notifyDataSetChanged();
            // type must change before getData, which reads it. The cache must also be updated
            // before checkVisibleFilter, which reads the cache; swapping the last two calls would
            // show the previous tab's filter buttons.
            type = model.filterEnum;

            if (selected > -1) {
                rcvFilterType.smoothScrollToPosition(selected);
            }
            getData();
            MISACache.getInstance().setMyBookingFilterType(type);
            checkVisibleFilter();
        });
        rcvFilterType.setAdapter(adapterFilter);

        adapterFilter.setListData(listData);
        if (index > -1) {
            rcvFilterType.smoothScrollToPosition(index);
        }
    }
    /*================================== END ===============================*/

    private void initListener() {
        // A view holds one click listener, so for views that share an id with an @OnClick method
        // these lambdas replace the listeners ButterKnife set at bind time.
        try {
            imgCalendarView.setOnClickListener(view -> showCalendarView());
            ivBackCalendar.setOnClickListener(view -> onBackCalendar());
            tvToday.setOnClickListener(view -> toToday());
            ivHeaderMore.setOnClickListener(view -> showPopupMenu());
            ivFilter.setOnClickListener(view -> showPopupMenuFilter());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment onClick");
        }
    }

    private void initView() {
        try {
            // Only adjusts filter-button visibility; an error is printed rather than stopping
            // setup.
            checkVisibleFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void intRecycleView() {
        try {
            // The adapter reports item taps, edit requests and approve/reject actions through this
            // callback.
            adapter = new ReservationHeadersAdapter(getContext(), new ReservationHeadersAdapter.CallBack() {
                @Override
                public void onChangeMeetingSchedule(BrowseScheduleResponse data, View view) {
                    // Asks the presenter for the master event by id; onLoadMasterSuccess is where
                    // the edit dialog opens.
                    presenter.getDetailMaster(data.getEventID());
                }

                @Override
                public void onClickItem(IBaseItem data) {
                    // Both item kinds open the same detail screen. An EventResposon is flagged as
                    // a detail view first, while a BrowseScheduleResponse is wrapped in a new
                    // EventResposon.
                    if (data instanceof EventResposon) {
                        EventResposon eventResposon = (EventResposon) data;
                        eventResposon.setTypeDetail(true);
                        AloneFragmentActivity.with(getContext())
                                .parameters(BookingDetailV2Fragment.newBundle((EventResposon) data))
                                .start(BookingDetailV2Fragment.class);
                    } else if (data instanceof BrowseScheduleResponse) {
                        AloneFragmentActivity.with(getContext())
                                .parameters(BookingDetailV2Fragment.newBundle(new EventResposon((BrowseScheduleResponse) data)))
                                .start(BookingDetailV2Fragment.class);
                    }
                }

                @Override
                public void onBrowse(BrowseScheduleResponse data) {
                    // Status code 2 is written into the item before the presenter call;
                    // browseSchedule(boolean) shows the outcome and reloads on success.
                    data.setStatusApproval(2);
                    presenter.browseSchedule(data);
                }

                @Override
                public void onReject(BrowseScheduleResponse data) {
                    showPopupReasonReject(data);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rcvData.setLayoutManager(linearLayoutManager);
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            rcvData.addItemDecoration(headersDecor);

            // The decoration keeps header views between layouts. Invalidating on every onChanged
            // keeps date headers in step after setViewAdapter calls notifyDataSetChanged.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            rcvData.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "ListScheduleFragment intRecycleView");
        }
    }

    /**
     * Each of the three status predicates matches an item only when that state is in the chosen
     * set and the item's status equals it. Items of other IBaseItem types never match.
     */
    private boolean isFilterApproved(Set<Integer> statuses, IBaseItem data) {
        boolean isFiltered = false;
        if (statuses.contains(CommonEnum.MeetingState.Approved.type)) {
            if (data instanceof EventResposon) {
                isFiltered = ((EventResposon) data).getStatusApproval() == CommonEnum.MeetingState.Approved.type;
            } else if (data instanceof BrowseScheduleResponse) {
                isFiltered = ((BrowseScheduleResponse) data).getStatusApproval() == CommonEnum.MeetingState.Approved.type;
            }
        }
        return isFiltered;
    }

    /**
     * Same rule as isFilterApproved, for the pending state.
     */
    private boolean isFilterPending(Set<Integer> statuses, IBaseItem data) {
        boolean isFiltered = false;
        if (statuses.contains(CommonEnum.MeetingState.Pending.type)) {
            if (data instanceof EventResposon) {
                isFiltered = ((EventResposon) data).getStatusApproval() == CommonEnum.MeetingState.Pending.type;
            } else if (data instanceof BrowseScheduleResponse) {
                isFiltered = ((BrowseScheduleResponse) data).getStatusApproval() == CommonEnum.MeetingState.Pending.type;
            }
        }
        return isFiltered;
    }

    /**
     * Same rule as isFilterApproved, for the rejected state.
     */
    private boolean isFilterReject(Set<Integer> statuses, IBaseItem data) {
        boolean isFiltered = false;
        if (statuses.contains(CommonEnum.MeetingState.Rejected.type)) {
            if (data instanceof EventResposon) {
                isFiltered = ((EventResposon) data).getStatusApproval() == CommonEnum.MeetingState.Rejected.type;
            } else if (data instanceof BrowseScheduleResponse) {
                isFiltered = ((BrowseScheduleResponse) data).getStatusApproval() == CommonEnum.MeetingState.Rejected.type;
            }
        }

        return isFiltered;
    }

    public static ListScheduleFragment newInstance() {

        // Creates the fragment with an empty argument bundle.
        Bundle args = new Bundle();

        ListScheduleFragment fragment = new ListScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the adapter from lstSchedule by status alone and discards any keyword search
     * result. Null or empty statuses show nothing plus the no-data label. For example, with
     * {Rejected} only rows whose status equals the Rejected code stay. If a row's check throws,
     * the error is printed and the row is left out.
     */
    private void onFilter(final Set<Integer> statuses) {
        List<IBaseItem> filterResultList = new ArrayList<>();
        if (statuses == null || statuses.size() == 0) {
            filterResultList.clear();
        } else {
            CollectionUtils.select(lstSchedule, data -> {
                boolean isFiltered = false;
                try {
                    if (isFilterPending(statuses, data)
                            || isFilterApproved(statuses, data)
                            || isFilterReject(statuses, data)) {
                        isFiltered = true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return isFiltered;
            }, filterResultList);
        }

        setViewAdapter(filterResultList);
        checkIsFilter(statuses);
    }

    /**
     * Matches the accent-stripped keyword against the accent-stripped title and room name, using
     * getText for EventResposon and getName for BrowseScheduleResponse. An empty keyword keeps
     * every row. listFilter is ignored, so a search after filtering shows all statuses again.
     */
    private void onSearch() {
        List<IBaseItem> searchResultList = new ArrayList<>();
        String keyWord = MISACommon.stripAcents(sbSearch.etKeyword.getText().toString());
        boolean keyIsEmpty = MISACommon.isNullOrEmpty(keyWord);
        if (keyIsEmpty) searchResultList.addAll(lstSchedule);
        else CollectionUtils.select(lstSchedule, data -> {
            boolean isFiltered = false;
            try {
                if (data instanceof EventResposon) {
                    EventResposon item = (EventResposon) data;
                    String text = item.getText();
                    String room = item.getRoomName();
                    text = MISACommon.stripAcents(text);
                    room = MISACommon.stripAcents(room);
                    if (text.contains(keyWord) || room.contains(keyWord)) {
                        isFiltered = true;
                    }
                } else {
                    if (data instanceof BrowseScheduleResponse) {
                        BrowseScheduleResponse item = (BrowseScheduleResponse) data;
                        String text = item.getName();
                        String room = item.getRoomName();
                        text = MISACommon.stripAcents(text);
                        room = MISACommon.stripAcents(room);
                        if (text.contains(keyWord) || room.contains(keyWord)) {
                            isFiltered = true;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return isFiltered;
        }, searchResultList);

        setViewAdapter(searchResultList);
    }

    /**
     * Replaces the adapter contents and toggles the no-data label. INVISIBLE rather than GONE
     * keeps the label's layout space.
     */
    private void setViewAdapter(@NonNull List<IBaseItem> searchResultList) {
        adapter.clear();
        adapter.addAll(searchResultList);
        if (searchResultList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void showPopupMenu() {
        try {
            // Opens the bulk approve/reject menu under the header icon. Each choice opens
            // DialogBrowseRejectSchedule with a state code, and that dialog's callback reloads
            // through getData.
            PopupWindow popup = new MultiBrowseMeetingSchedulePopup(getContext(), new MultiBrowseMeetingSchedulePopup.BrowseScheduleCallback() {
                @Override
                public void onBrowse() {
                    DialogBrowseRejectSchedule.newInstance(CommonEnum.MeetingState.Rejected.type,
                            () -> getData()).show(getChildFragmentManager());
                }

                @Override
                public void onReject() {
                    DialogBrowseRejectSchedule.newInstance(CommonEnum.MeetingState.Approved.type,
                            () -> getData()).show(getChildFragmentManager());
                }
            });
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(ivHeaderMore, 0, 0, Gravity.BOTTOM);
            MISACommon.dimBehind(popup);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Hiển thị menu lọc theo trạng thái lịch họp
     */
    private void showPopupMenuFilter() {
        try {
            // The popup receives listFilter to show the current choices. On confirm the set is
            // replaced and the list refiltered.
            FilterMeetingSchedulePopup popup = new FilterMeetingSchedulePopup(getContext(), listFilter, statuses -> {
                try {
                    listFilter.clear();
                    listFilter.addAll(statuses);
                    onFilter(statuses);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(ivFilter, 0, 0, Gravity.BOTTOM);
            MISACommon.dimBehind(popup);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showPopupReasonReject(BrowseScheduleResponse data) {
        // Rejection first collects a reason. The item then gets status code 3 and the comment
        // before the same browseSchedule presenter call used for approval.
        DialogReasonRejectSchedule.newInstance((v) -> {
            data.setStatusApproval(3);
            data.setCommentApproval(v);
            presenter.browseSchedule(data);
        }).show(getChildFragmentManager());
    }

    /**
     * Runs on the default EventBus once fragmentGettingStarted registers this fragment; any new
     * booking reloads the current tab.
     */
    @Subscribe()
    public void bookRoom(AddBookSuccsess succsess) {
        getData();

    }

    @Override
    public void browseSchedule(boolean isSuccess) {
        // Success shows a toast and reloads the tab; failure shows the generic error and keeps the
        // current list.
        if (isSuccess) {
            MISACommon.showToastSuccessful(getActivity(), getString(R.string.browse_schedule_success));
            getData();
        } else {
            MISACommon.showToastError(getActivity(), getString(R.string.ApplicationError));
        }
    }

    @Subscribe()
    public void deleteRoom(DeleteBookingEvent deleteBookingEvent) {
        getData();
    }

    /**
     * Runs setup in a fixed order. Views are looked up first, the adapter is built before anything
     * calls setViewAdapter, initFilter sets type before any getData, and the calendar events load
     * last.
     */
    @Override
    public void fragmentGettingStarted(View view) {
        try {
            ButterKnife.bind(this, view);
            // Views are looked up by id after ButterKnife.bind, so these fields do not rely on
            // binding annotations.
            rcvData = view.findViewById(R.id.rcvData);
            ivBackCalendar = view.findViewById(R.id.ivBackCalendar);
            rcvFilterType = view.findViewById(R.id.rcvFilterType);
            vStatusBar = view.findViewById(R.id.vStatusBar);
            swipeRefresh = view.findViewById(R.id.swipeRefresh);
            tvNoData = view.findViewById(R.id.tvNoData);
            sbSearch = view.findViewById(R.id.sbSearch);
            imgCalendarView = view.findViewById(R.id.imgCalendarView);
            lnCalendar = view.findViewById(R.id.lnCalendar);
            calendarPickerView = view.findViewById(R.id.calendarView);
            ivHeaderMore = view.findViewById(R.id.ivHeaderMore);
            rlFilter = view.findViewById(R.id.rlFilter);
            ivFilter = view.findViewById(R.id.ivFilter);
            ivStateFilter = view.findViewById(R.id.ivStateFilter);
            tvToday = view.findViewById(R.id.tvToday);

            MISACommon.setFullStatusBarLight(getActivity());
            MISACommon.setHeightStatusBar(getActivity(), vStatusBar);
            intRecycleView();
            initView();
            initFilter();
            initListener();
            swipeRefresh.setOnRefreshListener(() -> {
                // The swipe spinner stops at once and a loading dialog takes its place; the load
                // callbacks hide it. Both the list and the three-year calendar events reload.
                showDiloagLoading();
                lnCalendar.setClickable(false);
                lnCalendar.setFocusable(false);
                swipeRefresh.setRefreshing(false);
                getData();
                presenter.loadNext3YearEvent(Calendar.getInstance().get(Calendar.YEAR));
            });



            /*
             * Sự kiện thay đổi từ khóa tìm kiếm.
             */
            sbSearch.etKeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Debounce: each change cancels the pending search. Clearing the box searches
                    // at once; otherwise onSearch runs 500 ms after the last change, delivered on
                    // the main thread.
                    if (searchDisposable != null && !searchDisposable.isDisposed())
                        searchDisposable.dispose();
                    if (s.length() == 0) {
                        applySearch("");
                    } else {
                        searchDisposable = Observable.just("")
                                .delay(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread())
                                .subscribe(s1 -> {
                                    applySearch(s1);
                                });
                    }
                }

                private void applySearch(String s1) {
                    // The emitted value is ignored; onSearch reads the keyword from the search bar
                    // itself.
                    onSearch();
                }
            });

            // EventBus throws if the same subscriber registers twice, so registration is guarded
            // for when the view is recreated.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            MISACommon.hideKeyboard(getActivity());
            initCalendar();
            // Loads event days for the calendar, starting from the current year;
            // onLoadEventSuccess refreshes the picker with them.
            presenter.loadNext3YearEvent(Calendar.getInstance().get(Calendar.YEAR));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_list_reservation;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public IReservationPresenter getPresenter() {
        return new ReservationPresenter(this, compositeDisposable);
    }

    @Override
    public void loadDataBrowseSuccess(List<BrowseScheduleResponse> resposons) {
        try {
            hideDialogLoading();
            if (resposons != null) {
                lstSchedule.addAll(resposons);
            }
            onSearch();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void loadDataReservationSuccess(List<EventResposon> resposons) {
        try {
            hideDialogLoading();
            if (resposons != null) {
                lstSchedule.addAll(resposons);
            }
            onSearch();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }


    @OnClick(R.id.ivBack)
    public void onBackCalendar() {
        ((MainHomeActivity) getActivity()).getFrameBottomBar().setVisibility(View.VISIBLE);
        lnCalendar.setVisibility(View.GONE);
    }

    @Override
    public void loadDetailFail() {

    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops a queued search from touching the adapter after the view is
        // gone.
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe
    @SuppressLint("CheckResult")
    public void onChangeLocation(EventLoadRoomSuccess roomSuccess) {
        Observable.just("").delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getData();
                    }
                });
    }

    @OnClick({R.id.ivHeaderMore, R.id.ivFilter})
    public void onClick(View v) {
        try {
            MISACommon.enableView(v);
            switch (v.getId()) {
                case R.id.ivHeaderMore:
                    showPopupMenu();
                    break;

                case R.id.ivFilter:
                    showPopupMenuFilter();
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BookingFragment onClick");
        }
    }

    @Override
    public void rejectSchedule(boolean isSuccess) {
        // Same outcome handling as browseSchedule, with the reject success message.
        if (isSuccess) {
            MISACommon.showToastSuccessful(getActivity(), getString(R.string.reject_schedule_success));
            getData();
        } else {
            MISACommon.showToastError(getActivity(), getString(R.string.ApplicationError));
        }

    }

    @OnClick(R.id.imgCalendarView)
    public void showCalendarView() {
        MISACommon.hideKeyboard(getActivity());
        MISACommon.enableView(imgCalendarView);
        ((MainHomeActivity) getActivity()).getFrameBottomBar().setVisibility(View.GONE);
        lnCalendar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvToday)
    public void toToday() {
        calendarPickerView.selectDate(Calendar.getInstance().getTime());
    }

    @Subscribe
    public void onEditSuccess(EditBookSuccsess editBookSuccsess) {
        getData();
    }

    @Subscribe
    public void onEventReloadSchedule(EventReloadSchedule eventReloadSchedule) {
        // Errors during the reload are printed and swallowed.
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    @SuppressLint("CheckResult")
    public void onChangeLocation(ChooseRoomLocationEvent chooseRoomLocationEvent) {
        Observable.just("").delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        getData();
                    }
                });
    }

    @Override
    public void onLoadEventSuccess(List<DateEvent> list) {
        list3YearEvent.clear();
        list3YearEvent.addAll(list);
        calendarPickerView.setListEvent(list3YearEvent);
        calendarPickerView.reInitEvent();
        calendarPickerView.validateAndUpdate();

        new Handler().postDelayed(() -> {
            imgCalendarView.setClickable(true);
            imgCalendarView.setFocusable(true);
        }, 2500);
    }

    @Override
    public void onLoadMasterSuccess(EventDetail eventDetail) {
        try {
            AddEditBookingV2Fragment.newInstance(eventDetail, CommonEnum.TypeChangeDataBookingRoom.UPDATE,
                    CommonEnum.TypeDeleteBookingRoom.MASTER,
                    () -> EventBus.getDefault().post(new EditBookSuccsess())).show(getChildFragmentManager(), "");
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }
}
