// Stand-in for material-calendarview (com.prolificinteractive.materialcalendarview), not used from the served 1.4.3: what a decorator sets on a day.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public class DayViewFacade {
    Drawable background;

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }
}
