package vn.cyretro.eoffice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.BookingServer;
import vn.cyretro.eoffice.common.ExtraCache;
import vn.cyretro.eoffice.common.MISACache;

/** Runs the app on Robolectric against the replacement server started in-process on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "Booking@123";
    protected BookingServer server;

    @Before
    public void startServer() throws Exception {
        // the app keeps its caches in static fields, and each test has a new application (a call of the last test
        // still running may even have made them again)
        for (Class<?> type : new Class<?>[]{MISACache.class, ExtraCache.class}) setStatic(type, "_Cache", null);
        server = new BookingServer(0).start();
        ExtraCache.getInstance().putString(ExtraCache.KEY_ENVIRONMENT, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        setStatic(ViewTarget.class, "tagId", null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, while the app's calls to the server run on their threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher and follows the activities it starts, as Android would; returns the one in front. */
    protected Activity launch() {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    protected static Activity follow(Activity from) {
        Activity current = from;
        for (Intent next; (next = Shadows.shadowOf(current).getNextStartedActivity()) != null; ) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(next), next).setup();
            current = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the launcher through the intro and the login screen, as a user does; returns the screen it leads to. */
    protected Activity logIn(String userName) {
        Activity intro = launch();
        intro.findViewById(R.id.btnLogin).performClick();
        Activity login = follow(intro);
        ((EditText) login.findViewById(R.id.edtUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the screen after login", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Logs in as the user, then starts the app again from its launcher with the login cached. */
    protected MainHomeActivity startLoggedIn(String userName) {
        logIn(userName);
        return (MainHomeActivity) launch();
    }

    /** The text of the latest toast: the app's toasts have their own layout. */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
