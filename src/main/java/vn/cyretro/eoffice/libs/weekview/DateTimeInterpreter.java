package vn.cyretro.eoffice.libs.weekview;

import java.util.Calendar;

/**
 * Texts of the WeekDayView: the day in its header, the default hour labels and the weekday name
 * (dayOfWeek as Calendar.DAY_OF_WEEK, 1 = Sunday; null leaves the name out).
 */
public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);

    String interpretWeek(int dayOfWeek);
}
