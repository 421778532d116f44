/*
 * Builds a toolbar from an inflated layout with a title and a left and a right button area, each
 * able to show an image or text. init reads the CustomToolbar styleable by numeric index to set
 * the title, button images and texts, colours, text styles and which parts show. Anything unset
 * falls back to fixed resources. After construction, callers change the title, toggle the button
 * areas and attach click listeners. The listener setters check whether a button's image or text is
 * visible before attaching. An exception during init is reported through
 * MISACommon.handleException, and the attributes after it are not applied.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class CustomToolbar extends LinearLayout {

    private AppCompatImageView btnLeftImage, btnRightImage;
    public RelativeLayout rlLeftButton, rlRightButton;
    public TextView btnLeftText, btnRightText, tvTitle, tvNumberNotification;
    /**
     * Set from styleable indexes 7 and 8 in init; visibleLeftButton and visibleRightButton do not
     * update them later.
     */
    public boolean isIconLeft, isIconRight;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public CustomToolbar(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_custom_toolbar_v2, this, true);
            rlLeftButton = findViewById(R.id.rlLeftButton);
            rlRightButton = findViewById(R.id.rlRightButton);
            btnLeftImage = findViewById(R.id.btnLeftImage);
            btnRightImage = findViewById(R.id.btnRightImage);
            btnRightText = findViewById(R.id.btnRightText);
            btnLeftText = findViewById(R.id.btnLeftText);
            tvTitle = findViewById(R.id.tvTitle);

            if (attrs != null) {
                // Resolved against the theme with no default style. The numbers read below are
                // positions in the R.styleable.CustomToolbar index array, not attribute ids.
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomToolbar,
                        0, 0);
                try {
                // Title text resource. Both an unset value (-1) and 0 leave the title empty.
                int resourceId = typedArray.getResourceId(5, -1);
                if (resourceId > 0) {
                    tvTitle.setText(resourceId);
                } else {
                    tvTitle.setText("");
                }
                // Left image resource; when unset it falls back to ic_nav_back.
                int btnLeft = typedArray.getResourceId(0, -1);
                if (btnLeft != -1)
                    btnLeftImage.setImageResource(btnLeft);
                else
                    btnLeftImage.setImageResource(R.drawable.ic_nav_back);
                // Left text resource; when unset the empty string resource is used.
                int textButtonLeft = typedArray.getResourceId(11, -1);
                if (textButtonLeft > 0) {
                    btnLeftText.setText(textButtonLeft);
                } else {
                    btnLeftText.setText(R.string.empty);
                }
                // Right image, loaded through the context's resources; when unset it falls back to
                // the done-button selector drawable.
                int btnRight = typedArray.getResourceId(1, -1);
                if (btnRight != -1)
                    btnRightImage.setImageDrawable(context.getResources().getDrawable(btnRight));
                else
                    btnRightImage.setImageDrawable(context.getResources().getDrawable(R.drawable.v2_selector_button_done_toolbar));
                int textButtonRight = typedArray.getResourceId(12, -1);
                if (textButtonRight > 0) {
                    btnRightText.setText(textButtonRight);
                } else {
                    btnRightText.setText(R.string.empty);
                }
                // The left flag defaults to true and shows or hides the whole rlLeftButton area.
                isIconLeft = typedArray.getBoolean(7, true);
                if (isIconLeft)
                    rlLeftButton.setVisibility(View.VISIBLE);
                else
                    rlLeftButton.setVisibility(View.GONE);
                // The right flag defaults to false and toggles only btnRightImage; rlRightButton
                // and its text keep the visibility the layout gives them.
                isIconRight = typedArray.getBoolean(8, false);
                if (isIconRight)
                    btnRightImage.setVisibility(View.VISIBLE);
                else
                    btnRightImage.setVisibility(View.GONE);
                // Both branches apply the value read here. When the attribute is unset, -1 is
                // applied, and as an ARGB int -1 is 0xFFFFFFFF, which is opaque white.
                int colorTitle = typedArray.getColor(2, -1);
                if (colorTitle != -1)
                    tvTitle.setTextColor(colorTitle);
                else
                    tvTitle.setTextColor(colorTitle);
                // -1 also means unset here, so an explicit opaque white (0xFFFFFFFF, equal to -1)
                // is also replaced by the selector_text_white_color resource.
                int colorBtnRight = typedArray.getColor(4, -1);
                if (colorBtnRight != -1)
                    btnRightText.setTextColor(colorBtnRight);
                else
                    btnRightText.setTextColor(getResources().getColor(R.color.selector_text_white_color));
                int colorBtnLeft = typedArray.getColor(3, -1);
                if (colorBtnLeft != -1)
                    btnLeftText.setTextColor(colorBtnLeft);
                else
                    btnLeftText.setTextColor(getResources().getColor(R.color.selector_text_white_color));
                // An integer style such as Typeface.BOLD from index 14 is laid over the current
                // typeface; when unset, Typeface.NORMAL is used. Index 13 does the same for the
                // left text below.
                int textStyleRight = typedArray.getInt(14, -1);
                if (textStyleRight != -1) {
                    btnRightText.setTypeface(btnRightText.getTypeface(), textStyleRight);
                } else {
                    btnRightText.setTypeface(btnRightText.getTypeface(), Typeface.NORMAL);
                }
                int textStyleLeft = typedArray.getInt(13, -1);
                if (textStyleLeft != -1) {
                    btnLeftText.setTypeface(btnLeftText.getTypeface(), textStyleLeft);
                } else {
                    btnLeftText.setTypeface(btnLeftText.getTypeface(), Typeface.NORMAL);
                }
                } finally {
                    // Recycled in finally so the TypedArray is released even when a read throws.
                    typedArray.recycle();
                }
            }

        } catch (Exception ex) {
            // Swallowed after reporting. Views looked up before the failure stay assigned, and
            // later ones stay null.
            MISACommon.handleException(ex, "CustomToolbarV2.java  init");
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        rlRightButton.setClickable(clickable);
    }

    /**
     * set title cho toolbar
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * set onclick btn back
     */
    public void setOnclickLeftButton(View.OnClickListener onClickListener) {
        // The listener always goes on the whole rlLeftButton area. If neither the image nor the
        // text is visible, nothing is attached and any earlier listener stays.
        if (btnLeftImage.getVisibility() == View.VISIBLE) {
            rlLeftButton.setOnClickListener(onClickListener);
        } else if (btnLeftText.getVisibility() == View.VISIBLE) {
            rlLeftButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * set onclick btn done
     */
    public void setOnclickRightButton(View.OnClickListener onClickListener) {
        // Same rule for the right side. With isIconRight false the image is GONE, so attaching
        // depends on the text's visibility.
        if (btnRightImage.getVisibility() == View.VISIBLE) {
            rlRightButton.setOnClickListener(onClickListener);
        } else if (btnRightText.getVisibility() == View.VISIBLE) {
            rlRightButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Changes only the container's visibility; isIconLeft keeps its value from init.
     */
    public void visibleLeftButton(boolean isVisibility) {
        if (isVisibility) {
            rlLeftButton.setVisibility(View.VISIBLE);
        } else {
            rlLeftButton.setVisibility(View.GONE);
        }
    }

    public void visibleRightButton(boolean isVisibility) {
        if (isVisibility) {
            rlRightButton.setVisibility(View.VISIBLE);
        } else {
            rlRightButton.setVisibility(View.GONE);
        }
    }

    public android.widget.ImageView getRightButton() {
        return btnRightImage;
    }

    /**
     * Does nothing while the right image is not VISIBLE, for example when isIconRight was false.
     */
    public void setImageDrawableRightImage(Context context, int image) {
        if (btnRightImage.getVisibility() == View.VISIBLE)
            btnRightImage.setImageDrawable(context.getResources().getDrawable(image));
    }

    public void setImageDrawbleLeftImage(Context context, int image) {
        if (btnLeftImage.getVisibility() == View.VISIBLE)
            btnLeftImage.setImageDrawable(context.getResources().getDrawable(image));
    }

    public RelativeLayout getRlRightButton() {
        return rlRightButton;
    }

    /**
     * The default onClick forwards to onClickLeft, so an implementation only writes onClickLeft
     * and can be passed anywhere a View.OnClickListener is expected, such as setOnclickLeftButton.
     */
    public interface OnClickLeftButton extends View.OnClickListener {
        void onClickLeft(View view);

        default void onClick(View view) { onClickLeft(view); }
    }


}
