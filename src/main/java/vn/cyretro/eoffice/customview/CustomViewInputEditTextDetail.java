/*
 * Builds an input row by inflating view_custom_edit_text_input_v2 into this LinearLayout and
 * wiring its icon, title, CustomEdittext, separator and clear button. Every constructor calls
 * init. init reads the CustomViewInputEditTextDetail styleable once to size and fill the icon, set
 * title, hint, line and length limits and separator margin, and to store isShowTitle and
 * isShowClear. Those flags drive visibleTitleAndClearText, which runs after init, on each text
 * change, on setValue and on clear, and which hides title and clear button while the field is
 * empty. Callers observe edits through OnValueChangeListener and clears through
 * IClearValueListener.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * custom edittext
 */
public class CustomViewInputEditTextDetail extends LinearLayout {

    public ImageView imgIcon;
    public TextView tvTitle;
    public CustomEdittext txtValue;
    private View vSeparator;
    public ImageView imgClear;
    private IClearValueListener clearValueListener;//listen event on clear values
    public LinearLayout lnIconContent;//content icon
    private boolean isShowAlertWhenClear;//check is show alert when clear edittext

    public OnValueChangeListener onValueChangeListener;

    /**
     * Copied from the styleable in init and read by visibleTitleAndClearText on each refresh, so
     * assigning these directly only takes effect at the next text change, setValue or clear.
     */
    public boolean isShowClear;
    public boolean isShowTitle;

    public void setShowAlertWhenClear(boolean showAlertWhenClear) {
        isShowAlertWhenClear = showAlertWhenClear;
    }

    public boolean isShowAlertWhenClear() {
        return isShowAlertWhenClear;
    }

    public interface OnValueChangeListener {
        void onTextChangeListener(String value);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Built as a field initializer, so it already exists when the constructor's init call
     * registers it on txtValue.
     */
    private TextWatcher onTextChange = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Visibility is refreshed before the listener runs, so the callback already sees the
            // title and clear button matching the new text; the listener is copied to a local
            // before the null check.
            refreshVisibility(CustomViewInputEditTextDetail.this);
            OnValueChangeListener listener = onValueChangeListener;
            if (listener != null) {
                listener.onTextChangeListener(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public CustomViewInputEditTextDetail(Context context) {
        super(context);
        init(context, null);
    }

    public CustomViewInputEditTextDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomViewInputEditTextDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CustomViewInputEditTextDetail(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
            // attachToRoot is true, so the inflated children belong to this view and the
            // findViewById calls below search them.
            layoutInflater.inflate(R.layout.view_custom_edit_text_input_v2, this, true);
            imgIcon = findViewById(R.id.imgIcon);
            tvTitle = findViewById(R.id.tvTile);
            txtValue = findViewById(R.id.txtValue);
            vSeparator = findViewById(R.id.vSeparator);
            imgClear = findViewById(R.id.imgClear);
            lnIconContent = findViewById(R.id.lnIconContent);
            if (attrs != null) {
                // Styled values come only from attrs and the theme, with default style and
                // resource both 0; when attrs is null this whole block is skipped and the layout's
                // own settings remain.
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomViewInputEditTextDetail, 0, 0);

                //set resources iconsize
                int sizeIcon = a.getResourceId(4, -1);
                // getResourceId falls back to -1 when the attribute is absent, so only a supplied
                // dimension passes this check; otherwise the icon is squared to
                // v2_icon_size_view_select_input.
                if (sizeIcon > 0) {
                    imgIcon.getLayoutParams().width = context.getResources().getDimensionPixelSize(sizeIcon);
                    imgIcon.getLayoutParams().height = context.getResources().getDimensionPixelSize(sizeIcon);
                } else {
                    imgIcon.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.v2_icon_size_view_select_input);
                    imgIcon.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.v2_icon_size_view_select_input);
                }
                //end

                int src = a.getResourceId(8, -1);
                // Without a drawable attribute the icon falls back to R.drawable.unknow.
                if (src > 0) {
                    imgIcon.setImageDrawable(getResources().getDrawable(src));
                } else {
                    imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.unknow));
                }
                // Title defaults to hidden, while the separator (next check) defaults to shown.
                boolean showTitle = a.getBoolean(13, false);
                isShowTitle = showTitle;
                if (showTitle) {
                    tvTitle.setVisibility(VISIBLE);
                } else {
                    tvTitle.setVisibility(GONE);
                }

                if (a.getBoolean(12, true)) {
                    vSeparator.setVisibility(VISIBLE);
                } else {
                    vSeparator.setVisibility(GONE);
                }

