/*
 * Bottom sheet that shows one tenant, with a switch that asks to make it the working company.
 * initView binds the views and subscribes the sheet to the default EventBus, and
 * onDetachedFromWindow unbinds and unsubscribes, so the sheet listens for events only while it is
 * attached. Releasing the switch on a tenant not yet selected calls the choose callback, and an
 * EventChangeCompanyWorkingFailed event turns the switch back off.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseBottomSheetDialog;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.event.EventChangeCompanyWorkingFailed;
import vn.cyretro.eoffice.listeners.IOnItemClickListener;
import vn.cyretro.eoffice.model.login.ListTenantItem;

public class CompanyInfoBottomSheet extends BaseBottomSheetDialog {
    @Bind(R.id.ivCompany)
    public AppCompatImageView ivCompany;
    @Bind(R.id.tvCompanyName)
    public TextView tvCompanyName;
    @Bind(R.id.rlAddress)
    public RelativeLayout rlAddress;
    @Bind(R.id.rlEmail)
    public RelativeLayout rlEmail;
    @Bind(R.id.rlWebSite)
    public RelativeLayout rlWebSite;
    @Bind(R.id.ivSwitch)
    public SwitchCompat ivSwitch;
    /**
     * Tenant shown in the sheet; when null, bindUI leaves the views unset. Its select flag is read
     * here but never changed.
     */
    private ListTenantItem mItem;

    private IOnItemClickListener<ListTenantItem> mChooseCompanyCallBack;

    public AppCompatImageView ivClose;

    public CompanyInfoBottomSheet(@NonNull Context context, ListTenantItem item, IOnItemClickListener<ListTenantItem> mChooseCompanyCallBack) {
        super(context);
        mItem = item;
        this.mChooseCompanyCallBack = mChooseCompanyCallBack;
    }

    @Override
    public void initView() {
        try {
            // Pairs with the unregister in onDetachedFromWindow, because the bus keeps referring
            // to a registered subscriber until it is unregistered.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            // The fields ButterKnife has just filled are assigned again by direct lookup, so later
            // code uses the views found here.
            ivCompany = findViewById(R.id.ivCompany);
            tvCompanyName = findViewById(R.id.tvCompanyName);
            rlAddress = findViewById(R.id.rlAddress);
            rlEmail = findViewById(R.id.rlEmail);
            rlWebSite = findViewById(R.id.rlWebSite);
            ivSwitch = findViewById(R.id.ivSwitch);

            ivClose = findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> dismiss());

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindUI() {
        try {
            if (mItem != null) {
                ivSwitch.setChecked(mItem.isSelect());
                ivSwitch.setClickable(!mItem.isSelect());
                tvCompanyName.setText(MISACommon.getStringData(mItem.getTenantName()));
                // The listener consumes every touch event by returning true, so the switch never
                // toggles itself; its checked state changes only through setChecked here and in
                // changeCompanyWorkingFailed.
                ivSwitch.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) return true;
                    // On release the switch is shown as on at once, before the choice is
                    // confirmed; for a tenant that is already selected this just keeps it on, and
                    // the callback is skipped. Because mItem's flag is not set here, each release
                    // on an unselected tenant calls the callback again.
                    ivSwitch.setChecked(true);
                    MISACommon.enableView(view);
                    if (!mItem.isSelect()) {
                        if (mChooseCompanyCallBack != null)
                            mChooseCompanyCallBack.onItemClick(mItem);
                    }
                    return true;
                });
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onListener() {

    }

    @OnClick(R.id.ivClose)
    public void closeBottomSheet() {
        dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.bottom_sheet_company_info;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Subscribe
    public void changeCompanyWorkingFailed(EventChangeCompanyWorkingFailed failed) {
        if (failed != null) {
            // Only the switch is reset; mItem and the callback are left as they are, so a later
            // release can request the change again.
            ivSwitch.setChecked(false);
        }
    }

}
