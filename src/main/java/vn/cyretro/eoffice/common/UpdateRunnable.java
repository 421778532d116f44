/*
 * Checks on a background thread whether the store lists a newer version of the app, then shows an
 * update dialog on the handler's thread. start spawns a thread that runs run. run optionally
 * sleeps, calls checkUpdate, and then posts a task to the handler that calls showDialogUpdate when
 * update_available is true. checkUpdate fetches the app's Google Play page with Jsoup and scrapes
 * newest_version and whatNew from the page markup. These fields are written on the worker thread
 * before the post, and the posted task reads them. The handler should run on the UI thread,
 * because the dialog is built and shown there.
 */
package vn.cyretro.eoffice.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import vn.cyretro.eoffice.R;

public class UpdateRunnable implements Runnable {

    private final String CURRENT_VERSION;
    private final Activity activity;
    private final Context context;
    private final Handler handler;
    private final String package_name;
    /**
     * Set by run from checkUpdate and read by the posted task.
     */
    private boolean update_available = false;
    private String newest_version, whatNew = "";
    private final long initialDelay;

    public UpdateRunnable(Activity activity, Handler handler) {
        this(activity, handler, 0);
    }

    public UpdateRunnable(Activity activity, Handler handler, long initialDelay) {

        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.handler = handler;
        this.package_name = context.getPackageName();
        this.initialDelay = initialDelay;

        // The finally block assigns the final CURRENT_VERSION even when the lookup fails, leaving
        // it empty. newest_version starts equal to it, so no update is reported unless scraping
        // yields a different value.
        String temp = new String();

        try {
            temp = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        } finally {
            CURRENT_VERSION = temp;
            newest_version = temp;
        }
    }

    /**
     * Splits a dotted version into its parts, so "1.2.10" gives ["1", "2", "10"]. A null argument
     * is handled and gives an empty list.
     */
    private ArrayList<String> arrayValue(final String VERSION) {
        ArrayList<String> value = new ArrayList<>();

        try {
            Collections.addAll(value, VERSION.trim().split("\\."));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

        return value;
    }

    /**
     * Returns true only when the page is fetched and the scraped version text differs from the
     * installed one. Any network error or missing element returns false.
     */
    private boolean checkUpdate() {

        try {
            // Requests the English page with a 30-second timeout; the result depends on the
            // store's current HTML layout.
            Element doc = Jsoup
                    .connect("https://play.google.com/store/apps/details?id=" + package_name + "&hl=en")
                    .timeout(30000)
                    .userAgent(
                            "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .body();

            if (doc != null) {
                // Takes the text of a nested child of the fourth element with class "hAyfc". If
                // any element in that chain is absent, the call throws and the catch returns
                // false.
                newest_version = doc.getElementsByClass("hAyfc").get(3).child(1).child(0).child(0).ownText();
                whatNew = doc.getElementsByClass("DWPxHb").get(1).child(0).toString();
            }

            // Any difference counts, compared as case-insensitive strings, so installed "2.1"
            // against scraped "2.0" also gives true.
            return !CURRENT_VERSION.equalsIgnoreCase(newest_version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showDialogUpdate() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    activity);

            alertDialogBuilder.setTitle(String.format(context.getString(R.string.update_new_version_title), newest_version));
            // whatNew holds HTML markup, which is rendered into the message; if it is empty, the
            // message is empty too.
            alertDialogBuilder.setMessage(Html.fromHtml(whatNew));

            // The dialog cannot be dismissed by back or an outside tap, so the user must pick a
            // button.
            alertDialogBuilder.setCancelable(false).setNegativeButton(context.getString(R.string.update_new_version_skip),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }
            );
            alertDialogBuilder.setPositiveButton(context.getString(R.string.update_new_version_apply),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens the store app through a market URI. If no app handles it,
                                // the exception is handled and the dialog still closes.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                            } catch (ActivityNotFoundException e) {
                                MISACommon.handleException(e);
                            }
                            dialog.cancel();
                        }
                    }
            );

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Concatenates the parts and parses them, so ["1", "2", "10"] gives 1210. Empty or non-numeric
     * input gives 0.
     */
    private long value(ArrayList<String> version) {
        try {
            String s = "";

            for (String v : version)
                s += v;

            return Long.valueOf(s);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

        return 0;
    }

    @Override
    public void run() {

        // If the sleep is interrupted, the interrupt flag is restored and the run ends without
        // checking.
        if (initialDelay > 0) {
            try {
                Thread.sleep(initialDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        update_available = checkUpdate();

        Log.e("NewVersion", String.valueOf(update_available));

        // Moves the dialog onto the handler's thread, since run itself executes on the worker
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (update_available) {
                        showDialogUpdate();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }
        });
    }

    /**
     * Each call starts a separate thread and a separate check.
     */
    public void start() {
        new Thread(this).start();
    }


}
