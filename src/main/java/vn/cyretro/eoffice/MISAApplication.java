/*
 * Sets up process-wide services when the app starts and holds static state that other code reads.
 * That state includes the context and instance, an RxBus, the top-level asset names, a currency
 * map and a room list. The class registers itself for activity lifecycle callbacks and counts
 * started and resumed activities, which isAppInVisiable and isAppInForeground turn into yes/no
 * answers. onCreate also installs ACRA, a logger and a chained uncaught-exception handler. It also
 * applies the language, seeds a few cache values, sets Glide's view tag id and starts
 * PRDownloader.
 */
package vn.cyretro.eoffice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.common.MISALogger;
import vn.cyretro.eoffice.model.Rooms;
import vn.cyretro.eoffice.utils.RxBus;

@ReportsCrashes(formKey = "",
        formUri = "",
        mode = ReportingInteractionMode.TOAST,
        mailTo = "support@mail.example",
        resToastText = R.string.ApplicationError)
public class MISAApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private static List<String> _assetsFiles;
    public static HashMap<String, String> hashMapCurrency;
    public static boolean hasBeenCheckedUpdate = true;
    private static Context _context;
    private static int foregroundApp;
    private static int visibleApp;
    private static RxBus rxBus;
    private static List<Rooms> allRooms;
    public static boolean isShowNotifyNewFeature;
    public static MISAApplication mInstance;

    /**
     * Null until onCreate has run.
     */
    public static RxBus bus() {
        return rxBus;
    }

    public static List<Rooms> getAllRooms() {
        return allRooms;
    }

    /**
     * A null or empty list is ignored and the previous rooms stay. Otherwise the entries are
     * copied into a list held here, so later changes to the caller's list do not show up.
     */
    public static void setAllRooms(List<Rooms> allRooms) {
        if (allRooms != null && !allRooms.isEmpty()) {
            if (MISAApplication.allRooms == null) {
                MISAApplication.allRooms = new ArrayList<>();
            }
            MISAApplication.allRooms.clear();
            MISAApplication.allRooms.addAll(allRooms);
        }
    }

    private void defaultLanguage() {
        try {
            MISACommon.localizeLanguage();
        } catch (Exception e) {
            MISACommon.handleException(e, "MisaApplication defaultLanguage");
        }
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public static List<String> getAssetsFiles() {
        return _assetsFiles;
    }

    private Thread.UncaughtExceptionHandler previousHandler;

    public Thread.UncaughtExceptionHandler uncaughtException = (thread, ex) -> {
        // The try around printing makes sure the exception still reaches previousHandler even if
        // printing fails.
        try {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    };


    public static boolean hasAssetsFile(String filename) {
        // False whenever listing the assets failed in onCreate and _assetsFiles stayed null.
        return _assetsFiles != null && _assetsFiles.contains(filename);
    }

    public static HashMap<String, String> getHashMapCurrency() {
        // Created lazily so callers never get null, even before onCreate sets it.
        if (hashMapCurrency == null)
            hashMapCurrency = new HashMap<String, String>();
        return hashMapCurrency;
    }

    public static boolean isAppInForeground() {
        // The count rises on resume and falls on pause across all activities. When activity A
        // opens B, A pauses (0) and then B resumes (1), so a brief zero can appear between
        // screens.
        return foregroundApp > 0;
    }

    public static boolean isAppInVisiable() {
        // The count rises on start and falls on stop. When A opens B, A started gives 1, B started
        // gives 2 and A stopped gives 1, so it stays positive through the switch.
        return visibleApp > 0;
    }

    public static Context getMISAApplicationContext() {
        return _context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            //khoi tao rx
            rxBus = new RxBus();
            // Registering first thing lets the counters follow every activity from the first one
            // on.
            registerActivityLifecycleCallbacks(this);
            ACRA.init(this);
            MISALogger.initialize(this);
            _context = getApplicationContext();
            mInstance = MISAApplication.this;

            Log.e("appdev", "onCreate App");
            hashMapCurrency = new HashMap<String, String>();
            // This is set after ACRA.init, so it wraps whatever default handler was installed
            // before. Uncaught exceptions are printed and then passed on to that handler.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtException);
            try {
                // Lists only the top level of the assets folder; an IOException leaves
                // _assetsFiles null.
                _assetsFiles = Arrays.asList(_context.getAssets().list(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            defaultLanguage();
            // When the stored use count reads -1, SHAREAPP and RATEAPP are seeded with 15 and 10.
            if (MISACache.getInstance().getInt(MISAConstant.APPUSECOUNT) == -1) {
                MISACache.getInstance().putInt(MISAConstant.SHAREAPP, 15);
                MISACache.getInstance().putInt(MISAConstant.RATEAPP, 10);
            }
            // The update-check cache entry is cleared on every process start.
            MISACache.getInstance().clear(MISAConstant.CACHE_CHECK_UPDATE);
            // config Fabric
            configFabric();
            // Glide stores its request on views under this id.
            ViewTarget.setTagId(R.id.glide_tag);
            PRDownloader.initialize(this, PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAApplication  onCreate");
        }
    }

    private void configFabric() {
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        try {
            Log.e("appdev", "onTerminate App");
            super.onTerminate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        visibleApp++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundApp++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foregroundApp--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        visibleApp--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
