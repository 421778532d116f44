// Stand-in for the BottomBar 2.x library (com.roughike.bottombar), which is not served: a row of tabs read from app:bb_tabXmlResource.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read; the library also reads attributes for behaviour, colours
        // and fonts here, which this stub ignores.
        int tabXml = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "bb_tabXmlResource", 0);
        if (tabXml != 0) readTabs(tabXml);
        if (!tabs.isEmpty()) selectTab(0, false);
    }

    /** Reads <tab id="@+id/.." title=".." icon="@drawable/.."/> elements. */
    private void readTabs(int tabXml) {
        try (XmlResourceParser parser = getResources().getXml(tabXml)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                // Only id, title and icon are read from each tab; the library's tab XML also sets
                // per-tab colours and badge options, which are ignored here.
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                BottomBarTab tab = new BottomBarTab(getContext(), parser.getAttributeResourceValue(null, "id", NO_ID),
                        titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title"),
                        AppCompatResources.getDrawable(getContext(), parser.getAttributeResourceValue(null, "icon", 0)));
                int position = tabs.size();
                tab.setOnClickListener(v -> selectTabAtPosition(position));
                tabs.add(tab);
                BadgeContainer container = new BadgeContainer(getContext());
                container.addView(tab);
                FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                badgeParams.leftMargin = (int) (20 * getResources().getDisplayMetrics().density);
                container.addView(tab.badge, badgeParams);
                addView(container, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the bottom bar tabs", e);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public BottomBarTab getTabWithId(int tabId) {
        for (BottomBarTab tab : tabs) {
            if (tab.getId() == tabId) return tab;
        }
        return null;
    }

    /** Selects without telling the listener. */
    public void setDefaultTabPosition(int position) {
        selectTab(position, false);
    }

    public void selectTabAtPosition(int position) {
        selectTab(position, true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        onTabSelectListener = listener;
        if (shouldFireInitially && currentPosition >= 0) listener.onTabSelected(tabs.get(currentPosition).getId());
    }

    private void selectTab(int position, boolean notify) {
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setActive(i == position);
        if (notify && changed && onTabSelectListener != null) onTabSelectListener.onTabSelected(tabs.get(position).getId());
    }
}
