/*
 * Item without data whose type comes from CommonEnum.CandidateEnum.CANDIDATE_DETAIL.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class CandidateDetail implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.CANDIDATE_DETAIL.getValue();
    }
}
