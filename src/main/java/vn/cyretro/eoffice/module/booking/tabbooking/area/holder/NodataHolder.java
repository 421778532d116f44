/*
 * Placeholder row for the Nodata type. It looks up no views and binds nothing, so it only shows
 * its inflated layout.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.holder;

import android.content.Context;
import android.view.View;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;

public class NodataHolder extends BaseViewHolder<IBaseItem> {

    public NodataHolder(View view, Context context) {
        super(view);
    }

    @Override
    public void findViewByID(View view) {

    }

    @Override
    public void binData(IBaseItem obj, int position) {

    }
}
