/*
 * Builds a detail row on a LinearLayout by inflating custom_row_detail into itself and keeping
 * references to its left and right text views, its left and right icons, its content container and
 * its separator. Every constructor calls init. Only when XML attributes are present, init reads
 * the CustomViewInputDetail styleable by fixed index to set separator and icon visibility, icon
 * size and drawables, texts, hints, text colors and content padding. Later setters change the same
 * child views directly at runtime. The public flag fields are written only by init, so the
 * visibility setters leave them unchanged. getValue and setValue both work on the right-hand text
 * view.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/* Class cho phép custom view nhập thông tin ở dạng chi tiết */
public class CustomViewDetail extends LinearLayout {
    /**
     * Filled by init from the inflated layout; the right text view holds the value that getValue
     * reads and setValue writes.
     */
    public TextView tvTextLeft, tvTextRight;
    /**
     * imgNavigate is the right icon and ivNavigateLeft the left one; init sizes both from the same
     * dimension, while every runtime icon setter touches only imgNavigate.
     */
    public ImageView imgNavigate, ivNavigateLeft;
    private LinearLayout lnContent;
    private View vSeparator;
    /**
     * Set from the attribute at index 16 during init, default false; stays false for rows built
     * without attributes.
     */
    public boolean isShowClear;
    private IClearValueListener clearValueListener;
    /**
     * The two navigate flags are assigned only in init, so they keep their default false when
     * there are no attributes, and later visibility setters do not change them.
     */
    public boolean isShowNavigateRight, isShowNavigateLeft, isShowTitle;
    public OnValueClickListener onClick;

    public interface IClearValueListener {
        void onClearValue();
    }

    public void setClearValueListener(IClearValueListener clearValueListener) {
        this.clearValueListener = clearValueListener;
    }


