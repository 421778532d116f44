/*
 * Ties an image view's height to its width by a ratio (height = width × ratio), read from an XML
 * attribute when attributes are given. The constructors that receive attributes read the ratio
 * once, and onMeasure then replaces the size the base class measured.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Tạo View để giữ tỉ lệ cho ImageView
 */
public class AspectRatioImageView extends AppCompatImageView {
    public static final float DEFAULT_RATIO = 1f;
    /**
     * Height divided by width. It is public and mutable, so a new value applies on the next
     * measure pass; it stays 1 with the context-only constructor, which never reads attributes.
     */
    public Float ratio = DEFAULT_RATIO;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Hàm khởi tạo các tham số mặc định
     *
     * @param context context
     * @param attrs   các attrs
     */
    private void init(Context context, AttributeSet attrs) {
        try {
            if (attrs != null) {
                // Index 0 is the first attribute of the AspectRatioImageView styleable; if that
                // attribute is absent, the default of 1 is kept.
                TypedArray arrt = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
                try {
                    ratio = arrt.getFloat(0, DEFAULT_RATIO);
                } catch (Exception e) {
                    MISACommon.handleException(e, "AspectRatioImageView init");
                } finally {
                    // Recycling in finally returns the TypedArray even when reading fails.
                    arrt.recycle();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AspectRatioImageView init");

        }
    }

    /**
     * Hàm tính toán kích thứoc hiển thị của view
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int originalWidth = getMeasuredWidth();
            int originalHeight = getMeasuredHeight();
            int calculatedHeight = originalHeight;
            int calculatecWidth = originalWidth;
            // When the base measure gave zero in both directions, that zero size is kept instead
            // of derived.
            if (originalWidth == 0 && originalHeight == 0) {
                return;
            }
            // A known width wins and the measured height is replaced: width 300 with ratio 0.75
            // gives height 225. Only a zero width is derived from the height: height 200 with
            // ratio 0.5 gives width 400. The int cast truncates any fraction.
            if (originalWidth > 0) {
                calculatedHeight = (int) (originalWidth * ratio);
            } else {
                calculatecWidth = (int) (originalHeight / ratio);
            }
            setMeasuredDimension(calculatecWidth, calculatedHeight);
        } catch (Exception e) {
            // A failure after super.onMeasure leaves the base class's measured size in place.
            MISACommon.handleException(e, "AspectRatioImageView init");

        }
    }

}
