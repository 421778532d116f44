/*
 * Inflates a layout holding a ProgressBar into this RelativeLayout and keeps a reference to that
 * bar. Every constructor calls init, which wraps the inflation and lookup so that a failure goes
 * to MISACommon.handleException instead of being thrown from the constructor. A private helper can
 * also build a FoldingCirclesDrawable whose four colours come from the default shared preferences.
 * Each colour falls back to a colour resource when its key has no stored value.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.libs.googleprogressbar.library.FoldingCirclesDrawable;

public class CustomProgessBar extends RelativeLayout {
    /**
     * Assigned in init and stays null if inflation or the lookup threw before this assignment.
     */
    private ProgressBar progress_bar;

    private void init(Context context, AttributeSet attributeSet) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the inflated views become direct children of this layout, so
            // findViewById on the next line finds them.
            inflater.inflate(R.layout.custom_progressbar, this, true);
            progress_bar = findViewById(R.id.progress);
            Rect bounds = progress_bar.getIndeterminateDrawable().getBounds();
            progress_bar.getIndeterminateDrawable().setBounds(bounds);
        } catch (Exception e) {
            MISACommon.handleException(e, "CustomProgessBar init");
        }
    }

    public CustomProgessBar(Context context) {
        super(context);
        init(context, null);
    }

    public CustomProgessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomProgessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Drawable getProgressDrawable(Context context) {
        return new FoldingCirclesDrawable.Builder(context)
                .colors(getProgressDrawableColors(context))
                .build();
    }

    private int[] getProgressDrawableColors(Context context) {
        // Has one slot per preference key, in key order. A key with nothing saved yields its
        // resource colour, so with empty preferences the array is red, blue, v2_yellow, green.
        int[] colors = new int[4];
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        colors[0] = pref.getInt(MISAConstant.firstcolor_pref_key, context.getResources().getColor(R.color.red));
        colors[1] = pref.getInt(MISAConstant.secondcolor_pref_key, context.getResources().getColor(R.color.blue));
        colors[2] = pref.getInt(MISAConstant.thirdcolor_pref_key, context.getResources().getColor(R.color.v2_yellow));
        colors[3] = pref.getInt(MISAConstant.fourthcolor_pref_key, context.getResources().getColor(R.color.green));
        return colors;
    }
}
