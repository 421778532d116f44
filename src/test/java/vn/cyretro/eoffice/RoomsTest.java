/*
 * Drives the main screen's bottom bar, the day timeline of rooms and the room picker. The timeline
 * is a custom-drawn view, so drawn renders it into a Robolectric ShadowCanvas and collects every
 * drawText call. timeline joins those texts for contains checks, and tapTimeline taps at the
 * recorded coordinates. Picker rows are found by find, a recursive search for a TextView with a
 * given text, and by row, which climbs to the text's lnItem ancestor. layOut runs before each
 * search so that newly loaded rows are bound.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.roughike.bottombar.BottomBarBadge;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import vn.cyretro.eoffice.module.booking.tabbooking.BookingTabV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.chooseroomv2.ChooseRoomV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.BookingDetailV2Fragment;

/** The main screen, rooms on a day timeline, the room picker and favourites. */
public class RoomsTest extends AppTest {

    @Test
    public void mainScreenShowsPagesUnreadBadgeSheetAndMorePage() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        // The bar has five tabs but the pager has only four pages, because the new-booking tab
        // opens the bottom sheet instead of a page.
        assertEquals(5, main.bottomBar.getTabCount());
        assertEquals(4, main.viewPagerTab.getAdapter().getCount());
        // A null text makes find return the first BottomBarBadge under the tab's parent.
        TextView badge = find((View) main.bottomBar.getTabWithId(R.id.tabNotification).getParent(), BottomBarBadge.class, null);
        waitFor("the unread count", () -> shown(badge) && "1".contentEquals(badge.getText()));
        main.bottomBar.getTabWithId(R.id.tabMyBooking).performClick();
        assertEquals(MainHomeActivity.TabConfig.Tab_My_Booking_ViewPager_Index, main.viewPagerTab.getCurrentItem());
        main.bottomBar.getTabWithId(R.id.tabNewBooking).performClick();
        // One second of looper time lets the sheet finish expanding before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        // Back hides the sheet and does not finish the activity, which the last assertion checks.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, main.bottomSheetBehavior.getState());
        main.bottomBar.getTabWithId(R.id.tabMore).performClick();
        assertEquals(MainHomeActivity.TabConfig.Tab_More_ViewPager_Index, main.viewPagerTab.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void timelineShowsTheDayOfTheFirstRoomThenOtherDaysAndRooms() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        BookingTabV2Fragment tab = bookingTab(main);
        waitFor("today's bookings of Lotus", () -> timeline(tab).contains("Product demo"));
        assertEquals("Head office Hanoi - Floor 3", tab.tvLocation.getText().toString());
        // A booking's name and its time range are drawn as consecutive texts, so joined with a
        // newline they read as one string.
        assertTrue(timeline(tab).contains("Weekly sales meeting\n09:00 - 10:00"));
        String today = tab.tvTime.getText().toString();
        tab.flNextDay.performClick();
        assertFalse(today.equals(tab.tvTime.getText().toString()));
        // flNextDay changes the date label, and today's Product demo is no longer drawn.
        assertFalse(timeline(tab).contains("Product demo"));
        // A rightward swipe from x 300 to x 800 switches the timeline to Orchid and keeps the same
        // day.
        swipe(tab.weekDayView, 300, 800);
        waitFor("tomorrow's booking of Orchid", () -> timeline(tab).contains("Budget review\n10:00 - 11:00"));
        tapTimeline(tab, "Budget review", 0);
        Activity detail = follow(main);
        assertTrue(((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0) instanceof BookingDetailV2Fragment);
        // Tapping 40 pixels below the 16:00 label lands in an empty slot. The sheet opens with
        // 16:30 as the start, in Orchid, on tomorrow's date.
        tapTimeline(tab, "16:00", 40);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The start time reads as a dd/MM/yyyy date followed by the time.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(tomorrow.getTime()) + " 16:30", main.tvStartTime.getValue());
        assertEquals("Orchid", main.tvRoom.getValue());
    }

    @Test
    public void pickerStoresFavouriteAndPicksRoomOfAnotherLocation() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        BookingTabV2Fragment tab = bookingTab(main);
        waitFor("today's bookings of Lotus", () -> timeline(tab).contains("Product demo"));
        tab.flNextDay.performClick();
        tab.lnLocation.performClick();
        FragmentActivity picker = (FragmentActivity) follow(main);
        assertTrue(picker.getSupportFragmentManager().getFragments().get(0) instanceof ChooseRoomV2Fragment);
        // The picker is laid out again on each poll, because rows loaded later are bound only
        // after a layout.
        waitFor("the rooms of Head office", () -> row(layOut(picker), "Lotus") != null);
        row(layOut(picker), "Lotus").findViewById(R.id.ivFavorite).performClick();
        // After the star is tapped, the server's stored favourites for this user become exactly 1
        // and 2.
        waitFor("the favourite stored", () -> server.favourites("an.nguyen", 1).equals(List.of(1, 2)));
        // Tapping a location row lists that location's rooms. Tapping a room then closes the
        // picker and moves the timeline to that room's location.
        row(layOut(picker), "Da Nang branch").performClick();
        waitFor("the rooms of Da Nang", () -> row(layOut(picker), "Sea view") != null);
        row(layOut(picker), "Sea view").performClick();
        assertTrue(picker.isFinishing());
        assertEquals("Da Nang branch - Ground floor", tab.tvLocation.getText().toString());
        waitFor("tomorrow's booking of Sea view", () -> timeline(tab).contains("Team training"));
    }

    private static BookingTabV2Fragment bookingTab(MainHomeActivity main) {
        return (BookingTabV2Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookingTabV2Fragment).findFirst().get();
    }

    /** What the timeline draws: the day, the hour labels, each booking's name and times, and where. */
    private static List<ShadowCanvas.TextHistoryEvent> drawn(BookingTabV2Fragment tab) {
        // The activity is laid out first so the week view has a size before it draws. A fresh
        // Canvas means only this draw's texts are recorded.
        layOut(tab.getActivity());
        Canvas canvas = new Canvas();
        tab.weekDayView.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.add(shadow.getDrawnTextEvent(i));
        return texts;
    }

    private static String timeline(BookingTabV2Fragment tab) {
        return drawn(tab).stream().map(text -> text.text).collect(Collectors.joining("\n"));
    }

    /** Taps the timeline dy pixels below where it draws the text. */
    private static void tapTimeline(BookingTabV2Fragment tab, String text, float dy) {
        // get() fails the test when the text is not drawn, for example when the booking is not on
        // the shown day.
        ShadowCanvas.TextHistoryEvent at = drawn(tab).stream().filter(t -> t.text.equals(text)).findFirst().get();
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart read as a tap. The point is 5 pixels
        // right of where the text starts.
        tab.weekDayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x + 5, at.y + dy, 0));
        tab.weekDayView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x + 5, at.y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        for (int i = 1; i <= 3; i++) {
            // The swipe moves in three equal steps at y 500: two MOVE events and then the UP at
            // toX. From 300 to 800 that gives about 466.7, 633.3 and 800.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, fromX + (toX - fromX) * i / 3, 500, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** The row (lnItem) that shows the text. */
    private static View row(View root, String text) {
        View view = find(root, TextView.class, text);
        while (view != null && view.getId() != R.id.lnItem) view = (View) view.getParent();
        return view;
    }

    /** The first view of the type under root, with the text when text is not null. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // When text is given, type must be a TextView or a subclass, because root is cast to
        // TextView to compare its text.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
