/*
 * After the standard TabLayout setup from a ViewPager, this discards the generated tabs and
 * rebuilds one per adapter page, titled with that page's title. Each tab's label is then restyled:
 * all capitals, Roboto_Medium.ttf loaded from assets, and the font_size_normal dimension applied
 * in pixels. The labels are reached through the TabLayout's own child views rather than through
 * the Tab objects.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vn.cyretro.eoffice.R;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Super has already filled tabs from the adapter. Re-adding them one by one makes tab i
        // line up with child i of the strip; for example, three pages give strip children 0, 1 and
        // 2.
        this.removeAllTabs();
        View slidingTabStrip = getChildAt(0);
        if (slidingTabStrip instanceof ViewGroup) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                Tab tab = this.newTab();
                tab.setText(viewPager.getAdapter().getPageTitle(i));
                this.addTab(tab);
                // Treats child index 1 of each tab view as the label; if that child is not a
                // TextView, the instanceof check leaves the tab unstyled.
                View text = ((ViewGroup) ((ViewGroup) slidingTabStrip).getChildAt(i)).getChildAt(1);
                if (text instanceof TextView) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
                    TextView textView = (TextView) text;
                    textView.setAllCaps(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_normal));
                    textView.setTypeface(tf);
                }
            }
        }
    }
}
