/*
 * Lists email strings as tappable rows and hands the tapped address to the callback. bind stores
 * each string as the row view's tag as well as its text, and the click listener reads that tag
 * back. The callback therefore gets the string the row last displayed, with no position lookup.
 * The list is held by reference, and a null list shows no rows.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.participant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Adapter cho việc hiển thị các mail khi nhập email
 */
public class InvitedEmailAdapter extends RecyclerView.Adapter<InvitedEmailAdapter.Viewholder> {
    public List<String> list;
    public IItemCallback callback;

    public interface IItemCallback{
        void onItemClick(String email);
    }

    public InvitedEmailAdapter(List<String> list, IItemCallback callback) {
        this.list = list;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull Viewholder holder, int position) {
        try {
            // An index past the list end or a failure in bind is caught and passed to
            // MISACommon.handleException instead of being thrown.
            String item = list.get(position);
            holder.bind(item);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public Viewholder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_email, parent, false));
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvEmail)
        public TextView tvEmail;

        public Viewholder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Before the row's first bind the tag is null, and the callback receives null;
                    // once a row is bound, a tap yields its string.
                    if(callback!=null)
                        callback.onItemClick((String) view.getTag());
                }
            });
        }

        public void bind(String item) {
            try {
                // The tag is rewritten on every bind, so a recycled row reports the email it now
                // shows rather than the one from its earlier position.
                itemView.setTag(item);
                tvEmail.setText(item);

            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }
}
