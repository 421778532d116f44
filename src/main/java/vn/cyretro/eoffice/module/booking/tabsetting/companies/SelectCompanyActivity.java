/*
 * Lists the companies (tenants) from the cached login data, marks the one that matches the cached
 * tenant ID, and switches the working company when a row is tapped. A switch first logs in again
 * with the cached credentials, then requests a tenant-scoped login, fetches permissions twice in a
 * row, and checks the license subscription before restarting the home screen in a new task. Any
 * failure along the chain restores the cookie saved at the start, clears the pending choice, posts
 * a failure event, re-marks the list and shows an error toast. When two-factor authentication is
 * required, the flow moves to a separate screen, and a cancelled result from that screen counts as
 * a failure.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import vn.cyretro.eoffice.Interface.ILicenseCallBack;
import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.BaseActivity;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.event.EventChangeCompanyWorkingFailed;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.ObjectLogin;
import vn.cyretro.eoffice.model.login.ListTenantItem;
import vn.cyretro.eoffice.model.login.LoginData;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.module.login.LoginModel;
import vn.cyretro.eoffice.module.login.twofactor.TwoFactorAuthActivity;

/**
 * Activity list danh sach cong ty ma user dang thuoc ve
 *
 */
public class SelectCompanyActivity extends BaseActivity<SelectCompanyPresenter>
        implements ISelectCompanyContract.ISelectCompanyView {

    /**
     * Request code for the two-factor screen; onActivityResult matches on it to detect a cancelled
     * switch.
     */
    public static final int REQUEST_CODE_CHANGE_COMPANY_SCREEN = 5000;
    /**
     * Parsed from cached JSON by initData; loginTenant reads its MISAID and the two-factor
     * hand-off serializes it, so both depend on initData having succeeded.
     */
    private LoginData loginData;
    /**
     * Các item của danh sách công ty
     * <p>
     */
    @Bind(R.id.rvCompanies)
    public RecyclerView rvCompanies;
    /**
     * Khoảng đệm của status bar
     * <p>
     */
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    /**
     * Icon back
     * <p>
     */
    @Bind(R.id.ivBack)
    public AppCompatImageView ivBack;
    /**
     * Created in initRecycleView; initData calls setData on it, so it must exist before initData
     * runs.
     */
    private CompanyListAdapter mAdapter;
    /**
     * Set only after both permission calls succeed and cleared by changeCompanyWorkingFailed;
     * directToMainActivity writes its tenant fields to the cache only while it is non-null.
     */
    private ListTenantItem itemSelected;
    /**
     * Cookie snapshot taken at the start of each switch so that changeCompanyWorkingFailed can
     * write it back.
     */
    private String originCookie;

    @Override
    public int getFormID() {
        return R.layout.activity_list_company;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public SelectCompanyPresenter getPresenter() {
        return new SelectCompanyPresenter(this, compositeDisposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MISACommon.setFullStatusBarLight(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void activityGettingStarted() {
        ButterKnife.bind(this);
        // The fields are looked up again by id after binding, so they hold the views whatever the
        // binding did.
        rvCompanies = findViewById(R.id.rvCompanies);
        viewStatusBar = findViewById(R.id.viewStatusBar);
        ivBack = findViewById(R.id.ivBack);
        try {
            MISACommon.setHeightStatusBar(this, viewStatusBar);
            // The adapter must be built before initData fills it; if the order were reversed,
            // setData would throw, the exception would be handled, and the list would stay empty.
            initRecycleView();
            initData();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Đổ dữ liệu vào danh sách công ty
     * <p>
     */
    private void initData() {
        try {
            // A missing or malformed cached login string throws here; the handler swallows it and
            // no rows are shown.
            loginData = MISACommon.convertJsonToObject(MISACache.getInstance().getString(MISAConstant.LOGIN_DATA), LoginData.class);
            List<ListTenantItem> tenantList = loginData.getListTenant();
            // Selection flags are applied to the items before the adapter receives them, so the
            // first draw already marks the current company.
            setItemCompanySelected(tenantList);
            mAdapter.setData(tenantList);
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Khởi tạo recycle view danh sách công ty
     * <p>
     */
    private void initRecycleView() {
        try {
            rvCompanies.setLayoutManager(new LinearLayoutManager(this));
            // Both callbacks start the same company switch, so viewing a company and choosing it
            // behave identically.
            mAdapter = new CompanyListAdapter(this, new CompanyListAdapter.OnItemClick() {
                @Override
                public void onViewCompany(ListTenantItem item) {
                    changeCompanyWorking(item);
                }

                @Override
                public void onChooseCompany(ListTenantItem item) {
                    changeCompanyWorking(item);
                }
            });
            rvCompanies.setAdapter(mAdapter);
            // The click listener set here and the @OnClick annotation on onClickBack both lead to
            // finish.
            ivBack.setOnClickListener(v -> onClickBack());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Goi ham show bottom sheet bao gom thong tin cua cong ty
     * <p>
     */
    private void showBottomSheetViewCompanyInfo(ListTenantItem item) {
        try {
            // The sheet's selection callback starts the same switch as tapping a row.
            CompanyInfoBottomSheet bottomSheet = new CompanyInfoBottomSheet(this, item,
                    selectedItem -> changeCompanyWorking(selectedItem));
            bottomSheet.show();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Reset lại danh sách công ty
     * <p>
     */
    private void resetListCompany() {
        try {
            // Flags are derived again from the cached TENANT_ID, which a failed switch does not
            // change, so the previously active company is marked again.
            setItemCompanySelected(mAdapter.getData());
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void setItemCompanySelected(List<ListTenantItem> tenantList) {
        try {
            String selectedCompany = MISACache.getInstance().getString(MISAConstant.TENANT_ID);
            for (ListTenantItem item : tenantList) {
                // The comparison ignores case, so a cached ID of "ABC" marks an item with ID
                // "abc"; an item with a null ID throws, which leaves the items after it unchanged.
                if(item.getTenantID().equalsIgnoreCase(selectedCompany)) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * gọi api để lấy access token cho tenant mới
     * <p>
     */
    private void loginTenant(ListTenantItem item) {
        try {
            // The tenant login request carries the decrypted cached token, the MISAID from
            // loginData and the chosen item's tenant ID.
            LoginModel.loginWithTenant(this, new RequestTenantLogin(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_TOKEN), loginData.getMISAID(), item.getTenantID()), new LoginModel.ILoginCallback() {
                @Override
                public void loginSuccess(boolean misaIDLogined, LoginResponse loginResponse) {
                    // The first permission call's success only starts a second, identical call; a
                    // failure of either call reverts the switch.
                    MISACommon.getAllPermission(SelectCompanyActivity.this, new LoginModel.ICallbackResponse() {
                        @Override
                        public void iCallbackResponse(Response<ResponseBody> resultCallback) {
                            MISACommon.getAllPermission(SelectCompanyActivity.this, new LoginModel.ICallbackResponse() {
                                @Override
                                public void iCallbackResponse(Response<ResponseBody> permissionResponse) {
                                    hideDialogLoading();
                                    // Recorded before the license check so that
                                    // directToMainActivity can persist this tenant's details.
                                    itemSelected = item;
                                    MISACommon.checkLicenseSubScription(new ILicenseCallBack() {
                                        @Override
                                        public void checkLicenseSuccess(LicenseEntity licenseEntity) {
                                            SelectCompanyActivity.this.checkLicenseSuccess(licenseEntity);
                                        }

                                        @Override
                                        public void checkLicenseFailed() {
                                            // If the license check itself fails, the switch still
                                            // goes ahead to the home screen.
                                            directToMainActivity();
                                        }
                                    });
                                }

                                @Override
                                public void iCallbackFail() {
                                    changeCompanyWorkingFailed();
                                }
                            });
                        }

                        @Override
                        public void iCallbackFail() {
                            try {
                                changeCompanyWorkingFailed();
                            } catch (Exception ex) {
                                MISACommon.handleException(ex, "MainLoginActivity loginError");
                            }
                        }
                    });
                }
                @Override
                public void loginError(String errorMessage) {
                    try {
                        changeCompanyWorkingFailed();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "MainLoginActivity loginError");
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void changeCompanyWorking(ListTenantItem item) {
        try {
            originCookie = MISACache.getInstance().getString(MISAConstant.CACHE_COOKIE);
            showDiloagLoading();
            // Full login with the decrypted cached MISA ID and password; only on success does the
            // tenant-specific login follow.
            LoginModel.login(this, new ObjectLogin(MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_MISA_ID), MISACache.getInstance().getStringDecrypt(MISAConstant.CACHE_PASSWORD)), new LoginModel.ILoginCallback() {
                @Override
                public void loginSuccess(boolean misaIDLogined, LoginResponse loginResponse) {
                    loginTenant(item);
                }

                @Override
                public void loginError(String errorMessage) {
                    changeCompanyWorkingFailed();
                }

                @Override
                public void navigateTwoFactor() {
                    // Passes the login data and the chosen item as JSON; the loading dialog stays
                    // up, and the outcome comes back through onActivityResult.
                    startActivityForResult(new Intent(SelectCompanyActivity.this, TwoFactorAuthActivity.class)
                                    .putExtra(MISAConstant.BUNDLE_LOGIN, MISACommon.convertObjectToJsonString(loginData))
                                    .putExtra("IS_FROM_LOGIN_SCREEN", false)
                                    .putExtra("ITEM_TENANT_COMPANY", MISACommon.convertObjectToJsonString(item))
                            , REQUEST_CODE_CHANGE_COMPANY_SCREEN);
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Shared rollback for every failure path: it hides the dialog, restores the cookie snapshot,
     * notifies listeners through EventBus, re-marks the list from the unchanged cached tenant,
     * then shows the no-permission toast.
     */
    private void changeCompanyWorkingFailed() {
        itemSelected = null;
        hideDialogLoading();
        MISACache.getInstance().putString(MISAConstant.CACHE_COOKIE, originCookie);
        EventBus.getDefault().post(new EventChangeCompanyWorkingFailed());
        resetListCompany();
        MISACommon.showToastError(this, getString(R.string.not_permision));
    }

    private void checkLicenseSuccess(LicenseEntity licenseEntity) {
        try {
            // A missing entity, body or title is treated as no restriction, and the user goes on
            // to the home screen.
            if (licenseEntity == null || licenseEntity.getBody() == null || licenseEntity.getTitle() == null) {
                directToMainActivity();
            } else {
                // Types 2, 3, 8 and 9 roll back the switch and show the license dialog; for
                // example, type 8 reverts and shows the dialog, while type 1 goes to the home
                // screen.
                switch (licenseEntity.getType()) {
                    case 2:
                    case 3:
                    case 8:
                    case 9:
                        changeCompanyWorkingFailed();
                        DialogMessageAlertLicense.newInstance(licenseEntity, null).show(getSupportFragmentManager());
                        break;
                    default:
                        directToMainActivity();
                        break;
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * khi click button back
     * <p>
     */
    @OnClick(R.id.ivBack)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_COMPANY_SCREEN:
                // Only a cancelled result rolls back; any other result code falls through with no
                // action here.
                if (resultCode == RESULT_CANCELED) {
                    //cancel login
                    changeCompanyWorkingFailed();
                }
                break;
        }
    }

    /**
     * nếu không bị lock hay thuê bao hết hạn thì vào màn hình chính
     *
     */
    public void directToMainActivity() {
        try {
            // With no recorded tenant the cache is left unchanged, but the home screen is still
            // opened.
            if (itemSelected != null) {
                MISACache.getInstance().putString(MISAConstant.TENANT_ID, itemSelected.getTenantID());
                MISACache.getInstance().putString(MISAConstant.COMPANY_CODE, itemSelected.getTenantCode());
                MISACache.getInstance().putString(MISAConstant.COMPANY_NAME, itemSelected.getTenantName());
                MISACache.getInstance().putString(MISAConstant.COMPANY_TAX_CODE, itemSelected.getTax());
                // The cached location is cleared whenever a new tenant is stored.
                MISACache.getInstance().setLocation(null);
            }
            hideDialogLoading();
            Intent mainHomeIntent = new Intent(this, MainHomeActivity.class);
            // Clearing the task makes the home screen the new root, so this screen and everything
            // beneath it are removed from the back stack.
            mainHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainHomeIntent);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainLoginActivity directToMainActivity");
        }
    }

}
