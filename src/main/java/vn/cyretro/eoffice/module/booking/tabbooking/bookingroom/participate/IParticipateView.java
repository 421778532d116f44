/*
 * View callbacks the presenter uses to hand over all users and signal search completion.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

import java.util.List;

import vn.cyretro.eoffice.model.Participate;

public interface IParticipateView {
    void passDataAllUser(List<Participate> list);

    void loadDataSuccess();
}
