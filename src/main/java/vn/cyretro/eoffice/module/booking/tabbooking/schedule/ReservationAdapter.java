/*
 * Base RecyclerView adapter holding a flat list of IBaseItem rows of mixed kinds. Each row's view
 * type comes from the item itself, and subclasses compare it against the TYPE_ constants when
 * creating and binding holders. Every mutator calls notifyDataSetChanged, so the whole list
 * redraws on each change.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import vn.cyretro.eoffice.base.IBaseItem;

public abstract class ReservationAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<IBaseItem> items = new ArrayList<>();
    public static final int TYPE_SECTION_NAME = 1;
    public static final int TYPE_SCHEDULE = 2;
    public static final int TYPE_NODATA = 3;
    public static final int TYPE_ADD_SCHEDULE = 4;
    public static final int TYPE_BROWSE = 5;

    public ReservationAdapter() {
        super();
        // Stable ids come from getItemId, which uses each item's hashCode, so two items with equal
        // hash codes share an id.
        setHasStableIds(true);
    }

    public void add(IBaseItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends IBaseItem> collection) {
        // A null collection is ignored and triggers no refresh.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(IBaseItem... items1) {
        addAll(Arrays.asList(items1));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public IBaseItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * Removes the first item equal to the argument; if none matches, the list is unchanged but a
     * refresh still happens.
     */
    public void remove(IBaseItem staff) {
        items.remove(staff);
        notifyDataSetChanged();
    }

    public void add(int position, IBaseItem item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

}
