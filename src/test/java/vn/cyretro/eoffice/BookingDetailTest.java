/*
 * Drives the booking detail screen end to end under Robolectric. Each test logs in through the
 * AppTest helpers and opens a booking by tapping it on the main screen's timeline. It then acts
 * through the detail's menu, the edit sheet, the date picker, the chooser of responsible persons
 * or the approval buttons, and checks what the server field holds afterwards. The helpers lay
 * views out at a fixed 1080 by 1920 so lists create their rows, and they read the timeline back
 * from the text a shadow canvas recorded. Asynchronous work is awaited with waitFor, so each check
 * runs only once the app's callbacks have delivered.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;

import server.Data.Booking;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.libs.weekview.WeekDayView;

/** Booking detail, edit, responsible persons, copy, delete, approve or reject one. */
public class BookingDetailTest extends AppTest {

    @Test
    public void detailShowsTheBookingAndDownloadsItsAttachment() throws Exception {
        // Today's booking that starts at 9:00 in that room; the day offset 0 means no step forward
        // on the timeline.
        Activity detail = openFromTimeline(startLoggedIn("an.nguyen"), "Lotus", 0, 9);
        assertEquals("Lotus", text(detail, R.id.tvRoomName));
        assertEquals("Head office Hanoi - Floor 3", text(detail, R.id.tvLocationArea));
        assertEquals("09:00 - 10:00", text(detail, R.id.tvStartTime) + " - " + text(detail, R.id.tvEndTime));
        assertTrue(text(detail, R.id.tvRepeat).startsWith("Repeats weekly until"));
        assertEquals("Booked by Nguyen Van An", text(detail, R.id.tvOwner));
        RecyclerView files = detail.findViewById(R.id.rvMember);
        // Without a layout pass the attachment list has bound no holders, so the lookup by adapter
        // position below would find nothing.
        layOut(detail);
        View row = files.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("sales-agenda.txt", ((TextView) row.findViewById(R.id.tvFileName)).getText().toString());
        // The download runs in the background, so the file is polled for content instead of being
        // read right after the click.
        row.findViewById(R.id.ivDownload).performClick();
        File file = new File(MISACommon.getRootDirPath(detail), "sales-agenda.txt");
        waitFor("the downloaded file", () -> file.length() > 0);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("Weekly sales meeting\n1. Pipeline review"));
    }

    @Test
    public void editStoresTheNewTitleAndTime() {
        // Opens tomorrow's 10:00 booking, which lasts one hour according to the assertions below.
        Activity detail = openFromTimeline(startLoggedIn("an.nguyen"), "Orchid", 1, 10);
        menu(detail, R.id.lnEdit);
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.etContentBooking)).setText("Budget review (moved)");
        // Only the start day is picked, two days from today, yet the end also moves to that day: a
        // 10:00 to 11:00 booking tomorrow becomes 10:00 to 11:00 two days ahead.
        pickDay(sheet, R.id.tvStartTime, 2);
        // tvAddRoom is the sheet's save action in every test here, for edits and copies alike.
        sheet.findViewById(R.id.tvAddRoom).performClick();
        // Saving closes the detail, and waiting for that means the server has been written before
        // it is read.
        waitFor("the detail closed", detail::isFinishing);
        assertEquals(LocalDate.now().plusDays(2).atTime(10, 0), booking("Budget review (moved)").Start);
        assertEquals(LocalDate.now().plusDays(2).atTime(11, 0), booking("Budget review (moved)").End);
    }

    @Test
    public void editOfOneOccurrenceChangesOnlyIt() {
        // Seven days ahead reaches next week's occurrence of the weekly 9:00 meeting.
        Activity detail = openFromTimeline(startLoggedIn("an.nguyen"), "Lotus", 7, 9);
        menu(detail, R.id.lnEdit);
        // For this booking, Edit opens a popup list of choices instead of the sheet, and the list
        // is measured and laid out by hand so its rows exist as children.
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        choices.layout(0, 0, 540, choices.getMeasuredHeight());
        assertEquals("Edit this occurrence", ((TextView) choices.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        // The first row, "Edit this occurrence", is tapped through its lnParent view.
        choices.getChildAt(0).findViewById(R.id.lnParent).performClick();
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.etContentBooking)).setText("Weekly sales meeting (client visit)");
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the occurrence stored", () -> booking("Weekly sales meeting (client visit)") != null);
        assertEquals(LocalDate.now().plusDays(7).atTime(9, 0), booking("Weekly sales meeting (client visit)").Start);
        // The renamed occurrence is stored apart from the series, and three rows still carry the
        // series name.
        assertEquals(3, server.bookings().stream().filter(b -> b.Name.equals("Weekly sales meeting")).count());
    }

    /** The edit sheet checks room hours only for bookings within one day, which it tells by its own date pattern. */
    @Test
    public void bookingOverTwoDaysCanBeRenamed() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        // The end of the booking in the server's list is moved to 9:00 two days ahead before the
        // detail is opened, so the sheet loads a booking that spans days.
        booking("Budget review").End = LocalDate.now().plusDays(2).atTime(9, 0);
        Activity detail = openFromTimeline(main, "Orchid", 1, 10);
        menu(detail, R.id.lnEdit);
        Dialog sheet = sheet();
        ((EditText) sheet.findViewById(R.id.etContentBooking)).setText("Budget review and planning");
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the edit stored", () -> booking("Budget review and planning") != null);
        // Renaming leaves the end that spans days as it was.
        assertEquals(LocalDate.now().plusDays(2).atTime(9, 0), booking("Budget review and planning").End);
    }

    @Test
    public void endMovedToALaterDayKeepsTheStart() {
        Activity detail = openFromTimeline(startLoggedIn("an.nguyen"), "Orchid", 1, 10);
        menu(detail, R.id.lnEdit);
        Dialog sheet = sheet();
        // Here only the end is picked, two days ahead, so the start stays tomorrow at 10:00 and
        // the end keeps its hour of 11:00 on the new day.
        pickDay(sheet, R.id.tvEndTime, 2);
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the detail closed", detail::isFinishing);
        assertEquals(LocalDate.now().plusDays(1).atTime(10, 0), booking("Budget review").Start);
        assertEquals(LocalDate.now().plusDays(2).atTime(11, 0), booking("Budget review").End);
    }

    @Test
    public void responsiblePersonsChosenInTheEditSheetAreStored() {
        Activity detail = openFromTimeline(startLoggedIn("dung.pham"), "Board room", 2, 9);
        menu(detail, R.id.lnEdit);
        Dialog sheet = sheet();
        // The sheet starts with two responsible persons chosen for this booking.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tvNumberResponsibility)).getText().toString());
        Activity chooser = responsiblePersonsOfTheRoom(detail, sheet);
        RecyclerView people = chooser.findViewById(R.id.rcvData);
        // Tapping a chosen row toggles it off, so the count goes from 2 to 1 after Apply.
        for (int i = 0; i < people.getChildCount(); i++) {
            View row = people.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvFullName)).getText().toString().equals("Pham Quoc Dung")) row.performClick();
        }
        chooser.findViewById(R.id.tvApply).performClick();
        assertEquals("1", ((TextView) sheet.findViewById(R.id.tvNumberResponsibility)).getText().toString());
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the responsible persons stored", () -> booking("Board meeting").Responsible != null);
        assertEquals(1, booking("Board meeting").Responsible.size());
        // The stored list is JSON, and its single object's UserID is compared.
        assertEquals("u-em", booking("Board meeting").Responsible.get(0).getAsJsonObject().get("UserID").getAsString());
    }

    @Test
    public void responsiblePersonsHiddenBySearchStayChosen() {
        Activity detail = openFromTimeline(startLoggedIn("dung.pham"), "Board room", 2, 9);
        menu(detail, R.id.lnEdit);
        Dialog sheet = sheet();
        Activity chooser = responsiblePersonsOfTheRoom(detail, sheet);
        ((EditText) chooser.findViewById(R.id.custom_edit_text)).setText("Hoang");
        RecyclerView people = chooser.findViewById(R.id.rcvData);
        // The filter is applied asynchronously, so the item count is polled.
        waitFor("the search result", () -> people.getAdapter().getItemCount() == 1);
        chooser.findViewById(R.id.tvApply).performClick();
        // Apply still reports two, so choices that the filter hides are not dropped.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tvNumberResponsibility)).getText().toString());
    }

    @Test
    public void copyAtAFreeTimeIsStoredAsANewBooking() {
        Activity detail = openFromTimeline(startLoggedIn("an.nguyen"), "Orchid", 1, 10);
        // The copy starts at the original's time and room, so the first save must clash.
        menu(detail, R.id.lnDuplicate);
        Dialog sheet = sheet();
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the clash shown", () -> "The room is already booked at this time".equals(toast()));
        // Moving the copy two days ahead frees the slot, and the second save then stores a second
        // booking with the same name.
        pickDay(sheet, R.id.tvStartTime, 2);
        sheet.findViewById(R.id.tvAddRoom).performClick();
        waitFor("the copy stored", () -> server.bookings().stream().filter(b -> b.Name.equals("Budget review")).count() == 2);
        waitFor("the copy reported", () -> "Booking copied".equals(toast()));
    }

    @Test
    public void deleteOfOneOccurrenceRemovesItFromServerAndTimeline() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        Activity detail = openFromTimeline(main, "Lotus", 0, 9);
        menu(detail, R.id.lnDelete);
        // Two dialogs follow in turn: one chooses to delete only this occurrence, the next
        // confirms it.
        dialog().findViewById(R.id.btnDeleteDetail).performClick();
        dialog().findViewById(R.id.tvAccept).performClick();
        waitFor("the detail closed", detail::isFinishing);
        assertEquals(3, server.bookings().stream().filter(b -> b.Name.equals("Weekly sales meeting")).count());
        // The check for "Product demo" makes sure the timeline did redraw, rather than passing
        // because nothing was drawn.
        waitFor("the timeline without it", () -> !timeline(main).contains("Weekly sales meeting") && timeline(main).contains("Product demo"));
    }

    @Test
    public void approverApprovesTheBooking() {
        Activity detail = openFromTimeline(startLoggedIn("dung.pham"), "Board room", 2, 9);
        assertEquals("Pending", text(detail, R.id.tvState));
        // tvBrowse is the approve action, and it is hidden once the reloaded detail shows the
        // approved state.
        detail.findViewById(R.id.tvBrowse).performClick();
        waitFor("the approval stored", () -> booking("Board meeting").StatusApproval == CommonEnum.MeetingState.Approved.type);
        waitFor("the detail reloaded", () -> !shown(detail.findViewById(R.id.tvBrowse)));
    }

    @Test
    public void rejectionNeedsAReason() {
        Activity detail = openFromTimeline(startLoggedIn("dung.pham"), "Board room", 2, 9);
        detail.findViewById(R.id.tvReject).performClick();
        // Submitting without a reason is refused with the generic error, and the stored state
        // stays Pending.
        dialog().findViewById(R.id.tvSubmit).performClick();
        waitFor("the refusal", () -> "Something went wrong. Please try again.".equals(toast()));
        assertEquals(CommonEnum.MeetingState.Pending.type, booking("Board meeting").StatusApproval);
        // The rejection dialog is opened again for a second try, this time with a reason.
        detail.findViewById(R.id.tvReject).performClick();
        ((EditText) dialog().findViewById(R.id.edtReason)).setText("The room is needed for the audit");
        dialog().findViewById(R.id.tvSubmit).performClick();
        waitFor("the rejection stored", () -> booking("Board meeting").StatusApproval == CommonEnum.MeetingState.Rejected.type);
        assertEquals("The room is needed for the audit", booking("Board meeting").CommentApproval);
        // The detail shows the stored reason wrapped in parentheses.
        waitFor("the reason shown", () -> "(The room is needed for the audit)".equals(text(detail, R.id.tvCommentApproval)));
    }

    private Booking booking(String name) {
        // Returns the first booking with that name, or null when none has it, which is what the
        // waitFor checks poll for.
        return server.bookings().stream().filter(b -> b.Name.equals(name)).findFirst().orElse(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 1920, so its RecyclerViews bind
     * the rows the tests read as children.
     */
    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Picks the room on the timeline, steps forward the days and taps the booking that starts at the hour; returns its detail, loaded. */
    private static Activity openFromTimeline(MainHomeActivity main, String room, int days, int hour) {
        // The room list loads asynchronously, and roomRow returns null until the row is there.
        waitFor("the room " + room, () -> roomRow(main, room) != null);
        roomRow(main, room).performClick();
        // Each tap on flNextDay moves the timeline one day forward.
        for (int i = 0; i < days; i++) main.findViewById(R.id.flNextDay).performClick();
        WeekDayView timeline = main.findViewById(R.id.weekDayView);
        // The timeline draws each booking's times, so for hour 9 this waits for the text "09:00 -
        // " to be drawn.
        waitFor("the booking on the timeline", () -> timeline(main).contains(String.format("%02d:00 - ", hour)));
        // Scrolling to hour 0 makes the tap's y offset below count from the top of the timeline.
        timeline.goToHour(0);
        float dp = main.getResources().getDisplayMetrics().density;
        // The tap point is in dp: 160 across, and down fixed offsets of 36, 8 and 16 plus 64 per
        // hour past the timeline's start hour. For hour 9 and a start hour of 8, y is 124 dp, or
        // 248 px at density 2.
        float x = 160 * dp, y = (36 + 8 + 16 + 64 * (hour - timeline.reponseEvent.getStartHour())) * dp;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point 50 ms later makes a single tap.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling past the double-tap timeout lets any wait for a second tap end before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        Activity detail = follow(main);
        // The detail counts as loaded once its event name is filled in.
        waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.tvEventName)).getText().length() > 0);
        return detail;
    }

    /** Opens the edit sheet's chooser of responsible persons; returns it with the room's two persons listed. */
    private static Activity responsiblePersonsOfTheRoom(Activity detail, Dialog sheet) {
        // lnResponsibility starts a separate chooser activity, which follow returns.
        sheet.findViewById(R.id.lnResponsibility).performClick();
        Activity chooser = follow(detail);
        layOut(chooser);
        RecyclerView people = chooser.findViewById(R.id.rcvData);
        // The chooser loads the persons of the room asynchronously, so the test waits for both
        // rows.
        waitFor("the room's responsible persons", () -> people.getChildCount() == 2);
        return chooser;
    }

    private static View roomRow(MainHomeActivity main, String room) {
        layOut(main);
        RecyclerView rooms = main.findViewById(R.id.rvRooms);
        for (int i = 0; i < rooms.getChildCount(); i++) {
            // Only rows already laid out are searched, which is why layOut runs first.
            if (((TextView) rooms.getChildAt(i).findViewById(R.id.tvRoomName)).getText().toString().equals(room)) return rooms.getChildAt(i);
        }
        return null;
    }

    /** What the timeline draws: the day, the hour labels, each booking's name and times. */
    private static String timeline(MainHomeActivity main) {
        layOut(main);
        // A bare Canvas is enough, because the shadow canvas records every text draw and that text
        // is joined here one line per draw.
        Canvas canvas = new Canvas();
        main.findViewById(R.id.weekDayView).draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) text.append(drawn.getDrawnTextEvent(i).text).append('\n');
        return text.toString();
    }

    /** Taps the item of the detail's menu (ivMore). */
    private static void menu(Activity detail, int item) {
        // ivMore opens a popup window, and the item is looked up in the latest popup's content.
        detail.findViewById(R.id.ivMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    private static Dialog dialog() {
        // Idling first lets a dialog posted by the last click show before the latest dialog is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog sheet() {
        // The latest dialog counts as the sheet only once it contains tvAddRoom, so an earlier
        // dialog is not mistaken for it.
        waitFor("the edit sheet", () -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.tvAddRoom) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the sheet's start or end picker, picks the day that many days from today and saves it. */
    private static void pickDay(Dialog sheet, int field, int days) {
        sheet.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // When the day falls in the next month, for example two days after the 30th, it is not on
        // the current page, and one tap on ivNext shows that month.
        if (picker.findViewById(R.id.calendarView).findViewWithTag(CalendarDay.from(day)) == null) picker.findViewById(R.id.ivNext).performClick();
        picker.findViewById(R.id.calendarView).findViewWithTag(CalendarDay.from(day)).performClick();
        picker.findViewById(R.id.tvSave).performClick();
        // Idling after Save lets the sheet take up the picked day before the caller saves or reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
