package vn.cyretro.eoffice.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.JsonSerializeQueueClass;

@JsonSerializeQueueClass
public class BaseEntity implements Serializable {
    /**
     * trạng thái edit (thêm mới, sửa)
     */
    private CommonEnum.EditModeEntity editMode = CommonEnum.EditModeEntity.NONE;

    /**
     * trang thai edit
     */
    public CommonEnum.EditModeEntity getEditMode() {
        return editMode;
    }

    public void setEditMode(CommonEnum.EditModeEntity editMode) {
        this.editMode = editMode;
    }

    /**
     * Empty by default; a subclass holding ISO date strings may override this to convert them.
     */
    public void generateDateTimeFromIsoString() {

    }

    /**
     * lấy key (với những model có tiêu đề)
     */
    public String getKey() {
        return "";
    }

    /**
     * object custom để đẩy lên server
     */
    public JsonObject getJsonObjectToUploadQueue() {
        // Null unless overridden, so code building the upload queue must handle a null object.
        return null;
    }
}
