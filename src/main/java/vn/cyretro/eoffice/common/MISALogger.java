/*
 * Writes timestamped messages and stack traces into one text file per day inside a folder on
 * external storage, and deletes files in that folder older than a given number of days. All state
 * is static and shared by every caller: initialize stores the folder names and calls init, which
 * builds APP_PATH and creates the folder. log and deleteOldFile read APP_PATH, so they expect
 * initialize to have run; before that, APP_PATH is the relative path "MISASTC". The logging and
 * cleanup methods catch failures and print them instead of throwing.
 */
package vn.cyretro.eoffice.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MISALogger {
    private static String mFolderName = "MISASTC";
    private static String folderParent = "MISASTC";
    private static Context mContext;
    /**
     * Holds the relative default until init replaces it with the full folder path.
     */
    private static String APP_PATH = "MISASTC";
    /**
     * Format pattern whose "%s" is filled with folderParent in init.
     */
    private final static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/%s/";

    public MISALogger() {

    }

    private void readLog(File logFile){

    }

    private void writeLog(File logFile){

    }

    private void appendLog(File logFile){

    }

    /**
     * Opens the file in append mode and writes one entry: a time line, the message line, one line
     * per stack frame, then a blank line, all ended with CRLF. Try-with-resources closes the
     * writer even when a write fails.
     */
    private static void appendLog(File logFile, String message, StackTraceElement[] stackTraceElements) {
        try (BufferedWriter logWriter = new BufferedWriter(new FileWriter(logFile, true))) {
            // Only the time of day is written, because the day is already carried by the file
            // name.
            String timeOfLog =
                    convertDateToString(Calendar.getInstance().getTime(), "HH:mm:ss");
            logWriter.append(timeOfLog);
            logWriter.append("\r\n");

            logWriter.append(message);
            logWriter.append("\r\n");

            for (StackTraceElement stackTraceElement : stackTraceElements) {
                logWriter.append(stackTraceElement.toString());
                logWriter.append("\r\n");
            }
            logWriter.append("\r\n");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    private static String convertDateToString(Date d, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(d);
    }

    /**
     * Xoá các file quá 3 ngày
     */
    public static void deleteOldFile() {
        try {
            ArrayList<File> listFile = getAllFileInFolder();
            for (File file : listFile) {
                if (isOldFile(file, 3)) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    /**
     * Collects only plain files and skips subfolders. If the folder is missing, listFiles returns
     * null, the loop throws, and the catch returns the empty list, so the cleanup methods then
     * delete nothing.
     */
    private static ArrayList<File> getAllFileInFolder() {
        ArrayList<File> listFile = new ArrayList<>();
        try {
            File appPath = new File(APP_PATH);
            for (File tmpFile : appPath.listFiles()) {
                if (!tmpFile.isDirectory()) {
                    listFile.add(tmpFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Error");
        }
        return listFile;
    }

    private static Date getCurrentDate() {
        // Calendar.getTime returns a zone-free instant, and SimpleDateFormat formats it in the
        // default zone, so the file name follows the device's local date.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return cal.getTime();
    }

    private static String getCurrentFileName() {
        // Gives an eight-digit year-month-day name plus ".txt", so every entry logged on one day
        // goes into the same file.
        String currentDate = convertDateToString(getCurrentDate(), "yyyyMMdd");
        return currentDate + ".txt";
    }

    private static void init() {
        // With the default names this gives "<external storage>/MISASTC/MISASTC"; mkdirs below
        // also creates the parent folder.
        APP_PATH = String.format(ROOT_PATH, MISALogger.folderParent) + MISALogger.mFolderName;
        File appPath = new File(APP_PATH);
        if (!appPath.exists()) {
            appPath.mkdirs();
        }
    }

    public static void initialize(Context context) {
        MISALogger.mContext = context;
        init();
    }

    /**
     * Treats a file as old when it was last modified before now minus numberDays. For example,
     * with 3 the cutoff is exactly 72 hours back, and a file that no longer exists reports a
     * lastModified of 0, so it also counts as old.
     */
    private static boolean isOldFile(File file, int numberDays) {
        try {
            Calendar oldDateCalendar = Calendar.getInstance();
            oldDateCalendar.add(Calendar.DAY_OF_YEAR, -numberDays);

            Date oldDate = oldDateCalendar.getTime();
            Date dateModified = new Date(file.lastModified());

            return dateModified.before(oldDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Error");
        }
        return false;
    }

    public static void log(String message, StackTraceElement[] stackTraceElements) {
        // The file name is taken from the current date on every call, so the first message after
        // midnight starts a new file.
        File logFile = new File(APP_PATH + "/" + getCurrentFileName());
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            appendLog(logFile, message, stackTraceElements);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the caller choose both names. For example, folderName "app" and folderParent "logs"
     * give "<external storage>/logs/app".
     */
    public static void initialize(Context context, String folderName, String folderParent) {
        MISALogger.mContext = context;
        MISALogger.folderParent = folderParent;
        MISALogger.mFolderName = folderName;
        init();
    }

    /**
     * Xoá các file quá numberDays ngày
     *
     * @param numberDays số ngày
     */
    public static void deleteOldFile(int numberDays) {
        try {
            ArrayList<File> listFile = getAllFileInFolder();
            for (File file : listFile) {
                if (isOldFile(file, numberDays)) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    /**
     * A null exception throws inside the try and is dropped silently, as is any other failure.
     */
    public static void log(Exception exception) {
        try {
            log(exception.getMessage(), exception.getStackTrace());
        } catch (Exception e) {

        }
    }
}
