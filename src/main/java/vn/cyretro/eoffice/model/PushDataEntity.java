/*
 * Holds one push message in public fields with no accessors: alert, sound, badge count, text,
 * action, event and room ids, event details, read flag and notify time.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import vn.cyretro.eoffice.base.IBaseItem;

public class PushDataEntity implements Serializable,IBaseItem{
public String alert;
public String sound;
public int EventID;
public int RoomID;
public int  badge;
public String message;
public String Action;
public List<EventDetail> EventDetail;
/**
 * isRead starts false and NotifyTime null until a caller sets them.
 */
public boolean isRead;
public Date NotifyTime;
    /**
     * Always returns 0 as its list item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
