package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import io.reactivex.disposables.CompositeDisposable;

import vn.cyretro.eoffice.base.BaseModel;
import vn.cyretro.eoffice.base.BasePresenter;

/**
 * Presenter màn hình danh sách công ty
 *
 */
public class SelectCompanyPresenter extends BasePresenter<ISelectCompanyContract.ISelectCompanyView, BaseModel> implements ISelectCompanyContract.ISelectCompanyPresenter {
    /**
     * Khởi tạo presenter
     *
     * @param mView
     * @param disposable
     */
    public SelectCompanyPresenter(ISelectCompanyContract.ISelectCompanyView mView, CompositeDisposable disposable) {
        super(mView, disposable);
    }

    /**
     * Returns a plain BaseModel. This screen's login and tenant calls are made from the activity
     * through LoginModel and MISACommon.
     */
    @Override
    public BaseModel getModel() {
        return new BaseModel();
    }

}
