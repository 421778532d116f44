/*
 * Presenter that passes the view and the shared disposable container to BasePresenter and supplies
 * its model; it adds no logic of its own.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.responsibility;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BasePresenter;

public class ChooseResponsibilityPresenter extends BasePresenter<IChooseResponsibilityView, ChooseResponsibilityModel> implements IChooseResponsibilityPresenter {


    public ChooseResponsibilityPresenter(IChooseResponsibilityView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public ChooseResponsibilityModel getModel() {
        return new ChooseResponsibilityModel();
    }
}
