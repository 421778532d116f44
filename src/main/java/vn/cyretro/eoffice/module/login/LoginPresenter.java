package vn.cyretro.eoffice.module.login;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BasePresenter;

/**
 * Connects ILoginView to LoginModel through BasePresenter, with the subscriptions held in the
 * given CompositeDisposable.
 */
public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> implements ILoginPresenter {
    public LoginPresenter(ILoginView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public LoginModel getModel() {
        // Returns a new model on each call; LoginModel has no fields, so separate instances share
        // no state.
        return new LoginModel();
    }
}
