/*
 * Drives the My bookings page through Robolectric, logged in either as a booker (an.nguyen) or as
 * an approver (dung.pham), and checks what the page shows against server.bookings(). Each test
 * reaches the page through myBookings, which taps the bottom tab and waits until the list has
 * rows. The helpers tab, rows and waitForRows then read rows after laying the whole window out
 * 8000 pixels tall, so every row is bound. manyAtOnce opens the approve or reject dialog and
 * narrows it to a date range through pickRange. book posts a booking straight to the server over
 * HTTP, and it is called before logging in so the app sees the booking on its first load.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import vn.cyretro.eoffice.common.CommonEnum.MeetingState;
import vn.cyretro.eoffice.common.CommonEnum.MyBookingFilterType;
import vn.cyretro.eoffice.customview.dialog.DialogBrowseRejectSchedule;
import vn.cyretro.eoffice.customview.dialog.DialogDateRange;
import vn.cyretro.eoffice.customview.dialog.DialogReasonRejectSchedule;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.ListScheduleFragment;
import vn.cyretro.eoffice.module.booking.tabmycalendar.onedayevent.OneDayEventFragment;

/** My bookings with its tabs, search and status filter; approving many at once; the calendar. */
public class MyBookingsTest extends AppTest {
    /**
     * This title appears in several rows of the same list, so the expected lists repeat it.
     */
    private static final String WEEKLY = "Weekly sales meeting";

    @Test
    public void myBookingsTabsSearchAndDetail() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        ListScheduleFragment page = myBookings(main);
        // The default tab lists eight rows, and WEEKLY appears four times in them.
        assertEquals(Arrays.asList(WEEKLY, "Product demo", "Budget review", "Board meeting", "Quarterly planning", WEEKLY, WEEKLY, WEEKLY),
                rows(page.rcvData));
        // A plain booker gets two filter tabs. The approver in approverSeesWaitingAndHistory gets
        // four.
        assertEquals(2, rows(page.rcvFilterType).size());

        // Booked-by-me drops Product demo and Quarterly planning from the default list and keeps
        // the other six rows in their order.
        tab(main, page, MyBookingFilterType.BOOKING_BY_ME);
        waitForRows(page, WEEKLY, "Budget review", "Board meeting", WEEKLY, WEEKLY, WEEKLY);

        // The rows are polled rather than read at once, because the keyword filter need not apply
        // during setText.
        page.sbSearch.etKeyword.setText("Board");
        waitForRows(page, "Board meeting");

