/*
 * Base screen that owns a presenter and a disposable container, wires the presenter to the
 * activity and the event bus, and runs a license check when the cached date differs from today's.
 * onCreate builds the container and presenter before the parent onCreate runs, so hooks called
 * from there can already use them, and onDestroy undoes the event-bus registration. On each resume
 * of a data screen, the date string stored in the app cache is compared with today's. Only when
 * they differ is the license check started, and its success callback decides whether a dialog is
 * shown.
 */
package vn.cyretro.eoffice.base.activity;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.model.LicenseEntity;

/**
 * P is not bounded, but any non-null presenter is cast to BasePresenter in onCreate and onDestroy,
 * so it must be one or a ClassCastException follows.
 */
public abstract class BaseActivity<P> extends BaseNormalActivity {
    public P presenter;
    public CompositeDisposable compositeDisposable;
    /**
     * When false, onResume skips the license check entirely; a subclass sets it before resume to
     * opt out.
     */
    public Boolean isDataScreen = true;

    /**
     * Entities missing body or title are ignored. Types 2, 3, 8 and 9 show the dialog on every
     * call, with a close action that clears the whole cache. All other types go through the
     * once-per-day gate below, so a second callback on the same day finds a matching date and
     * shows nothing.
     */
    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        try {
            if (licenseEntity != null && licenseEntity.getBody() != null && licenseEntity.getTitle() != null) {
                int typeID = licenseEntity.getType();
                // Only the day is kept, so any two calls on the same calendar day produce equal
                // strings whatever the time.
                String mFirstDate = MISACommon.convertDateToString("dd/MM/yyyy"
                        , Calendar.getInstance().getTime());
                String mCacheDate = MISACache.getInstance().getString(MISAConstant.FIRST_TIME_DATE_CACHE);
                // Các loại license bị khóa/không dùng: luôn hiển thị và xóa cache khi đóng
                if (typeID == 2 ||
                        typeID == 3
                        || typeID == 8 ||
                        typeID == 9) {
                    // The second argument is the action that clears the cache; the other branch
                    // passes null instead.
                    DialogMessageAlertLicense.newInstance(licenseEntity, () -> {
                        MISACache.getInstance().clearAll();
                    }).show(getSupportFragmentManager());
                } else {
                    // A null, empty or different stored date means nothing was handled today. The
                    // date is written before the type-5 check, so even a skipped type-5 dialog
                    // counts as today's handling.
                    if (MISACommon.isNullOrEmpty(mCacheDate) || !mCacheDate.equalsIgnoreCase(mFirstDate)) {
                        MISACache.getInstance().putString(MISAConstant.FIRST_TIME_DATE_CACHE, mFirstDate);
                        //Kiểm tra cache đã show thì không show nữa
                        if (typeID == 5) {
                            // For type 5 a separate persistent flag limits the dialog to a single
                            // showing overall rather than once per day: once it is true, later
                            // days return here without showing it.
                            boolean isCache = MISACache.getInstance().getBoolean(MISAConstant.CACHE_SHOW_LICENSE_5_T0_30_DAYS);
                            if (isCache)
                                return;
                        }
                        if (typeID == 5)
                            MISACache.getInstance().putBoolean(MISAConstant.CACHE_SHOW_LICENSE_5_T0_30_DAYS, true);
                        DialogMessageAlertLicense.newInstance(licenseEntity,
                                null).show(getSupportFragmentManager());
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate because the parent onCreate calls activityGettingStarted and
        // preActivityStarted, which may already use the container and the presenter.
        compositeDisposable = initCompositeDisposable();
        presenter = getPresenter();
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            ((BasePresenter) presenter).setContext(this);
            if (((BasePresenter) presenter).isUseEventPost())
                EventBus.getDefault().register(presenter);
        }
    }


    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate, so isUseEventPost must give the same answer both
        // times for register and unregister to pair up.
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

    @Override
    public void onResume() {
        super.onResume();
        // The same date comparison the callback uses: once today's date is stored, the remaining
        // resumes of the day skip the check.
        if (isDataScreen) {
            String mFirstDate = MISACommon.convertDateToString("dd/MM/yyyy"
                    , Calendar.getInstance().getTime());
            String mCacheDate = MISACache.getInstance().getString(MISAConstant.FIRST_TIME_DATE_CACHE);
            if (MISACommon.isNullOrEmpty(mCacheDate) || !mCacheDate.equalsIgnoreCase(mFirstDate))
                MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                    @Override
                    public void checkLicenseSuccess(LicenseEntity licenseEntity) {
                        BaseActivity.this.checkLicenseSuccess(licenseEntity);
                    }

                    // Failure is ignored and no date is stored, so the next resume tries again.
                    @Override
                    public void checkLicenseFailed() {
                    }
                });
        }
    }

    /**
     * Called once in onCreate; when it returns null, context and event-bus wiring are skipped.
     */
    public abstract P getPresenter();

    @Override
    public abstract CompositeDisposable initCompositeDisposable();

}
