/*
 * Runs the second login step: the user types a six-digit code, and the screen sends it with the
 * cached token through the presenter. On success it goes to the home screen, the company picker or
 * a tenant login, depending on how it was opened. At start it reads the cached login data to
 * choose the code channel shown in the title. It also asks the presenter for alternate contact
 * details, which the "another way" dialog later needs to resend a code by email, phone or app.
 * Login errors arrive over EventBus as OnErrorTwoFactorAuthEvent, while success and contact data
 * come back through the view callbacks. The IS_RELOGIN, IS_FROM_LOGIN_SCREEN and
 * ITEM_TENANT_COMPANY intent extras decide where back, cancel and success lead.
 */
package vn.cyretro.eoffice.module.login.twofactor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
import vn.cyretro.eoffice.event.OnErrorTwoFactorAuthEvent;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.login.ListTenantItem;
import vn.cyretro.eoffice.model.login.LoginData;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;
import vn.cyretro.eoffice.model.login.twofactor.OTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.ResendOTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.TokenEntity;
import vn.cyretro.eoffice.module.login.LoginModel;
import vn.cyretro.eoffice.module.login.MainLoginActivity;
import vn.cyretro.eoffice.module.login.TernantCompanyActivity;
import vn.cyretro.eoffice.module.login.dialog.DialogTwoStepVerification;

public class TwoFactorAuthActivity extends BaseActivity<TwoFactorAuthPresenter> implements ITwoFactorContact.ITwoFactorAuthView {
    @Bind(R.id.cbCheck)
    public AppCompatCheckBox cbCheck;
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    @Bind(R.id.lnVerificationCode)
    public LinearLayout lnVerificationCode;
    @Bind(R.id.tvError)
    public TextView tvError;
    @Bind(R.id.tvAnotherWay)
    public TextView tvAnotherWay;
    @Bind(R.id.btnLogin)
    public TextView btnLogin;
    @Bind(R.id.tvBackToLogin)
    public TextView tvBackToLogin;
    @Bind(R.id.tvTitle)
    public TextView tvTitle;
    @Bind(R.id.lnMainContent)
    public LinearLayout lnMainContent;
    @Bind(R.id.lnClearText)
    public LinearLayout lnClearText;
    @Bind(R.id.edtVerificationCode)
    public EditText edtVerificationCode;
    @Bind(R.id.scrollView)
    public ScrollView scrollView;
    @Bind(R.id.ivBack)
    public AppCompatImageView ivBack;

    /**
     * Login data parsed from the LOGIN_DATA cache at start; its UseAppAuthenticator and UseEmail
     * flags choose the title text.
     */
    private LoginResponse loginResponse;

    private ObjectLogin login;

    /**
     * Sent with every OTP. It starts from the cached UseAppAuthenticator flag, and a later dialog
     * choice overwrites it, true only for type 2.
     */
    private boolean isUseAppAuthenticator = false;

    /**
     * Intent extra key; when absent the screen is treated as opened from the login screen.
     */
    public static final String IS_FROM_LOGIN_SCREEN = "IS_FROM_LOGIN_SCREEN";

    /**
     * Intent extra key carrying the chosen tenant as JSON; read only when IS_FROM_LOGIN_SCREEN is
     * false.
     */
    public static final String ITEM_TENANT_COMPANY = "ITEM_TENANT_COMPANY";

    private boolean isFromLoginScreen = true;

    /**
     * Non-null only when the screen was opened from the tenant path and the JSON parsed.
     * directToMainActivity then copies its fields into the cache.
     */
    private ListTenantItem itemTenant;

    /**
     * Stays null until the presenter answers the startup request; the "another way" dialog
     * callback returns early while it is null.
     */
    private LoginWithOTPAnotherWay loginWithOTPAnotherWay;

    @Override
    public TwoFactorAuthPresenter getPresenter() {
        return new TwoFactorAuthPresenter(this, compositeDisposable);
    }

    @Override
    public int getFormID() {
        return R.layout.activity_two_factor_auth;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the inherited isDataScreen flag after the base setup in super.onCreate has run.
        isDataScreen = false;
    }

