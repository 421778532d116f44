/*
 * Walks the login flows screen by screen, the way a user would. The flows cover a user name and
 * password, a wrong password, an account shared by a sister app through a content provider, a user
 * who must pick a company, and one who must enter a one-time code. logIn, launch and follow come
 * from AppTest and return the activity reached. Each test checks that activity and what the cache
 * now holds, and the server field also reports the codes it sent.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.module.login.TernantCompanyActivity;
import vn.cyretro.eoffice.module.login.dialog.DialogTwoStepVerification;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;

/** Log in with user name and password, with a sister app's account, choosing a company, with a one-time code. */
public class LoginTest extends AppTest {

    @Test
    public void loginLandsOnMainScreenWithUserCached() {
        assertTrue(logIn("an.nguyen") instanceof MainHomeActivity);
        assertEquals("an.nguyen", MISACache.getInstance().getCacheUser().getUserName());
        // With the user cached, a fresh launch goes straight to the main screen.
        assertTrue(launch() instanceof MainHomeActivity);
    }

    @Test
    public void deviceWithWifiAndNoMobileNetworkLogsIn() {
        ConnectivityManager networks = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network and only Wi-Fi connected, login must still go through.
        shadowOf(networks).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(networks).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(logIn("an.nguyen") instanceof MainHomeActivity);
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        Activity intro = launch();
        intro.findViewById(R.id.btnLogin).performClick();
        Activity login = follow(intro);
        assertTrue(login instanceof MainLoginActivity);
        ((EditText) login.findViewById(R.id.edtUserName)).setText("an.nguyen");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect user name or password", toast());
        // A refused login starts no activity and caches no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MISACache.getInstance().getCacheUser());
    }

    @Test
    public void sharedAccountLogsInTheTappedRow() {
        String authority = "com.misa.amis.platform.SharedProvider";
        // Registers SharedProvider under the sister app's authority, so the intro finds the
        // accounts there.
        Robolectric.setupContentProvider(SharedProvider.class, authority);
        IntroActivity intro = (IntroActivity) launch();
        // stored once the intro has cleared this app's own login (the two providers share one database file here)
        for (String account : new String[] {
                "{\"LoginName\":\"giang.vo\",\"Password\":\"" + PASSWORD + "\",\"FullName\":\"Vo Truong Giang\",\"Email\":\"giang@example\"}",
                "{\"LoginName\":\"an.nguyen\",\"Password\":\"" + PASSWORD + "\",\"FullName\":\"Nguyen Van An\",\"Email\":\"an@example\"}"}) {
            ContentValues row = new ContentValues();
            // The LoginAccount column takes the account JSON encoded in Base64.
            row.put("LoginAccount", Base64.getEncoder().encodeToString(account.getBytes(StandardCharsets.UTF_8)));
            intro.getContentResolver().insert(Uri.parse("content://" + authority + "/cte"), row);
        }
        // A short idle lets the intro notice the inserted rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("both accounts", () -> intro.dialogAccount != null && intro.dialogAccount.adapter != null
                && intro.dialogAccount.adapter.getItemCount() == 2);
        // A further idle lets the account dialog settle before its rows are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView rows = intro.dialogAccount.rvAccount;
        // The raw sizes carry no mode bits, so they measure as UNSPECIFIED with those sizes.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        // Position 1 holds the account that was inserted first, so the list is not in insertion
        // order.
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Vo Truong Giang", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.performClick();
        // btnAccept logs in the tapped account.
        intro.dialogAccount.getDialog().findViewById(R.id.btnAccept).performClick();
        waitFor("the main screen", () -> shadowOf(intro).peekNextStartedActivity() != null);
        assertTrue(follow(intro) instanceof MainHomeActivity);
        assertEquals("giang.vo", MISACache.getInstance().getCacheUser().getUserName());
    }

    @Test
    public void choosingCompanyLandsOnMainScreenForIt() {
        // This account has more than one company, so the login stops at the company chooser.
        TernantCompanyActivity companies = (TernantCompanyActivity) logIn("binh.tran");
        RecyclerView list = companies.rcvData;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second company is picked, and the cache must then hold that company's name and
        // tenant id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        companies.btnContinue.performClick();
        waitFor("the main screen", () -> shadowOf(companies).peekNextStartedActivity() != null);
        assertTrue(follow(companies) instanceof MainHomeActivity);
        assertEquals("Hong Ha Logistics Co., Ltd", MISACache.getInstance().getString(MISAConstant.COMPANY_NAME));
        assertEquals("7c1e5a3e-0002-4a10-9f00-5a0e11000002", MISACache.getInstance().getCacheUser().getTenantID());
    }

    @Test
    public void twoFactorCodeLogsInAndWrongCodeIsRefused() {
        TwoFactorAuthActivity twoFactor = (TwoFactorAuthActivity) logIn("chi.le");
        // The title names the channel the code went to, and an "@" shows it went by email.
        waitFor("the code's channel", () -> twoFactor.tvTitle.getText().toString().contains("@"));
        String code = server.lastCode("chi.le");
        // Changing only the first digit makes the code wrong for certain: a code starting with 9
        // gets a 0, any other gets a 9, so 912345 becomes 012345.
        twoFactor.edtVerificationCode.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        twoFactor.btnLogin.performClick();
        waitFor("the error", () -> shown(twoFactor.tvError));
        assertEquals("The verification code is not correct", twoFactor.tvError.getText().toString().trim());

        // "Another way" shows a dialog fragment, and after idling it is the first fragment, where
        // SMS is chosen.
        twoFactor.tvAnotherWay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogTwoStepVerification) twoFactor.getSupportFragmentManager().getFragments().get(0)).lnVerificationSMS.performClick();
        // Asking for an SMS makes the server issue a new code, different from the email one.
        waitFor("a code by SMS", () -> !code.equals(server.lastCode("chi.le")));
        // The title now names the phone number the SMS went to.
        assertTrue(twoFactor.tvTitle.getText().toString().contains("0901000003"));
        // The fresh code is the one entered this time, and the main screen follows.
        twoFactor.edtVerificationCode.setText(server.lastCode("chi.le"));
        twoFactor.btnLogin.performClick();
        waitFor("the main screen", () -> shadowOf(twoFactor).peekNextStartedActivity() != null);
        assertTrue(follow(twoFactor) instanceof MainHomeActivity);
        assertEquals("chi.le", MISACache.getInstance().getCacheUser().getUserName());
    }
}
