/*
 * Base activity that builds each screen from a layout given by the subclass and hosts fragments in
 * a container the subclass also names. onCreate colours the status bar and plays the entry slide.
 * It then inflates getFormID(), wires the optional back button, binds views with ButterKnife and
 * calls initView(); finish() plays the matching exit slide. Back presses pop the fragment back
 * stack first and finish the activity only when the stack is empty. Permission requests go through
 * EasyPermissions with a stored callback. For data screens, onResume runs a license check whenever
 * today's date is not yet cached, and the result may show a license dialog or force a return to
 * login.
 */
package vn.cyretro.eoffice.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import vn.cyretro.eoffice.Interface.IBaseView;
import vn.cyretro.eoffice.Interface.ICustomRequestPemission;
import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.DialogProgress;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.module.login.MainLoginActivity;

public abstract class MISAFragmentActivity extends AppCompatActivity implements IBaseView {

    /**
     * Looked up by id in onCreate; it stays null when the layout has no such view, and then no
     * click listener is attached.
     */
    public View btnBack;
    /**
     * When false, onResume skips the daily license check, so a subclass must set it before
     * onResume runs.
     */
    public Boolean isDataScreen = true;
    /**
     * Holds the callback from the latest requestPermissions call so the grant handler can match
     * its request code; each new request replaces it.
     */
    public ICustomRequestPemission requestPemissionCallback;
    private DialogProgress mDialog;
    /**
     * Shared by both putContentToFragment overloads, so a call to either one within 1000 ms of the
     * last accepted call is dropped.
     */
    private long mLastClickTime = 0;
    /**
     * Sends btnBack clicks through onBack and prints any exception instead of letting it escape
     * the click handler.
     */
    private View.OnClickListener onBack_Click = view -> {
        try {
            onBack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    };

    /**
     * Subclasses return true to get vertical slide-up and slide-down transitions instead of the
     * default horizontal slides.
     */
    public boolean isShowActivityFromDown() {
        return false;
    }

    /**
     * init bien ban dau
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate is inside the try as well, so an exception anywhere here goes to
        // handleException and every later step, initView included, is skipped.
        try {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // setStatusBarColor exists only from API 21.
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.v2_color_primary));
            }

            // The light status bar flag needs API 23; it switches the status bar icons to dark
            // ones.
            if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
                // Do something for m and above versions
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.v2_color_primary));
            }
            super.onCreate(savedInstanceState);
            // Overrides the pending enter animation for this activity's appearance.
            setTransition(true);
            // Must run before findViewById, ButterKnife.bind and initView, because all of them
            // need the inflated views.
            setContentView(getFormID());
            btnBack = findViewById(R.id.btnBack);
            if (btnBack != null) {
                btnBack.setOnClickListener(onBack_Click);
            }
            ButterKnife.bind(this);
            initView();
            Log.e("CurrenScreen", this.getClass().getSimpleName());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity.java  onCreate");
        }
    }

    /**
     * chuyển cảnh
     */
    private void setTransition(boolean isInactivity) {
        // True means the activity is entering and false means it is leaving. With the default
        // isShowActivityFromDown() false, entering slides in from the right, and finish() reverses
        // this by sliding in from the left.
        if (isInactivity) {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_stay);
            } else
                overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
        } else {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_stay, R.anim.activity_slide_down);
            } else
                overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        }
    }

    /**
     * khai báo đa  ngôn ngữ
     *
     * @param newBase
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the locale from setLocale so that resources resolve in
        // the chosen language.
        super.attachBaseContext(MISACommon.setLocale(newBase));
    }

    /**
     * fun ket thuc activity
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the exit animation replaces the default one.
        setTransition(false);
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after super has written to it, so a recreated activity receives no
        // saved state, fragment state included.
        outState.clear();

    }


    /**
     * get FrameContainerID
     */
    public abstract int getFrameContainerID();

    /**
     * init View
     */
    public abstract void initView();

    /**
     * init formID
     */
    public abstract int getFormID();

    public abstract String getTrackName();


    /**
     * back
     */
    public void onBack() {
        // Entry point for the on-screen back button; it delegates to onBackPressed and reports
        // failures through handleException.
        try {
            onBackPressed();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onBack");
        }
    }

    /**
     * xử lý của button back trong máy
     */
    @Override
    public void onBackPressed() {
        // With two back stack entries, one press pops one entry; with none, the press goes to the
        // parent activity if one exists, otherwise this activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            popBackFragment();
        } else {
            try {
                if (getParent() != null) {
                    getParent().onBackPressed();
                } else {
                    this.finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * get Current Fragment
     */
    public Fragment getCurrentFragment() {
        // Returns the fragment most recently added to the container, even when it is hidden, or
        // null when the container is empty.
        return getSupportFragmentManager().findFragmentById(getFrameContainerID());
    }

    /**
     * day fragment
     */
    public void putContentToFragment(Fragment fragment, boolean... isKeepAndNotAddToBackStack) {
        try {
            // Debounce: if accepted calls came at 5000 ms, a call at 5600 ms is ignored and one at
            // 6100 ms goes through.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Fragment currentFragment = getCurrentFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            boolean isAddToBackStack = false;
            // The optional flag defaults to false. When it is true, the fragment gets no animation
            // and no back stack entry, and the current fragment is not hidden, so the new one is
            // stacked over it.
            if (isKeepAndNotAddToBackStack != null && isKeepAndNotAddToBackStack.length > 0) {
                isAddToBackStack = isKeepAndNotAddToBackStack[0];
            }
            if (!isAddToBackStack) {
                if (fragment instanceof BaseNormalFragment) {
                    ((BaseNormalFragment) fragment).setUsingAnimation(true);
                }
                transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);

            }
            // add keeps the previous fragment alive in the container. Together with hide and
            // addToBackStack, popping removes the new fragment and shows the old one again.
            transaction.add(getFrameContainerID(), fragment);
            if (!isAddToBackStack) {
                transaction.addToBackStack(fragment.getClass().getName());
                if (currentFragment != null)
                    transaction.hide(currentFragment);
            }
            // commit runs asynchronously and throws if state has already been saved; that
            // exception goes to handleException.
            transaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }
    }

    /**
     * day fragment
     */
    public void putContentToFragment(boolean isBack, Fragment fragment, boolean... isKeepAndNotAddToBackStack) {
        // Same debounce and flag handling as the other overload, but uses replace. isBack picks
        // the vertical slide animations.
        try {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Fragment currentFragment = getCurrentFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            boolean isAddToBackStack = false;
            if (isKeepAndNotAddToBackStack != null && isKeepAndNotAddToBackStack.length > 0) {
                isAddToBackStack = isKeepAndNotAddToBackStack[0];
            }
            if (!isAddToBackStack) {
                if (fragment instanceof BaseNormalFragment) {
                    ((BaseNormalFragment) fragment).setUsingAnimation(true);
                }
                if (isBack) {
                    transaction.setCustomAnimations(R.anim.activity_slide_up, R.anim.activity_slide_stay, R.anim.activity_slide_stay, R.anim.activity_slide_down);
                } else {
                    transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
                }
            }
            // replace removes the current fragment. Without a back stack entry, which happens when
            // the flag is true, popping cannot bring that fragment back.
            transaction.replace(getFrameContainerID(), fragment);
            if (!isAddToBackStack) {
                transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }
    }

    /**
     * remove fragment in other fragment
     */
    public void popBackFragment() {
        // Asynchronously reverses the most recent back stack transaction.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * remove all fragment
     */
    public void removeAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate runs synchronously, so the count drops on each pass and the loop
        // ends when the stack is empty.
        while (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * If every permission is already held, the callback continues at once. Otherwise
     * EasyPermissions asks the user, and the flow resumes from onRequestPermissionsResult.
     */
    public void requestPermissions(ICustomRequestPemission requestPemissionCallback) {
        try {
            this.requestPemissionCallback = requestPemissionCallback;
            String permissionString = requestPemissionCallback.getPermissionNotifyString();
            // Falls back to the app's default message when the callback gives no message.
            if (MISACommon.isNullOrEmpty(permissionString)) {
                permissionString = getResources().getString(R.string.v2_permission_notyfi);
            }
            String[] permissions = requestPemissionCallback.getPermisstion();
            if (EasyPermissions.hasPermissions(this, permissions)) {
                this.requestPemissionCallback.onContinuteAfterRequest();
            } else
                EasyPermissions.requestPermissions(this, permissionString, requestPemissionCallback.getRequestCode(), permissions);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MaintabActivity requestPermissions");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions. Only a grant whose code matches the stored
        // callback continues the flow; denials do nothing.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestcode, @NonNull List<String> perms) {
                try {
                    if (requestPemissionCallback != null && requestcode == requestPemissionCallback.getRequestCode()) {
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

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataScreen) return;
        // Both dates use dd/MM/yyyy, so the check runs when the cached day is missing or differs
        // from today.
        String nowDateString = MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime());
        String firstCacheDateString = MISACache.getInstance().getString(MISAConstant.FIRST_TIME_DATE_CACHE);
        if (MISACommon.isNullOrEmpty(firstCacheDateString) || !firstCacheDateString.equalsIgnoreCase(nowDateString)) {
            // The callback may come back later, which is why it reaches the private handler
            // through the static bridge below.
            MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                @Override
                public void checkLicenseSuccess(LicenseEntity license) {
                    handleLicenseSuccess(MISAFragmentActivity.this, license);
                }

                @Override
                public void checkLicenseFailed() {

                }
            });
        }

    }

    /**
     * Static bridge that forwards to the private checkLicenseSuccess of the given activity.
     */
    public static void handleLicenseSuccess(MISAFragmentActivity activity, LicenseEntity licenseEntity) {
        activity.checkLicenseSuccess(licenseEntity);
    }

    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        try {
            if (licenseEntity != null) {
                // A dialog is shown only when both body and title are present; otherwise nothing
                // happens.
                if (licenseEntity.getBody() != null && licenseEntity.getTitle() != null) {
                    int licenseType = licenseEntity.getType();
                    // Types 2, 3, 8 and 9 show a dialog whose action clears the cache and returns
                    // to login. They never write the date, so they are checked again on every
                    // resume.
                    if (licenseType == 2 || licenseType == 3 || licenseType == 8 || licenseType == 9) {
                        DialogMessageAlertLicense.newInstance(licenseEntity, () -> {
                            MISACache.getInstance().clearAll();
                            // NEW_TASK with CLEAR_TASK makes the login screen the only activity
                            // left in the task.
                            startActivity(new Intent(MISAFragmentActivity.this, MainLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }).show(getSupportFragmentManager());
                    } else {
                        // Today's date is checked and written again here because the result may
                        // arrive after onResume. Writing it first limits these types to one dialog
                        // per day.
                        String nowDateString = MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime());
                        String firstCacheDateString = MISACache.getInstance().getString(MISAConstant.FIRST_TIME_DATE_CACHE);
                        if (MISACommon.isNullOrEmpty(firstCacheDateString) || !firstCacheDateString.equalsIgnoreCase(nowDateString)) {
                            MISACache.getInstance().putString(MISAConstant.FIRST_TIME_DATE_CACHE, nowDateString);
                            // The first type 5 result shows its dialog and sets the flag. Later
                            // type 5 results still record the date but return before any dialog.
                            if (licenseType == 5 && MISACache.getInstance().getBoolean(MISAConstant.CACHE_SHOW_LICENSE_5_T0_30_DAYS)) {
                                return;
                            }
                            if (licenseType == 5) {
                                MISACache.getInstance().putBoolean(MISAConstant.CACHE_SHOW_LICENSE_5_T0_30_DAYS, true);
                            }
                            // Any type not filtered above shows the dialog without an action
                            // callback.
                            DialogMessageAlertLicense.newInstance(licenseEntity, null).show(getSupportFragmentManager());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * The dialog is created once and reused. Because it is cancelable, the back key can close it,
     * and the isShowing check prevents showing it twice.
     */
    public void showDiloagLoading() {
        if (mDialog == null) {
            mDialog = MISACommon.createProgressDialog(this);
            mDialog.setCancelable(true);
        }
        if (!mDialog.isShowing())
            mDialog.show();
    }

    public void hideDialogLoading() {

        // cancel closes the dialog and keeps the instance, so the next showDiloagLoading reuses
        // it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
