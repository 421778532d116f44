/*
 * Carries a list of DuplicateParam entries and an integer result code as a serializable value
 * holder.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.List;

public class ResponseDuplicate implements Serializable {
    public ResponseDuplicate() {
    }

    private List<DuplicateParam> ListDuplicate;
    /**
     * Primitive, so it reads 0 until setResultCode is called.
     */
    private int ResultCode;

    public List<DuplicateParam> getListDuplicate() {
        return ListDuplicate;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setListDuplicate(List<DuplicateParam> listDuplicate) {
        ListDuplicate = listDuplicate;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }
}
