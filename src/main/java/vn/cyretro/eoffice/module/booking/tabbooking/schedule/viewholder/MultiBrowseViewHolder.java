/*
 * Binds one EventResposon into a multi-select row with its text, a time range, the room, a status
 * icon on a status-colored circle, and a checkbox that mirrors the item's check flag. Toggling the
 * checkbox writes the new state back into the item and then calls the listener's selectedSchedule,
 * so the selection is kept on the items themselves. Any exception during binding goes to
 * MISACommon.handleException and does not reach the list.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventResposon;
import vn.cyretro.eoffice.module.booking.tabbooking.schedule.adapter.MultiBrowseAdapter;

public class MultiBrowseViewHolder extends BaseViewHolder<EventResposon> {
    private TextView tvContent, tvTimeStart, tvRoom;
    private AppCompatCheckBox cbBrowse;
    private ImageView ivState;
    private Context context;

    /**
     * This must be non-null by the time the checkbox is toggled, because selectedSchedule is
     * called without a check.
     */
    public MultiBrowseAdapter.IMultiBrowseListener listener;

    public MultiBrowseViewHolder(View view, Context context, MultiBrowseAdapter.IMultiBrowseListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void findViewByID(View itemView) {
        tvContent = itemView.findViewById(R.id.tvContent);
        tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
        tvRoom = itemView.findViewById(R.id.tvRoom);
        cbBrowse = itemView.findViewById(R.id.cbBrowse);
        ivState = itemView.findViewById(R.id.ivState);
    }

    @Override
    public void binData(EventResposon eventResposon, int position) {
        if (eventResposon == null) {
            return;
        }
        try {
            // Missing text shows as an empty string.
            tvContent.setText(eventResposon.getText() != null ? eventResposon.getText() : "");
            String startDate = MISACommon.convertDateToString("dd/MM", eventResposon.getStartDate());
            String startTime = MISACommon.convertDateToString("HH:mm", eventResposon.getStartDate());
            String endDate = MISACommon.convertDateToString("dd/MM", eventResposon.getEndDate());
            String endTime = MISACommon.convertDateToString("HH:mm", eventResposon.getEndDate());
            // When compareDate gives 0, the date appears once. For 09:00 to 11:00 on 05/03, the
            // same-date format gets 09:00, 11:00, 05/03. Otherwise the format gets start time,
            // start date, end time, end date.
            if (MISACommon.compareDate(eventResposon.getStartDate(), eventResposon.getEndDate()) == 0) {
                tvTimeStart.setText(String.format(context.getString(R.string.date_format_same_date), startTime, endTime, endDate));
            } else {
                tvTimeStart.setText(String.format(context.getString(R.string.date_format_out_date), startTime, startDate, endTime, endDate));
            }
            tvRoom.setText(eventResposon.getRoomName());
            ivState.setImageResource(CommonEnum.MeetingState.enumOf(eventResposon.getStatusApproval()).icon);
            ivState.setBackgroundResource(CommonEnum.MeetingState.getBackGroundCircle(eventResposon.getStatusApproval()));
            // Detach the listener of a recycled row so it does not write into the previous item
            cbBrowse.setOnCheckedChangeListener(null);
            cbBrowse.setChecked(eventResposon.isCheck());
            cbBrowse.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                eventResposon.setCheck(isChecked);
                listener.selectedSchedule();
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }


    }
}