    @Override
    public void activityGettingStarted() {
        try {
            viewStatusBar = this.findViewById(R.id.viewStatusBar);
            tvTitle = this.findViewById(R.id.tvTitle);
            edtVerificationCode = this.findViewById(R.id.edtVerificationCode);
            lnClearText = this.findViewById(R.id.lnClearText);
            lnVerificationCode = this.findViewById(R.id.lnVerificationCode);
            tvError = this.findViewById(R.id.tvError);
            cbCheck = this.findViewById(R.id.cbCheck);
            tvAnotherWay = this.findViewById(R.id.tvAnotherWay);
            btnLogin = this.findViewById(R.id.btnLogin);
            tvBackToLogin = this.findViewById(R.id.tvBackToLogin);
            lnMainContent = this.findViewById(R.id.lnMainContent);
            scrollView = this.findViewById(R.id.scrollView);
            ivBack = this.findViewById(R.id.ivBack);

            Intent intent = getIntent();
            // Defaults to true, so an intent without this extra follows the login-screen branch in
            // onSuccessLogin.
            isFromLoginScreen = intent.getBooleanExtra(IS_FROM_LOGIN_SCREEN, true);
            if (!isFromLoginScreen) {
                itemTenant = MISACommon.convertJsonToObject(intent.getStringExtra(ITEM_TENANT_COMPANY), ListTenantItem.class);
            }

            MISACommon.setFullStatusBarLight(this);
            MISACommon.setHeightStatusBar(this, viewStatusBar);
            // ButterKnife.bind also wires the @OnClick handler onViewClicked; without it, taps on
            // those views do nothing.
            ButterKnife.bind(this);
            // Registration is needed for OnErrorTwoFactorAuthEvent to reach this screen; onDestroy
            // undoes it.
            EventBus.getDefault().register(this);
            // The button starts disabled and dimmed until the TextWatcher sees exactly six
            // characters.
            btnLogin.setAlpha((float) 0.6);
            btnLogin.setEnabled(false);
            // Credentials come either from the decrypted cache (password and ID) or from a JSON
            // extra when the caller supplies one.
            if (getIntent().getStringExtra(MISAConstant.BUNDLE_LOGIN) == null){
                login = new ObjectLogin();
                login.setPassword(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_PASSWORD));
                login.setUserName(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_MISA_ID));
            }
            else{
                login = MISACommon.convertJsonToObject(getIntent().getStringExtra(MISAConstant.BUNDLE_LOGIN), ObjectLogin.class);
            }

            // postDelayed defers the keyboard by 200 ms, so it runs after this setup method has
            // returned.
            new Handler().postDelayed(() -> {
                MISACommon.showKeyboard(edtVerificationCode);
            }, 200);

            // Reads the cache with an empty default; the following getData() call assumes the
            // cache holds a parsed login response.
            loginResponse = MISACommon.convertJsonToObject(MISACache.getInstance().getString(MISAConstant.LOGIN_DATA, ""), LoginResponse.class);

