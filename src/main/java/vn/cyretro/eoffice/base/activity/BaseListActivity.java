/*
 * Base for list screens that binds a subclass-supplied adapter to a vertical RecyclerView, starts
 * one load on creation, and uses a busy flag to stop loads from overlapping. loadData sets the
 * flag and calls executeLoadData. The load path then calls afterLoadedDataSuccess, which swaps the
 * adapter's data and clears the flag, the loading dialog and the pull-to-refresh indicator.
 * Tapping an item goes through the adapter's detail listener to showFormDetail.
 */
package vn.cyretro.eoffice.base.activity;

import android.os.Bundle;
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
 * Activity list mặc định dùng chung
 */
public abstract class BaseListActivity<E, P> extends BaseNormalActivity {
    public RecyclerView rcvData;
    public BaseRecyclerViewAdapter<E> adapter;
    public P presenter;
    public CompositeDisposable compositeDisposable;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Busy flag, true from the start of loadData until afterLoadedDataSuccess or a synchronous
     * exception clears it; while it is true, further loadData calls return at once.
     */
    public boolean isLoadding = false;

    public abstract BaseRecyclerViewAdapter<E> getAdapter();

    @Override
    public abstract CompositeDisposable initCompositeDisposable();

    public abstract P getPresenter();

    public abstract void executeLoadData();

    /**
     * Reads straight from the adapter, so it relies on getAdapter having returned non-null.
     */
    public List<E> getDatasource() {
        return adapter.getData();
    }

    /**
     * Filtering is done by the adapter's own Filter; an adapter that returns none makes this a
     * no-op.
     */
    public void filterValueInAdapter(String searchValue) {
        Filter filter = adapter.getFilter();
        if (filter != null) {
            filter.filter(searchValue);
        }
    }

    /**
     * The varargs flag is optional: loadData() starts loading without the dialog and
     * loadData(true) shows it first. Only the first value is read.
     */
    public void loadData(boolean... showLoading) {
        try {
            if (isLoadding) return;
            if (showLoading != null && showLoading.length > 0 && showLoading[0]) {
                showDiloagLoading();
            }
            isLoadding = true;
            executeLoadData();
        } catch (Exception ex) {
            isLoadding = false;
            hideDialogLoading();
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
            MISACommon.handleException(ex, "BaseListFragment loadData");
        }
    }


    /**
     * This is also where the busy flag is released; if the load path never calls it, the flag
     * stays true and later loadData calls do nothing.
     */
    public void afterLoadedDataSuccess(List<E> datasource) {
        try {
            adapter.setData(datasource);
            adapter.notifyDataSetChanged();
            hideDialogLoading();
            isLoadding = false;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseListActivity afterLoadedDataSuccess");
        }
    }

    public void onAdd() {

    }

    public void onDelete() {

    }

    public abstract void showFormDetail(E item, int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        compositeDisposable = initCompositeDisposable();
        presenter = getPresenter();
        if (presenter != null) {
            ((BasePresenter) presenter).setContext(this);
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().register(presenter);
        }

        // Obtained before super.onCreate because preActivityStarted, run from there, binds the
        // adapter to the list.
        adapter = getAdapter();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void preActivityStarted() {
        try {
            rcvData = findViewById(R.id.rcvData);
            swipeRefresh = findViewById(R.id.swipeRefresh);
            if (swipeRefresh != null) {
                // Turned on at once because a load starts at the end of this method.
                swipeRefresh.setRefreshing(true);
                MISACommon.initColorSwipeRefreshLayout(swipeRefresh);
            }

            // Without both the list view and an adapter, no binding or tap handling is set up, but
            // loading still starts.
            if (rcvData != null && adapter != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rcvData.setLayoutManager(linearLayoutManager);
                rcvData.setAdapter(adapter);
                adapter.setViewDetailListener((item, position) -> {
                    try {
                        // Unchecked cast of the tapped item to E.
                        showFormDetail((E) item, position);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseListFragment.java  onViewDetail");
                    }
                });
            }
            loadData();

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseListActivity preActivityStarted");
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        clearFocusView();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }
}