        // The tap goes to the row's rlItem child. The detail's name is read from the activity that
        // follow returns, and it is polled until it is filled.
        page.rcvData.getChildAt(0).findViewById(R.id.rlItem).performClick();
        TextView name = follow(main).findViewById(R.id.tvEventName);
        waitFor("the detail of the booking", () -> "Board meeting".equals(name.getText().toString()));
    }

    @Test
    public void statusFilterKeepsTheChosenStates() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        ListScheduleFragment page = myBookings(main);
        tab(main, page, MyBookingFilterType.BOOKING_BY_ME);
        waitForRows(page, WEEKLY, "Budget review", "Board meeting", WEEKLY, WEEKLY, WEEKLY);
        // ivFilter shows a PopupWindow. It is taken as the latest popup of the application, and
        // its two state rows are ticked.
        page.ivFilter.performClick();
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.lnBrowse).performClick();
        popup.findViewById(R.id.lnReject).performClick();
        // This is read without waiting: after both ticks, only Board meeting is left of the six
        // booked-by-me rows.
        assertEquals(Arrays.asList("Board meeting"), rows(page.rcvData));
        assertTrue(page.ivStateFilter.isShown());
    }

    @Test
    public void approverSeesWaitingAndHistory() {
        MainHomeActivity main = startLoggedIn("dung.pham");
        ListScheduleFragment page = myBookings(main);
        // The approver's tab list is two tabs longer than the booker's.
        assertEquals(4, rows(page.rcvFilterType).size());
        tab(main, page, MyBookingFilterType.BROWSE_HISTORY);
        waitForRows(page, "Quarterly planning");
        tab(main, page, MyBookingFilterType.WAITING_BROWSE);
        waitForRows(page, "Board meeting");
        page.rcvData.getChildAt(0).findViewById(R.id.rlItem).performClick();
        TextView name = follow(main).findViewById(R.id.tvEventName);
        waitFor("the detail of the booking", () -> "Board meeting".equals(name.getText().toString()));
    }

    @Test
    public void approverApprovesTwoBookingsAtOnce() throws Exception {
        // The booking is made one day ahead, inside the today-to-two-days range that manyAtOnce
        // picks. That gives the approver two pending bookings.
        book("an.nguyen", "Strategy day", 1);
        MainHomeActivity main = startLoggedIn("dung.pham");
        DialogBrowseRejectSchedule dialog = manyAtOnce(main, R.id.lnBrowse);
        // The dialog lists the newly added booking before Board meeting.
        waitFor("the two pending bookings", () -> rows(dialog.rcvData).equals(Arrays.asList("Strategy day", "Board meeting")));
        dialog.cbAll.setChecked(true);
        dialog.tvSubmit.performClick();
        // Success shows a toast with a custom view, so the message is read from its tvMessage
        // rather than from the toast text.
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage);
        assertEquals(main.getString(R.string.browse_schedule_success), toast.getText().toString());
        // Three bookings end up approved by u-dung: the two approved here and Quarterly planning,
        // which was not pending before. The names are sorted so that server order does not matter.
        assertEquals(Arrays.asList("Board meeting", "Quarterly planning", "Strategy day"), server.bookings().stream()
                .filter(b -> b.StatusApproval == MeetingState.Approved.type && "u-dung".equals(b.ApprovedBy)).map(b -> b.Name).sorted().collect(Collectors.toList()));
    }

    /** Checked rows of an earlier range are not approved once another range shows none. */
    @Test
    public void approvingManyActsOnlyOnTheShownRange() {
        MainHomeActivity main = startLoggedIn("dung.pham");
        DialogBrowseRejectSchedule dialog = manyAtOnce(main, R.id.lnBrowse);
        waitFor("the pending booking", () -> rows(dialog.rcvData).equals(Arrays.asList("Board meeting")));
        dialog.cbAll.setChecked(true);
        // Moving the end of the range to five days ahead must empty the list and untick cbAll.
        // Otherwise the submit below could still act on Board meeting.
        pickRange(dialog, 5);
        waitFor("no booking in the range", () -> dialog.tvNoData.getVisibility() == View.VISIBLE);
        assertFalse(dialog.cbAll.isChecked());
        dialog.tvSubmit.performClick();
        // No waitFor here: queued main-thread work is run once, and then Board meeting must still
        // be unapproved.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.bookings().stream().noneMatch(b -> b.Name.equals("Board meeting") && b.StatusApproval == MeetingState.Approved.type));
    }

    @Test
    public void rejectingManyAsksForTheReason() {
        MainHomeActivity main = startLoggedIn("dung.pham");
        DialogBrowseRejectSchedule dialog = manyAtOnce(main, R.id.lnReject);
        waitFor("the pending booking", () -> rows(dialog.rcvData).equals(Arrays.asList("Board meeting")));
        dialog.cbAll.setChecked(true);
        // With rows ticked, rejecting opens a child reason dialog instead of sending at once. The
        // typed reason is stored as the booking's CommentApproval.
        dialog.tvSubmit.performClick();
        DialogReasonRejectSchedule reason = shownDialog(dialog, DialogReasonRejectSchedule.class);
        reason.edtReason.setText("The board meets off site");
        reason.tvSubmit.performClick();
        waitFor("the rejection", () -> server.bookings().stream().anyMatch(b -> b.StatusApproval == MeetingState.Rejected.type
                && b.Name.equals("Board meeting") && "The board meets off site".equals(b.CommentApproval)));
    }

    @Test
    public void calendarMarksBookedDaysAndListsADay() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        ListScheduleFragment page = myBookings(main);
        // The test waits until the marked days are loaded, so the calendar panel has its booked
        // days before any tap.
        waitFor("the marked days", () -> !page.list3YearEvent.isEmpty());
        page.imgCalendarView.performClick();
        // The panel must be laid out so that its month views have a width for tapDay's
        // coordinates.
        layOut(page.calendarPickerView);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 5);
        tapDay(page.calendarPickerView, day);
        // Tapping a day five ahead opens nothing, so the back stack stays empty.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        tapDay(page.calendarPickerView, Calendar.getInstance());
        // Today is tapped next. Idling lets the fragment transaction commit, so that container
        // holds the one-day page.
        shadowOf(Looper.getMainLooper()).idle();
        OneDayEventFragment oneDay = (OneDayEventFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the day's bookings", () -> rows(oneDay.rvData).equals(Arrays.asList(WEEKLY, "Product demo")));
        // tvBookingByMe narrows the day's list at once, leaving only WEEKLY of the two rows.
        oneDay.tvBookingByMe.performClick();
        assertEquals(Arrays.asList(WEEKLY), rows(oneDay.rvData));
    }

    /** Opens approving (lnBrowse) or rejecting (lnReject) many from My bookings, over today to two days ahead. */
    private DialogBrowseRejectSchedule manyAtOnce(MainHomeActivity main, int action) {
        ListScheduleFragment page = myBookings(main);
        // ivHeaderMore shows a popup. The row with the given id, lnBrowse or lnReject, picks which
        // dialog opens as a child of the page.
        page.ivHeaderMore.performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        DialogBrowseRejectSchedule dialog = shownDialog(page, DialogBrowseRejectSchedule.class);
        // Every caller starts from this range. approvingManyActsOnlyOnTheShownRange then moves it
        // further out.
        pickRange(dialog, 2);
        return dialog;
    }

    /** Opens the dialog's range picker, taps the day that many days ahead and submits. */
    private static void pickRange(DialogBrowseRejectSchedule dialog, int days) {
        dialog.lnSelectRangeDate.performClick();
        DialogDateRange range = shownDialog(dialog, DialogDateRange.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // A day in the next month has no tile in the shown month, so the picker is turned once
        // with ivNext. The target day must therefore lie in this month or the next.
        if (tile(range.calendarView, CalendarDay.from(day)) == null) range.ivNext.performClick();
        tile(range.calendarView, CalendarDay.from(day)).performClick();
        range.tvSubmit.performClick();
    }

    /** Taps a day of the calendar panel where the picker draws it. */
    private static void tapDay(ListView calendar, Calendar day) {
        Calendar today = Calendar.getInstance(), first = (Calendar) day.clone();
        // The picker's month list is taken to hold the current month at position 12, with one row
        // per month. For example, a January day seen in December gives 12 + 12 + 0 − 11 = 13.
        int position = 12 + (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        // ListView children hold only the visible rows, so the index is offset by the first
        // visible position. The month must be on screen, or month is null.
        View month = calendar.getChildAt(position - calendar.getFirstVisiblePosition());
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The 1st of the month is moved to its weekday column, and then the day is added. For
        // example, if the 1st is a Wednesday with Sunday first, (4 − 1 + 7) % 7 = 3; day 10 then
        // gives cell 12, which is column 5, row 1.
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        float dp = month.getResources().getDisplayMetrics().density;
        // Only an ACTION_UP is sent. The x position is the centre of one of seven equal columns.
        // The y position is 64 dp plus (row + 0.5) × 44 dp, both scaled by the screen density.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * month.getWidth() / 7f, (64 + (cell / 7 + 0.5f) * 44) * dp, 0));
    }

    /**
     * This is a depth-first search for the view whose tag equals the CalendarDay. It returns null
     * when the shown month has no such tile, and pickRange relies on that null to decide whether
     * to turn the page.
     */
    private static View tile(ViewGroup calendar, CalendarDay day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View child = calendar.getChildAt(i);
            View found = child instanceof ViewGroup ? tile((ViewGroup) child, day) : day.equals(child.getTag()) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Idling first commits a just-shown DialogFragment. The method returns the first child
     * fragment of the type, or fails the test if there is none.
     */
    private static <T extends Fragment> T shownDialog(Fragment host, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Books the Board room for the user through the server, from 14:00 to 16:00 on the day that many days ahead. */
    private void book(String user, String name, int day) throws Exception {
        HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
        // LocalDate.toString gives ISO yyyy-MM-dd, so StartDate and EndDate read as that date
        // followed by T14:00 and T16:00.
        String base = "http://127.0.0.1:" + server.getPort() + "/APIS/", date = LocalDate.now().plusDays(day).toString();
        HttpResponse<String> login = http.send(HttpRequest.newBuilder(URI.create(base + "AuthenAPI/api/Account/Login"))
                .POST(BodyPublishers.ofString("{\"UserName\":\"" + user + "\",\"Password\":\"" + PASSWORD + "\"}")).build(), BodyHandlers.ofString());
        // This keeps the value between "x-sessionid=" and the first semicolon of the first
        // Set-Cookie header. get() throws if the login set no cookie.
        String session = login.headers().firstValue("Set-Cookie").get().replaceAll("x-sessionid=([^;]*).*", "$1");
        // The session is sent back as an x-sessionid request header, not as a cookie.
        HttpResponse<String> booked = http.send(HttpRequest.newBuilder(URI.create(base + "RoomBookingAPI/api/Event/-420")).header("x-sessionid", session)
                .POST(BodyPublishers.ofString(String.format("{\"Name\":\"%s\",\"RoomID\":3,\"OrganizationUnitID\":2,\"StartDate\":\"%sT14:00\",\"EndDate\":\"%sT16:00\"}",
                        name, date, date))).build(), BodyHandlers.ofString());
        // Success is judged by a ResultCode of 200 in the JSON body, not by the HTTP status. The
        // body doubles as the failure message.
        assertTrue(booked.body(), booked.body().contains("\"ResultCode\":200"));
    }

    private ListScheduleFragment myBookings(MainHomeActivity main) {
        // The last ListScheduleFragment the manager holds is taken. found is an effectively final
        // copy of it for the lambda.
        main.findViewById(R.id.tabMyBooking).performClick();
        ListScheduleFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ListScheduleFragment) page = (ListScheduleFragment) f;
        ListScheduleFragment found = page;
        // Returning only once the list has items means callers see the first tab loaded.
        waitFor("my bookings", () -> found.rcvData.getAdapter().getItemCount() > 0);
        return page;
    }

    private void tab(Activity main, ListScheduleFragment page, MyBookingFilterType type) {
        // The window is laid out first so the tab list has bound children. Each tab's label is
        // matched to the enum's title string, and that tab's lnItem is tapped. If no label
        // matches, nothing is tapped and the caller's later wait fails.
        layOut(page.rcvFilterType);
        RecyclerView tabs = page.rcvFilterType;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView label = tabs.getChildAt(i).findViewById(R.id.tvRoomName);
            if (label.getText().toString().equals(main.getString(type.titleId))) tabs.getChildAt(i).findViewById(R.id.lnItem).performClick();
        }
    }

    private void waitForRows(ListScheduleFragment page, String... titles) {
        waitFor("rows " + Arrays.toString(titles), () -> rows(page.rcvData).equals(Arrays.asList(titles)));
    }

    /** The titles (or tab labels) of a list's rows as laid out in a tall window. */
    private static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> titles = new ArrayList<>();
        // the layout manager's children leave out rows that are only animating away
        for (int i = 0; i < list.getLayoutManager().getChildCount(); i++) {
            View row = list.getLayoutManager().getChildAt(i);
            // Booking rows carry tvContent and filter tabs carry tvRoomName, so one helper reads
            // both lists. Rows that are hidden, or that have neither view, are skipped.
            TextView title = row.findViewById(R.id.tvContent) != null ? row.findViewById(R.id.tvContent) : row.findViewById(R.id.tvRoomName);
            if (row.getVisibility() == View.VISIBLE && title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Lays out the view's window on a tall screen, so that whole lists are laid out. */
    private static void layOut(View view) {
        View decor = view.getRootView();
        // The window is 8000 pixels tall so that every row fits. RecyclerView binds only the rows
        // inside its bounds, and a shorter window would cut lists off.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 8000);
    }
}
