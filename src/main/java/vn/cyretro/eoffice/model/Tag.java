/*
 * Marks a list item whose type is CommonEnum.CandidateEnum.TAG and that carries no other data.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class Tag implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.TAG.getValue();
    }
}
