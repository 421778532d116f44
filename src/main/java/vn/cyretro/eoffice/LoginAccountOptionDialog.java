/*
 * Lets the user pick one of the saved accounts and sign in with it. onAttach keeps the host
 * IntroActivity, which is used for loading spinners, toasts and navigation. The account list
 * arrives through newInstance or setDataForLoginAccountAdapter and is shown by a
 * LoginAccountOptionAdapter, whose row clicks move the selection and accountPos. Pressing accept
 * logs in with the credentials at accountPos. It then either hands the response to the tenant
 * picker, opens two-factor auth, or loads permissions and checks the license before opening the
 * home screen in a cleared task.
 */
package vn.cyretro.eoffice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.User;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.module.login.LoginAccountOptionAdapter;
import vn.cyretro.eoffice.module.login.LoginModel;
import vn.cyretro.eoffice.module.login.TernantCompanyActivity;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;

public class LoginAccountOptionDialog extends BaseDialogFragment {

    @Bind(R.id.rvAccount)
    public RecyclerView rvAccount;
    private List<User> loginList;
    public LoginAccountOptionAdapter adapter;
    private IntroActivity mIntroActivity;
    /**
     * Index into loginList, the list the dialog shows: the tapped row, or the row marked selected
     * when the list was last set.
     */
    private int accountPos = 0;

    /**
     * The list is kept by reference. Later setDataForLoginAccountAdapter calls replace it with the
     * list they show.
     */
    public static LoginAccountOptionDialog newInstance(ArrayList<User> loginList) {
        LoginAccountOptionDialog dialog = new LoginAccountOptionDialog();
        dialog.loginList = loginList;
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_login_account_option;
    }

    @Override
    public String getTAG() {
        return "";
    }

    @Override
    public int getDialogWidth() {
        // The width is the screen width less _50sdp; with horizontal centering that margin is
        // split across both sides.
        return MISACommon.getScreenWidth(getActivity()) - getContext().getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public void initView(View view) {
        try {
            Dialog mDialog = getDialog();
            mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_radius_medium));
            WindowManager.LayoutParams wmlp = mDialog.getWindow().getAttributes();
            // With bottom gravity, wmlp.y lifts the window up from the bottom edge, here by 120
            // pixels.
            wmlp.y = 120;
            mDialog.getWindow().setAttributes(wmlp);
        } catch (NullPointerException n) {
            MISACommon.handleException(n);
        }
        try {
            ButterKnife.bind(this, view);
            initRecyclerView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IntroActivity; any other host makes this cast throw
        // ClassCastException.
        mIntroActivity = (IntroActivity) context;
    }

