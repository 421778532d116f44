/*
 * Reads events from the Android calendar content provider into CalendarEvent objects, and formats
 * millisecond timestamps as text. readCalendarEvent fills the static listEvent and returns that
 * same list, so each call replaces the contents that an earlier caller received.
 */
package vn.cyretro.eoffice.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import vn.cyretro.eoffice.event.CalendarEvent;

public class CalendarUtil {
// Array of all event details we are going to retreive from Android Data
public static ArrayList<CalendarEvent> listEvent = new ArrayList<>();

    public static Date getDate(long milliSeconds) {
        return new Date(milliSeconds);
    }

    /**
     * Formats in the default time zone and locale with a 12-hour clock and an AM/PM marker, so a
     * time of 13:05 prints as 01:05:00 PM.
     */
    public static String getStringDate(long milliSeconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Any failure is caught and a new empty list is returned instead of listEvent. This covers a
     * null cursor and a dtstart or dtend that is not numeric.
     */
    public static ArrayList<CalendarEvent> readCalendarEvent(Context context) {
        try {
            Cursor cursor = context.getContentResolver()
                    .query(
                            Uri.parse("content://com.android.calendar/events"),
                            new String[] { "_id", "title", "description",
                                    "dtstart", "dtend"}, null,
                            null, null);
            try {
            // Walks exactly getCount() rows and reads each column by its position in the
            // projection: 1 is title, 2 is description, 3 is dtstart and 4 is dtend.
            cursor.moveToFirst();
            // titles of the events
            String[] CNames = new String[cursor.getCount()];
            listEvent.clear();
            for (int i = 0; i < CNames.length; i++) {
                String title = cursor.getString(1) != null ? cursor.getString(1) : "";
                // A missing start or end time falls back to the current time. A missing title or
                // description becomes an empty string.
                Date dtstart = cursor.getString(3) != null ? getDate(Long.parseLong(cursor.getString(3))) : new Date();
                Date dtend = cursor.getString(4) != null ? getDate(Long.parseLong(cursor.getString(4))) : new Date();
                String description = cursor.getString(2) != null ? cursor.getString(2) : "";
                listEvent.add(new CalendarEvent(title, description, dtstart, dtend));
                CNames[i] = cursor.getString(1);
                cursor.moveToNext();

            }
            return listEvent;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
            return new ArrayList<>();
        }
    }

}
