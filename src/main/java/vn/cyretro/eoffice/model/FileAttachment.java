/*
 * Describes one file attached to an event: its attachment ID, the detail and master event IDs it
 * belongs to, file name, size, state, and created and modified timestamps. Fields are public and
 * also have getters and setters, so code may read or write them either way. It is Serializable,
 * and every field is a String or an int.
 */
package vn.cyretro.eoffice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileAttachment implements Serializable {
    @SerializedName("AttachmentID")
    public String AttachmentID;
    @SerializedName("CreatedDate")
    public String CreatedDate;
    @SerializedName("EventDetailID")
    public String EventDetailID;
    @SerializedName("EventMasterID")
    public String EventMasterID;
    @SerializedName("FileName")
    public String FileName;
    @SerializedName("FileSize")
    public int FileSize;
    @SerializedName("ModifiedDate")
    public String ModifiedDate;
    @SerializedName("State")
    public int State;

    public String getAttachmentID() {
        return AttachmentID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getEventDetailID() {
        return EventDetailID;
    }

    public String getEventMasterID() {
        return EventMasterID;
    }

    public String getFileName() {
        return FileName;
    }

    public int getFileSize() {
        return FileSize;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public int getState() {
        return State;
    }

    public void setAttachmentID(String attachmentID) {
        AttachmentID = attachmentID;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setEventDetailID(String eventDetailID) {
        EventDetailID = eventDetailID;
    }

    public void setEventMasterID(String eventMasterID) {
        EventMasterID = eventMasterID;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileSize(int fileSize) {
        FileSize = fileSize;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setState(int state) {
        State = state;
    }
}
