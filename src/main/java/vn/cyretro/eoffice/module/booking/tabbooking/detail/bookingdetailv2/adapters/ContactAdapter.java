/*
 * Shows responsible persons in a RecyclerView, each with name, phone and avatar. setListData
 * replaces the list, and onCreateViewHolder inflates view_contact_event for each
 * ContactViewHolder. binData fills the row. Tapping a row that has a mobile number passes the
 * person to IContact; tapping one without a number shows a warning toast.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.ResponsibilityPerson;

public class ContactAdapter extends BaseRecyclerViewAdapter<ResponsibilityPerson> {
    /**
     * Set only by the two-argument constructor. The one-argument constructor leaves it null.
     */
    private IContact iContact;

    public interface IContact {
        void clickContact(ResponsibilityPerson contact);
    }

    /**
     * Constructor
     */
    public ContactAdapter(Context context) {
        super(context);
    }

    public ContactAdapter(Context context, IContact iContact) {
        super(context);
        this.iContact = iContact;
    }

    /**
     * set dữ liệu vào adapter
     *
     * @param listData danh sách liên hệ
     */
    public void setListData(List<ResponsibilityPerson> listData) {
        // Replaces the whole contents rather than appending, creating mData first if needed. Any
        // exception is passed to handleException and not rethrown.
        try {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }
            this.mData.clear();
            this.mData.addAll(listData);
            notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "AreaAdapter setData");
        }
    }

    /**
     * Tạo ViewHolder để binding
     */
    @Override
    public BaseViewHolder<ResponsibilityPerson> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter's context goes to the holder for colors and the toast text.
        return new ContactViewHolder(mInflater.inflate(R.layout.view_contact_event, parent, false), context);
    }

    public class ContactViewHolder extends BaseViewHolder<ResponsibilityPerson> {

        private TextView tvFullName;
        private Context context;
        private AvatarView ivAvatar;
        private TextView tvPhone;

        public ContactViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void findViewByID(View itemView) {
            tvFullName = (TextView) itemView.findViewById(R.id.tvFullName);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            ivAvatar = (AvatarView) itemView.findViewById(R.id.ivAvatar);
            ivAvatar = (AvatarView) itemView.findViewById(R.id.ivAvatar);
        }

        @Override
        public void binData(ResponsibilityPerson data, int position) {
            // A null item sets nothing, so a recycled row keeps the views from its previous
            // binding.
            if (data != null) {
                // A null name shows an empty string.
                tvFullName.setText(data.getFullName() != null ? data.getFullName() : "");
                // The phone line is hidden when the mobile is null or empty, and shown otherwise.
                if (data.getMobile() != null && !data.getMobile().isEmpty()) {
                    tvPhone.setVisibility(View.VISIBLE);
                    tvPhone.setText(data.getMobile());
                } else {
                    tvPhone.setVisibility(View.GONE);
                }
                // The avatar is drawn only when context is non-null. It shows text from the full
                // name in purpleColor, then loads the image by user ID.
                if (context != null) {
                    ivAvatar.setTextAvatar(data.getFullName(), ContextCompat.getColor(context, R.color.purpleColor)).setAvatarFromId(data.getUserID());
                }
                // The tap checks the same mobile condition as the phone line, so rows that show no
                // phone number show the toast instead.
                itemView.setOnClickListener(view -> {
                    if (data.getMobile() != null && !data.getMobile().isEmpty()) {
                        iContact.clickContact(data);
                    } else {
                        MISACommon.showToastWarning(context, context.getString(R.string.no_phone_number));
                    }
                });
            }
        }
    }
}
