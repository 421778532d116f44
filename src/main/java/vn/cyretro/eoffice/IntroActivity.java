/*
 * Shows a four-page intro carousel with radio-button indicators that advances itself every two
 * seconds, plus a login button that opens MainLoginActivity. Paging is driven by a shared handler,
 * timeTask and currentIntro: each page selection checks the matching indicator and reschedules
 * timeTask, and timeTask moves the pager on, which triggers the next selection. Unless the intent
 * sets EXTRAS_DONT_SHOW_ACCOUNT_SUGGEST, onCreate also queries three shared content providers
 * through loaders. Each non-empty stored account is decrypted into a User and fed to
 * checkDialogShowAccount. The first user opens an account dialog, and later users refresh that
 * dialog with a de-duplicated, name-sorted list.
 */
package vn.cyretro.eoffice;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.cyretro.eoffice.base.activity.BaseActivity;
import vn.cyretro.eoffice.base.adapter.ViewPagerBaseAdapter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.User;
import vn.cyretro.eoffice.module.login.MainLoginActivity;

public class IntroActivity extends BaseActivity {
    /*khai báo các view*/
    @Bind(R.id.btnLogin) public TextView btnLogin;
    @Bind(R.id.viewStatusBar) public View viewStatusBar;
    @Bind(R.id.vpIntro) public ViewPager vpIntro;
    @Bind(R.id.indicator1) public RadioButton indicator1;
    @Bind(R.id.indicator2) public RadioButton indicator2;
    @Bind(R.id.indicator3) public RadioButton indicator3;
    @Bind(R.id.indicator4) public RadioButton indicator4;
    @Bind(R.id.radioGroup) public RadioGroup radioGroup;
    /**
     * Delay in milliseconds before the carousel moves on. It is used for the first post in
     * onCreate and again after every page selection.
     */
    private final long TIME_REFRESH = 2000;
    /**
     * Indexed by page position in onPageSelected, so the add order in onCreate must match the
     * ViewPager page order.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();
    /**
     * A provider's position in this list doubles as its loader ID (0, 1, 2).
     */
    private List<String> providerName = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Assigned in the instance initializer below, which runs during construction, so it is
     * non-null by the time onCreate posts it.
     */
    private Runnable timeTask;
    /**
     * Current page index, kept in 0..3 by timeTask's wrap-around and overwritten by
     * onPageSelected.
     */
    private int currentIntro = 0;
    private CursorLoader cursorLoader;
    /**
     * Accumulates every user from every provider, duplicates included. The dialog only receives a
     * de-duplicated copy from getUserValid on later additions.
     */
    private ArrayList<User> mLoginList = new ArrayList<>();
    /**
     * Created only when the first user arrives, in showLoginAccountOption.
     */
    public LoginAccountOptionDialog dialogAccount;
    public static final String EXTRAS_DONT_SHOW_ACCOUNT_SUGGEST = "DONT_SHOW_ACCOUNT_SUGGEST";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MISACommon.setFullStatusBarLight(this);
        super.onCreate(savedInstanceState);
        isDataScreen = false;
        try {
            setContentView(R.layout.activity_intro);

            /*Khởi tạo ButterKnife*/
            ButterKnife.bind(this);

            /*Ánh xạ các view*/
            btnLogin = findViewById(R.id.btnLogin);
            vpIntro = findViewById(R.id.vpIntro);
            indicator1 = findViewById(R.id.indicator1);
            indicator2 = findViewById(R.id.indicator2);
            indicator3 = findViewById(R.id.indicator3);
            indicator4 = findViewById(R.id.indicator4);

            // viewStatusBar and radioGroup are not re-fetched with findViewById, so they rely on
            // the ButterKnife binding above.
            MISACommon.setHeightStatusBar(this, viewStatusBar);

            /*Thêm các indicator vào list*/
            radioButtonList.add(indicator1);
            radioButtonList.add(indicator2);
            radioButtonList.add(indicator3);
            radioButtonList.add(indicator4);

            /* Khởi tạo vpIntro*/
            initViewPager();

            /*Khởi tạo trượt item sau time gian*/
            handler.postDelayed(timeTask, TIME_REFRESH);

            loadAccountLoginList();

            MISACommon.clearCache();

            // Set after ButterKnife.bind, this listener replaces any click listener already on
            // btnLogin, so button clicks run login() from here.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MISACommon.enableView(btnLogin);
                    login();
                }
            });

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds the views before the base class tears the activity down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    /**
     * Hàm khởi tạo view pager
     */
    private void initViewPager() {
        try {
            /*Khởi tạo các fragment*/
            Fragment introFragment1 = IntroChildFragment.newInstance(R.drawable.img_intro_01, getString(R.string.intro_title_1), getString(R.string.intro_description_1));
            Fragment introFragment2 = IntroChildFragment.newInstance(R.drawable.img_intro_02, getString(R.string.intro_title_2), getString(R.string.intro_description_2));
            Fragment introFragment3 = IntroChildFragment.newInstance(R.drawable.img_intro_03, getString(R.string.intro_title_3), getString(R.string.intro_description_3));
            Fragment introFragment4 = IntroChildFragment.newInstance(R.drawable.img_intro_04, getString(R.string.intro_title_4), getString(R.string.intro_description_4));
            /*Thêm các fragment vào danh sách*/
            ArrayList<Fragment> introFragmentList = new ArrayList<>();
            introFragmentList.add(introFragment1);
            introFragmentList.add(introFragment2);
            introFragmentList.add(introFragment3);
            introFragmentList.add(introFragment4);
            /*Khởi tạo vpIntro*/
            ViewPagerBaseAdapter introAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager(), introFragmentList);
            // The adapter's page order follows introFragmentList, which must line up with
            // radioButtonList and with timeTask's 0..3 range.
            vpIntro.setAdapter(introAdapter);
            // pageChangeListener is a field initializer, so it already exists when this runs in
            // onCreate.
            vpIntro.addOnPageChangeListener(pageChangeListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hàm lấy tài khoản đăng nhập
     */
    private void loadAccountLoginList() {
        try {
            Intent intent = getIntent();
            // No intent means no account lookup; the carousel still runs.
            if (intent == null) return;

            boolean isDoNotGetAccountList = intent.getBooleanExtra(EXTRAS_DONT_SHOW_ACCOUNT_SUGGEST, false);

            if (isDoNotGetAccountList)
                return;

            // Loaders for these three providers get IDs 0, 1 and 2, matching their positions in
            // providerName.
            providerName.add("com.misa.amis.platform.SharedProvider");
            providerName.add("com.misa.amis.recruitment.SharedProvider");
            providerName.add("com.misa.amis.tms.SharedProvider");
            for (int i = 0; i < providerName.size(); i++) {
                int finalI = i;
                // Each load is posted 100 ms later on a handler bound to the calling thread.
                // finalI exists because the lambda needs an effectively final copy of i.
                new Handler().postDelayed(() -> loadUserLogin(providerName.get(finalI), finalI), 100);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Lấy thông tin user đăng nhập
     *
     * @param provider provider
     */
    private void loadUserLogin(final String provider, int loaderID) {

        Bundle args = new Bundle();
        args.putString("keyProvider", provider);
        // With initLoader, if a loader with this ID already exists it is reused instead of
        // created. Results arrive in onLoadFinished, where each row is handled separately.
        getSupportLoaderManager().initLoader(loaderID, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
                // Null projection, selection and sort order request all columns and rows from the
                // URI that MISACommon builds for this provider.
                cursorLoader = new CursorLoader(IntroActivity.this, Uri.parse(MISACommon.buildUriSharedProvider(provider)),
                        null, null, null, null);
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                try {
                    if (cursor != null) {
                        // On an empty cursor, moveToFirst fails and isAfterLast is already true,
                        // so the loop body never runs.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // The per-row try lets a bad row be logged without stopping the rest.
                            // moveToNext sits outside it so the loop always advances.
                            try {
                                String prjBeanJson = cursor.getString(cursor.getColumnIndex("LoginAccount"));
                                // Empty LoginAccount values are skipped. Non-empty ones are
                                // decrypted and then parsed as JSON into a User.
                                if (!prjBeanJson.isEmpty()) {
                                    prjBeanJson = MISACommon.decrypt(prjBeanJson);
                                    User user = MISACommon.convertJsonToObject(prjBeanJson, User.class);
                                    checkDialogShowAccount(user);
                                }

                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                            }
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    /**
     * Opens the login screen, flagged as coming from the intro, the same way onClickLogin does.
     */
    private void login() {
        Intent intent = new Intent(this, MainLoginActivity.class);
        intent.putExtra("EXTRAS_IS_FROM_INTRODUCE_SCREEN", true);
        startActivity(intent);
    }

    /**
     * For the first user the list is empty: the user is added, the dialog is created with
     * mLoginList, and that single entry is marked selected. For any later user, the full list goes
     * through getUserValid and replaces the dialog's data. Example: provider 0 yields u1, and the
     * dialog shows [u1] selected; provider 2 then yields u2, and the dialog gets getUserValid([u1,
     * u2]).
     */
    private synchronized void checkDialogShowAccount(User user) {
        if (mLoginList.size() == 0) {
            mLoginList.add(user);
            showLoginAccountOption();
            for (int i = 0; i < mLoginList.size(); i++) {
                if (i == 0) {
                    mLoginList.get(i).setSelected(Boolean.TRUE);
                } else {
                    mLoginList.get(i).setSelected(Boolean.FALSE);
                }
            }
            onResume();
        } else {
            mLoginList.add(user);
            dialogAccount.setDataForLoginAccountAdapter(getUserValid(mLoginList));
        }

    }

    private ArrayList<User> getUserValid(ArrayList<User> listUser) {
        ArrayList<User> listUserValid = new ArrayList<>();
        for (User user : listUser) {
            boolean isValid = true;
            for (User userValid : listUserValid) {
                String emailNew = user.getEmail();
                String phoneNew = user.getMobile();
                String emailOld = userValid.getEmail();
                String phoneOld = userValid.getMobile();
                if ((emailNew != null && !emailNew.isEmpty() && emailOld != null && emailNew.equalsIgnoreCase(emailOld))
                        || (phoneNew != null && !phoneNew.isEmpty() && phoneOld != null && phoneNew.equalsIgnoreCase(phoneOld))) {
                    isValid = false;
                    break;
                }
            }
            if (isValid)
                listUserValid.add(user);
        }
        // sắp xếp theo thứ tự bảng chữ cái
        Collections.sort(listUserValid, (userA, userB) -> userA.getFullName().compareTo(userB.getFullName()));
        return listUserValid;
    }

    /**
     * Hàm hiện thị các option tài khoản đăng nhập sẵn có
     */
    private void showLoginAccountOption() {
        try {
            // Guards against showing a dialog for an empty list.
            if (mLoginList.size() > 0) {
                dialogAccount = LoginAccountOptionDialog.newInstance(mLoginList);
                dialogAccount.show(getSupportFragmentManager());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Button đăng nhập
     */
    @OnClick(R.id.btnLogin)
    public void onClickLogin() {
        try {
            /*Khóa thao tác người dùng*/
            MISACommon.enableView(btnLogin);
            Intent login = new Intent(this, MainLoginActivity.class);
            login.putExtra("EXTRAS_IS_FROM_INTRODUCE_SCREEN", true);
            startActivity(login);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "Không điều hướng được màn hình đăng nhập");
        }
    }

    /**
     * Sự kiện page thay đổi
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        // Keeps the indicator in step with the page. Removing and re-posting timeTask gives every
        // page, whether swiped or auto-advanced, a full TIME_REFRESH before the next move. Without
        // the removal, callbacks could stack up.
        @Override
        public void onPageSelected(int i) {
            try {
                currentIntro = i;
                radioButtonList.get(i).setChecked(true);
                handler.removeCallbacks(timeTask);
                handler.postDelayed(timeTask, TIME_REFRESH);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Hàm khởi tạo sự kiện sau thời gian nhất định
     */
    {
        // Advances the page and wraps past the fourth: currentIntro 3 becomes 4, which resets to
        // 0. setCurrentItem then fires onPageSelected, which schedules the next run. The null
        // check skips the move when the pager is not bound.
        timeTask = () -> {
            currentIntro++;
            if (currentIntro > 3) {
                currentIntro = 0;
            }
            if (vpIntro != null) {
                vpIntro.setCurrentItem(currentIntro);
            }
        };
    }

    @Override
    public int getFormID() {
        // Same layout that onCreate passes to setContentView.
        return R.layout.activity_intro;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void activityGettingStarted() {

    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @Override
    public String getTrackName() {
        return null;
    }
}
