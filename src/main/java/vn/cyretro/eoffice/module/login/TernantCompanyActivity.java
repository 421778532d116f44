/*
 * Lists the tenants from the login response passed in the intent, lets the user pick one and logs
 * in to that tenant. The result passes through TenantLoginCallback, PermissionCallback and
 * LicenseCallback, which call back into this activity's static helpers and public methods. On
 * success it caches the tenant details and opens the main screen on a cleared task. On failure it
 * rebuilds the cache from the cookie and login response it saved earlier. The shared state between
 * these steps is itemSelected, originCookie and strResponseLogin.
 */
package vn.cyretro.eoffice.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.activity.BaseActivity;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.MaxHeightRecyclerView;
import vn.cyretro.eoffice.customview.dialog.DialogMessageAlertLicense;
import vn.cyretro.eoffice.model.LicenseEntity;
import vn.cyretro.eoffice.model.login.ListTenantItem;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.RequestTenantLogin;
import vn.cyretro.eoffice.module.booking.tabsetting.companies.ChooseCompanyAdapter;

public class TernantCompanyActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    @Bind(R.id.btnContinue)
    public TextView btnContinue;
    /**
     * Danh sách check
     */
    private List<ImageView> lstCheck;
    /**
     * Danh sách doanh nghiệp
     */
    private List<ListTenantItem> lstTenant;
    /**
     * RecyclerView
     */
    @Bind(R.id.rcvData)
    public MaxHeightRecyclerView rcvData;
    /**
     * Phần thân trạng thái
     */
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    /**
     * Adapter danh sách công ty
     */
    private ChooseCompanyAdapter adapter;
    /**
     * Dữ liệu từ response
     */
    private LoginResponse responseLogin;
    /**
     * Dữ liệu từ response dạng string
     */
    private String strResponseLogin;
    /**
     * Cookie lưu vào cache
     */
    private String originCookie;

    /**
     * Item đang được chọn
     */
    private ListTenantItem itemSelected;

    /**
     * Index into lstTenant of the tenant the user picked. It stays 0 until a row is tapped, which
     * matches initData pre-selecting the first tenant.
     */
    private int tenantPosition = 0;

    @Override
    public int getFormID() {
        return R.layout.activity_ternant_company;
    }

    /**
     * Dửng đăng nhập khi có lỗi xảy ra
     *
     */
    private void chooseCompanyWorkingFailed() {
        // Clears the whole cache, which also removes whatever the tenant login wrote. It then puts
        // back the cookie captured in onContinue and the login data from the original response, so
        // the user can try another tenant.
        try {
            hideDialogLoading();
            MISACache.getInstance().clearAll();
            // Clearing the selection stops directToMainActivity from caching a tenant whose login
            // failed.
            itemSelected = null;
            MISACache.getInstance().putString(MISAConstant.CACHE_COOKIE, originCookie);
            // strResponseLogin is null when the intent carried no response; in that case the login
            // data is left out of the cache.
            if (strResponseLogin != null) {
                LoginResponse data = new Gson().
                        fromJson(strResponseLogin, LoginResponse.class);
                MISACache.getInstance().putString(MISAConstant.LOGIN_DATA, MISACommon.convertObjectToJsonString(data.getData()));
            }
            MISACommon.showToastError(this, getString(R.string.not_permision));
        } catch (JsonSyntaxException e) {
            hideDialogLoading();
            MISACommon.handleException(e);
        }

    }

    private void initData() {
        try {
            // The login response arrives as JSON in the intent extra. The raw string is kept as
            // well as the parsed object, because the failure path parses it again to restore the
            // cache.
            strResponseLogin = getIntent().getStringExtra("RESPONSE_LOGIN");
            if (!MISACommon.isNullOrEmpty(strResponseLogin)) {
                responseLogin = new Gson().
                        fromJson(strResponseLogin, LoginResponse.class);
            }

            // If the extra was missing or empty, responseLogin stays null and the list stays
            // empty.
            if (responseLogin != null) {
                lstTenant = responseLogin.getData().getListTenant();
                if (lstTenant != null && lstTenant.size() > 0) {
                    // Pre-selects the first tenant so the highlighted row matches the default
                    // tenantPosition of 0.
                    lstTenant.get(0).setSelect(true);
                    adapter.setData(lstTenant);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void initView() {
        try {
            ButterKnife.bind(this);
            btnContinue = findViewById(R.id.btnContinue);
            rcvData = findViewById(R.id.rcvData);
            viewStatusBar = findViewById(R.id.viewStatusBar);
            MISACommon.setHeightStatusBar(this, viewStatusBar);
            initRecyclerView();
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity initView");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MISACommon.setFullStatusBarLight(this);
        super.onCreate(savedInstanceState);
        isDataScreen = Boolean.FALSE;
    }


    /**
     * Khởi tạo recyclerview chọn doanh nghiệp
     */
    private void initRecyclerView() {
        rcvData.setLayoutManager(new LinearLayoutManager(this));
        // Each tap clears the flag on every item in the list and sets it on the tapped item, so
        // one tenant is selected at a time. It also stores the position for onContinue.
        adapter = new ChooseCompanyAdapter(this, (item, position, list) -> {
            this.tenantPosition = position;
            for (ListTenantItem listTenant : list) {
                listTenant.setSelect(false);
            }
            item.setSelect(true);
        });
        rcvData.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public ILoginPresenter getPresenter() {
        // Each call builds a new presenter around the activity's composite disposable.
        return new LoginPresenter(TernantCompanyActivity.this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @OnClick({R.id.btnContinue, R.id.ivBack})
    public void onClick(View view) {
        try {
            MISACommon.enableView(view);
            int id = view.getId();
            if (id == R.id.btnContinue) {
                onContinue();
            } else if (id == R.id.ivBack) {
                finish();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onClick");
        }
    }

    /**
     * Xử lý khi nhấn button đăng nhập
     */
    private void onContinue() {
        try {
            // The current cookie is saved before the tenant login replaces it, so
            // chooseCompanyWorkingFailed can restore it.
            originCookie = MISACache.getInstance().getString(MISAConstant.CACHE_COOKIE);
            // Uses the position last tapped, or 0 if no row was tapped.
            ListTenantItem listTenant = lstTenant.get(tenantPosition);
            if (listTenant != null) {
                showDiloagLoading();
                // The request combines the access token and MISAID from the original login
                // response with the chosen tenant's ID. Its result is handled by
                // TenantLoginCallback.
                LoginModel.loginWithTenant(
                        TernantCompanyActivity.this,
                        new RequestTenantLogin(responseLogin.getData().getAccessToken().getToken(),
                                responseLogin.getData().getMISAID(), listTenant.getTenantID()),
                        new TenantLoginCallback(this, listTenant));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TernantCompanyActivity onContinue");
        }
    }

    @Override
    public void activityGettingStarted() {
        try {
            // initView must run before initData, because the adapter that initData fills is
            // created in initRecyclerView.
            initView();
            initData();
        } catch (Exception e) {
            MISACommon.handleException(e, "TernantCompanyActivity activityGettingStarted");
        }
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Static entry point that lets the callback classes reach the private failure handler.
     */
    public static void onChooseCompanyFailed(TernantCompanyActivity instance) {
        instance.chooseCompanyWorkingFailed();
    }

    /**
     * Lets PermissionCallback record the tenant once permissions arrive; directToMainActivity
     * reads it later.
     */
    public static void setItemSelected(TernantCompanyActivity instance, ListTenantItem listTenant) {
        instance.itemSelected = listTenant;
    }

    /**
     * Kiểm tra Liscense thành công
     *
     * @param data Dữ liệu trả về liscense
     */
    public void checkLicenseSuccess(LicenseEntity data) {
        try {
            // A license response with no body or title counts as no restriction and leads straight
            // to the main screen.
            if (data != null && data.getBody() != null && data.getTitle() != null) {
                int type = data.getType();
                // For these type values the login is rolled back and the license alert dialog is
                // shown instead of continuing. Any other type goes on to the main screen.
                if (type == 9 || type == 3 || type == 2 || type == 8) {
                    chooseCompanyWorkingFailed();
                    DialogMessageAlertLicense.newInstance(data, null).show(getSupportFragmentManager());
                    return;
                }
            }

            directToMainActivity();

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Chuyển hướng đến màn hình chính
     */
    public void directToMainActivity() {
        try {
            // When itemSelected is null, no tenant details are written, but the main screen still
            // opens.
            if (itemSelected != null) {
                MISACache.getInstance().putString(MISAConstant.TENANT_ID, itemSelected.getTenantID());
                MISACache.getInstance().putString(MISAConstant.COMPANY_CODE, itemSelected.getTenantCode());
                MISACache.getInstance().putString(MISAConstant.COMPANY_NAME, itemSelected.getTenantName());
                MISACache.getInstance().putString(MISAConstant.COMPANY_TAX_CODE, itemSelected.getTax());
            }
            hideDialogLoading();
            Intent intent = new Intent(this, MainHomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the login
            // stack, so Back does not return to tenant choice.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity directToMainActivity");
        }
    }

}
