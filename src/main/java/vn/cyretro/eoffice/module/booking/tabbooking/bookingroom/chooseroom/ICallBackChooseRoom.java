/*
 * Two click callbacks, one for a room and one for a place, each taking an Object.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.chooseroom;

public interface ICallBackChooseRoom {
    void onclickChooseRoom(Object obj);

    void onClickChoosePlace(Object obj);
}
