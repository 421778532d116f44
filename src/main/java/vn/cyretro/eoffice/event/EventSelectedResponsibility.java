/*
 * Carries a list of ResponsibilityPerson; the very list object passed in is kept and returned, so
 * changes the sender makes to it afterwards reach the getter's callers.
 */
package vn.cyretro.eoffice.event;

import java.util.List;

import vn.cyretro.eoffice.model.ResponsibilityPerson;

/**
 * The responsible persons chosen on the responsibility screen.
 */
public class EventSelectedResponsibility {
    private List<ResponsibilityPerson> lstResponsibility;

    public EventSelectedResponsibility(List<ResponsibilityPerson> lstResponsibility) {
        this.lstResponsibility = lstResponsibility;
    }

    public List<ResponsibilityPerson> getLstResponsibility() {
        return lstResponsibility;
    }
}
