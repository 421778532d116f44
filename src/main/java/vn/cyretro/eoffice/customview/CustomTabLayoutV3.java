/*
 * Rebuilds the tabs after the standard ViewPager setup, one per adapter page, titled with its page
 * title. Each label is given Roboto_Regular.ttf from assets, the font_size_normal dimension in
 * pixels, and its adapter case with capitals switched off. Labels are found through the
 * TabLayout's internal child views.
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

public class CustomTabLayoutV3 extends TabLayout {

    public CustomTabLayoutV3(Context context) {
        super(context);
    }

    public CustomTabLayoutV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayoutV3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Removing the tabs super built and re-adding them in order keeps child i of the strip
        // matched to page i for the lookup below.
        this.removeAllTabs();
        View slidingTabStrip = getChildAt(0);
        if (slidingTabStrip instanceof ViewGroup) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                Tab tab = this.newTab();
                tab.setText(viewPager.getAdapter().getPageTitle(i));
                this.addTab(tab);
                // Reads child index 1 of the tab view as the label; if it is not a TextView, no
                // styling is applied to that tab.
                View text = ((ViewGroup) ((ViewGroup) slidingTabStrip).getChildAt(i)).getChildAt(1);
                if (text instanceof TextView) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf");
                    TextView textView = (TextView) text;
                    textView.setAllCaps(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_normal));
                    textView.setTypeface(tf);
                }
            }
        }
    }
}
