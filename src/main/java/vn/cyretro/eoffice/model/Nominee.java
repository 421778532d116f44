/*
 * Holds no data; it only reports CandidateEnum's NOMINEE value as its list item type.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * đối tượng đề cử
 */
public class Nominee implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.NOMINEE.getValue();
    }
}
