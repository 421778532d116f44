/*
 * Minimal browse-event record holding only a Gson-read ID, reporting the same item type 5 as
 * BrowseScheduleResponse.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * Lớp dữ liệu event khi browse
 */
public class BrowseScheduleResponseV2 implements IBaseItem, Serializable {

    @SerializedName("ID")
    private int ID;

    @Override
    public int getItemType() {
        return 5;
    }
}
