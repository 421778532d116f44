/*
 * Renders Participate rows showing a name (hidden when empty), an email, an avatar, and a check
 * icon and background that follow the selection flag. Taps are passed to a callback as adapter
 * positions. The adapter keeps the caller's list by reference, so the caller changes that list and
 * sends the matching notify calls.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.participant;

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
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.Participate;

public class ParticipateAdapter extends RecyclerView.Adapter<ParticipateAdapter.Viewholder> {

    public List<Participate> list;
    public IItemCallback mCallback;

    /**
     * Stores the given list reference; later changes made by the caller show up after a notify
     * call.
     */
    public ParticipateAdapter(List<Participate> list, IItemCallback mCallback) {
        this.list = list;
        this.mCallback = mCallback;
    }

    public interface IItemCallback {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipateAdapter.Viewholder holder, int position) {
        try {
            holder.bind(list.get(position));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @NonNull
    @Override
    public ParticipateAdapter.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParticipateAdapter.Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participate_v2, parent, false));
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvFullName)
        public TextView tvFullname;

        @Bind(R.id.tvEmail)
        public TextView tvEmail;

        @Bind(R.id.icCheck)
        public ImageView icCheck;

        @Bind(R.id.avatarView)
        public AvatarView avatarView;


        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Views are looked up again after ButterKnife.bind, so each field is set by
            // findViewById.
            tvFullname = itemView.findViewById(R.id.tvFullName);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            icCheck = itemView.findViewById(R.id.icCheck);
            avatarView = itemView.findViewById(R.id.avatarView);
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (mCallback != null && position != RecyclerView.NO_POSITION) {
                    // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating.
                    // Callbacks use the value directly as a list index, so such taps are ignored.
                    mCallback.onClick(position);
                }
            });

        }

        public void bind(Participate participate) {
            try {
                tvFullname.setText(participate.getFullName());
                tvFullname.setVisibility(MISACommon.isNullOrEmpty(participate.getFullName()) ? View.GONE : View.VISIBLE);
                tvEmail.setText(participate.getEmail());
                // Resource 0 clears the check icon for unselected rows.
                icCheck.setImageResource(participate.isSelected() ? R.drawable.ic_radio_check : 0);
                // The avatar text comes from the email and its color from the user ID, then an
                // image is requested by that same ID.
                avatarView
                        .setTextAvatar(participate.getEmail(), MISACommon.getUserAvatarColor(itemView.getContext(), participate.getUserID()))
                        .setAvatarFromId(participate.getUserID());
                // Both branches set a background because holders are reused, and a recycled row
                // would otherwise keep its previous highlight.
                if (participate.isSelected()) {
                    itemView.setBackgroundResource(R.color.light_blue);
                } else {
                    itemView.setBackground(itemView.getContext().getDrawable(R.drawable.selector_white_light_blue_noboder));
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }
}
