/*
 * Item without data whose type comes from CommonEnum.CandidateEnum.CHAT_EMAIL.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class EmailItem implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.CHAT_EMAIL.getValue();
    }
}
