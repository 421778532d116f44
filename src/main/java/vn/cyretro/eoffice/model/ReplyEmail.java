package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * đối tượng gửi email (dùng cho comunication)
 */
public class ReplyEmail implements IBaseItem{
    @Override
    public int getItemType() {
        // Holds no data, and only the REPLY_EMAIL row type from CommonEnum.CandidateEnum is used.
        return CommonEnum.CandidateEnum.REPLY_EMAIL.getValue();
    }
}
