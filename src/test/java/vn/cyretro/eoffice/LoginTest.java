package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vn.cyretro.eoffice.common.MISACache;

/** J2: log in with user name and password. */
public class LoginTest extends AppTest {

    @Test
    public void loginLandsOnMainScreenWithUserCached() {
        assertTrue(logIn("an.nguyen") instanceof MainHomeActivity);
        assertEquals("an.nguyen", MISACache.getInstance().getCacheUser().getUserName());
        assertTrue(launch() instanceof MainHomeActivity);
    }
}
