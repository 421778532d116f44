/*
 * Recycler adapter that shows participant emails matching the text typed on the joiner screen.
 * setLstAll supplies the full list, ParticipateFilter picks the matching Participate items, and
 * publishResults swaps them in as the displayed data. Each row is created by item type as either
 * an email row or a no-data placeholder.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.participate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Participate;

/**
 * Adapter danh sach nguoi tham gia
 */
public class SearchParticipateAdapter extends BaseRecyclerViewAdapter<IBaseItem> {
    /**
     * Item types returned by getItemType must be one of these two values. Any other value makes
     * onCreateViewHolder return null.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_NODATA = 2;
    /**
     * Source list for filtering. setLstAll stores the caller's reference, so items the caller
     * later adds to that list are seen by the filter.
     */
    private List<IBaseItem> lstAll;

    public SearchParticipateAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter, and every filter reads the current lstAll.
        return new ParticipateFilter();
    }

    @Override
    public BaseViewHolder<IBaseItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                View view = mInflater.inflate(R.layout.item_participate, parent, false);
                return new ParticipateViewHolder(view);
            }
            case TYPE_NODATA: {
                View v = mInflater.inflate(R.layout.item_nodata_reservation, parent, false);
                return new NoDataViewHolder(v);
            }
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row layout is chosen by each item's own getItemType, so the data list decides which
        // holder is built.
        return mData.get(position).getItemType();
    }


    public void setLstAll(List<IBaseItem> lstAll) {
        this.lstAll = lstAll;
    }


    public class ParticipateViewHolder extends BaseViewHolder<IBaseItem> {
        public TextView emailText;


        public ParticipateViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void findViewByID(View v) {
            emailText = v.findViewById(R.id.tvEmail);
        }

        @Override
        public void binData(IBaseItem bo, int position) {
            try {
                if (bo instanceof Participate) {
                    Participate participate = (Participate) bo;
                    emailText.setText(participate.getEmail());
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, "ParticipateViewholder binData");
            }
        }
    }

    /**
     * Placeholder row with nothing to bind.
     */
    public class NoDataViewHolder extends BaseViewHolder<IBaseItem> {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void binData(IBaseItem bo, int position) {
        }

        @Override
        public void findViewByID(View v) {
        }
    }

    public class ParticipateFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence query) {
            try {
                // The query is lower-cased before matching. An empty query yields an empty result,
                // which clears the list rather than showing everyone.
                String lowerName = query.toString().toLowerCase();
                FilterResults result = new FilterResults();
                List<IBaseItem> temp = new ArrayList<>();
                if (!MISACommon.isNullOrEmpty(lowerName)) {
                    if (lstAll != null) {
                        for (IBaseItem ac : lstAll) {
                            if (ac instanceof Participate) {
                                // The query comes first and the email second in this check. Items
                                // that are not Participate are skipped.
                                if (MISACommon.containsStringNonUnicode(lowerName, ((Participate) ac).getEmail())) {
                                    temp.add(ac);
                                }
                            }
                        }
                    }
                }
                result.values = temp;
                result.count = temp.size();
                return result;
            } catch (Exception ex) {
                MISACommon.handleException(ex, "ItemFilter performFiltering");
                // On an exception the filter returns null instead of a result.
                return null;
            }
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The filtered list replaces the displayed data entirely, and the whole list is
                // refreshed.
                mData = (List<IBaseItem>) results.values;
                notifyDataSetChanged();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "ItemFilter publishResults");
            }

        }
    }
}
