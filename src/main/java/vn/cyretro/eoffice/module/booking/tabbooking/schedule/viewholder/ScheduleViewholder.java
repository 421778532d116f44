/*
 * Binds one EventResposon into a schedule row with no menu: start and end times in the app's hour
 * format, text, room, a repeat marker, and a background and icon chosen from the approval status.
 * Tapping the row passes the item to the adapter callback's onClickItem. The listener is set again
 * on every bind so a recycled row reports its current item.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Calendar;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.ReservationHeadersAdapter;

public class ScheduleViewholder extends BaseViewHolder<IBaseItem> {
    public AppCompatImageView ivRepeat;
    public TextView tvContent, tvTimeStart, tvTimeEnd, tvRoom;
    public RelativeLayout rlItem;
    public AppCompatImageView ivState;
    private ReservationHeadersAdapter.CallBack callBack;

    public ScheduleViewholder(View itemView, ReservationHeadersAdapter.CallBack listener) {
        super(itemView);
        this.callBack = listener;
    }

    @Override
    public void findViewByID(View itemView) {
        tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
        tvTimeEnd = itemView.findViewById(R.id.tvTimeEnd);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvRoom = itemView.findViewById(R.id.tvRoom);
        ivRepeat = itemView.findViewById(R.id.ivRepeat);
        rlItem = itemView.findViewById(R.id.rlItem);
        ivState = itemView.findViewById(R.id.ivState);
    }

    @Override
    public void binData(IBaseItem baseItem, int position) {

        // A null item casts to null, and the row keeps its previous contents.
        EventResposon eventResposon = (EventResposon) baseItem;
        if (eventResposon == null) return;

        String inputFormat = MISACommon.getHourFormat();
        tvTimeStart.setText(MISACommon.convertDateToString(inputFormat, eventResposon.getStartDate()));
        tvTimeEnd.setText(MISACommon.convertDateToString(inputFormat, eventResposon.getEndDate()));
        tvContent.setText(eventResposon.getText());
        tvRoom.setText(eventResposon.getRoomName());
        if (eventResposon.isRepeat() == 1) {
            Calendar currentDate = Calendar.getInstance();
            // The repeat marker shows only when isRepeat() is exactly 1. It is colored while the
            // current time is not after the end date, and gray after that.
            ivRepeat.setImageResource(!currentDate.getTime().after(eventResposon.getEndDate()) ? R.drawable.ic_repeat_color : R.drawable.ic_repeat_gray);
            ivRepeat.setVisibility(View.VISIBLE);
        } else {
            ivRepeat.setVisibility(View.GONE);
        }
        // The callback is optional, and with a null callback taps are ignored.
        rlItem.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickItem(eventResposon);
            }
        });
        // The background is chosen from the approval status each time, so a recycled row picks up
        // the new item's look.
        rlItem.setBackgroundResource(CommonEnum.MeetingState.getBackGround(eventResposon.getStatusApproval()));
        ivState.setImageResource(CommonEnum.MeetingState.enumOf(eventResposon.getStatusApproval()).icon);
    }
}
