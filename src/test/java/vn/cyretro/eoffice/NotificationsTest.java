/*
 * Checks notifications along two paths. The first is the notifications tab: opening an unread item
 * there must clear the bottom-bar badge, mark the server's notice viewed and open its booking. The
 * second is a push handed to FCMListenerService, which must post a system notification whose tap
 * intent leads to the booking. detailName serves both paths by reading the event name from the
 * next activity the given screen starts.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.roughike.bottombar.BottomBarBadge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Data;
import vn.cyretro.eoffice.module.booking.tabnotify.NotifyFragment;
import vn.cyretro.eoffice.service.push.FCMListenerService;

/** The notifications page, read state and badge; a push that opens its booking. */
public class NotificationsTest extends AppTest {

    @Test
    public void tappingAnUnreadNotificationMarksItReadAndOpensTheBooking() {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        TextView badge = badge(main);
        // an.nguyen starts with one unread notice, shown as "1" on the badge.
        waitFor("the unread badge", () -> shown(badge) && badge.getText().toString().equals("1"));
        main.findViewById(R.id.tabNotification).performClick();
        NotifyFragment page = page(main);
        waitFor("the notifications", () -> page.rcvData.getAdapter().getItemCount() == 2);
        // The window is laid out at phone size so the RecyclerView binds its two rows before its
        // children are read.
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertEquals(2, page.rcvData.getChildCount());
        assertEquals("Tran Thi Binh invited you to Product demo", text(page.rcvData.getChildAt(0)));
        assertEquals("Tran Thi Binh invited you to Quarterly planning", text(page.rcvData.getChildAt(1)));
        // The unread notice is picked before the tap, so the same ID can be looked up again
        // afterwards.
        Data.Notice unread = server.notices().stream().filter(n -> n.UserID.equals("u-an") && !n.IsView).findFirst().get();
        page.rcvData.getChildAt(0).performClick();
        waitFor("the badge to clear", () -> !shown(badge));
        // The server's record is read again by ID, because the earlier object may not reflect the
        // change.
        assertTrue(server.notices().stream().filter(n -> n.ID == unread.ID).findFirst().get().IsView);
        assertEquals("Product demo", detailName(main));
    }

    @Test
    public void eachPushPostsANotificationThatOpensItsBooking() {
        // No activity is started here, so the pushes arrive while no screen is open.
        logIn("an.nguyen");
        push("Budget review");
        push("Product demo");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // The alert's <b> markup is gone from the posted text. The notification is found by text,
        // so the posting order does not matter.
        Notification first = posted.stream().filter(n -> n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .equals("Binh changed Budget review")).findFirst().get();
        // The saved intent is what tapping the notification would launch. Starting
        // MainHomeActivity with it must lead on to the booking detail.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals("Budget review", detailName(Robolectric.buildActivity(MainHomeActivity.class, tap).setup().get()));
    }

    /** Delivers a push about the booking to the app's messaging service, as Firebase does. */
    private void push(String booking) {
        // The push carries the booking's real server ID, so that the detail can load it.
        Data.Booking b = server.bookings().stream().filter(x -> x.Name.equals(booking)).findFirst().get();
        Robolectric.setupService(FCMListenerService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(Map.of("alert", "<b>Binh</b> changed " + booking, "AppCode", "RoomBooking", "ID", String.valueOf(b.ID),
                        "IsRepeat", "0", "Action", "BookingUpdate", "EventName", booking)).build());
    }

    /** Follows the detail screen that the main screen opens and waits for its booking's name. */
    private static String detailName(Activity main) {
        // peekNextStartedActivity does not consume the started activity, which leaves it for
        // follow.
        waitFor("the booking detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity detail = follow(main);
        TextView name = detail.findViewById(R.id.tvEventName);
        // The name is filled in after the detail loads, so the view is polled until it has text.
        waitFor("the booking's name", () -> name != null && name.getText().length() > 0);
        return name.getText().toString();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvNotifyContent)).getText().toString();
    }

    private static NotifyFragment page(MainHomeActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NotifyFragment) return (NotifyFragment) f;
        throw new AssertionError("no notifications page");
    }

    private static TextView badge(MainHomeActivity main) {
        // The badge is a sibling of the tab view, so it is searched for among the children of the
        // tab's parent.
        ViewGroup container = (ViewGroup) main.findViewById(R.id.tabNotification).getParent();
        for (int i = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i) instanceof BottomBarBadge) return (TextView) container.getChildAt(i);
        throw new AssertionError("no badge");
    }
}
