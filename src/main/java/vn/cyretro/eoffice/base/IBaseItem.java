package vn.cyretro.eoffice.base;

/**
 * Item of a recycler view; the item type picks the view holder.
 */
public interface IBaseItem {
    int getItemType();
}