                // When this flag is true or unset, the separator is indented on the left by
                // margin_left; when false it spans with no margins.
                if (a.getBoolean(10, true)) {
                    LayoutParams layoutParams = (LayoutParams) vSeparator.getLayoutParams();
                    layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.margin_left), 0, 0, 0);
                    vSeparator.setLayoutParams(layoutParams);
                } else {
                    LayoutParams layoutParams = (LayoutParams) vSeparator.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    vSeparator.setLayoutParams(layoutParams);
                }

                boolean showClear = a.getBoolean(11, false);
                isShowClear = showClear;
                if (showClear) {
                    imgClear.setVisibility(VISIBLE);
                } else {
                    imgClear.setVisibility(GONE);
                }
                // A missing title or hint resource clears the text to "" rather than keeping the
                // layout's value.
                int title = a.getResourceId(9, -1);
                if (title > 0) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("");
                }
                int hint = a.getResourceId(7, -1);
                if (hint > 0) {
                    txtValue.setHint(hint);
                } else {
                    txtValue.setHint("");
                }

                int maxLineTextContent = a.getInt(6, -1);
                // Only values above 1 apply; 1 or an absent value (-1) leaves the layout's line
                // setting and adds no touch handling.
                if (maxLineTextContent > 1) {
                    txtValue.setMaxLines(maxLineTextContent);
                    // When content overflows maxLines, for example 5 lines of text with maxLines
                    // 3, the parent is told not to intercept touches so the field can scroll
                    // itself; returning false lets normal touch handling continue.
                    txtValue.setOnTouchListener((v, event) -> {
                        if (v.getId() == R.id.txtValue) {
                            if (txtValue.getLineCount() > txtValue.getMaxLines()) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        return false;
                    });
                }

                //add maxLengthEdittext
                int maxLength = a.getInt(5, -1);
                // setFilters replaces the field's whole filter array with this single length
                // filter.
                if (maxLength > 0) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                    txtValue.setFilters(FilterArray);
                }

                //set icon content margins
                int iconLeft = a.getResourceId(1, -1);
                int iconTop = a.getResourceId(3, -1);
                int iconRight = a.getResourceId(2, -1);
                int iconBottom = a.getResourceId(0, -1);
                // -1 marks an absent margin resource and maps to 0 pixels.
                int paddingLeftIconResource = iconLeft == -1 ? 0 : context.getResources().getDimensionPixelSize(iconLeft);
                int paddingTopIconResource = iconTop == -1 ? 0 : context.getResources().getDimensionPixelSize(iconTop);
                int paddingRightIconResource = iconRight == -1 ? 0 : context.getResources().getDimensionPixelSize(iconRight);
                int paddingBottomIconResource = iconBottom == -1 ? 0 : context.getResources().getDimensionPixelSize(iconBottom);
                LayoutParams paramsImageEdtCategory = (LayoutParams) lnIconContent.getLayoutParams();
                paramsImageEdtCategory.setMargins(paddingLeftIconResource, paddingTopIconResource, paddingRightIconResource, paddingBottomIconResource);
                //end
                a.recycle();
            }
            // Listeners and the initial hide of title and clear button are skipped in the layout
            // editor preview, so the preview shows the attribute-driven visibility.
            if (!isInEditMode()) {
                visibleTitleAndClearText();
                //add event listion on text changed
                txtValue.addTextChangedListener(onTextChange);
                imgClear.setOnClickListener(v -> clearValue());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputEditTextDetail.java  init");
        }
    }


    //clear value in edttext
    private void clearValue() {
        // setText("") fires the TextWatcher first, which refreshes visibility and passes "" to
        // onValueChangeListener; only after that is clearValueListener notified.
        try {
            txtValue.setText("");
            visibleTitleAndClearText();
            if (clearValueListener != null) {
                clearValueListener.onClearValue();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputEditTextDetail clearValue");
        }
    }

    /**
     * Static entry point that only forwards to the instance's visibleTitleAndClearText.
     */
    public static void refreshVisibility(CustomViewInputEditTextDetail customViewInputEditTextDetail) {
        customViewInputEditTextDetail.visibleTitleAndClearText();
    }

    /**
     * show hide title or clear text
     */
    private void visibleTitleAndClearText() {
        // Non-empty text shows each of clear button and title according to its flag; empty text
        // hides both whatever the flags say.
        if (!MISACommon.isNullOrEmpty(txtValue.getText().toString())) {
            if (isShowClear) {
                imgClear.setVisibility(VISIBLE);
            } else {
                imgClear.setVisibility(GONE);
            }

            if (isShowTitle) {
                tvTitle.setVisibility(VISIBLE);
            } else {
                tvTitle.setVisibility(GONE);
            }
        } else {
            imgClear.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
        }
    }

    /**
     * hidden icon và padding
     */
    public void hideIcon() {
        // Hides the whole icon container, so the margins set on it in init no longer take space.
        if (lnIconContent != null) {
            lnIconContent.setVisibility(GONE);
        }
    }

    public interface IClearValueListener {
        void onClearValue();
    }

    public void setClearValueListener(IClearValueListener clearValueListener) {
        this.clearValueListener = clearValueListener;
    }

    public CustomEdittext getEditText() {
        return txtValue;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * setText also fires the TextWatcher, so onValueChangeListener receives the new value here as
     * well.
     */
    public void setValue(String value) {
        txtValue.setText(value);
        visibleTitleAndClearText();
    }

    public void setHintText(String hintText) {
        txtValue.setHint(hintText);
    }

    /**
     * Always returns a string, empty when the field holds no text.
     */
    public String getValue() {
        String value = txtValue.getText().toString();
        if (MISACommon.isNullOrEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * Dropping the key listener blocks typing, and the clear button is made unclickable; its
     * hidden state is not kept, since visibleTitleAndClearText sets its visibility from
     * isShowClear again on later text changes.
     */
    public void disableEdit() {
        txtValue.setEnabled(false);
        txtValue.setFocusable(false);
        txtValue.setCursorVisible(false);
        txtValue.setKeyListener(null);
        imgClear.setClickable(false);
        imgClear.setVisibility(GONE);
    }
    /**
     * Set IME options for the edit text
     */
    public void setImeOptions(int imeoptions) {
        txtValue.setImeOptions(imeoptions);
    }

    /**
     * Set màu cho phần title
     */
    public void setTitleTextColor(int color) {
        // color is a color resource id, not an ARGB value.
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Like setTitleTextColor, expects a color resource id that is resolved through getResources.
     */
    public void setHintTextColor(int color) {
        txtValue.setHintTextColor(getResources().getColor(color));
    }

}
