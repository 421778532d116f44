/*
 * Connects the two-factor screen to TwoFactorAuthModel: each presenter method passes the request
 * and the shared CompositeDisposable to the model, then turns the model's callbacks into view
 * calls, using the generic ApplicationError text for the failures it handles.
 */
package vn.cyretro.eoffice.module.login.twofactor;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.event.ICallbackResponse;
import vn.cyretro.eoffice.model.BaseEntityResult;
import vn.cyretro.eoffice.model.login.LoginResponse;
import vn.cyretro.eoffice.model.login.twofactor.LoginWithOTPAnotherWay;
import vn.cyretro.eoffice.model.login.twofactor.OTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.ResendOTPEntity;
import vn.cyretro.eoffice.model.login.twofactor.TokenEntity;

public class TwoFactorAuthPresenter extends BasePresenter<ITwoFactorContact.ITwoFactorAuthView, TwoFactorAuthModel>
        implements ITwoFactorContact.ITwoFactorAuthPresenter {

    /**
     * The model adds its subscriptions to the CompositeDisposable given here, so disposing it
     * cancels pending two-factor requests.
     */
    public TwoFactorAuthPresenter(ITwoFactorContact.ITwoFactorAuthView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public void loginWithOTP(OTPEntity objectLogin) {
        try {
            model.loginWithOTP(compositeDisposable, objectLogin, new ICallbackResponse<LoginResponse>() {
                @Override
                public void iCallbackResponse(LoginResponse data) {
                    // Needs data.getData() to be non-null; its isMultiTenants flag goes to the
                    // view as the first argument, together with the full response.
                    view.onSuccessLogin(data.getData().isMultiTenants(), data);
                }

                @Override
                public void iCallbackFail() {
                    // Also reached when the reply body could not be read or the server reported a
                    // failure, not only on transport errors.
                    view.onFail(context.getString(R.string.ApplicationError));
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loginWithOTPAnotherWay(TokenEntity tokenEntity) {
        try {
            ((TwoFactorAuthModel)model).loginWithOTPAnotherWay(compositeDisposable, tokenEntity, new ICallbackResponse<LoginWithOTPAnotherWay>() {
                @Override
                public void iCallbackResponse(LoginWithOTPAnotherWay data) {
                    view.onSuccessLoginWithOTPAnotherWay(data);
                }

                @Override
                public void iCallbackFail() {
                    view.onFail(context.getString(R.string.ApplicationError));
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void resendOTP(ResendOTPEntity resendOTPEntity) {
        try {
            ((TwoFactorAuthModel)model).resendOTP(compositeDisposable, resendOTPEntity, new ICallbackResponse<BaseEntityResult>() {
                // Both callbacks are empty, so neither a successful nor a failed resend changes
                // the view from here.
                @Override
                public void iCallbackResponse(BaseEntityResult data) {

                }

                @Override
                public void iCallbackFail() {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public TwoFactorAuthModel getModel() {
        // Builds a new model on each call instead of returning a cached one.
        return new TwoFactorAuthModel();
    }
}
