/*
 * Holds no data; it only reports CandidateEnum's OPTION_RATE value as its list item type.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * tính năng đánh giá
 */
public class OptionRate implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.OPTION_RATE.getValue();
    }
}
