/*
 * Holds one notification: a numeric NotificationID, a separate string Id, type, message, action,
 * user ID, created and modified date strings, new and viewed flags, and extra data. getItemType
 * returns the constant 1, which sets it apart from EventResposon's 2 when both are handled as
 * IBaseItem.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

public class GetNotificationRes implements IBaseItem, Serializable {
    private String CreatedDate;
    private String ModifiedDate;
    private String UserID;

    public int getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(int notificationID) {
        NotificationID = notificationID;
    }

    private int NotificationID;
    private int Type;
    private String Message;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public boolean getIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public NotificationExtraData getExtraData() {
        return ExtraData;
    }

    public void setExtraData(NotificationExtraData extraData) {
        ExtraData = extraData;
    }

    /**
     * Returns the string Id, not NotificationID; the matching setter is named setId, so the two
     * method names differ in case.
     */
    public String getID() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    private String Action;
    /**
     * IsNew and IsView both default to false and change only through their setters. They are
     * independent of each other, so a notification can be viewed and still marked new.
     */
    private boolean IsNew;
    private NotificationExtraData ExtraData;
    private boolean IsView;

    public void setIsView(boolean isView) {
        IsView = isView;
    }

    public boolean getIsView() {
        return IsView;
    }

    private String Id;
    @Override
    public int getItemType() {
        return 1;
    }
}
