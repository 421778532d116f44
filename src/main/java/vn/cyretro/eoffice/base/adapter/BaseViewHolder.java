package vn.cyretro.eoffice.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base viewHolder cho các viewHolder trong
 * BaseRecyclerViewAdapter. các viewHolder bắt buộc phải kế thừa lớp
 * này
 */
public abstract class BaseViewHolder<E> extends RecyclerView.ViewHolder{

	public BaseViewHolder(View itemView) {
		super(itemView);
		// findViewByID runs inside the super constructor, before subclass field initializers. A
		// subclass field with an initializer, even = null, overwrites the view found here.
		findViewByID(itemView);
	}


	/**
	 * findViewByID giao diện. Hàm này phải đảm bảo được gọi trước bindData
	 * @param itemView
	 */
	public abstract void findViewByID(View itemView);

	/**
	 * binđata lên view
	 * @param data dữ liệu cần binding lên view
	 * @param index chỉ số cảu dòng hiện tại
	 */
	public abstract void binData(E data,int index);
}
