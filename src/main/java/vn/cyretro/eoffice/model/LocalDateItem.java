package vn.cyretro.eoffice.model;

import org.joda.time.LocalDate;

/**
 * đối tượng chứa ngày
 */
public class LocalDateItem {
    /**
     * Null until setLocalDate is called, and isPromotion starts as false, so a plain new item is a
     * non-promotion entry with no date.
     */
    private LocalDate localDate;
    // đánh dấu item này có phải là khuyến mãi không
    private boolean isPromotion;

    public LocalDate getLocalDate() {
        return localDate;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }
}
