/*
 * Binds one BrowseScheduleResponse into a schedule row with start and end times in the app's hour
 * format, name, room, a repeat marker, and a background and icon chosen from the approval status.
 * Tapping the row passes the item to the adapter callback's onClickItem. The more button opens a
 * BrowseMeetingSchedulePopup, and each of its three actions goes to that same callback with the
 * item. The callback and context come from the constructor and serve every bind of this holder,
 * and listeners are set again on each bind so a recycled row reports its current item.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;

import java.util.Calendar;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.dialog.BrowseMeetingSchedulePopup;
import vn.cyretro.eoffice.model.BrowseScheduleResponse;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.ReservationHeadersAdapter;

public class BrowseViewHolder extends BaseViewHolder<IBaseItem> {
    public AppCompatImageView ivRepeat;
    public TextView tvContent, tvTimeStart, tvTimeEnd, tvRoom;
    public RelativeLayout rlItem;
    public AppCompatImageView ivMore;
    public AppCompatImageView ivState;

    /**
     * Adapter callback for row taps and popup actions. It may be null, and then each of those
     * events is dropped.
     */
    private ReservationHeadersAdapter.CallBack callBack;
    /**
     * Used only to build the popup.
     */
    private Context context;


    public BrowseViewHolder(View itemView, Context context, ReservationHeadersAdapter.CallBack listener) {
        super(itemView);
        this.callBack = listener;
        this.context = context;
    }

    @Override
    public void findViewByID(View itemView) {
        tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
        tvTimeEnd = itemView.findViewById(R.id.tvTimeEnd);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvRoom = itemView.findViewById(R.id.tvRoom);
        ivRepeat = itemView.findViewById(R.id.ivRepeat);
        rlItem = itemView.findViewById(R.id.rlItem);
        ivMore = itemView.findViewById(R.id.ivMore);
        ivState = itemView.findViewById(R.id.ivState);
    }

    @Override
    public void binData(IBaseItem baseItem, int position) {

        // A null item casts to null, and the row keeps its old contents. An item of another type
        // throws ClassCastException here.
        BrowseScheduleResponse response = (BrowseScheduleResponse) baseItem;
        if (response == null) return;

        String inputFormat = MISACommon.getHourFormat();
        tvTimeStart.setText(MISACommon.convertDateToString(inputFormat, response.getStartDate()));
        tvTimeEnd.setText(MISACommon.convertDateToString(inputFormat, response.getEndDate()));
        tvContent.setText(response.getName());
        tvRoom.setText(response.getRoomName());
        if (response.getIsRepeat() == 1) {
            Calendar currentDate = Calendar.getInstance();
            // The icon is colored while the current time is not after the end date, and gray once
            // that date has passed. For an end of 10:00 today, a bind at 09:00 gives the colored
            // icon and a bind at 10:01 the gray one.
            ivRepeat.setImageResource(!currentDate.getTime().after(response.getEndDate()) ? R.drawable.ic_repeat_color : R.drawable.ic_repeat_gray);
            ivRepeat.setVisibility(View.VISIBLE);
        } else {
            ivRepeat.setVisibility(View.GONE);
        }
        // Rejected items hide the more button, so their popup actions cannot be opened from this
        // row.
        if (response.getStatusApproval() == CommonEnum.MeetingState.Rejected.type) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        rlItem.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickItem(response);
            }
        });

        ivMore.setOnClickListener(view -> {
            BrowseMeetingSchedulePopup popup = new BrowseMeetingSchedulePopup(context, new BrowseMeetingSchedulePopup.BrowseScheduleCallback() {
                @Override
                public void onBrowse() {
                    if (callBack != null) {
                        callBack.onBrowse(response);
                    }
                }

                @Override
                public void onChangeMeetingSchedule() {
                    if (callBack != null) {
                        callBack.onChangeMeetingSchedule(response, ivMore);
                    }
                }

                @Override
                public void onReject() {
                    if (callBack != null) {
                        callBack.onReject(response);
                    }
                }
            });
            // The popup gets the whole item serialized to JSON with Gson.
            popup.setEvent(new Gson().toJson(response));
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup appears anchored below the more button with no offset, and then the screen
            // behind it is dimmed.
            popup.showAsDropDown(ivMore, 0, 0, Gravity.BOTTOM);
            MISACommon.dimBehind(popup);
        });
        // The background and state icon come from the approval status on every bind, so a recycled
        // row never keeps the previous item's look.
        rlItem.setBackgroundResource(CommonEnum.MeetingState.getBackGround(response.getStatusApproval()));
        ivState.setImageResource(CommonEnum.MeetingState.enumOf(response.getStatusApproval()).icon);

    }
}
