/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package vn.cyretro.eoffice.model;

public class DeleteBookingRoomSuccess {

}
