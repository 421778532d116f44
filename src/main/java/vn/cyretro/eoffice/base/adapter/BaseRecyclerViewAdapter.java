package vn.cyretro.eoffice.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.common.MISACommon;

/**
 * Base adapter for lists whose rows extend BaseViewHolder. Items live in mData. getFilter returns
 * null, so filtering does nothing unless a subclass overrides it.
 */
public abstract class BaseRecyclerViewAdapter<E> extends RecyclerView.Adapter<BaseViewHolder<E>> implements Filterable {
    /**
     * Danh sach du lieu ban dau
     */
    public List<E> mData = new ArrayList<>();

    /**
     * layoutinflater
     */
    public LayoutInflater mInflater;

    /**
     * Context adapter
     */
    public Context context;
    /**
     * đối tượng lắng nghe sự kiện thay đổi dữ liệu
     */
    public IOnChangedData onChangedData;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * hàm lấy vị trí của đối tượng cần tìm trong 1 list
     */

    private int getLocation(List<E> models, E model) {
        // Stays -1 when no element equals model. model.equals is called on the argument, so model
        // must not be null.
        int location = -1;
        for (int i = 0; i < models.size(); i++) {
            if (model.equals(models.get(i))) {
                location = i;
                break;
            }
        }
        return location;
    }

    /**
     * hàm move 1 item trong danh sách từ vị trí nào đến vị trí nào
     */

    private void move(List<E> models, int start, int to) {
        // Removes first and then inserts into the shorter list. For [a, b, c], moving 0 to 2 gives
        // [b, c, a]. to can be at most size - 1.
        models.add(to, models.remove(start));
    }


    /**
     * Thêm một đối tượng vào mảng
     *
     * @param position vị trí
     * @param data     đối tượng cần thêm
     */
    public void add(int position, E data) {
        mData.add(position, data);

        // The listener gets the size after the insert and runs before RecyclerView is told about
        // the new row.
        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
        notifyItemInserted(position);
    }



    /**
     * Thêm list dữ liệu vào mảng
     *
     * @param data mảng dữ liệu cần thêm
     */
    public void addAll(List<E> data) {
        // addAll, add(E), clear and setData do not notify RecyclerView. The caller must call
        // notifyDataSetChanged, as BaseListFragment does after setData and addAll.
        mData.addAll(data);

        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    /**
     * Thêm một đối tượng vào mảng
     *
     * @param data dữ liệu
     */
    public void add(E data) {
        mData.add(data);

        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    /**
     * Xóa toàn bộ mảng dữ liệu
     */
    public void clear() {
        mData.clear();

        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    public void delete(int position) {
        mData.remove(position);

        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
        notifyItemRemoved(position);
    }


    /**
     * @return List data của adapter
     */
    public List<E> getData() {
        return mData;
    }

    /**
     * @param position vị trí phần tử
     * @return 1 E
     */
    public E getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void moveEntity(int fromPosition, int toPosition) {
        move(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }


    public void setData(List<E> data) {
        // Keeps the caller's list object itself, so later changes to that list show up in this
        // adapter too.
        mData = data;

        if (onChangedData != null) {
            onChangedData.onChangedData(mData.size());
        }
    }

    /**
     * set đối tượng lắng nghe sự kiện thay đổi dữ liệu
     */
    public void setOnChangedData(IOnChangedData iOnChangedData) {
        this.onChangedData = iOnChangedData;
    }


    /**
     * biến dùng để lắng nghe sự kiện nhấn vào 1 dòng item trong recyclerview
     */
    public IViewDetailListener<E> viewDetailListener;

    public void setViewDetailListener(IViewDetailListener<E> viewDetailListener) {
        this.viewDetailListener = viewDetailListener;
    }

    /**
     * create một viewholder để binding dữ liệu vào
     */
    @Override
    public abstract BaseViewHolder<E> onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * hàm gọi binddata xảy ra ở đây
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        try {
            if(viewDetailListener !=null){
                // The listener reads the holder's current position at click time, so inserts,
                // moves or deletes without a rebind still report the right item and index.
                holder.itemView.setOnClickListener(view ->{
                    try {
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        MISACommon.enableView(view);
                        viewDetailListener.onViewDetail(getItem(currentPosition), currentPosition);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseRecyclerViewAdapter onBindViewHolder");
                    }
                });
            }
            // An exception during binding is handled here and not rethrown, so that row can stay
            // partly filled.
            holder.binData(getItem(position), position);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseRecyclerViewAdapter onBindViewHolder");
        }

    }

    @Override
    public Filter getFilter() {
        // Null means no filter. BaseListFragment.filtervalueInAdapter checks for null before
        // filtering.
        return null;
    }

    public  interface  IViewDetailListener<E>{
        /**
         * sự kiện hiển thị thôn tin cho nhấn vào 1 dòng item trong listview
         * @param data: dl của item tại vị trí vừa nhấn
         */
        void onViewDetail(E data,int index);
    }
    public  interface  IOnChangedData{
        /**
         * currentSize is the item count after the change, so it is 0 after clear.
         */
        void onChangedData(int currentSize);
    }

}
