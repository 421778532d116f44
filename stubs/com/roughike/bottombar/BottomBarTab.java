// Stand-in for the BottomBar 2.x library (com.roughike.bottombar), which is not served: one tab, icon over title.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {
    /**
     * Fixed colours, where the library takes the active and inactive tab colours from bar
     * attributes or the tab XML.
     */
    private static final int ACTIVE_COLOR = 0xFF1E88E5;
    private static final int INACTIVE_COLOR = 0xFF8A8A8A;
    final BottomBarBadge badge;
    private final ImageView icon;
    private final TextView title;

    BottomBarTab(Context context, int id, CharSequence titleText, Drawable iconDrawable) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        icon.setImageDrawable(iconDrawable);
        addView(icon, new LayoutParams(iconSize, iconSize));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(12);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        badge = new BottomBarBadge(context);
        setActive(false);
    }

    void setActive(boolean active) {
        int color = active ? ACTIVE_COLOR : INACTIVE_COLOR;
        icon.setColorFilter(color);
        title.setTextColor(color);
        setSelected(active);
    }

    public void setBadgeCount(int count) {
        badge.setCount(count);
    }
}
