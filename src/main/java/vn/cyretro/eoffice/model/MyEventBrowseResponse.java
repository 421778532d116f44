/*
 * Holds one browse result; Gson fills Total and PageData from the named JSON keys.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyEventBrowseResponse implements Serializable {
    @SerializedName("Total")
    public int Total;
    @SerializedName("PageData")
    public List<BrowseScheduleResponse> PageData;

}
