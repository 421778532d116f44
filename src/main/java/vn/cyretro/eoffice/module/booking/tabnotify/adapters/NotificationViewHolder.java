/*
 * Fills one notification row from a GetNotificationRes. The action code chooses the label and
 * icon, and the read flag chooses the background. The row also shows the HTML message, how long
 * ago the notice was created, and the meeting time with its room. A tap marks the item viewed and
 * passes it to the adapter's CallBack. Every step of binding runs inside one try block, so a
 * failure part way leaves the rest of the row as it was from any earlier bind.
 */
package vn.cyretro.eoffice.module.booking.tabnotify.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.IBaseItem;
import vn.cyretro.eoffice.base.adapter.BaseViewHolder;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.GetNotificationRes;
import vn.cyretro.eoffice.model.NotificationExtraData;

public class NotificationViewHolder extends BaseViewHolder<IBaseItem> {

    /**
     * View item thông báo
     */
    private RelativeLayout rlItem;

    /**
     * Trường avatar người gửi thư mời
     */
    private AvatarView ivAvatar;

    /**
     * Icon loại thông báo
     */
    private ImageView ivAction;

    /**
     * TextView hiển thị nội dung thông báo
     */
    private AppCompatTextView tvNotifyContent;

    /**
     * TextView hiển thị loại thông báo
     */
    private AppCompatTextView tvAction;

    /**
     * TextView hiển thị thời gian cuộc họp và tên phòng họp
     */
    private AppCompatTextView tvBookingTime;

    /**
     * TextView thời gian tạo thông báo
     */
    private TextView tvCreate;

    /**
     * Needed only to build the time-ago label for tvCreate.
     */
    private Context context;

    /**
     * May be null; a tapped row then does nothing and the item is not marked viewed.
     */
    private NotificationAdapter.CallBack callback;

    public NotificationViewHolder(View itemView, Context context, NotificationAdapter.CallBack callback) {
        super(itemView);
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void findViewByID(View view) {
        tvNotifyContent = (AppCompatTextView) view.findViewById(R.id.tvNotifyContent);
        tvAction = (AppCompatTextView) view.findViewById(R.id.tvAction);
        tvBookingTime = (AppCompatTextView) view.findViewById(R.id.tvBookingTime);
        ivAvatar = (AvatarView) view.findViewById(R.id.ivAvatar);
        ivAction = (ImageView) view.findViewById(R.id.ivAction);
        rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        tvCreate = (TextView) view.findViewById(R.id.tvCreate);
    }

    @Override
    public void binData(IBaseItem item, int position) {
        try {
            if(item!=null){
                // Assumes every non-null item bound here is a GetNotificationRes; any other type
                // throws ClassCastException, which the catch below handles.
                GetNotificationRes getNotificationRes=(GetNotificationRes)item;
                CommonEnum.NotificationType type=CommonEnum.NotificationType.enumOf(getNotificationRes.getAction());
                tvAction.setText(type.text);
                ivAction.setImageResource(type.icon);
                NotificationExtraData notificationExtraData=getNotificationRes.getExtraData();
                // getExtraData must not be null. Its sender ID, meeting dates, room name and
                // repeat flag are all read from it further down.
                ivAvatar.setAvatarFromIdV3(notificationExtraData.getSenderMISAID());
                // Viewed notices get the gray_v2 background and unviewed ones get
                // selector_bg_gray, so read and unread rows look different.
                if(getNotificationRes.getIsView())
                    rlItem.setBackgroundResource(R.drawable.selector_background_gray_v2);
                else
                    rlItem.setBackgroundResource(R.drawable.selector_bg_gray);
                tvNotifyContent.setText(Html.fromHtml(getNotificationRes.getMessage()));
                // The created date is parsed with an ISO-style pattern that includes milliseconds
                // and a zone offset, while the meeting dates below use a US month-first pattern.
                // The two server fields come in different formats.
                Date dateCreate= MISACommon.convertStringToDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",getNotificationRes.getCreatedDate());
                tvCreate.setText(MISACommon.getTimeAgoLabel(context,dateCreate));
                Date startDate= MISACommon.convertStringToDate("MM/dd/yyyy HH:mm:ss",notificationExtraData.getStartDate());
                Date endDate= MISACommon.convertStringToDate("MM/dd/yyyy HH:mm:ss",notificationExtraData.getEndDate());
                // Both dates are split into a day/month part and an hour:minute part, so each can
                // be placed on its own in either layout below.
                String dayStart= MISACommon.convertDateToString("dd/MM",startDate);
                String hourStart= MISACommon.convertDateToString("HH:mm",startDate);
                String dayEnd= MISACommon.convertDateToString("dd/MM",endDate);
                String hourEnd= MISACommon.convertDateToString("HH:mm",endDate);
                if(MISACommon.compareDate(startDate,endDate)==0){//neu bat dau va kiet thuc trong 1 ngay
                    // For example, 09:00 to 10:30 on one day shows as "09:00 - 10:30 dd/MM room",
                    // with the day given once.
                    tvBookingTime.setText(String.format("%s - %s %s %s",hourStart,hourEnd,dayStart,notificationExtraData.getRoomName()));
                }else{//neu bat dau va ket thuc khong trong mot ngay
                    // For example, 09:00 on one day to 10:30 on the next shows as "09:00 dd/MM -
                    // 10:30 dd/MM room", with each time followed by its own day.
                    tvBookingTime.setText(String.format("%s %s - %s %s %s",hourStart,dayStart,hourEnd,dayEnd,notificationExtraData.getRoomName()));
                }
                // The listener runs later, outside the try block above. It keeps the position from
                // this bind, and getIsRepeat is parsed only when the row is tapped.
                itemView.setOnClickListener(v->{
                    if(callback!=null){
                        // The viewed flag is set on the model before the callback, so the gray_v2
                        // background appears once the row is bound again.
                        getNotificationRes.setIsView(true);
                        callback.onClickNotify(getNotificationRes,position, Integer.parseInt(notificationExtraData.getIsRepeat()));

                    }
                });
            }
        } catch (Exception e) {
          MISACommon.handleException(e);
        }
    }
}
