/*
 * Drives the settings (More) tab of the main screen, and the company list it opens, under
 * Robolectric with a paused main looper. Most tests get a main screen by logging binh.tran in and
 * keeping the first company; the logout test uses startLoggedIn for an.nguyen instead. Each test
 * then taps the More tab, searches the fragment tree for its SettingFragment, and clicks rows that
 * exist only after the window is laid out at 1080 by 1920. The checks cover the cached user and
 * company labels, product info, logout through a confirm dialog, and switching company with and
 * without a two-factor code.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.module.booking.tabsetting.SettingFragment;
import vn.cyretro.eoffice.module.booking.tabsetting.companies.SelectCompanyActivity;
import vn.cyretro.eoffice.module.booking.tabsetting.productinfo.ProductInfoActivity;
import vn.cyretro.eoffice.module.login.TernantCompanyActivity;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;

/** The More page, product info and logout; switching company. */
public class SettingsTest extends AppTest {
    /**
     * Tenant ID the cache must hold after the company in row 1 is chosen; it is compared as a
     * whole string.
     */
    private static final String HONG_HA = "7c1e5a3e-0002-4a10-9f00-5a0e11000002";

    /** As on a device up for more than the second that putContentToFragment waits between two pages. */
    @Before
    public void deviceUp() {
        // idleFor moves Robolectric's main-looper clock forward two seconds, so posts due within
        // that span run before each test body.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void morePageShowsCachedUserAndCompanyAndOpensProductInfo() {
        SettingFragment more = morePage(binhAtSaoMai());
        assertEquals("Tran Thi Binh", more.tvFullName.getText().toString());
        assertEquals("binh.tran@saomai.example", more.tvMail.getText().toString());
        assertEquals("Sao Mai Trading JSC", more.tvName.getText().toString());
        // binh.tran chose a company at login, so the company block shows; in the logout test it
        // stays hidden for an.nguyen.
        assertTrue(shown(more.clCompany));
        // Menu rows are counted from 0 in adapter order; row 2 opens product info.
        menuRow(more, 2).performClick();
        ProductInfoActivity info = (ProductInfoActivity) follow(more.getActivity());
        // contains only needs 4.8.0 somewhere in the label, so text around the number still
        // passes.
        assertTrue(info.tvVersion.getText().toString().contains("4.8.0"));
    }

    @Test
    public void logoutAsksThenClearsCacheAndShowsIntro() {
        SettingFragment more = morePage(startLoggedIn("an.nguyen"));
        assertFalse(shown(more.clCompany));
        // Row 3 is log out; the click only asks first, through a dialog.
        menuRow(more, 3).performClick();
        // Runs what the click posted on the main looper, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(more.getString(R.string.are_you_sure_log_out), ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.tvAccept).performClick();
        Activity intro = follow(more.getActivity());
        assertTrue(intro instanceof IntroActivity);
        assertNull(MISACache.getInstance().getCacheUser());
        // A fresh launch must also reach the intro, so the cleared user holds beyond the activity
        // that cleared it.
        assertTrue(launch() instanceof IntroActivity);
    }

    @Test
    public void switchingCompanyLandsOnMainScreenWithOtherCompanyCached() {
        SelectCompanyActivity companies = companies(binhAtSaoMai());
        // Row 0 is the current company, Sao Mai; row 1 is the other one, Hong Ha.
        row(companies, 1).performClick();
        // The switch has not finished when performClick returns, so this polls until an activity
        // start is queued.
        waitFor("the main screen", () -> shadowOf(companies).peekNextStartedActivity() != null);
        assertTrue(follow(companies) instanceof MainHomeActivity);
        assertEquals("Hong Ha Logistics Co., Ltd", MISACache.getInstance().getString(MISAConstant.COMPANY_NAME));
        assertEquals(HONG_HA, MISACache.getInstance().getCacheUser().getTenantID());
    }

    /** A touch on the switch that ends without a tap, as when the list starts to scroll, keeps the company. */
    @Test
    public void touchOnTheSwitchWithoutATapKeepsTheCompany() {
        SelectCompanyActivity companies = companies(binhAtSaoMai());
        View toggle = row(companies, 1).findViewById(R.id.ivSwitch);
        // DOWN at (5, 5) and then CANCEL 10 ms later: the gesture never gets an UP, so View never
        // turns it into a click.
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // No activity may be started within two seconds of wall-clock time after the cancelled
        // touch.
        long end = System.currentTimeMillis() + 2000;
        waitFor("two seconds", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(companies).peekNextStartedActivity());
    }

    @Test
    public void switchingCompanyWithTwoFactorOnAsksForCode() {
        MainHomeActivity main = binhAtSaoMai();
        // Two-factor is turned on only after the first login, so that login passes without a code
        // and only the switch asks for one.
        server.setTwoFactor("binh.tran", "email");
        SelectCompanyActivity companies = companies(main);
        row(companies, 1).performClick();
        waitFor("the code screen", () -> shadowOf(companies).peekNextStartedActivity() != null);
        TwoFactorAuthActivity twoFactor = (TwoFactorAuthActivity) follow(companies);
        // The code is read back from the test server, where it was recorded for binh.tran.
        twoFactor.edtVerificationCode.setText(server.lastCode("binh.tran"));
        twoFactor.btnLogin.performClick();
        waitFor("the main screen", () -> shadowOf(twoFactor).peekNextStartedActivity() != null);
        assertTrue(follow(twoFactor) instanceof MainHomeActivity);
        assertEquals(HONG_HA, MISACache.getInstance().getCacheUser().getTenantID());
    }

    /** binh.tran logs in and keeps the first company, Sao Mai; returns the main screen. */
    private MainHomeActivity binhAtSaoMai() {
        // For binh.tran the login ends on the company chooser, so the cast holds; Continue keeps
        // the first company.
        TernantCompanyActivity companies = (TernantCompanyActivity) logIn("binh.tran");
        companies.btnContinue.performClick();
        waitFor("the main screen", () -> shadowOf(companies).peekNextStartedActivity() != null);
        return (MainHomeActivity) follow(companies);
    }

    /**
     * After the tab tap, idling the looper lets the fragment change finish before the tree is
     * searched.
     */
    private static SettingFragment morePage(MainHomeActivity main) {
        main.bottomBar.getTabWithId(R.id.tabMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getSupportFragmentManager());
    }

    /**
     * Depth-first search over each fragment and its children; gives the first SettingFragment
     * found, or null if there is none, and callers then fail on the null.
     */
    private static SettingFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SettingFragment) return (SettingFragment) fragment;
            SettingFragment inside = find(fragment.getChildFragmentManager());
            if (inside != null) return inside;
        }
        return null;
    }

    private static SelectCompanyActivity companies(MainHomeActivity main) {
        SettingFragment more = morePage(main);
        more.lnChooseCompany.performClick();
        SelectCompanyActivity companies = (SelectCompanyActivity) follow(main);
        // The list must hold exactly the two companies that row 0 and row 1 stand for.
        assertEquals(2, companies.rvCompanies.getAdapter().getItemCount());
        return companies;
    }

    private static View menuRow(SettingFragment more, int position) {
        return row(more.getActivity(), more.rcvData, position);
    }

    private static View row(SelectCompanyActivity companies, int position) {
        return row(companies, companies.rvCompanies, position);
    }

    /**
     * findViewHolderForAdapterPosition only sees holders that have been laid out, so the decor
     * view is measured and laid out at a fixed 1080 by 1920 first; without that it gives null and
     * itemView throws.
     */
    private static View row(Activity activity, RecyclerView list, int position) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
