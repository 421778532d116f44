/*
 * Answers view and edit permission questions for the approval and calendar areas from the
 * RolePermissionDetail held by the MISACache singleton. Each check returns the matching flag, and
 * returns false when no detail is cached or when reading it throws, for example because a section
 * is null.
 */
package vn.cyretro.eoffice.common;

import vn.cyretro.eoffice.model.RolePermissionDetail;

public class PermissionUtil {
    public static boolean hasEditPermissionApprove() {
        try {
            RolePermissionDetail rolePermissionDetail = MISACache.getInstance().getRolePermissionDetail();
            if (rolePermissionDetail != null) {
                // If getAPPROVE returns null, the resulting exception is caught and the method
                // falls through to false.
                return rolePermissionDetail.getAPPROVE().isEdit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasViewPermissionCalendar() {
        try {
            RolePermissionDetail rolePermissionDetail = MISACache.getInstance().getRolePermissionDetail();
            if (rolePermissionDetail != null) {
                return rolePermissionDetail.getCALENDAR().isView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasViewPermissionApprove() {
        try {
            RolePermissionDetail rolePermissionDetail = MISACache.getInstance().getRolePermissionDetail();
            if (rolePermissionDetail != null) {
                return rolePermissionDetail.getAPPROVE().isView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasEditPermissionCalendar() {
        try {
            RolePermissionDetail rolePermissionDetail = MISACache.getInstance().getRolePermissionDetail();
            if (rolePermissionDetail != null) {
                return rolePermissionDetail.getCALENDAR().isEdit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
