/*
 * Holds one rating row whose flag tells whether it is rated, and reports CandidateEnum's
 * RATE_DETAIL as its list type.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * tính năng đánh giá chi tiết
 */
public class RateCandidate implements IBaseItem {
    /**
     * Set by the constructor; a caller can later flip it with setRate.
     */
    private boolean isRate;

    public RateCandidate(boolean isRate) {
        this.isRate = isRate;
    }

    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.RATE_DETAIL.getValue();
    }

    public boolean isRate() {
        return isRate;
    }

    public void setRate(boolean rate) {
        isRate = rate;
    }
}
