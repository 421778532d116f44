/*
 * Builds the action menu for one booking: edit, delete, duplicate and add-reminder rows. It shows
 * or hides each row from whether the event is the user's own, its approval status and the user's
 * booking-room permissions. A tap on a row is handed to the caller's callback, then the popup
 * closes. initView finds the rows in rootView, sets their visibility, then attaches the listeners.
 * It reads both eventDetail and callback, which the constructor stores.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.detail.bookingdetailv2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.EventDetail;

public class BookingDetailMenuPopup extends BasePopupWindow {
    @Bind(R.id.lnEdit)
    public LinearLayout lnEdit;
    @Bind(R.id.lnDelete)
    public LinearLayout lnDelete;
    @Bind(R.id.lnDuplicate)
    public LinearLayout lnDuplicate;
    public LinearLayout lnAddReminder;
    /**
     * Receives the chosen action. Each row calls one of its methods and nothing else.
     */
    private BookingDetailMenuCallback callback;
    /**
     * Drives the edit and delete visibility rules in initView. The rows themselves never read it.
     */
    private EventDetail eventDetail;

    public BookingDetailMenuPopup(Context context, EventDetail eventDetail, BookingDetailMenuCallback callback) {
        super(context);
        this.eventDetail = eventDetail;
        this.callback = callback;
    }

    @Override
    public void initView() {
        // The rows are looked up again in rootView here, and these lookups are what the visibility
        // and listener code below acts on.
        lnDelete = rootView.findViewById(R.id.lnDelete);
        lnEdit = rootView.findViewById(R.id.lnEdit);
        lnDuplicate = rootView.findViewById(R.id.lnDuplicate);
        lnAddReminder = rootView.findViewById(R.id.lnAddReminder);
        //Nếu là lịch của mình tạo thì được xóa và sửa
        if (eventDetail != null && eventDetail.getIsMyEvent() == 1) {
            // For the user's own event, delete is shown whatever the approval status. Only edit
            // depends on rejection.
            lnDelete.setVisibility(View.VISIBLE);
            // Nếu trạng thái duyệt của người đăng nhập là từ chối thì ẩn nút sửa
            if (eventDetail.getStatusApproval() == CommonEnum.MeetingState.Rejected.type) {
                lnEdit.setVisibility(View.GONE);
            } else {
                lnEdit.setVisibility(View.VISIBLE);
            }
        } else {
            //Nếu không phải lịch của mình: quyền sửa, xóa theo phân quyền đặt phòng
            // Nếu trạng thái duyệt của người đăng nhập là từ chối thì ẩn nút sửa
            if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.EDIT.getValue())) {
                if (eventDetail.getStatusApproval() == CommonEnum.MeetingState.Rejected.type) {
                    lnEdit.setVisibility(View.GONE);
                } else {
                    lnEdit.setVisibility(View.VISIBLE);
                }
            } else {
                lnEdit.setVisibility(View.GONE);
            }
            if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.DELETE.getValue())) {
                lnDelete.setVisibility(View.VISIBLE);
            } else {
                lnDelete.setVisibility(View.GONE);
            }
        }
        // Duplicate depends only on the INSERT permission, for own and other events alike.
        if (MISACommon.hasPermissionBookingRoom(CommonEnum.PermissionBookingRoomApp.INSERT.getValue())) {
            lnDuplicate.setVisibility(View.VISIBLE);
        } else {
            lnDuplicate.setVisibility(View.GONE);
        }
        // The callback runs before dismiss, so the caller acts while the popup is still showing.
        lnEdit.setOnClickListener(view -> {
            callback.onClickEdit();
            dismiss();
        });
        lnDuplicate.setOnClickListener(view -> {
            callback.onClickDuplicate();
            dismiss();
        });
        // The add-reminder row's visibility is never changed here, so it stays as the layout
        // defines it.
        lnAddReminder.setOnClickListener(view -> {
            callback.onClickAddReminder();
            dismiss();
        });
        lnDelete.setOnClickListener(view -> {
            callback.onClickDelete();
            dismiss();
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public int getLayout() {
        return R.layout.popup_booking_detail_menu;
    }

    @OnClick({R.id.lnEdit, R.id.lnDuplicate, R.id.lnAddReminder, R.id.lnDelete})
    @Override
    public void onClick(View view) {

    }

    /**
     * One method per menu row. Each is called at most once per tap, just before the popup
     * dismisses.
     */
    public interface BookingDetailMenuCallback {
        void onClickEdit();

        void onClickDuplicate();

        void onClickDelete();

        void onClickAddReminder();
    }
}
