package vn.cyretro.eoffice;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import vn.cyretro.eoffice.libs.weekview.WeekDayView;
import vn.cyretro.eoffice.module.booking.tabbooking.BookingTabV2Fragment;

/** J6-J8: main screen, rooms on a day timeline, room picker and favourites. */
public class RoomsTest extends AppTest {

    @Test
    public void explore() throws Exception {
        MainHomeActivity main = startLoggedIn("an.nguyen");
        BookingTabV2Fragment booking = (BookingTabV2Fragment) main.getFragmentMainOfTabCurrent();
        waitFor("events", () -> booking.tvLocation.getText().length() > 0);
        Thread.sleep(1000);
        waitFor("x", () -> true);
        System.out.println("LOC " + booking.tvLocation.getText() + " TIME " + booking.tvTime.getText());
        Field f = WeekDayView.class.getDeclaredField("events");
        f.setAccessible(true);
        System.out.println("EVENTS " + ((List<?>) f.get(booking.weekDayView)).size());
        System.out.println("BADGE " + main.bottomBar.getTabWithId(R.id.tabNotification));
    }
}
