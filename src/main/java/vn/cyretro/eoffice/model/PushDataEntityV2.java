package vn.cyretro.eoffice.model;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * đối tượng push notify v2
 */
public class PushDataEntityV2 implements Serializable, IBaseItem {
    public String AppCode;
    public String NotificationID;// ID của thông báo
    public String RoomID;//Roomid
    public String EventID;//Eventid
    public String Action;
    public String alert;
    public String EventName;//NAME
    public String ID;//ID của người đọc thông báo
    /**
     * IsRepeat is a String, not a boolean, so it must be parsed before use. Every field is null
     * until assigned.
     */
    public String IsRepeat;//IsREpeat

    public PushDataEntityV2() {

    }

    @Override
    public int getItemType() {
        // Same item type, 0, that PushDataEntity returns.
        return 0;
    }
}
