/*
 * Placeholder row for the load-more slot: it keeps the inflated item_load_more view but looks up
 * no child views and binds no data, so the layout shows as inflated.
 */
package vn.cyretro.eoffice.module.booking.tabnotify.adapters;

import android.view.View;

import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;

/**
 * 
 * view holder của item load more
 */
public class LoadMoreHolder extends BaseViewHolder<IBaseItem> {
	public LoadMoreHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void findViewByID(View view) {

	}

	@Override
	public void binData(IBaseItem item, int position) {

	}
}
