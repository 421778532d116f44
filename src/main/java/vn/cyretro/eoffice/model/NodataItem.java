/*
 * Placeholder row with no data; getItemType returns Nodata so a list can show its empty layout.
 */
package vn.cyretro.eoffice.model;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.common.CommonEnum;

public class NodataItem extends BaseEntity implements IBaseItem {

    public NodataItem() {

    }

    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Nodata.getValue();
    }
}
