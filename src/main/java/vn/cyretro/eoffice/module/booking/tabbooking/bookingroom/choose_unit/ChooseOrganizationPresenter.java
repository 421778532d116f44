/*
 * Connects the choose-organization view to ChooseOrganizationModel. getListOrganization starts the
 * fetch with the shared CompositeDisposable, forwards success to loadDataSuccess and failure to
 * loadDataError, and skips either call when the view is null.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.cyretro.eoffice.base.BasePresenter;
import vn.cyretro.eoffice.model.OrganizationItem;

public class ChooseOrganizationPresenter extends BasePresenter<IChooseOrganizationView, ChooseOrganizationModel> implements IChooseOrganizationPresenter {

    public ChooseOrganizationPresenter(IChooseOrganizationView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public ChooseOrganizationModel getModel() {
        return new ChooseOrganizationModel();
    }

    @Override
    public void getListOrganization() {
        model.getListOrganization(compositeDisposable, new ChooseOrganizationModel.ListCallback() {
            @Override
            public void onListLoaded(List<OrganizationItem> result) {
                try {
                    // An exception thrown by the view while it handles the data is printed here
                    // and is not reported through loadDataError.
                    if(view != null) {
                        view.loadDataSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadDataFail() {
                if(view != null) {
                    view.loadDataError();
                }
            }
        });
    }
}
