/*
 * Groups an empty view interface extending IBaseView and an empty presenter interface.
 */
package vn.cyretro.eoffice.module.booking.tabsetting.companies;

import vn.cyretro.eoffice.Interface.IBaseView;

public interface ISelectCompanyContract {
    interface ISelectCompanyView extends IBaseView {

    }

    interface ISelectCompanyPresenter {

    }
}
