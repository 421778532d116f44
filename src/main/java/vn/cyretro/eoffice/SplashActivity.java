package vn.cyretro.eoffice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.cyretro.eoffice.common.ExtraCache;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.service.push.FCMListenerService;

/**
 * Launcher: points the app at its server, then opens the main screen for a cached login or the
 * intro otherwise, passing push data on as MainHomeActivity reads it.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MISACommon.setEnvironment(ExtraCache.getInstance().getEnvironment());
        MISACache cache = MISACache.getInstance();
        boolean isLoggedIn = cache.getString(MISAConstant.CACHE_USER) != null
                && !MISACommon.isNullOrEmpty(cache.getString(MISAConstant.CACHE_COOKIE));
        Intent intent = new Intent(this, isLoggedIn ? MainHomeActivity.class : IntroActivity.class);
        String pushData = getIntent().getStringExtra(FCMListenerService.PUSH_DATA);
        if (pushData != null) {
            intent.putExtra("IS_FROM_NOTIFICATION", true);
            intent.putExtra("EXTRA_NOTIFICATION", pushData);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
