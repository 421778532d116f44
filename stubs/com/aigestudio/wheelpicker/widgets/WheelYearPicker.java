// Stand-in for the WheelPicker library (com.aigestudio.wheelpicker), which is not served: the years 1900 to 2100.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int FIRST_YEAR = 1900;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= 2100; year++) years.add(year);
        setData(years);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - FIRST_YEAR, false);
    }
}
