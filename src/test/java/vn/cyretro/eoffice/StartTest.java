/*
 * Launches the app with an empty cache and checks that the intro has four pages and starts on page
 * 0. It also checks that 2.1 s on the paused main looper moves it to page 1 and that the login
 * button shows.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

/** The start: the launcher opens the intro without a login, the main screen with one. */
public class StartTest extends AppTest {

    @Test
    public void emptyCacheShowsIntroPagesThatAdvance() {
        Activity activity = launch();
        assertTrue(activity instanceof IntroActivity);
        IntroActivity intro = (IntroActivity) activity;
        assertEquals(4, intro.vpIntro.getAdapter().getCount());
        assertEquals(0, intro.vpIntro.getCurrentItem());
        // The main-looper clock moves only when told; after 2100 ms the pager must stand on page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, intro.vpIntro.getCurrentItem());
        assertTrue(shown(intro.btnLogin));
    }
}
