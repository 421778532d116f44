package vn.cyretro.eoffice.Interface;

import vn.cyretro.eoffice.common.CommonEnum;

/**
 * Hands data chosen on a child screen back to the booking screen.
 */
public interface ICallBackBookingRoom {
    void passData(CommonEnum.TypeAddRoom type, Object... objects);
}
