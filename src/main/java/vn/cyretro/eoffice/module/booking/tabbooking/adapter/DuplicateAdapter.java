package vn.cyretro.eoffice.module.booking.tabbooking.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.model.DuplicateParam;

/**
 * Base of the list of bookings that clash with a new one; holds the rows.
 */
public abstract class DuplicateAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<DuplicateParam> items = new ArrayList<>();

    public DuplicateParam getItem(int position) {
        return items.get(position);
    }

    public void addAll(List<DuplicateParam> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
