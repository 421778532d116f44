/*
 * Wraps a ResponsibilityPerson with a selection flag so it can appear as an IBaseItem in a list.
 * The flag starts false with the one-argument constructor, or takes the given value with the
 * two-argument one.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

public class ResponsibilityPersonItem implements IBaseItem, Serializable {
    private ResponsibilityPerson responsibilityPerson;
    private boolean isSelected;

    public ResponsibilityPersonItem(ResponsibilityPerson responsibilityPerson) {
        this.responsibilityPerson = responsibilityPerson;
    }

    public ResponsibilityPerson getResponsibilityPerson() {
        return responsibilityPerson;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setResponsibilityPerson(ResponsibilityPerson responsibilityPerson) {
        this.responsibilityPerson = responsibilityPerson;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the fixed value 2, not a CommonEnum value; any code that tells items apart by
     * getItemType must use the same number for this kind.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public ResponsibilityPersonItem(ResponsibilityPerson responsibilityPerson, boolean selected) {
        this.responsibilityPerson = responsibilityPerson;
        isSelected = selected;
    }
}
