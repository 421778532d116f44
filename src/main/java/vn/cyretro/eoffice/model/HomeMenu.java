/*
 * Stores the display state of one home menu entry: title, popup type, a parent flag, a child name
 * and an array of child names, its root position, a background int, poselect, and disabled and
 * shadow flags. It has no logic and only the default constructor, so each field is null, 0 or
 * false until its setter runs.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.common.CommonEnum;

public class HomeMenu {
    private String titleItem;
    private CommonEnum.TypePopup typePopup;
    private boolean isParent;
    private String nameChild;
    private  int rootPosition;
    /**
     * backgroundItem is a plain int; nothing here checks its range.
     */
    private int backgroundItem;
    private String[] lstChild;
    private boolean isDisable;
    private boolean isShowShawdow;

    public boolean isShowShawdow() {
        return isShowShawdow;
    }

    public void setShowShawdow(boolean showShawdow) {
        isShowShawdow = showShawdow;
    }

    public int getBackgroundItem() {
        return backgroundItem;
    }

    public void setBackgroundItem(int backgroundItem) {
        this.backgroundItem = backgroundItem;
    }

    public int getRootPosition() {
        return rootPosition;
    }

    public void setRootPosition(int rootPosition) {
        this.rootPosition = rootPosition;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this item; setLstChild
     * likewise keeps the caller's array rather than a copy.
     */
    public String[] getLstChild() {
        return lstChild;
    }

    public void setLstChild(String[] lstChild) {
        this.lstChild = lstChild;
    }

    public String getNameChild() {
        return nameChild;
    }

    public void setNameChild(String nameChild) {
        this.nameChild = nameChild;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public String getTitleItem() {
        return titleItem;
    }

    public void setTitleItem(String titleItem) {
        this.titleItem = titleItem;
    }

    private int poselect;

    public void setPoselect( int poselect){
        this.poselect = poselect;
    };
    public int getPoselect(){
        return  this.poselect;
    };

    public void setTypePopup(CommonEnum.TypePopup typePopup){
        this.typePopup = typePopup;
    };
    public CommonEnum.TypePopup getTypePopup(){
        return this.typePopup;
    };

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }
}
