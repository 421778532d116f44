/*
 * Lists user accounts in a RecyclerView and marks the selected one with a check icon. Each row
 * shows the full name and, under it, the email, or the mobile number when the email is empty.
 * Tapping a row passes the item, its position and the adapter's whole data list to the OnItemClick
 * listener, which is expected to change selection flags, and then every row is redrawn.
 */
package vn.cyretro.eoffice.module.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.User;

public class LoginAccountOptionAdapter extends BaseRecyclerViewAdapter<User> {

    private OnItemClick onItemClick;

    public LoginAccountOptionAdapter(Context context, OnItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<User> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder shares the single listener given to the adapter's constructor.
        return new AccountViewHolder(mInflater.inflate(R.layout.view_account, parent, false), onItemClick);
    }


    /**
     * Non-static inner class, so it can reach the adapter's mData and notifyDataSetChanged.
     */
    public class AccountViewHolder extends BaseViewHolder<User> {

        public OnItemClick itemClickListener;
        public TextView nameView;
        public TextView userNameView;
        public AppCompatImageView checkImage;

        public AccountViewHolder(View itemView, OnItemClick itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
        }

        private void handleItemClick(User item, View itemView) {
            // NO_POSITION occurs while the row is being removed or a layout is pending; the
            // listener is skipped in that case.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(item, position, mData);
            }
            // Redraws every row even when the listener was skipped, so check marks follow whatever
            // selection flags the listener changed in mData.
            notifyDataSetChanged();
        }

        @Override
        public void binData(User item, int position) {
            try {
                nameView.setText(MISACommon.getStringData(item.getFullName()));
                String username = MISACommon.getStringData(item.getEmail());
                // Email takes priority; for example, an empty email with mobile "0900" shows
                // "0900".
                if(!username.isEmpty()){
                    userNameView.setText(username);
                } else{
                    userNameView.setText(MISACommon.getStringData(item.getMobile()));
                }

                // The check icon is shown only for items whose selected flag is true; all other
                // rows hide it.
                checkImage.setVisibility(item.getSelected()?View.VISIBLE:View.GONE);
                itemView.setOnClickListener(view -> handleItemClick(item, view));
            } catch (Exception e) {
                MISACommon.handleException(e);
            }

        }

        @Override
        public void findViewByID(View v) {
            try {
                nameView = v.findViewById(R.id.tvName);
                userNameView = v.findViewById(R.id.tvUserName);
                checkImage = v.findViewById(R.id.ivCheck);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }

        }
    }

    public interface OnItemClick {
        void onItemClick(User item, int adapterPosition, List<User> mData);
    }
}
