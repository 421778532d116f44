/*
 * Inflates a fixed layout into itself at construction. Whenever a child is added, it moves earlier
 * children whose String tag matches tagShadow (ignoring case) to the end of the child order, so
 * they draw above their siblings. All four constructors go through initView. Failures while
 * inflating or reordering are reported through MISACommon.handleException and are not rethrown.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class CustomRelativeLayoutShadow extends RelativeLayout {

    /**
     * Compared with equalsIgnoreCase against each child's tag, which the code reads as a String.
     */
    private String tagShadow = "24554";
    private LayoutInflater mInflater;

    public CustomRelativeLayoutShadow(Context context) {
        super(context);
        initView();
    }

    public CustomRelativeLayoutShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRelativeLayoutShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CustomRelativeLayoutShadow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        try {
            // Passing a non-null root with no attachToRoot flag attaches the inflated views to
            // this layout, and those additions run onViewAdded as well.
            LayoutInflater.from(getContext()).inflate(R.layout.view_custom_relativelayout_shadow, this);
        } catch (Exception e) {
            MISACommon.handleException(e, "CustomRelativeLayoutShadow initView");
        }
    }

    private void updateShadowOnTopView() {
        try {
            // The bound stops one short of the child count, so the last child is never examined in
            // a pass.
            for (int i = 0; i < this.getChildCount() - 1; i++) {
                try {
                    View child = this.getChildAt(i);
                    // A tag that is not a String throws ClassCastException here; the inner catch
                    // reports it and the loop moves on to the next child.
                    String tag = (String) child.getTag();
                    if (tag != null && tag.equalsIgnoreCase(tagShadow)) {
                        child.bringToFront();
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "CustomRelativeLayoutShadow updateShadowOnTopView");
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomRelativeLayoutShadow updateShadowOnTopView");
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs after the superclass has added the child, so getChildCount already counts it.
        updateShadowOnTopView();
    }
}
