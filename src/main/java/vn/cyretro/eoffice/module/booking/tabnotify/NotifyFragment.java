/*
 * Loads notification pages of PAGE_SIZE rows into one list, which is both what the adapter shows
 * and the source of the paging offset. A first load or a swipe refresh asks with skip 0; that
 * clears the list and reloads the unread count. Scrolling to the last row asks with skip equal to
 * the number of rows already held. isLoading and isLastPage gate the scroll trigger, so scrolling
 * starts no second request while one runs and none after a short page or an error.
 */
package vn.cyretro.eoffice.module.booking.tabnotify;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.AloneFragmentActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.model.GetNotificationRes;
import vn.cyretro.eoffice.model.LoadMoreItem;
import vn.cyretro.eoffice.model.ReadNotificationParam;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;
import vn.cyretro.eoffice.module.booking.tabnotify.adapters.NotificationAdapter;
import vn.cyretro.eoffice.service.ServiceRetrofit;

/**
 * Notification tab: the user's notifications page by page; a tap marks one read and opens its
 * booking. The unread count goes to the callback.
 */
public class NotifyFragment extends BaseFragment<Object> {
    /**
     * Also the threshold for the last page: a reply shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 20;
    public View vStatusBar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView rcvData;
    /**
     * Set only by newInstance and may be null, so it is checked before each use.
     */
    private ICallbackNotify callbackNotify;
    private NotificationAdapter adapter;
    /**
     * Holds only real notifications, never the loading row, so its size is the server offset for
     * the next page.
     */
    private final List<GetNotificationRes> notifications = new ArrayList<>();
    /**
     * Set both when the scroll trigger fires and when a request starts; cleared only in
     * afterLoaded.
     */
    private boolean isLoading;
    /**
     * Reset on any successful load, including a refresh with skip 0, so a refresh can reopen
     * paging after an error.
     */
    private boolean isLastPage;

    public static NotifyFragment newInstance(ICallbackNotify callbackNotify) {
        NotifyFragment fragment = new NotifyFragment();
        fragment.callbackNotify = callbackNotify;
        return fragment;
    }

    @Override
    public int getFormID() {
        return R.layout.fragment_notify;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * No presenter: the fragment makes its server calls itself.
     */
    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void fragmentGettingStarted(View view) {
        vStatusBar = view.findViewById(R.id.vStatusBar);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        rcvData = view.findViewById(R.id.rcvData);
        MISACommon.setHeightStatusBar(getActivity(), vStatusBar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new NotificationAdapter(getContext(), this::onClickNotify);
        rcvData.setLayoutManager(layoutManager);
        rcvData.setAdapter(adapter);
        rcvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // at the last row, show the loading row and fetch the next page
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    isLoading = true;
                    // The adapter change is posted because RecyclerView does not allow its adapter
                    // to change inside a scroll callback.
                    recyclerView.post(() -> {
                        adapter.add(adapter.getItemCount(), new LoadMoreItem());
                        // Example: after two full pages, 40 rows are held, so this asks for skip
                        // 40.
                        loadNotification(notifications.size());
                    });
                }
            }
        });
        swipeRefresh.setOnRefreshListener(() -> loadNotification(0));
        loadNotification(0);
    }

    private void loadNotification(int skip) {
        isLoading = true;
        User user = MISACache.getInstance().getCacheUser();
        compositeDisposable.add(ServiceRetrofit.newIntance()
                .getNotificationGeneral(user.getUserID(), MISAConstant.APP_CODE_ROOM_BOOKING, user.getTenantID(), skip, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<GetNotificationRes> page = response.getData() != null ? response.getData() : new ArrayList<>();
                    // A page from offset 0 replaces the list instead of adding to it, so a refresh
                    // shows no duplicates.
                    if (skip == 0) {
                        notifications.clear();
                        loadUnreadCount();
                    }
                    notifications.addAll(page);
                    // A page of 20 leaves paging open and a page of 7 closes it. If exactly 20
                    // rows exist, one more request returns empty and then closes it.
                    isLastPage = page.size() < PAGE_SIZE;
                    afterLoaded();
                }, error -> {
                    // no automatic retry; pulling to refresh starts again
                    isLastPage = true;
                    afterLoaded();
                }));
    }

    private void afterLoaded() {
        // The whole list is handed over after every load, whether it succeeded or failed.
        adapter.setListData(notifications);
        isLoading = false;
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Errors are ignored, so the callback keeps its last count.
     */
    private void loadUnreadCount() {
        User user = MISACache.getInstance().getCacheUser();
        compositeDisposable.add(ServiceRetrofit.newIntance()
                .getApiUnreadNotification(user.getUserID(), user.getTenantID(), "false", MISAConstant.APP_CODE_ROOM_BOOKING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (callbackNotify != null && response.getData() != null) {
                        callbackNotify.onChangeNotify(response.getData());
                    }
                }, error -> {
                }));
    }

    /**
     * The row has already been marked read; the server is told, then the booking opens unless it
     * was cancelled.
     */
    private void onClickNotify(GetNotificationRes item, int pos, int isRepeat) {
        try {
            // Redraws the tapped row at once, before the server has answered.
            adapter.notifyItemChanged(pos);
            User user = MISACache.getInstance().getCacheUser();
            compositeDisposable.add(ServiceRetrofit.newIntance()
                    .readNotification(item.getID(), new ReadNotificationParam(user.getUserID(), item.getID(), MISAConstant.APP_CODE_ROOM_BOOKING, user.getTenantID()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> loadUnreadCount(), error -> {
                    }));
            // The action text is compared ignoring case; a cancelled booking opens nothing.
            if (!CommonEnum.NotificationType.BookingDestroy.typeText.equalsIgnoreCase(item.getAction())) {
                // The extra data ID is parsed as an int. A missing or non-numeric ID throws, and
                // the catch below logs it, so no screen opens.
                AloneFragmentActivity.with(getContext())
                        .parameters(BookingDetailV2Fragment.newBundle(new EventResposon(Integer.parseInt(item.getExtraData().getID()), isRepeat == CommonEnum.Repeat.TYPE_Repeat.getValue())))
                        .start(BookingDetailV2Fragment.class);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public interface ICallbackNotify {
        void onChangeNotify(int count);
    }
}
