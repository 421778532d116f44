package vn.cyretro.eoffice.base.fragment;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.base.BasePresenter;

/**
 * Lớp view controller base cho tất cả các lớp view controller
 * <p>
 * - Khởi tạo event binding
 */

public abstract class BaseFragment<P> extends BaseNormalFragment {

    /**
     * Đối tượng connection để query dl
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Presenter của màn hình
     */
    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the disposable and presenter are ready
        // when views bind.
        compositeDisposable = initCompositeDisposable();
        presenter = getPresenter();
        if (presenter != null) {
            ((BasePresenter) presenter).setContext(getContext());
            // This registration is paired with the unregister in onDestroy, which uses the same
            // isUseEventPost test.
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().register(presenter);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().unregister(presenter);
        }
        // Disposing ends pending subscriptions before the fragment is destroyed. The null check
        // allows initCompositeDisposable to return null.
        if(compositeDisposable!=null&&!compositeDisposable.isDisposed()){
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * @return Presenter để gọi swr nếu có presenter
     */
    public abstract P getPresenter();

    /**
     * @return trả về compositeDisposable để gán cho service
     */
    public abstract CompositeDisposable initCompositeDisposable();

}
