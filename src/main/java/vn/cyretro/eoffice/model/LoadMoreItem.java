/*
 * Marks a load-more row in a list; it holds no data, only reports its item type.
 */
package vn.cyretro.eoffice.model;

import java.io.Serializable;

import vn.cyretro.eoffice.base.IBaseItem;

/**
 * Load thêm
 */
public class LoadMoreItem implements IBaseItem, Serializable {

    @Override
    public int getItemType() {
        return 123456789;
    }
}
