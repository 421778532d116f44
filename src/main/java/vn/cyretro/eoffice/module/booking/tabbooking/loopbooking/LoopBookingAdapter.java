/*
 * Shows repeat options as RecyclerView rows, each with a label taken from its TypeLoop resource
 * and a check image that is visible only for selected rows. The list is held by reference and not
 * copied, so the owner can change the flags in place and call notifyDataSetChanged to redraw. Row
 * clicks go to the registered callback with the row position and the TypeLoop stored in the row's
 * tag. The adapter itself never changes selection state.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.loopbooking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;

public class LoopBookingAdapter extends RecyclerView.Adapter<LoopBookingAdapter.ViewHolder> {
    public List<ItemLoopBooking> list;
    public IItemLoopBookingCallback callback;

    public interface IItemLoopBookingCallback{
        void onSelected(int positon,CommonEnum.TypeLoop typeLoop);
    }

    public LoopBookingAdapter(List<ItemLoopBooking> list){
        this.list=list;
    }

    public IItemLoopBookingCallback getCallback() {
        return callback;
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return list != null ? list.size() : 0;
    }

    public List<ItemLoopBooking> getList() {
        return list;
    }

    public void setCallback(IItemLoopBookingCallback callback) {
        this.callback = callback;
    }

    public void setList(List<ItemLoopBooking> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // An index past the list end or a failure in bind is caught and passed to
            // MISACommon.handleException instead of being thrown.
            ItemLoopBooking item = list.get(position);
            holder.bind(item);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loop_booking, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv)
        public TextView tv;
        @Bind(R.id.imgCheck)
        public ImageView imgCheck;

        public ViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or the
                    // data refreshed, so such clicks are dropped.
                    int position = getAdapterPosition();
                    // The tag is set in bind, so a click on a row that has not been bound yet
                    // carries no ItemLoopBooking and is ignored.
                    if(callback!=null&&view.getTag() instanceof ItemLoopBooking&&position!=RecyclerView.NO_POSITION)
                        callback.onSelected(position,((ItemLoopBooking)view.getTag()).getTypeLoop());
                }
            });
        }

        public void bind(ItemLoopBooking item){
            try
            {
                Context context = itemView.getContext();
                // Stores the item on the row view so the click listener can read its type without
                // indexing into the list.
                itemView.setTag(item);
                imgCheck.setVisibility(item.isSeleted() ? View.VISIBLE : View.INVISIBLE);
                tv.setTextColor(item.isSeleted() ? context.getResources().getColor(R.color.main_v2) : context.getResources().getColor(R.color.text_black));

                // The label is the string resource carried by the TypeLoop constant.
                tv.setText(item.getTypeLoop().getResource());


            }
            catch (Exception ex)
            {
                MISACommon.handleException(ex);
            }
        }

    }
}
