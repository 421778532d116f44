/*
 * Checks the update prompt after login. When the test server reports version 1.8, a
 * DialogUpdateNewVersion fragment must appear and name that version. When the server is left as it
 * is, no such fragment exists after two seconds of wall-clock time.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import vn.cyretro.eoffice.customview.dialog.DialogUpdateNewVersion;

/** The main screen asks the server whether this version must be updated. */
public class UpdateCheckTest extends AppTest {

    private DialogUpdateNewVersion updateDialog(FragmentActivity activity) {
        // The dialog is looked up by its class's simple name as the fragment tag; gives null while
        // no such fragment is added.
        return (DialogUpdateNewVersion) activity.getSupportFragmentManager().findFragmentByTag(DialogUpdateNewVersion.class.getSimpleName());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        server.setAppVersion("1.8");
        FragmentActivity main = (FragmentActivity) logIn("an.nguyen");
        // Waits for tvNewVersion as well, since the fragment can be found before its views are
        // bound.
        waitFor("the update dialog", () -> updateDialog(main) != null && updateDialog(main).tvNewVersion != null);
        assertEquals("Version 1.8 is available", updateDialog(main).tvNewVersion.getText().toString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        FragmentActivity main = (FragmentActivity) logIn("an.nguyen");
        long end = System.currentTimeMillis() + 2000;
        waitFor("two seconds", () -> System.currentTimeMillis() > end);
        assertNull(updateDialog(main));
    }
}
