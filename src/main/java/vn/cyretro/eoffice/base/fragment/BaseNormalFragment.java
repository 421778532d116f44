package vn.cyretro.eoffice.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.customview.DialogProgress;

/**
 * Base screen: inflates getFormID(), binds views, wires the toolbar back button and calls
 * onFragmentLoaded once the screen is ready. Without animation that happens after
 * onActivityCreated; with animation it happens after the fragment_in enter animation ends.
 */
public abstract class BaseNormalFragment extends Fragment implements IBaseView {
    public boolean isUsingAnimation = false;
    public View rootview;
    public CustomToolbar customToolbar;
    private AppBarLayout appBarToolbar;
    private DialogProgress mDialog;
    private boolean isReloadByNotify = false;

    private void preFragmentLoaded() {
        // The Handler uses the calling thread's looper, so onFragmentLoaded runs on the main
        // thread. The 5 ms post lets the current lifecycle pass finish first. Exceptions are
        // reported, not rethrown.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onFragmentLoaded();
                } catch (Exception e) {
                    MISACommon.handleException(e, "MISAFragment  run");
                }
            }
        }, 5);
    }

    /**
     * clear view đang được focus
     */
    public void clearFocusView() {
        // Call only while attached: getActivity() is dereferenced without a null check.
        View currentViewFocus = getActivity().getCurrentFocus();
        if (currentViewFocus != null) {
            currentViewFocus.clearFocus();
        }
    }

    /**
     * 1.Ẩn loading
     */
    @Override
    public void hideDialogLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    /**
     * khởi tạo custom toolbar
     *
     * @param customToolbar toolbar cần gắn sự kiện
     */
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        // back
        customToolbar.setOnclickLeftButton(v -> {
            try {
                onBack();
            } catch (Exception e) {
                MISACommon.handleException(e, "");
            }
        });
    }

    /**
     * @return biến check có reload khi có thông báo ko
     */
    public boolean isReloadByNotify() {
        return isReloadByNotify;
    }

    /**
     * thực hiện hành động script khi vào màn hình
     *
     * @param savedInstanceState thông tin saveInstance
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // When isUsingAnimation is true, onFragmentLoaded is left to onAnimationEnd.
            // setUsingAnimation must therefore be called before this point to take effect.
            if (!isUsingAnimation)
                preFragmentLoaded();
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseNormalFragment onActivityCreated");
        }
    }

    /**
     * thực hiện click back
     */
    public void onBack() {
        if (getActivity() != null) {
            //ẩn keyboard
            MISACommon.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("CurrenScreen", this.getClass().getSimpleName());

    }

    @Nullable
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int animResId) {
        // An animResId of 0 means the transaction set no custom animation, so the default
        // behaviour is used.
        if (animResId <= 0) {
            return super.onCreateAnimation(transit, enter, animResId);
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), animResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Only the fragment_in enter animation starts onFragmentLoaded, and only when
                    // isUsingAnimation is set. Exit or other animations never do.
                    if (isUsingAnimation && animResId == R.anim.fragment_in) {
                        //Run pre fragment loaded
                        preFragmentLoaded();
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "MISAFragment onAnimationEnd");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    public void onDestroy() {
        //hủy đăng ký sự kiện
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide transactions reload data only when setReloadByNotify(true) was set.
        reloadDataByNotify();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        //log event firebase với tên màn hình
        MISACommon.logEventFirebase(getTrackName());
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(getFormID(), container, false);
        customToolbar = rootview.findViewById(R.id.customToolbar);
        appBarToolbar = rootview.findViewById(R.id.appBarToolbar);
        // Consuming every touch on the root stops touches from reaching views of fragments stacked
        // underneath it.
        rootview.setOnTouchListener((v, event) -> true);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind view
        ButterKnife.bind(this, view);
        // khởi tạo giá trị khi bắt đầu
        fragmentGettingStarted(rootview);
        // Stays null when the layout has no R.id.customToolbar.
        if (customToolbar != null) {
            //khởi tạo về sự kiện cho cusdtomtoolbar
            initialCustomToolbar(customToolbar);
        }
    }

    /**
     * thực hiện khi có thông báo
     */
    public void reloadDataByNotify() {
        if (isReloadByNotify) {
            executeReloadDataByNotify();
        }
    }

    /**
     * load lại viêc đưa scroll lên đỉnh
     */
    public void scrollViewToTop() {
        if (appBarToolbar != null) {
            appBarToolbar.setExpanded(true, true);
        }
    }

    /**
     * A null Boolean throws NullPointerException on unboxing.
     */
    public void setReloadByNotify(Boolean reloadByNotify) {
        isReloadByNotify = reloadByNotify;
    }

    /**
     * cấu hình sử dụng animation
     *
     * @param usingAnimation true nếu có dùng anim
     */
    public void setUsingAnimation(boolean usingAnimation) {
        this.isUsingAnimation = usingAnimation;
    }

    @Override
    public void showDiloagLoading() {
        // The dialog is created once and reused. Cancelable is read only at creation, so later
        // changes to getDialogLoadingCancelable have no effect.
        if (mDialog == null) {
            mDialog = MISACommon.createProgressDialog(getActivity());
            mDialog.setCancelable(getDialogLoadingCancelable());
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * thực hiên tác vụ reload khi có thông báo
     */
    public void executeReloadDataByNotify() {
    }

    /**
     * thực hiện tác vụ bắt đầu khởi tạo cho màn hình
     *
     * @param rootview đại diện views
     */
    public abstract void fragmentGettingStarted(View rootview);


    /**
     * trả vể trạng thái là có ccoo cho người dùng hủy thông báo loading hay không
     *
     * @return mặc định là true
     */
    public boolean getDialogLoadingCancelable() {
        return true;
    }

    /**
     * truyền vào Id
     *
     * @return trả về IR của layout
     */
    public abstract int getFormID();

    /**
     * set tên theo mã firebase
     *
     * @return trả về tên screen
     */
    public abstract String getTrackName();

    /**
     * thực hiện tác vụ sau khi fragment được load xong
     */
    public void onFragmentLoaded() {
    }

}
