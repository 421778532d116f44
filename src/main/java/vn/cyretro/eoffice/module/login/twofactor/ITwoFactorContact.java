/*
 * Declares the contract between the two-factor login screen and its presenter. The presenter sends
 * the OTP, fetches alternate contact details and resends codes, then reports back to the view
 * through failure or success callbacks.
 */
package vn.cyretro.eoffice.module.login.twofactor;

import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;
import vn.cyretro.eoffice.model.login.twofactor.OTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.ResendOTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.TokenEntity;

public interface ITwoFactorContact {
    interface ITwoFactorAuthView{
        void onFail(String message);

        void onSuccessLogin(boolean isMultiTenant, LoginResponse data);

        /**
         * Delivers the email, phone number and access token that the view needs before it can
         * offer another way to receive a code.
         */
        void onSuccessLoginWithOTPAnotherWay(LoginWithOTPAnotherWay entity);
    }

    interface ITwoFactorAuthPresenter{
        void loginWithOTP(OTPEntity entity);

        void loginWithOTPAnotherWay(TokenEntity entity);

        void resendOTP(ResendOTPEntity entity);
    }
}
