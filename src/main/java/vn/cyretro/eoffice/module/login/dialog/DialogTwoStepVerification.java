/*
 * A dialog offering other ways to receive a two-step verification code: SMS, email or an
 * authenticator app, plus options to return to login or cancel. newInstance stores the OTP options
 * and the listener. initView binds the views, then initData shows or hides each option based on
 * those options, and initListener wires up the taps. Tapping an option reports a type code to the
 * listener (0 for email, 1 for SMS, 2 for the app) and closes the dialog.
 */
package vn.cyretro.eoffice.module.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;

public class DialogTwoStepVerification extends BaseDialogFragment {
    @Bind(R.id.lnVerificationApp)
    public LinearLayout lnVerificationApp;
    @Bind(R.id.lineApp)
    public View lineApp;
    @Bind(R.id.tvVerificationEmail)
    public TextView tvVerificationEmail;
    @Bind(R.id.lnVerificationMail)
    public LinearLayout lnVerificationMail;
    @Bind(R.id.lineEmail)
    public View lineEmail;
    @Bind(R.id.tvVerificationPhone)
    public TextView tvVerificationPhone;
    @Bind(R.id.lnVerificationSMS)
    public LinearLayout lnVerificationSMS;
    @Bind(R.id.tvReturnLogin)
    public TextView tvReturnLogin;
    @Bind(R.id.tvCancel)
    public TextView tvCancel;
    /**
     * Set in newInstance and read by initData, so it must be present before the view is created.
     */
    private LoginWithOTPAnotherWay loginWithOTPAnotherWay;
    /**
     * The host implements this to learn which delivery method the user chose.
     */
    public interface ResendOTPListener {
        void resendOTPListener(int type);
    }

    /**
     * Must not be null when an option is tapped, because the handlers call it without a check.
     */
    public ResendOTPListener resendOTPListener;

    private void initData() {
        try {
            // The phone number and email are inserted into string resources and rendered as HTML.
            tvVerificationPhone.setText(Html.fromHtml(getString(R.string.receive_verification_phone, loginWithOTPAnotherWay.PhoneNumber)));
            tvVerificationEmail.setText(Html.fromHtml(getString(R.string.receive_verification_email, loginWithOTPAnotherWay.Email)));
            // The app option and its divider appear only when the account has an authenticator
            // app.
            lnVerificationApp.setVisibility(loginWithOTPAnotherWay.HasAuthenticatorApp ? View.VISIBLE:View.GONE);
            lineApp.setVisibility(loginWithOTPAnotherWay.HasAuthenticatorApp ? View.VISIBLE:View.GONE);
            // The email and SMS rows are hidden when their address or number is null or empty.
            lnVerificationMail.setVisibility(MISACommon.isNullOrEmpty(loginWithOTPAnotherWay.Email)  ? View.GONE:View.VISIBLE);
            lineEmail.setVisibility(MISACommon.isNullOrEmpty(loginWithOTPAnotherWay.Email)  ? View.GONE:View.VISIBLE);
            lnVerificationSMS.setVisibility(MISACommon.isNullOrEmpty(loginWithOTPAnotherWay.PhoneNumber) ? View.GONE:View.VISIBLE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    /**
     * init sự kiện cho các phần tử trong Dialog
     */
    private void initListener() {
        try {
            // Each option handler reports its type code and then closes the dialog.
            lnVerificationSMS.setOnClickListener(view -> {
                resendOTPListener.resendOTPListener(1);
                dismiss();
            });
            tvReturnLogin.setOnClickListener(view ->
            {
                // Returning to login finishes the host activity as well as closing the dialog.
                getActivity().finish();
                dismiss();
            });
            tvCancel.setOnClickListener(view -> {
                dismiss();
            });
            lnVerificationMail.setOnClickListener(view -> {
                resendOTPListener.resendOTPListener(0);
                dismiss();
            });
            lnVerificationApp.setOnClickListener(view -> {
                resendOTPListener.resendOTPListener(2);
                dismiss();
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    /**
     * Khởi tạo đối tượng Dialog
     */
    public static DialogTwoStepVerification newInstance(LoginWithOTPAnotherWay loginWithOTPAnotherWay, ResendOTPListener listener) {
        // Builds the dialog and stores the options and listener that initData and the click
        // handlers use.
        DialogTwoStepVerification dialogLoadImage = new DialogTwoStepVerification();
        dialogLoadImage.loginWithOTPAnotherWay = loginWithOTPAnotherWay;
        dialogLoadImage.resendOTPListener = listener;
        return dialogLoadImage;
    }
    @Override
    public int getLayout() {
        return R.layout.dialog_two_step_verification;
    }

    @Override
    public String getTAG() {
        return null;
    }

    @Override
    public int getDialogWidth() {
        // Width is the screen width minus one _20sdp dimension. For example, on a 1080 px screen
        // where that dimension is 60 px, the dialog is 1020 px wide.
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        int screenWidth = MISACommon.getScreenWidth((Activity) activity);
        Context context = getContext();
        Objects.requireNonNull(context);
        return screenWidth - context.getResources().getDimensionPixelOffset(R.dimen._20sdp);
    }

    @Override
    public void initView(View v) {
        try {
            ButterKnife.bind(this, v);
            lnVerificationApp = v.findViewById(R.id.lnVerificationApp);
            lineApp = v.findViewById(R.id.lineApp);
            lineApp = v.findViewById(R.id.lineApp);
            tvVerificationEmail = v.findViewById(R.id.tvVerificationEmail);
            lnVerificationMail = v.findViewById(R.id.lnVerificationMail);
            lineEmail = v.findViewById(R.id.lineEmail);
            tvVerificationPhone = v.findViewById(R.id.tvVerificationPhone);
            lnVerificationSMS = v.findViewById(R.id.lnVerificationSMS);
            tvReturnLogin = v.findViewById(R.id.tvReturnLogin);
            tvCancel = v.findViewById(R.id.tvCancel);
            // The views must be assigned before initData and initListener use them.
            initData();
            initListener();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.lnVerificationSMS,R.id.tvCancel,R.id.lnVerificationApp,R.id.lnVerificationMail, R.id.tvReturnLogin})
    public void onViewClicked(View view) {
        try {

            switch (view.getId()) {
                case R.id.lnVerificationSMS:
                    resendOTPListener.resendOTPListener(1);
                    break;
                case R.id.tvReturnLogin:
                    getActivity().finish();
                    break;
                case R.id.lnVerificationApp:
                    resendOTPListener.resendOTPListener(2);
                    break;
                case R.id.tvCancel:
                    dismiss();
                    break;
                case R.id.lnVerificationMail:
                    resendOTPListener.resendOTPListener(0);
                    break;
            }
            dismiss();
        }catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


}
