/*
 * The thread returns at once unless isNewVersion is true and the cache flag is unset. It then
 * makes a blocking checkRequireUpdate call and continues only on a failed result with code 99 and
 * sub-code 100. The handler must run on the UI thread, and activity must be a FragmentActivity,
 * since the dialog is shown from the posted block.
 */
package vn.cyretro.eoffice.common;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import vn.cyretro.eoffice.customview.dialog.DialogUpdateNewVersion;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.CheckRequireUpdateParamEntity;
import vn.cyretro.eoffice.service.ServiceRetrofit;

/**
 * When an update is required, asks the server (checkupdate) for the new version (Data) and its
 * notes (UserMessage) off the UI thread, then shows the update dialog through the handler, once
 * per start of the app.
 */
public class CheckUpdateRunnable extends Thread {
    private final Activity activity;
    private final Handler handler;
    private final boolean isNewVersion;

    public CheckUpdateRunnable(Activity activity, Handler handler, boolean isNewVersion) {
        this.activity = activity;
        this.handler = handler;
        this.isNewVersion = isNewVersion;
    }

    @Override
    public void run() {
        try {
            if (!isNewVersion || MISACache.getInstance().getBoolean(MISAConstant.CACHE_CHECK_UPDATE)) {
                return;
            }
            // blockingFirst waits on this thread for the response, which is why this work runs off
            // the UI thread.
            BaseEntityResult<Object> result = ServiceRetrofit.newIntance()
                    .checkRequireUpdate(new CheckRequireUpdateParamEntity()).blockingFirst();
            // Example: isSuccess false, code 99, subCode 100 goes on; the same with subCode 101,
            // or any successful result, returns quietly.
            if (result.isSuccess() || result.getCode() != 99 || result.getSubCode() != 100) {
                return;
            }
            // Data that is not a String leaves the version text empty.
            String newVersion = result.getData() instanceof String ? (String) result.getData() : "";
            String whatNews = result.getUserMessage() != null ? result.getUserMessage() : "";
            handler.post(() -> {
                // The activity may have closed while the request ran; the flag then stays unset,
                // so a later run can still show the dialog.
                if (activity.isFinishing()) {
                    return;
                }
                // The flag is set only when the dialog is actually about to be shown.
                MISACache.getInstance().putBoolean(MISAConstant.CACHE_CHECK_UPDATE, true);
                DialogUpdateNewVersion.newInstance(newVersion, whatNews, true)
                        .show(((FragmentActivity) activity).getSupportFragmentManager());
            });
        } catch (Exception e) {
            // Catches failures on this thread, such as from the blocking call; the posted block
            // runs later, outside this try.
            MISACommon.handleException(e, "CheckUpdateRunnable run");
        }
    }
}
