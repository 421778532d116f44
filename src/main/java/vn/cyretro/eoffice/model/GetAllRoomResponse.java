/*
 * Wraps one page of Rooms in PageData, which is null until filled.
 */
package vn.cyretro.eoffice.model;

import java.util.List;

public class GetAllRoomResponse {
    public List<Rooms> PageData;

}
