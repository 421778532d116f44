/*
 * Root of the screen hierarchy, fixing the creation order and handling slide animations on opening
 * and closing, a shared loading dialog, back handling and runtime permission requests.
 * attachBaseContext swaps in a locale-adjusted context first. onCreate drops the window title,
 * applies the opening animation and inflates the layout given by getFormID. It then wires the
 * optional toolbar's left button to onBack and calls activityGettingStarted and preActivityStarted
 * in that order, so both hooks run after the content view exists. Permission requests keep the
 * caller's callback so a matching grant result can resume it.
 */
package vn.cyretro.eoffice.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.Interface.ICustomRequestPemission;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomToolbar;
import vn.cyretro.eoffice.customview.DialogProgress;

public abstract class BaseNormalActivity extends AppCompatActivity implements IBaseView {
    private CompositeDisposable compositeDisposable;
    public View mRootview;

    /**
     * Read in onCreate and finish. checkUseTransactionAnimation runs before the opening animation
     * is chosen, so a subclass can clear this flag there.
     */
    public boolean isUseTransactionAnimation = true;

    /**
     * Holds only the latest requester; a second request before the first result replaces it, and
     * results are then matched against the newer request code.
     */
    public ICustomRequestPemission requestPemissionCallback;
    /**
     * Created lazily on the first show and reused afterwards.
     */
    private DialogProgress mDialog;
    public CustomToolbar customToolbar;

    @Override
    public void attachBaseContext(Context base) {
        // Resources of this screen resolve against the context returned by setLocale instead of
        // the one passed in.
        super.attachBaseContext(MISACommon.setLocale(base));
    }

    public abstract String getTrackName();

    public abstract void activityGettingStarted();

    public abstract int getFormID();

    public abstract CompositeDisposable initCompositeDisposable();


    public void preActivityStarted() {
    }

    /**
     * Override to return true to use the vertical slide pair instead of the horizontal one, both
     * on opening and on closing.
     */
    public boolean isShowActivityFromDown() {
        return false;
    }

    public void checkUseTransactionAnimation() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature cannot be
        // requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        checkUseTransactionAnimation();
        if (isUseTransactionAnimation) {
            setTransition(true);
        }

        setContentView(getFormID());
        customToolbar = findViewById(R.id.customToolbar);
        if (customToolbar != null) {
            initialCustomToolbar(customToolbar);
        }
        activityGettingStarted();
        preActivityStarted();
        Log.e("CurrenScreen", this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Keeps the view returned by the latest inflation callback; onBack skips hiding the
        // keyboard while it is null.
        mRootview = super.onCreateView(name, context, attrs);
        return mRootview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is emptied after the parent has written to it, so nothing saved here is
        // restored when the screen is recreated.
        outState.clear();
    }

    /**
     * true picks the opening pair and false the closing pair; each has a vertical and a horizontal
     * variant chosen by isShowActivityFromDown.
     */
    private void setTransition(boolean isOpen) {
        if (isOpen) {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_stay);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
            }
        } else {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_stay, R.anim.activity_slide_down);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Focus is dropped on every pause, so no field still holds focus when the screen comes
        // back.
        clearFocusView();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (compositeDisposable != null)
            compositeDisposable.clear();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void clearFocusView() {
        View focusView;
        if ((focusView = getCurrentFocus()) != null) {
            focusView.clearFocus();
        }
    }

    @Override
    public void finish() {
        // The closing animation is applied right after finish so that it replaces the default exit
        // transition.
        super.finish();
        if (isUseTransactionAnimation) {
            setTransition(false);
        }
    }

    public void initialCustomToolbar(CustomToolbar customToolbar) {
        customToolbar.setOnclickLeftButton((View view) -> {
            try {
                onBack();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "onBackPressed");
            }
        });
    }

    //  SỰ KIỆN CHO CÁC BUTTON DÙNG CHUNG-----------------------------------------------------------------------------------------------------------
    public void onBack() {
        // Hides the keyboard first, then takes the normal back path, which finishes the screen
        // when nothing else consumes the press and so plays the closing animation.
        try {
            if (mRootview != null) {
                MISACommon.hideSoftInputFromWindow(mRootview);
            }
            onBackPressed();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onBack");
        }
    }


    @Override
    public void showDiloagLoading() {
        // Cancelable, so the user can dismiss it with back; hideDialogLoading then finds it not
        // showing and does nothing.
        if (mDialog == null) {
            mDialog = MISACommon.createProgressDialog(this);
            mDialog.setCancelable(true);
        }
        // Repeated calls while it is visible do not stack another dialog.
        if (!mDialog.isShowing())
            mDialog.show();
    }

    @Override
    public void hideDialogLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * If every permission is already held, the callback continues at once. Otherwise a system
     * request is made with the callback's message, falling back to a default string when that
     * message is null or empty.
     */
    public void requestPermissions(ICustomRequestPemission callBack) {
        try {
            requestPemissionCallback = callBack;
            String message = callBack.getPermissionNotifyString();

            if (MISACommon.isNullOrEmpty(message)) {
                message = getResources().getString(R.string.v2_permission_notyfi);
            }

            String[] perms = callBack.getPermisstion();
            if (EasyPermissions.hasPermissions(this, perms)) {
                requestPemissionCallback.onContinuteAfterRequest();
            } else {
                EasyPermissions.requestPermissions(this, message, callBack.getRequestCode(), perms);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MaintabActivity requestPermissions");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The result is routed through the library, and only a grant callback whose request code
        // matches the stored requester resumes it. Denials and other codes are dropped, so the
        // requester hears nothing in those cases.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                try {
                    if (requestPemissionCallback != null && requestCode == requestPemissionCallback.getRequestCode()) {
                        requestPemissionCallback.onContinuteAfterRequest();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "MaintabActivity onPermissionsGranted");
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        });
    }

}
