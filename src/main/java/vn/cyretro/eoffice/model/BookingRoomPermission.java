/*
 * Holds the booking permissions granted to one party: a PermissionDetail, a RolePermissionDetail,
 * a party code and an organization unit ID, each with a getter and setter. Nothing here combines
 * or checks the two detail objects; callers read whichever one they need.
 */
package vn.cyretro.eoffice.model;

/**
 * Các quyền đăng ký phòng họp
 */

public class BookingRoomPermission {
    /**
     * chi tiết quyền
     */
    private PermissionDetail PermissionDetail;

    /**
     * Mã của đối tượng đc cấp quyền
     */
    private String MISACode;

    /**
     * Mã đơn vị
     */
    private String OrganizationUnitID;

    /**
     * chi tiết quyền theo vai trò
     */
    private RolePermissionDetail RolePermissionDetail;

    public vn.cyretro.eoffice.model.PermissionDetail getPermissionDetail() {
        return PermissionDetail;
    }

    public void setPermissionDetail(vn.cyretro.eoffice.model.PermissionDetail PermissionDetail) {
        this.PermissionDetail = PermissionDetail;
    }

    public String getMISACode() {
        return MISACode;
    }

    public void setMISACode(String MISACode) {
        this.MISACode = MISACode;
    }

    /**
     * A String here, while BookingRoomParam keeps OrganizationUnitID as an int, so values passed
     * between the two need conversion.
     */
    public String getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public void setOrganizationUnitID(String OrganizationUnitID) {
        this.OrganizationUnitID = OrganizationUnitID;
    }

    public vn.cyretro.eoffice.model.RolePermissionDetail getRolePermissionDetail() {
        return RolePermissionDetail;
    }

    public void setRolePermissionDetail(vn.cyretro.eoffice.model.RolePermissionDetail RolePermissionDetail) {
        this.RolePermissionDetail = RolePermissionDetail;
    }
}
