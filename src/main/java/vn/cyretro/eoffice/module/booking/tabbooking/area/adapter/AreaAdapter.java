/*
 * Shows one list that mixes area headers, rooms, addresses and empty-state rows. Each item's
 * getItemType value becomes the view type, and onCreateViewHolder maps it through
 * CommonEnum.TypeRecyclerView to a holder. Only room and address holders receive the click
 * callback. setListData replaces the whole content at once. OnClickItemListener lets a caller
 * implement onClickItem alone, because its default clickArea forwards to it.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.area.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.module.booking.tabbooking.area.holder.AddressHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.area.holder.ArearHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.area.holder.ArearMenuHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.area.holder.NodataHolder;
import vn.cyretro.eoffice.module.booking.tabbooking.area.holder.NodataRoomHolder;

public class AreaAdapter extends BaseRecyclerViewAdapter<IBaseItem> {

    /**
     * The one-argument constructor leaves iClickArea null. The holders check for null, so taps
     * then do nothing.
     */
    public AreaAdapter(Context context, IClickArea iClickArea) {
        super(context);
        this.iClickArea = iClickArea;
    }

    public AreaAdapter(Context context) {
        super(context);
    }

    private IClickArea iClickArea;

    public interface IClickArea {
        void clickArea(IBaseItem item);
    }

    public interface OnClickItemListener extends IClickArea {
        void onClickItem(IBaseItem item);

        default void clickArea(IBaseItem item) { onClickItem(item); }
    }

    @Override
    public int getItemViewType(int position) {
        // The item itself decides its row kind, and onCreateViewHolder receives this value as
        // viewType.
        return getData().get(position).getItemType();
    }

    public void setListData(List<IBaseItem> lstData) {
        try {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            // Clearing before adding means a null lstData empties the list: addAll then throws,
            // the exception is caught, and notifyDataSetChanged is never reached.
            mData.clear();
            mData.addAll(lstData);
            notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, "AreaAdapter setData");
        }
    }

    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        // A type that matches none of the five cases falls through to the null return below.
        switch (CommonEnum.TypeRecyclerView.getTypeRecyclerView(viewType)) {

            case Room:
                return new ArearHolder(mInflater.inflate(R.layout.item_popup_menu_home, parent, false), context, iClickArea);
            // Nodata and NOROOM inflate the same layout. Only NodataRoomHolder writes text into
            // it.
            case Nodata:
                return new NodataHolder(mInflater.inflate(R.layout.nodata_item, parent, false), context);
            case Area:
                return new ArearMenuHolder(mInflater.inflate(R.layout.view_item_menu, parent, false), context);
            case Address:
                return new AddressHolder(mInflater.inflate(R.layout.view_item_place, parent, false), context, iClickArea);
            case NOROOM:
                return new NodataRoomHolder(mInflater.inflate(R.layout.nodata_item, parent, false), context);

        }
        return null;
    }
}
