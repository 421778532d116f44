/*
 * Sets Roboto_Medium.ttf from assets as the typeface at construction, keeping any bold or italic
 * style given by android:textStyle in XML.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import vn.cyretro.eoffice.common.MISAConstant;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Skipped in the layout editor preview, where the view keeps its default typeface.
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
            if (attrs != null) {
                // Reads the raw textStyle integer from the android namespace, with Typeface.NORMAL
                // when it is absent; textStyle bold gives Typeface.BOLD and a bold rendering of
                // the asset font.
                int typefaceValue = attrs.getAttributeIntValue(MISAConstant.ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
                setTypeface(typeface, typefaceValue);
            } else {
                // Views created in code have no attributes, so the font is applied with no extra
                // style.
                setTypeface(typeface);
            }
        }
    }
}