    public CustomViewDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomViewDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomViewDetail(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public CustomViewDetail(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflating with attachToRoot true makes this LinearLayout the parent of the layout's views,
     * so the findViewById calls right after search this view's own children. Any exception skips
     * the remaining steps and goes to the handler, and the TypedArray is recycled in finally on
     * both paths.
     */
    @SuppressLint("ResourceAsColor")
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.custom_row_detail, this, true);
            imgNavigate = findViewById(R.id.imgNavigate);
            ivNavigateLeft = findViewById(R.id.ivNavigateLeft);
            lnContent = findViewById(R.id.lnContent);
            tvTextRight = findViewById(R.id.tvTextRight);
            tvTextLeft = findViewById(R.id.tvTextLeft);
            vSeparator = findViewById(R.id.vSeparator);
            // get cac thuoc tinh tu layout custom view
            if (attrs != null) {
                // With null attributes, as from the one-argument constructor, this whole block is
                // skipped and the views keep the layout's own settings. Attributes are read by raw
                // index into the styleable, so each index must match the styleable's declared
                // order.
                typedArray = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.CustomViewInputDetail, 0, 0);
                // The separator is shown unless the attribute at index 19 is explicitly false.
                boolean showSeparator = typedArray.getBoolean(19, true);
                if (showSeparator) {
                    vSeparator.setVisibility(VISIBLE);
                } else {
                    vSeparator.setVisibility(GONE);
                }
                // kiem tra neu hien nut clear value hay khong
                isShowClear = typedArray.getBoolean(16, false);
                // size icon
                int idSizeIcon = typedArray.getResourceId(4, -1);
                // A resource id above zero means the attribute was given; the -1 default falls
                // back to v2_size_icon_check_selected. Both icons always get the same square size,
                // e.g. a dimension resolving to 48 px sets width and height of each icon to 48.
                if (idSizeIcon > 0) {
                    imgNavigate.getLayoutParams().width = context.getResources().getDimensionPixelSize(idSizeIcon);
                    imgNavigate.getLayoutParams().height = context.getResources().getDimensionPixelSize(idSizeIcon);
                    ivNavigateLeft.getLayoutParams().width = context.getResources().getDimensionPixelSize(idSizeIcon);
                    ivNavigateLeft.getLayoutParams().height = context.getResources().getDimensionPixelSize(idSizeIcon);
                } else {
                    imgNavigate.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
                    imgNavigate.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
                    ivNavigateLeft.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
                    ivNavigateLeft.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
                }
                // icon right
                int idIconRight = typedArray.getResourceId(7, -1);
                // Without an icon attribute the right icon still gets ic_arrow_white, whereas the
                // left icon below keeps whatever drawable the layout gave it.
                if (idIconRight > 0) {
                    imgNavigate.setImageDrawable(getResources().getDrawable(idIconRight));
                } else {
                    imgNavigate.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_white));
                }
                // icon left
                int idIconLeft = typedArray.getResourceId(8, -1);
                if (idIconLeft > 0) {
                    ivNavigateLeft.setImageDrawable(getResources().getDrawable(idIconLeft));
                }
                // kiem tra neu hien icon ben phai hay khong
                isShowNavigateRight = typedArray.getBoolean(17, false);
                // By default the right icon is hidden (index 17 defaults to false) and the left
                // icon is shown (index 18 defaults to true).
                if (isShowNavigateRight) {
                    imgNavigate.setVisibility(VISIBLE);
                } else {
                    imgNavigate.setVisibility(GONE);
                }
                // kiem tra neu hien icon ben trai hay khong
                isShowNavigateLeft = typedArray.getBoolean(18, true);
                if (isShowNavigateLeft) {
                    ivNavigateLeft.setVisibility(VISIBLE);
                } else {
                    ivNavigateLeft.setVisibility(GONE);
                }
                // text hien thi ben trai
                int idTextLeft = typedArray.getResourceId(13, -1);
                // Missing text or hint attributes set the view to an empty string, which overrides
                // any text given in the inflated layout.
                if (idTextLeft > 0) {
                    tvTextLeft.setText(idTextLeft);
                } else {
                    tvTextLeft.setText("");
                }
                // text hien thi ben phai
                int idRightText = typedArray.getResourceId(14, -1);
                if (idRightText > 0) {
                    tvTextRight.setText(idRightText);
                } else {
                    tvTextRight.setText("");
                }
                // text hint ben trai
                int idLeftTextHint = typedArray.getResourceId(5, -1);
                if (idLeftTextHint > 0) {
                    tvTextLeft.setHint(idLeftTextHint);
                } else {
                    tvTextLeft.setHint("");
                }
                // text hint ben phai
                int idRightTextHint = typedArray.getResourceId(6, -1);
                if (idRightTextHint > 0) {
                    tvTextRight.setHint(idRightTextHint);
                } else {
                    tvTextRight.setHint("");
                }
                // set mau cho right text
                int idRightTextHintColor = typedArray.getResourceId(22, -1);
                // Colors are resource ids resolved through getColor; when an attribute is absent,
                // that text falls back to R.color.black.
                if (idRightTextHintColor > 0) {
                    tvTextRight.setTextColor(getResources().getColor(idRightTextHintColor));
                } else {
                    tvTextRight.setTextColor(getResources().getColor(R.color.black));
                }
                // set mau cho left text
                int idLeftTextHintColor = typedArray.getResourceId(21, -1);
                if (idLeftTextHintColor > 0) {
                    tvTextLeft.setTextColor(getResources().getColor(idLeftTextHintColor));
                } else {
                    tvTextLeft.setTextColor(getResources().getColor(R.color.black));
                }

                // thong tin padding content noi dung cua view
                int paddingStart = typedArray.getResourceId(10, -1);
                int paddingTop = typedArray.getResourceId(12, -1);
                int paddingEnd = typedArray.getResourceId(11, -1);
                int paddingBottom = typedArray.getResourceId(9, -1);
                // Each padding side is resolved on its own and a missing side becomes 0, so giving
                // only a start padding of, say, 16 px yields (16, 0, 0, 0); the padding goes on
                // the inner content layout, not on this view.
                int paddingStartValue = paddingStart == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingStart);
                int paddingTopValue = paddingTop == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingTop);
                int paddingEndValue = paddingEnd == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingEnd);
                int paddingBottomtValue = paddingBottom == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingBottom);
                lnContent.setPadding(paddingStartValue, paddingTopValue, paddingEndValue, paddingBottomtValue);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputDetail.java  init");
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * Lấy giá trị của view
     *
     * @return String value
     */
    public String getValue() {
        // Reads the right text view's current text and returns an empty string when the helper's
        // null-or-empty check matches; text hidden by setValue still counts, since hiding does not
        // clear it.
        String txtValue = tvTextRight.getText().toString();
        return MISACommon.isNullOrEmpty(txtValue) ? "" : txtValue;
    }

    /**
     * Set minheight của view
     */
    public void setMinHeight(int value) {
        try {
            // The minimum applies to the inner content layout, so this row grows only through it;
            // an exception goes to the handler instead of propagating.
            lnContent.setMinimumHeight(value);
        } catch (Exception e) {
            MISACommon.handleException(e, "CustomViewInputDetail setMinHeight");
        }
    }


    /**
     * Interface cho phép cấu hình click event vào view
     */
    public interface OnValueClickListener {
        void onValueClick(View view);
    }

    public void setOnValueClick(OnValueClickListener onClick) {
        this.onClick = onClick;
    }


    public void setImageParamLayout() {
        // Enlarges the right icon to v2_icon_size_view_select_input_large by editing its existing
        // LayoutParams in place rather than calling setLayoutParams; setImageParamLayoutDefault
        // restores the size init uses.
        imgNavigate.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.v2_icon_size_view_select_input_large);
        imgNavigate.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.v2_icon_size_view_select_input_large);
    }

    public void setImageParamLayoutDefault() {
        // Same size init applies when no size attribute is given; the left icon is left as it is.
        imgNavigate.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
        imgNavigate.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.v2_size_icon_check_selected);
    }

    public void setVisibleRightIcon(boolean isShow) {
        try {
            // Same visibility effect as setShowNavigateRight, but an exception goes to the
            // handler; the isShowNavigateRight flag keeps its value.
            imgNavigate.setVisibility(isShow ? VISIBLE : GONE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputDetail  setHideNavigation");
        }
    }

    /*
     * Set icon cho custom view
     * */
    public void setIconRight(int iconResource) {
        // Ids of zero or below select ic_arrow_white, the same default init applies when no icon
        // attribute is given.
        if (iconResource > 0) {
            imgNavigate.setImageDrawable(getResources().getDrawable(iconResource));
        } else {
            imgNavigate.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_white));
        }
    }

    /*
     * Set text cho textview
     * */
    public void setTextLeft(String value) {
        // Takes a raw string, whereas init sets the left text from a string resource id.
        tvTextLeft.setText(value);
    }

    /*
     * Set value cho layout
     * */
    public void setValue(String txtValue) {
        // A non-empty value makes the text visible and sets it. Null or empty makes it INVISIBLE,
        // which keeps its space in the row but leaves the previous text in place, so getValue
        // still returns that text.
        if (!MISACommon.isNullOrEmpty(txtValue)) {
            tvTextRight.setVisibility(VISIBLE);
            tvTextRight.setText(txtValue);
        } else {
            tvTextRight.setVisibility(INVISIBLE);
        }
    }

    /*
     * An/hien icon ben phai
     * */

    public void setShowNavigateRight(boolean isShowNavigateRight) {
        // The parameter shadows the field, so only visibility changes; isShowNavigateRight() keeps
        // reporting the value read in init.
        if (isShowNavigateRight) {
            imgNavigate.setVisibility(VISIBLE);
        } else {
            imgNavigate.setVisibility(GONE);
        }
    }


    /*
     * show separator cho view
     * */

    public void setShowSeparator(boolean isShow) {
        if (isShow) {
            vSeparator.setVisibility(VISIBLE);
        } else {
            vSeparator.setVisibility(GONE);
        }
    }

    /*
     * set mau cho text ben phai
     * */
    public void setTextColor(int color) {
        // The argument is a color resource id resolved through getColor, not a packed ARGB color
        // value.
        tvTextRight.setTextColor(getResources().getColor(color));
    }

    /*
     * Lay trang thai hien icon ben trai
     * */
    public boolean isShowNavigateLeft() {
        // Returns the value read from attribute 18 in init, or false when the row was built
        // without attributes.
        return isShowNavigateLeft;
    }

    /*
     * Lay trang thai hien icon ben phai
     * */
    public boolean isShowNavigateRight() {
        // Returns the value read from attribute 17 in init, or false without attributes; the
        // visibility setters leave it unchanged.
        return isShowNavigateRight;
    }
}
