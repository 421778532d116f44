/*
 * Checks the two fields locally, then passes them to LoginModel.login, whose callback picks the
 * next screen. A loading dialog is shown before the request, and every callback path closes it. On
 * the normal path the enabled apps are saved, then permissions are fetched, then the licence is
 * checked, each step starting only after the previous one succeeds. The main screen is reached by
 * clearing the task, while the company and two-factor screens are started on top of this one.
 */
package vn.cyretro.eoffice.module.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.IntroActivity;
import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.BaseActivity;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;

/**
 * Login with user name and password. Several companies lead to the company choice, two-factor
 * accounts to the code screen, others to the main screen after permissions and licence.
 */
public class MainLoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    @Bind(R.id.edtUserName)
    public EditText edtUserName;
    @Bind(R.id.edtPassword)
    public EditText edtPassword;
    @Bind(R.id.btnLogin)
    public TextView btnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MISACommon.setFullStatusBarLight(this);
        super.onCreate(savedInstanceState);
        isDataScreen = Boolean.FALSE;
    }

    @Override
    public int getFormID() {
        return R.layout.activity_main_login;
    }

    @Override
    public void activityGettingStarted() {
        try {
            // Binding must come first, because viewStatusBar is null until ButterKnife fills it. A
            // failure here is logged and the screen stays open.
            ButterKnife.bind(this);
            MISACommon.setHeightStatusBar(this, viewStatusBar);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity activityGettingStarted");
        }
    }

    @Override
    public ILoginPresenter getPresenter() {
        return new LoginPresenter(this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @OnClick({R.id.btnLogin, R.id.tvForgotPassword, R.id.ivBack})
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            int id = view.getId();
            if (id == R.id.btnLogin) {
                login();
            } else if (id == R.id.tvForgotPassword) {
                // The trimmed user name is URL-encoded before it is appended, so "a b" is sent as
                // "a%20b" and "@" as "%40".
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(MISAConstant.LINK_FORGOT_PASSWORD + Uri.encode(edtUserName.getText().toString().trim()))));
            } else if (id == R.id.ivBack) {
                onBackPressed();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onClick");
        }
    }

    /**
     * Opened after a lost session rather than from the intro, back leads to the intro.
     */
    @Override
    public void onBackPressed() {
        // A missing extra reads as false, so only an intent that sets it to true skips the intro.
        // The intro is started before super closes this screen.
        if (!getIntent().getBooleanExtra("EXTRAS_IS_FROM_INTRODUCE_SCREEN", false)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        super.onBackPressed();
    }

    private void login() {
        // Only the user name is trimmed; spaces in the password are sent as typed.
        String userName = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // Either field left empty stops here, before the connection check and before any loading
        // dialog.
        if (userName.isEmpty() || password.isEmpty()) {
            MISACommon.showToastWarning(this, getString(R.string.please_enter_data_in_form));
            return;
        }
        if (!MISACommon.checkConnection(this)) {
            MISACommon.showToastWarning(this, getString(R.string.no_connect));
            return;
        }
        MISACommon.hideKeyboard(this);
        showDiloagLoading();
        ObjectLogin objectLogin = new ObjectLogin(userName, password);
        LoginModel.login(this, objectLogin, new LoginModel.ILoginCallback() {
            @Override
            public void loginSuccess(boolean isMultiTenant, LoginResponse loginResponse) {
                // The company choice gets the whole login response as JSON. Saving the app list
                // and fetching permissions are skipped on this path.
                if (isMultiTenant) {
                    hideDialogLoading();
                    Intent intent = new Intent(MainLoginActivity.this, TernantCompanyActivity.class);
                    intent.putExtra("RESPONSE_LOGIN", new Gson().toJson(loginResponse));
                    startActivity(intent);
                    return;
                }
                MISACommon.saveListAppEnable(loginResponse);
                MISACommon.getAllPermission(MainLoginActivity.this, new LoginModel.ICallbackResponse() {
                    @Override
                    public void iCallbackResponse(Response<ResponseBody> value) {
                        MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                            @Override
                            public void checkLicenseSuccess(LicenseEntity licenseEntity) {
                                MainLoginActivity.this.checkLicenseSuccess(licenseEntity);
                            }

                            @Override
                            public void checkLicenseFailed() {
                                directToMainActivity();
                            }
                        });
                    }

                    @Override
                    public void iCallbackFail() {
                        // Without permissions the user stays on this screen with an error toast.
                        hideDialogLoading();
                        MISACommon.showToastError(MainLoginActivity.this, getString(R.string.not_permision));
                    }
                });
            }

            @Override
            public void loginError(String message) {
                hideDialogLoading();
                MISACommon.showToastError(MainLoginActivity.this, message);
            }

            @Override
            public void navigateTwoFactor() {
                hideDialogLoading();
                Intent intent = new Intent(MainLoginActivity.this, TwoFactorAuthActivity.class);
                // The two-factor screen gets the user name and password as JSON, so it can
                // presumably repeat the login with the code.
                intent.putExtra(MISAConstant.BUNDLE_LOGIN, new Gson().toJson(objectLogin));
                startActivity(intent);
            }
        });
    }

    /**
     * Licence types 2, 3, 8 and 9 block entry and clear the cache when their dialog closes.
     */
    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        // A null entity, body or title goes straight to the main screen. For example, type 3 with
        // a null title is let in.
        if (licenseEntity != null && licenseEntity.getBody() != null && licenseEntity.getTitle() != null) {
            int type = licenseEntity.getType();
            if (type == 2 || type == 3 || type == 8 || type == 9) {
                hideDialogLoading();
                // The user stays on this screen; the cache is cleared only when the dialog's close
                // action runs.
                DialogMessageAlertLicense.newInstance(licenseEntity, () -> MISACache.getInstance().clearAll())
                        .show(getSupportFragmentManager());
                return;
            }
        }
        directToMainActivity();
    }

    private void directToMainActivity() {
        hideDialogLoading();
        Intent intent = new Intent(this, MainHomeActivity.class);
        // CLEAR_TASK removes this screen and everything under it, so back from the main screen
        // does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