    /**
     * khoi tao danh sach tai khoan  da dang nhap
     */
    private void initRecyclerView() {
        try {
            rvAccount.setLayoutManager(new LinearLayoutManager(mIntroActivity));
            // The click callback gets the tapped user, its position and the adapter's list. It
            // clears the selected flag on every user in that list and sets it on the tapped one,
            // so exactly one row stays marked.
            adapter = new LoginAccountOptionAdapter(mIntroActivity, (item, pos, arr) -> {
                accountPos = pos;
                for (User user : (List<User>) arr) {
                    user.setSelected(false);
                }
                item.setSelected(true);
            });
            // An empty list is not handed to the adapter, which then has no data.
            if (loginList.size() > 0) {
                adapter.setData(loginList);
                adapter.notifyDataSetChanged();
            }
            rvAccount.setAdapter(adapter);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Must run after initView has created adapter. When several rows are marked selected the last
     * one wins: flags false, true, true give accountPos 2. With none marked, accountPos keeps its
     * previous value.
     */
    public void setDataForLoginAccountAdapter(ArrayList<User> loginList) {
        this.loginList = loginList;
        for (int i = 0; i < loginList.size(); i++) {
            if (Boolean.TRUE.equals(loginList.get(i).getSelected())) {
                accountPos = i;
            }
        }
        adapter.setData(loginList);
        // The refresh is posted 300 ms later on the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 300);
    }

    @OnClick(R.id.btnClose)
    public void closeDialog() {
        dismiss();
    }

    /**
     * dinh nghia action cho listener khi click button chap nhan
     */
    @OnClick(R.id.btnAccept)
    public void acceptUsingAccount() {
        try {
            // A null or empty list makes accept do nothing; without a connection only a warning
            // toast is shown.
            if (loginList != null && loginList.size() > 0) {
                if (MISACommon.checkConnection(mIntroActivity)) {
                    mIntroActivity.showDiloagLoading();
                    // Credentials come from the shown row at accountPos.
                    ObjectLogin objLogin = new ObjectLogin(loginList.get(accountPos).getLoginName(), loginList.get(accountPos).getPassword());
                    LoginModel.login(mIntroActivity, objLogin, new LoginModel.ILoginCallback() {
                        @Override
                        public void loginSuccess(boolean requiredTernant, LoginResponse loginResponse) {
                            // The spinner is hidden before branching, so it is off on every path
                            // after the login call returns, including the tenant and
                            // permission-failure paths.
                            mIntroActivity.hideDialogLoading();
                            if (loginResponse == null) {
                                MISACommon.showToastError(mIntroActivity, getString(R.string.ApplicationError));
                            } else {
                                if (requiredTernant) {
                                    // When a tenant must be chosen, the whole response goes to
                                    // TernantCompanyActivity as JSON under RESPONSE_LOGIN, and
                                    // this dialog stays open.
                                    Intent intent = new Intent(mIntroActivity, TernantCompanyActivity.class);
                                    intent.putExtra("RESPONSE_LOGIN", new Gson().toJson(loginResponse));
                                    startActivity(intent);
                                } else {
                                    // Otherwise the enabled app list is saved and permissions are
                                    // fetched; only after they arrive is the license checked. A
                                    // failed license check still goes straight to the home screen.
                                    MISACommon.saveListAppEnable(loginResponse);
                                    MISACommon.getAllPermission(mIntroActivity, new LoginModel.ICallbackResponse() {
                                        @Override
                                        public void iCallbackResponse(Response<ResponseBody> response) {
                                            MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                                                @Override
                                                public void checkLicenseFailed() {
                                                    directToMainActivity();
                                                }

                                                @Override
                                                public void checkLicenseSuccess(LicenseEntity licenseEntity) {
                                                    LoginAccountOptionDialog.this.checkLicenseSuccess(licenseEntity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void iCallbackFail() {
                                            MISACommon.showToastError(mIntroActivity, getString(R.string.not_permision));
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void loginError(String messageError) {
                            mIntroActivity.hideDialogLoading();
                            MISACommon.showToastError(mIntroActivity, messageError);
                        }

                        @Override
                        public void navigateTwoFactor() {
                            mIntroActivity.hideDialogLoading();
                            Intent intent = new Intent(mIntroActivity, TwoFactorAuthActivity.class);
                            mIntroActivity.startActivity(intent);
                        }
                    });
                } else {
                    MISACommon.showToastWarning(getActivity(), getString(R.string.no_connect));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        try {
            mIntroActivity.hideDialogLoading();
            if (licenseEntity != null) {
                if (licenseEntity.getBody() != null && licenseEntity.getTitle() != null) {
                    int type = licenseEntity.getType();
                    // Only types 2, 3, 8 or 9 that carry both a body and a title show the alert
                    // and return early; its callback clears all of MISACache. Anything else falls
                    // through to the home screen, such as type 3 with a null title or a null
                    // entity.
                    if (type == 2 || type == 3 || type == 8 || type == 9) {
                        BaseDialogFragment dialog = DialogMessageAlertLicense.newInstance(licenseEntity, () -> MISACache.getInstance().clearAll());
                        dialog.show(getActivity().getSupportFragmentManager());
                        return;
                    }
                }
            }
            directToMainActivity();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public void directToMainActivity() {
        try {
            mIntroActivity.hideDialogLoading();
            Intent intent = new Intent(mIntroActivity, MainHomeActivity.class);
            // NEW_TASK with CLEAR_TASK starts the home screen in a fresh task, removing
            // IntroActivity and everything under it from the back stack.
            int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            intent.setFlags(flag);
            startActivity(intent);
            dismiss();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainLoginActivity directToMainActivity");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in initView before the fragment is destroyed.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
