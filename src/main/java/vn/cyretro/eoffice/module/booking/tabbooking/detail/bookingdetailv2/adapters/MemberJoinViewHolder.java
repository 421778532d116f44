package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2.adapters;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.Participate;

/**
 * ViewHolder hiển thị người tham gia
 */
public class MemberJoinViewHolder extends BaseViewHolder<Participate> {


    private AvatarView avAvatar;
    private Context context;
    private AppCompatTextView tvName;
    private AppCompatTextView tvEmail;


    /**
     * khởi tạo ViewHolder
     *
     * @param itemView : view của phần tử
     * @param context: context
     */
    public MemberJoinViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * find view by id cho từng view
     *
     * @param itemView : view của phần tử
     */
    @Override
    public void findViewByID(View itemView) {
        tvName = itemView.findViewById(R.id.tvName);
        tvEmail = itemView.findViewById(R.id.tvEmail);
        avAvatar = itemView.findViewById(R.id.avAvatar);
    }

    /**
     * set dữ liệu cho từng view
     *
     * @param data         : đối tượng người tham gia
     * @param positionItem : vị trí của phần tử
     */
    @Override
    public void binData(Participate data, int positionItem) {
        // With no full name, the email takes the name slot, the email line is hidden, and the
        // avatar text comes from the email instead.
        try {
            if (MISACommon.isNullOrEmpty(data.getFullName())) {
                tvEmail.setVisibility(View.GONE);
                tvName.setText(data.getEmail());
                // The avatar state is reset on every bind because holders are reused for other
                // participants. The colour is chosen from the user ID, not the name.
                avAvatar.resetState().
                        setTextAvatar(data.getEmail(), MISACommon.getUserAvatarColor(context, data.getUserID()))
                        .setAvatarFromId(data.getUserID());
            } else {
                tvEmail.setVisibility(View.VISIBLE);
                tvName.setText(data.getFullName());
                tvEmail.setText(data.getEmail());
                avAvatar.resetState().
                        setTextAvatar(data.getFullName(), MISACommon.getUserAvatarColor(context, data.getUserID()))
                        .setAvatarFromId(data.getUserID());
            }

        } catch (Exception ex) {
            // A null data object throws on the first getter and is logged here with this tag.
            MISACommon.handleException(ex, "Holder binData");
        }
    }

}
