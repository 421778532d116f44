/*
 * Groups three RolePermission entries under APPROVE, CALENDAR and CONFIG as a serializable holder.
 * Each one is null until set, so callers must check it before reading Edit or View.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class RolePermissionDetail implements Serializable {
    private RolePermission APPROVE;
    private RolePermission CALENDAR;
    private RolePermission CONFIG;

    public RolePermission getAPPROVE() {
        return APPROVE;
    }

    public RolePermission getCALENDAR() {
        return CALENDAR;
    }

    public RolePermission getCONFIG() {
        return CONFIG;
    }

    public void setAPPROVE(RolePermission APPROVE) {
        this.APPROVE = APPROVE;
    }

    public void setCALENDAR(RolePermission CALENDAR) {
        this.CALENDAR = CALENDAR;
    }

    public void setCONFIG(RolePermission CONFIG) {
        this.CONFIG = CONFIG;
    }
}
