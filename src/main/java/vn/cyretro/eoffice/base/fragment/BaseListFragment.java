package vn.cyretro.eoffice.base.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Subclasses supply the adapter, presenter and loading code. Every finished load must go through
 * afterLoadedDataSuccess so that isLoadding is reset.
 */
public abstract class     BaseListFragment<E, P> extends BaseNormalFragment {
    /**
     * adapter của rcvData
     * -> phải tạo swr trong hàm getAdapter();
     */
    public BaseRecyclerViewAdapter<E> adapter;

    /**
     * recylerview hiển thị dữ liệu
     */
    public RecyclerView rcvData;

    /**
     * swipeRefreshLayout để binding sự kiện refresh dữ liệu mới nhất cho recycler
     */
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Đối tượng connection để query dl
     */
    public CompositeDisposable compositeDisposable;

    /**
     * hàm load dữ liệu
     */
    public abstract void excuteLoadData();

    /**
     * Hàm abstract lấy adapter cho recyclerview hiển thị dữ liệu. phải tạo swr trong này
     *
     * @return adapter
     */
    public abstract BaseRecyclerViewAdapter<E> getAdapter();

    /**
     * Cho phép binding sự kiện ẩn keyboard khi scroll orientaion vertical
     * _ nếu view scroll orientation đang là ngang thì không nên binding
     */
    public boolean allowHideKeyboardWhenScrolled() {
        return false;
    }

    private void configHideKeyboardWhenScrolled() {
    }

    /**
     * Hàm abstract lấy presenter -> presenter cho activity. Phải tạo swr trong này
     *
     * @return presenter
     */
    public abstract P getPresenter();

    /**
     * @return trả về compositeDisposable để gán cho service
     */
    public abstract CompositeDisposable initCompositeDisposable();

    /**
     * Abstract sự kiện khi item bi click
     *
     * @param data:  item bị click
     * @param index: index của item bị click
     */
    public abstract void showFormDetail(E data, int index);

    /**
     * Presenter chạy để lấy data cho interface
     */
    public P presenter;

    /**
     * Cờ variable override thuộc tính cho biết đang load dữ liệu
     */
    public boolean isLoadding = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = initCompositeDisposable();
        presenter = getPresenter();
        // The adapter is created in onCreate. onActivityCreated attaches it, and only when rcvData
        // exists.
        adapter = getAdapter();

        if (presenter != null) {
            ((BasePresenter) presenter).setContext(getContext());
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().register(presenter);
        }
        Log.e("CurrenScreen", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rcvData = view.findViewById(R.id.rcvData);
        //Lấy refresh layout để theo dõi phần tử tường tác của refresh layout
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        if (swipeRefresh != null) {
            // The spinner shows from view creation until afterLoadedDataSuccess stops it.
            swipeRefresh.setRefreshing(true);
            //màu sắc khi item refresh hiển thị
            MISACommon.initColorSwipeRefreshLayout(swipeRefresh);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        /*Khởi tạo các thành phần hiển thị dữ liệu của màn hình*/
        if (rcvData != null && adapter != null) {
            //Khởi tạo kiểu hiển thị danh sách dọc
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            //Set layoutManager
            rcvData.setLayoutManager(layoutManager);
            //set adapter
            rcvData.setAdapter(adapter);
            //sự kiện xem chi tiết 1 dòng trong listview
            adapter.setViewDetailListener((data, index) -> {
                try {
                    showFormDetail(data, index);
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "BaseListFragment.java  onViewDetail");
                }
            });

            if (allowHideKeyboardWhenScrolled())
                configHideKeyboardWhenScrolled();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        //bắt đầu load dữ liệu
        startLoadData();
    }

    /**
     * hàm chạy để khởi tạo dữ liệu cho presenter nếu cần
     */
    private void startLoadData() {
        if (swipeRefresh != null) {
            // When a swipe layout exists, loading is posted on it and runs on the main thread 300
            // ms later. Otherwise it runs at once.
            swipeRefresh.postDelayed(() -> {
                try {
                    loadData();
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "Transaction_List_Fragment.java");
                }
            }, 300);
        } else {
            loadData();
        }
    }

    /*
     * Lấy datasource cho adapter
     * */
    public List<E> getDatasource() {
        /*lấy datasource cho adapter*/
        return adapter.getData();
    }

    /**
     * hàm tải dữ liệu
     */
    public void loadData(boolean... isShowLoadding) {
        // isLoadding blocks a second load until afterLoadedDataSuccess clears it. A load that
        // fails without calling that method must reset the flag, or every later loadData returns
        // early.
        try {
            //nếu đang load thì trả về
            if (isLoadding) return;
            //kiểm tra xem có muốn show loadding ko
            if (isShowLoadding != null && isShowLoadding.length > 0 && isShowLoadding[0]) showDiloagLoading();
            //đổi trạng thái cờ biến đang load dữ liệu
            isLoadding = true;
            //thực hiện xử lý load dữ liệu
            excuteLoadData();
        } catch (Exception ex) {
            //đổi trạng thái cờ loadding
            isLoadding = false;
            hideDialogLoading();
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            MISACommon.handleException(ex, "BaseListFragment loadData");
        }
    }

    /**
     * sự kiện xảy ra ở màn hình ks cha sau khi load dữ liệu xong
     *
     * @param models
     */
    public void afterLoadedDataSuccess(List<E> models) {
        // setData swaps in the list reference without notifying, so the notifyDataSetChanged below
        // is required.
        adapter.setData(models);
        //thong bao bind lai du lieu cho adapter
        adapter.notifyDataSetChanged();
        //ẩn dialog loading
        hideDialogLoading();
        //thay đổi trạng thái cho biết load xong
        isLoadding = false;
        //stop load swipe_refresh
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * @param models     danh sách dữ liệu trả về
     * @param needUpdate true thì thêm vào danh sách hiện tại, false thì thay thế toàn bộ dữ liệu trong adapter
     */
    public void afterLoadedDataSuccess(List<E> models, boolean needUpdate) {
        // true appends to the current rows, for example for the next page. false replaces all
        // rows.
        if (needUpdate) {
            adapter.addAll(models);
        } else {
            adapter.setData(models);
        }
        //thong bao bind lai du lieu cho adapter
        adapter.notifyDataSetChanged();
        //ẩn dialog loading
        hideDialogLoading();
        //thay đổi trạng thái cho biết load xong
        isLoadding = false;
        //stop load swipe_refresh
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * hàm chạy sự kiến chức năng của nút bên dưới
     */
    public void onAdd() {
    }

    /**
     * hàm chạy thực thi xóa 1 transaction
     */
    public void onDelete() {
    }

    /**
     * hàm loc adapter
     *
     * @param keyFilter
     */
    public void filtervalueInAdapter(String keyFilter) {
        // The base adapter returns null here, so nothing is filtered unless the adapter overrides
        // getFilter.
        Filter filter = adapter.getFilter();
        if (filter != null)
            filter.filter(keyFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation.
        reloadDataByNotify();
    }

    @Override
    public void onDestroy() {
        // This unregister matches the register done in onCreate under the same isUseEventPost
        // test.
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    public void scrollViewToTop() {
        try {
            super.scrollViewToTop();
            if (rcvData != null)
                rcvData.smoothScrollToPosition(0);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseListFragment scrollViewToTop");
        }
    }

}