            // Only the app case is settled here. Email or phone text needs the contact details, so
            // it is set later in onSuccessLoginWithOTPAnotherWay.
            if (loginResponse.getData().UseAppAuthenticator){
                isUseAppAuthenticator = true;
                tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_app)));
            }

            TokenEntity tokenEntity = new TokenEntity();
            tokenEntity.Token = MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_TOKEN);
            // Starts the request whose reply fills loginWithOTPAnotherWay; until it arrives,
            // choosing another way does nothing.
            presenter.loginWithOTPAnotherWay(tokenEntity);

            edtVerificationCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Enables login only at length 6. For example, "12345" keeps the button dimmed
                    // at 0.6 and "123456" makes it active at 1.0; the isEmpty test adds nothing
                    // beyond the length test.
                    if (!editable.toString().isEmpty() && editable.toString().length() == 6) {
                        btnLogin.setAlpha(1f);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setAlpha((float) 0.6);
                        btnLogin.setEnabled(false);
                    }
                    // Typing resets the border to blue, which also clears the red border set by
                    // the error event.
                    lnVerificationCode.setBackgroundResource(R.drawable.style_edittext_border_blue);
                    // The clear button shows only while the field has text.
                    lnClearText.setVisibility(editable.toString().isEmpty() ? View.GONE : View.VISIBLE);
                }
            });

            initFocusEditText();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Đổi viền ô nhập mã xác thực khi focus thay đổi
     */
    private void initFocusEditText() {
        try {
            // Blue border while the code field is focused, plain border otherwise; the error
            // handler and the TextWatcher also change this border.
            edtVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        lnVerificationCode.setBackgroundResource(R.drawable.style_edittext_border_blue);
                    } else {
                        lnVerificationCode.setBackgroundResource(R.drawable.style_edittext_border);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Thực hiện bắt sự kiện click
     *
     * @param view
     */
    @OnClick({R.id.ivBack,R.id.btnLogin, R.id.lnClearText, R.id.tvAnotherWay, R.id.tvBackToLogin, R.id.lnBackground})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // On relogin, back opens IntroActivity without finishing this screen; otherwise it
                // only closes it.
                if (getIntent().getBooleanExtra(MISAConstant.IS_RELOGIN, false)) {
                    startActivity(new Intent(TwoFactorAuthActivity.this, IntroActivity.class));
                }else{
                    finish();
                }
                break;
            case R.id.btnLogin:
                // The loading dialog is hidden later by the error event handler or by
                // onSuccessLogin.
                showDiloagLoading();
                OTPEntity otpEntity = new OTPEntity();
                otpEntity.OTP = edtVerificationCode.getText().toString();
                // Remember follows the checkbox, and the token is re-read from the encrypted cache
                // on every submit.
                otpEntity.Remember = cbCheck.isChecked();
                otpEntity.UseAppAuthenticator = isUseAppAuthenticator;
                otpEntity.Token = MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_TOKEN);
                presenter.loginWithOTP(otpEntity);
                break;
            case R.id.lnClearText:
                edtVerificationCode.setText(null);
                break;
            case R.id.tvAnotherWay:
                // The dialog returns a send type: 0 uses the email text, 1 the phone text, and any
                // other value the app text.
                DialogTwoStepVerification.newInstance(loginWithOTPAnotherWay, type -> {
                    if (loginWithOTPAnotherWay == null) {
                        return;
                    }
                    // Only type 2 counts as the app authenticator; for example, type 1 sets the
                    // flag false, so the next OTP goes out as a phone code.
                    isUseAppAuthenticator = type == 2;
                    new Handler().postDelayed(() -> {
                        MISACommon.showKeyboard(edtVerificationCode);
                    }, 200);
                    if (type == 0) {
                        tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_email,loginWithOTPAnotherWay.Email)));
                    }
                    else if (type == 1) {
                        tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_phone,loginWithOTPAnotherWay.PhoneNumber)));
                    }
                    else {
                        tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_app)));
                    }

                    ResendOTPEntity resendOTPEntity = new ResendOTPEntity();
                    resendOTPEntity.SendType = type;
                    // This depends on the data fetched at startup; until
                    // onSuccessLoginWithOTPAnotherWay has run, the check above returns.
                    resendOTPEntity.Token = loginWithOTPAnotherWay.AccessToken.getToken();
                    // setText(null) below runs the TextWatcher with an empty field, so the button
                    // ends disabled and dimmed again.
                    btnLogin.setEnabled(true);
                    btnLogin.setAlpha(1f);
                    tvError.setVisibility(View.GONE);
                    edtVerificationCode.setText(null);
                    // Asks for a new code through the chosen channel, using the access token from
                    // the startup reply rather than the cached token.
                    presenter.resendOTP(resendOTPEntity);
                }).show(getSupportFragmentManager());
                break;
            case R.id.tvBackToLogin:
                // On relogin, cancel opens MainLoginActivity; otherwise it just finishes, which
                // returns to whichever screen started this one.
                if (getIntent().getBooleanExtra(MISAConstant.IS_RELOGIN, false)) {
                    startActivity(new Intent(TwoFactorAuthActivity.this, MainLoginActivity.class));
                }else{
                    finish();
                }
                break;
            case R.id.lnBackground:
                // Tapping the background only hides the keyboard.
                MISACommon.hideSoftKeyboard(this, edtVerificationCode);
                break;
            default:
                break;
        }
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Nhận bus khi lỗi đăng nhập
     * @param onErrorTwoFactorAuthEvent
     */
    @Subscribe
    public void OnErrorTwoFactorAuthEvent(OnErrorTwoFactorAuthEvent onErrorTwoFactorAuthEvent) {
        try {
            hideDialogLoading();
            tvError.setVisibility(View.VISIBLE);

            // Code 145 also disables the login button; a later edit re-enables it once the field
            // again holds six characters.
            if (onErrorTwoFactorAuthEvent.getErrorCode() == 145){
                btnLogin.setAlpha((float) 0.6);
                btnLogin.setEnabled(false);
                tvError.setText(getString(R.string.error_145));
            }
            else if (onErrorTwoFactorAuthEvent.getErrorCode() == 111 ){
                tvError.setText(getString(R.string.error_111));
            }
            else {
                // For other error codes the sub-code is shown as the message text.
                tvError.setText(onErrorTwoFactorAuthEvent.getSubCode());
            }
            // The red border stays until the user types or focus changes.
            lnVerificationCode.setBackgroundResource(R.drawable.style_edittext_border_red);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onFail(String message) {
        try {
            MISACommon.showToastError(this, message);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onSuccessLogin(boolean isMultiTenant, LoginResponse data) {
        try {
            MISACommon.hideKeyboard(this);
            hideDialogLoading();
            // A null response does nothing and leaves the cache untouched.
            if (data != null) {
                // Relogin skips company handling and goes straight to the home screen.
                if (getIntent().getBooleanExtra(MISAConstant.IS_RELOGIN, false)) {
                    directToMainActivity();
                } else {
                    if (isFromLoginScreen){
                        if (isMultiTenant) {
                            Intent intent = new Intent(TwoFactorAuthActivity.this, TernantCompanyActivity.class);
                            // With several tenants, the full response is passed as JSON under
                            // RESPONSE_LOGIN for the company picker, and this screen closes.
                            intent.putExtra("RESPONSE_LOGIN", new Gson().toJson(data));
                            startActivity(intent);
                            finish();
                        } else {
                            // With a single tenant, the enabled apps are saved and permissions
                            // loaded before moving on; on failure the user stays here with an
                            // error toast.
                            MISACommon.saveListAppEnable(data);
                            MISACommon.getAllPermission(this, new LoginModel.ICallbackResponse() {
                                @Override
                                public void iCallbackFail() {
                                    MISACommon.showToastError(
                                            TwoFactorAuthActivity.this,
                                            TwoFactorAuthActivity.this.getString(R.string.not_permision));
                                }

                                @Override
                                public void iCallbackResponse(Response<ResponseBody> body) {
                                    directToMainActivity();
                                }
                            });
                        }
                    }
                    else {
                        // The tenant path re-reads cached login data for the user's ID and needs
                        // both it and itemTenant; if either is missing, selectCompanyFail closes
                        // the screen.
                        LoginData loginData = MISACommon.convertJsonToObject(MISACache.getInstance().getString(MISAConstant.LOGIN_DATA), LoginResponse.class).getData();
                        if (loginData != null && itemTenant != null) {
                            showDiloagLoading();
                            // Logs in to the chosen tenant with the cached token. It then loads
                            // permissions twice in a row and checks the license before leaving the
                            // screen; a failure at any step ends in selectCompanyFail.
                            LoginModel.loginWithTenant(
                                    this,
                                    new RequestTenantLogin(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_TOKEN), loginData.getMISAID(), itemTenant.getTenantID()),
                                    new LoginModel.ILoginCallback() {
                                        @Override
                                        public void loginSuccess(boolean isMultiTenant, LoginResponse loginResponse) {
                                            MISACommon.getAllPermission(TwoFactorAuthActivity.this, new LoginModel.ICallbackResponse() {
                                                @Override
                                                public void iCallbackFail() {
                                                    try {
                                                        TwoFactorAuthActivity.this.selectCompanyFail();
                                                    } catch (Exception e) {
                                                        MISACommon.handleException(e, "MainLoginActivity loginError");
                                                    }
                                                }

                                                @Override
                                                public void iCallbackResponse(Response<ResponseBody> body) {
                                                    MISACommon.getAllPermission(TwoFactorAuthActivity.this, new LoginModel.ICallbackResponse() {
                                                        @Override
                                                        public void iCallbackFail() {
                                                            TwoFactorAuthActivity.this.selectCompanyFail();
                                                        }

                                                        @Override
                                                        public void iCallbackResponse(Response<ResponseBody> body) {
                                                            hideDialogLoading();
                                                            // A failed license check still goes to the home
                                                            // screen; a successful one is judged in
                                                            // checkLicenseSuccess.
                                                            MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                                                                @Override
                                                                public void checkLicenseFailed() {
                                                                    TwoFactorAuthActivity.this.directToMainActivity();
                                                                }

                                                                @Override
                                                                public void checkLicenseSuccess(LicenseEntity licenseEntity) {
                                                                    TwoFactorAuthActivity.this.checkLicenseSuccess(licenseEntity);
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });
                                        }

                                        @Override
                                        public void loginError(String message) {
                                            try {
                                                TwoFactorAuthActivity.this.selectCompanyFail();
                                            } catch (Exception e) {
                                                MISACommon.handleException(e, "MainLoginActivity loginError");
                                            }
                                        }
                                    }
                            );
                        } else {
                            this.selectCompanyFail();
                        }
                    }
                }
                // Runs right after the branch above has started; the tenant and permission calls
                // are asynchronous and finish later. The cache then holds only the inner data
                // object of the new response.
                MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(data.getData()));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Hàm direct tới man hình chính
     */
    public void directToMainActivity() {
        try {
            // Tenant details are cached only when a tenant came in through the intent, and the
            // stored location is then reset.
            if(itemTenant != null){
                MISACache.getInstance().putString(MISAConstant.TENANT_ID, itemTenant.getTenantID());
                MISACache.getInstance().putString(MISAConstant.COMPANY_CODE, itemTenant.getTenantCode());
                MISACache.getInstance().putString(MISAConstant.COMPANY_NAME, itemTenant.getTenantName());
                MISACache.getInstance().putString(MISAConstant.COMPANY_TAX_CODE, itemTenant.getTax());
                MISACache.getInstance().setLocation(null);
            }
            hideDialogLoading();
            Intent intent = new Intent(this, MainHomeActivity.class);
            // CLEAR_TASK with NEW_TASK removes the login screens, so back from the home screen
            // does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity directToMainActivity");
        }
    }

    @Override
    public void onSuccessLoginWithOTPAnotherWay(LoginWithOTPAnotherWay entity) {
        try {
            hideDialogLoading();
            // Stored for the "another way" dialog; the title uses the flags from the startup
            // cache, not the entity.
            loginWithOTPAnotherWay= entity;
            // Priority is app, then email, then phone. For example, UseAppAuthenticator false and
            // UseEmail false shows the phone text.
            if (loginResponse.getData().UseAppAuthenticator){
                tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_app)));
            }
            else if (loginResponse.getData().UseEmail){
                tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_email,entity.Email)));
            }
            else{
                tvTitle.setText(Html.fromHtml( getString(R.string.two_layer_auth_desc_phone,entity.PhoneNumber)));
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already ends the screen; in the relogin case IntroActivity is also
        // started.
        super.onBackPressed();
        if (getIntent().getBooleanExtra(MISAConstant.IS_RELOGIN, false)) {
            startActivity(new Intent(TwoFactorAuthActivity.this, IntroActivity.class));
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in activityGettingStarted.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared failure path for tenant login, permissions and license: it hides loading, shows a
     * generic error, returns RESULT_CANCELED and finishes.
     */
    private void selectCompanyFail() {
        hideDialogLoading();
        MISACommon.showToastError(TwoFactorAuthActivity.this, TwoFactorAuthActivity.this.getString(R.string.ApplicationError));
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        try {
            // A license result missing its body or title is treated as acceptable and goes to the
            // home screen.
            if (licenseEntity != null && licenseEntity.getBody() != null && licenseEntity.getTitle() != null) {
                int licenseStatus = licenseEntity.getType();
                // Types 2, 3, 8 and 9 block entry: the screen fails and the license alert is
                // shown. For example, type 3 ends in the alert, while type 5 goes to the home
                // screen.
                if (licenseStatus == 2 || licenseStatus == 3 || licenseStatus == 8 || licenseStatus == 9) {
                    TwoFactorAuthActivity.this.selectCompanyFail();
                    DialogMessageAlertLicense dialogMessageAlertLicense =
                            DialogMessageAlertLicense.newInstance(licenseEntity, null);
                    dialogMessageAlertLicense.show(getSupportFragmentManager());
                } else {
                    TwoFactorAuthActivity.this.directToMainActivity();
                }
            } else {
                TwoFactorAuthActivity.this.directToMainActivity();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
