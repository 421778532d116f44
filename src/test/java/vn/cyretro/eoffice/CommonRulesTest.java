/*
 * Checks two rules of the common helpers. Storing the cached user writes a shared login row only
 * once a user name and password are also stored, and deleting the login removes that row. The
 * server's date strings, written as month, day and year with a 12-hour clock, convert to dates,
 * and text that won't parse becomes the minimum date.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.login.User;

/** The cache's shared login row and the conversion of the server's dates. */
public class CommonRulesTest extends AppTest {

    private int sharedRows() {
        try (Cursor cursor = MISAApplication.mInstance.getContentResolver().query(SharedProvider.CONTENT_URI, null, null, null, null)) {
            // A null cursor counts as zero rows.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void cachedUserIsSharedOnlyWithCredentials() {
        User user = MISACommon.convertJsonToObject("{\"UserName\":\"an.nguyen\",\"FullName\":\"An\"}", User.class);
        MISACache.getInstance().setCacheUser(user);
        // Without stored credentials, caching the user shares nothing.
        assertEquals(0, sharedRows());
        MISACache.getInstance().setPreferenceUsername("an.nguyen");
        MISACache.getInstance().setPreferencePassword(PASSWORD);
        MISACache.getInstance().setCacheUser(user);
        // Caching the same user twice still leaves one row, as the count below shows.
        MISACache.getInstance().setCacheUser(user);
        assertEquals(1, sharedRows());
        try (Cursor cursor = MISAApplication.mInstance.getContentResolver().query(SharedProvider.CONTENT_URI, null, null, null, null)) {
            cursor.moveToFirst();
            // The row's LoginAccount column holds encrypted JSON of the user, and that JSON
            // includes the password.
            String json = MISACommon.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("LoginAccount")));
            User shared = MISACommon.convertJsonToObject(json, User.class);
            assertEquals(PASSWORD, shared.getPassword());
            assertEquals("an.nguyen", MISACache.getInstance().getCacheUser().getUserName());
        }
        MISACache.deleteUserLogin();
        assertEquals(0, sharedRows());
    }

    @Test
    public void serverDatesParseAndBadOnesFallBackToTheMinimum() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // A PM time in the 12-hour form converts to the same afternoon hour in 24-hour form.
        assertEquals(format.parse("2026-12-17 14:30"), MISACommon.convertISOStringToDate("12/17/2026 02:30:00 PM"));
        assertEquals(MISACommon.getMinDate(), MISACommon.convertISOStringToDate("not a date"));
    }
}
