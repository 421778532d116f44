package vn.cyretro.eoffice;

/**
 * Opened by a push notification; starts like the launcher, handing the push data on.
 */
public class MainActivity extends SplashActivity {
}
