// Stand-in for the BottomBar 2.x library (com.roughike.bottombar), which is not served: holds one tab and its badge.
package com.roughike.bottombar;

import android.content.Context;
import android.widget.FrameLayout;

public class BadgeContainer extends FrameLayout {
    public BadgeContainer(Context context) {
        super(context);
    }
}
