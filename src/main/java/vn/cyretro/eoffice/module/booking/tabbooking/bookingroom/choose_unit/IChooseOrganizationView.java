package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit;

import java.util.List;

import vn.cyretro.eoffice.model.OrganizationItem;

/**
 * Receives the organization unit load outcome; an empty list arrives as loadDataError.
 */
public interface IChooseOrganizationView {
    /**
     * load data ok
     *
     * @param result loaded organization units
     */
    public void loadDataSuccess(List<OrganizationItem> result);

    /**
     * load data fail
     */
    public void loadDataError();
}
