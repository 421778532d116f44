/*
 * Wheel-based date picker for when a repeating reservation ends. Day, month and year wheels are
 * bound with ButterKnife when the fragment starts and set to today. Months appear as titles from
 * CommonEnum.MonthOfYearEnum rather than as numbers.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.common.MISACommon;

public class EndLoopReservationFragment extends BaseNormalFragment {
    @Bind(R.id.monthPicker)
    public WheelPicker monthPicker;

    @Bind(R.id.dayPicker)
    public WheelDayPicker dayPicker;

    @Bind(R.id.yearPicker)
    public WheelYearPicker yearPicker;


    /**
     * Never read or written in this class.
     */
    private boolean isCustomDate;

    @Override
    public int getFormID() {
        return R.layout.fragment_end_loop;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    public static EndLoopReservationFragment newInstance() {
        Bundle args = new Bundle();
        EndLoopReservationFragment fragment = new EndLoopReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fragmentGettingStarted(View view) {
        initView(view);
    }

    private void initView(View view) {
        try {
            // Binding must come first, because the @Bind wheels used below are null until it runs.
            ButterKnife.bind(this, view);
            Calendar calendar = Calendar.getInstance();
            // Each of the three wheels shows seven rows at once.
            dayPicker.setVisibleItemCount(7);
            monthPicker.setVisibleItemCount(7);

            yearPicker.setVisibleItemCount(7);

            //Khởi tạo giá trị mặc định
            dayPicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
            yearPicker.setSelectedYear(calendar.get(Calendar.YEAR));
            List<String> monthList = initMonth();
            // A null list means initMonth failed, and the month wheel is then left without data.
            if (monthList != null) {
                monthPicker.setData(monthList);
                // Calendar.MONTH and the list index are both zero-based. In the third month
                // Calendar.MONTH is 2, which selects index 2, holding the title for enum value 3.
                monthPicker.setSelectedItemPosition(calendar.get(Calendar.MONTH), false);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "EndLoopReservationFragment initView");
        }
    }


    private List<String> initMonth() {
        try {
            List<String> monthList = new ArrayList<>();
            // Fills indexes 0 to 11 from enum values 1 to 12, so each list position equals a
            // Calendar.MONTH value. A failing lookup throws, is logged, and makes the method
            // return null.
            for (int i = 0; i < 12; i++) {
                monthList.add(CommonEnum.MonthOfYearEnum.getMonthOfYearEnum(i + 1).getTitle());
            }
            return monthList;
        } catch (Exception e) {
            MISACommon.handleException(e, "EndLoopReservationFragment initMonth");
            return null;
        }
    }
}
