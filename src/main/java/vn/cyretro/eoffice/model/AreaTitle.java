/*
 * An area header item holding an area's ID, name, type and location ID, each with a getter and
 * setter. Through IBaseItem it reports a fixed item type, so code that handles mixed IBaseItem
 * lists can tell it apart from other kinds of item.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class AreaTitle extends BaseEntity implements IBaseItem {

    public int getAreaID() {
        return AreaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public int getAreaType() {
        return AreaType;
    }

            /**
             * Always returns the value of CommonEnum.TypeRecyclerView.Area, whatever the fields
             * hold.
             */
            @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Area.getValue();
    }

            public int getLocationID() {
        return LocationID;
    }

    public void setAreaID(int AreaID) {
        this.AreaID = AreaID;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public void setAreaType(int AreaType) {
        this.AreaType = AreaType;
    }

    public void setLocationID(int LocationID) {
        this.LocationID = LocationID;
    }

    private  int AreaID;
    private  String AreaName;
    private  int AreaType;
    private  int LocationID;
}
