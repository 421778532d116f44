/*
 * Holds two boolean permissions, Edit and View, both false until set; it is serializable.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

public class RolePermission implements Serializable {

    private boolean Edit;
    private boolean View;

    public boolean isEdit() {
        return Edit;
    }

    public boolean isView() {
        return View;
    }

    public void setEdit(boolean edit) {
        Edit = edit;
    }

    public void setView(boolean view) {
        View = view;
    }
}
