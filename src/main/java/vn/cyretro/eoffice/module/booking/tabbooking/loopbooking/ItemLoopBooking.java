/*
 * Pairs one repeat type with a checked flag, forming one row of the repeat-option list that the
 * adapter draws and the fragment's click handler rewrites.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.loopbooking;

import vn.cyretro.eoffice.common.CommonEnum;

/**
 * Class nhận dữ liệu của từng item type loop
 *
 */

public class ItemLoopBooking {
    public CommonEnum.TypeLoop typeLoop;

    /**
     * True when this row is the checked option; the fragment's click handler clears every row
     * before setting one.
     */
    public boolean isSeleted;


    public ItemLoopBooking(CommonEnum.TypeLoop typeLoop, boolean isSeleted) {
        this.typeLoop = typeLoop;
        this.isSeleted = isSeleted;
    }

    public CommonEnum.TypeLoop getTypeLoop() {
        return typeLoop;
    }

    public void setTypeLoop(CommonEnum.TypeLoop typeLoop) {
        this.typeLoop = typeLoop;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }
}
