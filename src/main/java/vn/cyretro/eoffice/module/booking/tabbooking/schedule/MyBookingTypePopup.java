/*
 * Popup that lets the user choose which "my booking" filter to show and reports the choice through
 * a CallBack supplied at construction. The three text views are looked up from
 * popup_my_booking_type once the content view exists. Two rows are wired to a filter type:
 * related-to-me and booked-by-me. Choices can come from the listeners set in onViewCreated or from
 * the annotated onClick, which also dismisses the popup.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BasePopupWindow;
import vn.cyretro.eoffice.common.CommonEnum;

/**
 * Popup chọn danh sách lịch họp của tôi
 */
public class MyBookingTypePopup extends BasePopupWindow {
    /**
     * Set once in the constructor; every reported choice goes through it.
     */
    private CallBack callback;

    public MyBookingTypePopup(@NonNull Context context, @NonNull CallBack t) {
        super(context);
        this.callback = t;
    }

    private AppCompatTextView tvMyBooking, tvBookingByMe, tvAll;

    @Override
    public int getLayout() {
        return R.layout.popup_my_booking_type;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onViewCreated(View contentView) {
        tvAll = contentView.findViewById(R.id.tvAll);
        tvMyBooking = contentView.findViewById(R.id.tvMyBooking);
        tvBookingByMe = contentView.findViewById(R.id.tvBookingByMe);

        // These listeners report the choice but do not dismiss the popup themselves.
        tvMyBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME);
            }
        });
        tvBookingByMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(CommonEnum.MyBookingFilterType.BOOKING_BY_ME);
            }
        });
    }

    public interface CallBack {
        void onClick(CommonEnum.MyBookingFilterType type);
    }

    @Override
    public void initView() {

    }

    /**
     * Dispatches on the clicked view id, then dismisses the popup for any of the three ids,
     * including tvAll, which reports no filter.
     */
    @OnClick({R.id.tvAll, R.id.tvMyBooking, R.id.tvBookingByMe})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMyBooking:
                callback.onClick(CommonEnum.MyBookingFilterType.BOOKING_RELATED_TO_ME);
                break;
            case R.id.tvBookingByMe:
                callback.onClick(CommonEnum.MyBookingFilterType.BOOKING_BY_ME);
                break;
        }
        dismiss();
    }

}
