/*
 * Contract the view uses to request the organization unit list.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit;

public interface IChooseOrganizationPresenter {
    public void getListOrganization();
}
