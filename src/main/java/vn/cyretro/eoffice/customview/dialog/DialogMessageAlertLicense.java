/*
 * Shows a non-cancellable alert with a title, an optional HTML body taken from a LicenseEntity,
 * and a close button. The close button notifies an ICloseLicense callback and then dismisses.
 * newInstance stores the entity and the callback on fields, and initView reads them to fill the
 * views, so the entity has to be set before the view is built.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.LicenseEntity;

public class DialogMessageAlertLicense extends BaseDialogFragment {

    /**
     * interface khi đóng popup
     */
    private ICloseLicense mCloseLicense;
    
    @Bind(R.id.tvBody)
    public TextView tvBody;
    
    @Bind(R.id.tvClose)
    public TextView tvClose;
    
    @Bind(R.id.tvTitle)
    public TextView tvTitle;
    
    /**
     * contrustor 
     */
    public DialogMessageAlertLicense() {
        
    }
    /**
     * licene entity object
     */
    public LicenseEntity mLicenseEntity;

    /**
     * khởi tạo biến cho popup
     * @param mLicenseEntity : license entity
     * @param mCloseLicense : interface đóng dialog
     * @return instance
     */
    public static DialogMessageAlertLicense newInstance(LicenseEntity mLicenseEntity, ICloseLicense mCloseLicense) {
        Bundle args = new Bundle();
        DialogMessageAlertLicense fragment = new DialogMessageAlertLicense();
        // The Bundle is empty. The entity and the callback are carried only by the fields set
        // below.
        fragment.setArguments(args);
        fragment.mLicenseEntity = mLicenseEntity;
        fragment.mCloseLicense = mCloseLicense;
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_message_alert_license_fragment;
    }

    @Override
    public int getDialogWidth() {
        /**
         * trừ 20sdp
         */
        return MISACommon.getScreenWidth(getActivity()) - getResources().getDimensionPixelOffset(R.dimen._20sdp);
    }

    @Override
    public String getTAG() {
        return null;
    }
    
    @Override
    public void initView(View view) {
        // Any failure here, such as a null mLicenseEntity, goes to handleException and skips the
        // remaining setup steps.
        try {
            ButterKnife.bind(this, view);
            tvClose = view.findViewById(R.id.tvClose);
            tvBody = view.findViewById(R.id.tvBody);
            tvTitle = view.findViewById(R.id.tvTitle);
            getDialog().setCanceledOnTouchOutside(false);
            /**
             * Tùy thuộc vào biến Tiêu đề và nội dung để quyết định show lên
             */
            if (MISACommon.isNullOrEmpty(mLicenseEntity.getBody())) {
                tvBody.setVisibility(View.GONE);
            } else {
                // The body is parsed as HTML, so tags in it render as formatting.
                tvBody.setText(Html.fromHtml(mLicenseEntity.getBody()));
            }
            tvClose.setText(getString(R.string.Close_v1));
            tvTitle.setText(mLicenseEntity.getTitle());
            // The callback runs before dismiss. If no callback was given, the button only
            // dismisses.
            tvClose.setOnClickListener(view1 -> {
                if (mCloseLicense != null)
                    mCloseLicense.onClose();
                dismiss();
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Together with setCanceledOnTouchOutside(false) and cancelOnTouchOutSide returning false,
        // neither the back button nor an outside tap closes the dialog. In this class only tvClose
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public boolean cancelOnTouchOutSide() {
        return false;
    }

    /**
     * Interface close popup
     * 
     */
    public interface ICloseLicense {
        void onClose();
    }
}
