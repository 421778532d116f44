/*
 * Pairs a public list of favourite Rooms with a private list of Areas, the second reached only
 * through its getter and setter.
 */
package vn.cyretro.eoffice.model;

import java.util.List;

public class AreaItem extends BaseEntity {
    public List<Rooms> FavouriteRooms;
    private List<Areas> Areas;

    public List<vn.cyretro.eoffice.model.Areas> getAreas() {
        return Areas;
    }

    public void setAreas(List<vn.cyretro.eoffice.model.Areas> Areas) {
        this.Areas = Areas;
    }
}
