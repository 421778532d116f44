package vn.cyretro.eoffice.event;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * The organisation unit chosen on the choose-unit screen.
 */
public class EventSelectedOrg {
    private IBaseItem organizationItem;

    public EventSelectedOrg(IBaseItem organizationItem) {
        this.organizationItem = organizationItem;
    }

    public IBaseItem getOrganizationItem() {
        return organizationItem;
    }
}
