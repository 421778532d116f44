/*
 * Placeholder row with no data; getItemType returns NOROOM so a list shows its no-room layout.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class NodataRoomItem extends BaseEntity implements IBaseItem {

    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.NOROOM.getValue();
    }
}
