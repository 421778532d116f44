/*
 * Inflates view_custom_setting into this LinearLayout and fills its title, icon and separator line
 * from the CustomViewSetting styleable attributes; every constructor routes to init, and without
 * attrs the layout's defaults stay, while any exception is passed to MISACommon.handleException.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class CustomViewSetting extends LinearLayout {

    public CustomViewSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomViewSetting(Context context) {
        super(context);
        init(context, null);
    }

    public CustomViewSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CustomViewSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * inital view
     *
     * @param context : context
     * @param attrs   : attrs
     */
    private void init(Context context, AttributeSet attrs) {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is true, so the findViewById calls below find the inflated children on
            // this view.
            layoutInflater.inflate(R.layout.view_custom_setting, this, true);
            TextView tvTitle = findViewById(R.id.tvSetting);
            View viewLine = findViewById(R.id.viewLine);
            ImageView ivAdd = findViewById(R.id.ivSetting);
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomViewSetting, 0, 0);
                int title = a.getResourceId(1, -1);
                // A missing title resource clears the text to "".
                if (title > 0) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("");
                }
                int iconId = a.getResourceId(0, -1);
                // Absent icon attribute yields -1 and falls back to ic_setting_24.
                if (iconId != -1) {
                    ivAdd.setImageDrawable(context.getResources().getDrawable(iconId));
                } else {
                    ivAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_setting_24));
                }
                // The line defaults to hidden; the flag is read before recycle, so the TypedArray
                // is no longer needed when visibility is set.
                boolean showLine = a.getBoolean(2, false);
                a.recycle();
                if (showLine) {
                    viewLine.setVisibility(VISIBLE);
                } else {
                    viewLine.setVisibility(GONE);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomToolbarV2.java  init");
        }
    }
}
