/*
 * Shows participants as avatar-only rows. Each row's AvatarView gets a text avatar built from the
 * participant's email, with a color chosen from the user ID, and then an avatar loaded by that ID.
 * The list is held by reference, so changes made by its owner appear after a notify call. Taps
 * reach the callback given at construction only as the row's adapter position, leaving the lookup
 * of the Participate to the caller.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.participant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.Participate;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.Viewholder> {
    public List<Participate> list;
    public IItemCallback mCallback;
    public interface IItemCallback{
        void onClick(int position);
    }

    public AvatarAdapter(List<Participate> list,IItemCallback mCallback) {
        this.list = list;
        this.mCallback=mCallback;
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull Viewholder holder, int position) {
        try {
            // An index past the list end or a failure in bind is caught here and passed to
            // MISACommon.handleException.
            Participate item = list.get(position);
            holder.bind(item);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public Viewholder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new Viewholder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_avatar_only, parent, false));
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatarView)
        public AvatarView avatarView;

        public Viewholder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position goes to the callback without a check against NO_POSITION, the
                    // value getAdapterPosition returns while a row is being removed or the data
                    // refreshed.
                    if(mCallback!=null)
                        mCallback.onClick(getAdapterPosition());
                }
            });
        }

        /**
         * There is no try block here; exceptions, such as from a null Participate, reach the one
         * in onBindViewHolder. The text avatar is set first, and its result is chained into
         * setAvatarFromId.
         */
        public void bind(Participate item) {
            avatarView
                    .setTextAvatar(item.getEmail(), MISACommon.getUserAvatarColor(itemView.getContext(), item.getUserID()))
                    .setAvatarFromId(item.getUserID());
        }
    }
}
