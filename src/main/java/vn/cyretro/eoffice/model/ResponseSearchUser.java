/*
 * Holds one page of Participate results and a summary string in public fields, with no accessors.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.List;

public class ResponseSearchUser implements Serializable {
    public List<Participate> PageData;
    public String SummaryData;

    public ResponseSearchUser() {
    }
}
