// Stand-in for the BottomBar 2.x library (com.roughike.bottombar), which is not served.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
