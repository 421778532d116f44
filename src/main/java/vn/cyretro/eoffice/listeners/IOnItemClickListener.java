package vn.cyretro.eoffice.listeners;

/**
 * Click on one item of a list.
 */
public interface IOnItemClickListener<T> {
    void onItemClick(T item);
}
