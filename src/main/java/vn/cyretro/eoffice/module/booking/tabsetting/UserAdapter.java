/*
 * Shows a fixed list of BottomSheetModel rows, each with an icon and a label, using the item_user
 * layout. Each ViewHolder sets its click listener once, when it is created. On a tap it reports
 * getAdapterPosition to the IItemCallback passed in. Because it reports only a position, the
 * caller must map positions back to the order of its list.
 */
package vn.cyretro.eoffice.module.booking.tabsetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.BottomSheetModel;

/**
 * Adapter thông tin user
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    public IItemCallback mCallback;

    /**
     * Public and held by reference. Changes made to it from outside are not shown until the
     * adapter is told the data changed.
     */
    public List<BottomSheetModel> list;

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is drawn.
        if (list != null)
            return list.size();
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Errors while binding, such as a null model, are handled here, and that row is left
            // unbound.
            holder.bind(list.get(position));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public AppCompatImageView imgCompany;
        public AppCompatImageView imgArrow;
        public View vLine;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            imgCompany = view.findViewById(R.id.imgCompany);
            imgArrow = view.findViewById(R.id.imgArrow);
            vLine = view.findViewById(R.id.vLine);
            // The position is read when the tap happens, not when the row is bound, so it follows
            // any list moves. It is -1 if the row is no longer in the adapter.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(BottomSheetModel bottomSheetModel) {
            try {
                tvName.setText(bottomSheetModel.getText());
                imgCompany.setImageResource(bottomSheetModel.getImage());
                // The arrow is always hidden in these rows.
                imgArrow.setVisibility(View.GONE);
                // Only models flagged with isUsingLineBottom show the divider under their row.
                vLine.setVisibility(bottomSheetModel.isUsingLineBottom() ? View.VISIBLE : View.GONE);

            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    public UserAdapter(List<BottomSheetModel> list, IItemCallback itemCallback) {
        this.list = list;
        this.mCallback = itemCallback;
    }

    public interface IItemCallback {
        void onClick(int adapterPosition);
    }
}
