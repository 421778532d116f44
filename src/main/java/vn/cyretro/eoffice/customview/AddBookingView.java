/*
 * Builds a bottom-sheet form for booking a room by inflating a layout into this LinearLayout and
 * keeping references to its child views. It also holds the booking parameter object the form works
 * on. Every constructor runs the same inflation, so the child views are set as soon as
 * construction ends.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.model.BookingRoomParam;

public class AddBookingView extends LinearLayout {

    private View vMarginTop;
    private LinearLayout bookingBottomSheet;
    private AppCompatImageView icCloseBottomSheet;
    private CustomTextView tvTitle;
    private AppCompatImageView imgArrow;
    private CustomEditTextV2 etContentBooking;
    private CustomViewInputDetail tvRoom;
    private CustomViewInputDetail tvStartTime;
    private CustomViewInputDetail tvEndTime;
    private CustomViewInputDetail tvRepeat;
    private CustomViewInputDetail tvEndRepeat;
    private CustomViewInputDetail tvParticipants;
    private RecyclerView rvJoiner;
    private CustomEditTextV2 etNote;
    private TextView tvCancel;
    private TextView tvAddRoom;
    /**
     * Booking data for the form. It stays null until setBookingRoomParam is called; after that it
     * is never null, because the setter puts a new empty object in place of null.
     */
    private BookingRoomParam mBookingRoomParam;

    public AddBookingView(Context context) {
        super(context);
        initView(context);
    }

    public AddBookingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddBookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AddBookingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children to this LinearLayout and
     * returns this view, so each lookup below searches the inflated children. Each result is cast
     * to its field's type, so a layout whose view types differ from the fields fails during
     * construction.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_booking_room_bottom_sheet, this);
        bookingBottomSheet = (LinearLayout) view.findViewById(R.id.bookingBottomSheet);
        icCloseBottomSheet = (AppCompatImageView) view.findViewById(R.id.icCloseBottomSheet);
        vMarginTop = (View) view.findViewById(R.id.vMarginTop);
        tvTitle = (CustomTextView) view.findViewById(R.id.tvTitle);
        imgArrow = (AppCompatImageView) view.findViewById(R.id.imgArrow);
        etContentBooking = (CustomEditTextV2) view.findViewById(R.id.etContentBooking);
        tvRoom = (CustomViewInputDetail) view.findViewById(R.id.tvRoom);
        tvStartTime = (CustomViewInputDetail) view.findViewById(R.id.tvStartTime);
        tvEndTime = (CustomViewInputDetail) view.findViewById(R.id.tvEndTime);
        tvRepeat = (CustomViewInputDetail) view.findViewById(R.id.tvRepeat);
        tvEndRepeat = (CustomViewInputDetail) view.findViewById(R.id.tvEndRepeat);
        tvParticipants = (CustomViewInputDetail) view.findViewById(R.id.tvParticipants);
        rvJoiner = (RecyclerView) view.findViewById(R.id.rvJoiner);
        etNote = (CustomEditTextV2) view.findViewById(R.id.etNote);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvAddRoom = (TextView) view.findViewById(R.id.tvAddRoom);
    }

    /**
     * Returns null if setBookingRoomParam has never been called.
     */
    public BookingRoomParam getBookingRoomParam() {
        return mBookingRoomParam;
    }

    /**
     * A null argument is replaced with a new BookingRoomParam, so after any call to this setter
     * the getter returns a non-null object.
     */
    public void setBookingRoomParam(BookingRoomParam bookingRoomParam) {
        if (bookingRoomParam != null) {
            mBookingRoomParam = bookingRoomParam;
        } else {
            mBookingRoomParam = new BookingRoomParam();
        }
    }
}
