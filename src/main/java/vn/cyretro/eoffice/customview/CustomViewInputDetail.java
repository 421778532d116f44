/*
 * Builds a selectable input row by inflating view_custom_select_input_v2 into this LinearLayout
 * and keeping references to its left and right texts, an extra right-hand text, one navigation
 * icon, the content container and the separator. All constructors go through init, which applies
 * the CustomViewInputDetail styleable by index only when XML attributes exist. Unlike
 * CustomViewDetail, absent attributes leave the layout's own icon drawable and text colors in
 * place, and the icon is shown by default. Runtime setters then edit the child views directly, and
 * getValue reads back the right-hand text.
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
public class CustomViewInputDetail extends LinearLayout {
    /**
     * tvtextRightBonus is the extra right-hand text, changed only by setTextRightBonus;
     * tvTextRight holds the value used by getValue and setValue.
     */
    public TextView tvTextLeft, tvTextRight, tvtextRightBonus;
    public ImageView imgNavigate;
    private LinearLayout lnContent;
    private View vSeparator;
    /**
     * Set from the attribute at index 16 during init, default false.
     */
    public boolean isShowClear;
    private IClearValueListener clearValueListener;
    /**
     * isShowNavigateIcon is written only by init (attribute 17, default true), so it stays false
     * for rows built in code, and setShowNavigateIcon and setVisibleRightIcon do not update it.
     */
    public boolean isShowNavigateIcon, isShowTitle;
    public OnValueClickListener onClick;

    public interface IClearValueListener {
        void onClearValue();
    }

    public void setClearValueListener(IClearValueListener clearValueListener) {
        this.clearValueListener = clearValueListener;
    }


    public CustomViewInputDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomViewInputDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomViewInputDetail(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Rows built in code pass null attributes, so none of the styled settings run.
     */
    public CustomViewInputDetail(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Inflating with attachToRoot true lets the lookups below find this view's own children; any
     * exception skips the remaining steps and goes to the handler.
     */
    @SuppressLint("ResourceAsColor")
    private void init(Context context, AttributeSet attrs) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_custom_select_input_v2, this, true);
            imgNavigate = findViewById(R.id.imgNavigate);
            lnContent = findViewById(R.id.lnContent);
            tvTextRight = findViewById(R.id.tvTextRight);
            tvTextLeft = findViewById(R.id.tvTextLeft);
            vSeparator = findViewById(R.id.vSeparator);
            tvtextRightBonus = findViewById(R.id.tvTextRightBonus);
            // get cac thuoc tinh tu layout custom view
            if (attrs != null) {
                // Uses the same attribute indices as CustomViewDetail for this styleable, and the
                // TypedArray is recycled at the end of this block after the padding is applied.
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.CustomViewInputDetail, 0, 0);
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
                // Without a size attribute the icon falls back to icon_medium, not the dimension
                // CustomViewDetail uses.
                if (idSizeIcon > 0) {
                    imgNavigate.getLayoutParams().width = context.getResources().getDimensionPixelSize(idSizeIcon);
                    imgNavigate.getLayoutParams().height = context.getResources().getDimensionPixelSize(idSizeIcon);
                } else {
                    imgNavigate.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.icon_medium);
                    imgNavigate.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.icon_medium);
                }
                // icon
                int idIconRight = typedArray.getResourceId(7, -1);
                // With no icon attribute the drawable from the inflated layout stays; setIconRight
                // would instead fall back to ic_nav_forward.
                if (idIconRight > 0) {
                    imgNavigate.setImageDrawable(getResources().getDrawable(idIconRight));
                }
                // kiem tra neu hien icon hay khong
                isShowNavigateIcon = typedArray.getBoolean(17, true);
                // Index 17 defaults to true here, so the icon is visible unless the XML turns it
                // off.
                if (isShowNavigateIcon) {
                    imgNavigate.setVisibility(VISIBLE);
                } else {
                    imgNavigate.setVisibility(GONE);
                }
                // text hien thi ben trai
                int idTextLeft = typedArray.getResourceId(13, -1);
                // Absent text and hint attributes reset both views to empty strings, which
                // overrides any text set in the layout.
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
                // A color changes only when its attribute names a resource; otherwise the layout's
                // own text colors remain.
                if (idRightTextHintColor > 0) {
                    tvTextRight.setTextColor(getResources().getColor(idRightTextHintColor));
                }
                // set mau cho left text
                int idLeftTextHintColor = typedArray.getResourceId(21, -1);
                if (idLeftTextHintColor > 0) {
                    tvTextLeft.setTextColor(getResources().getColor(idLeftTextHintColor));
                }

                // thong tin padding content noi dung cua view
                int paddingStart = typedArray.getResourceId(10, -1);
                int paddingTop = typedArray.getResourceId(12, -1);
                int paddingEnd = typedArray.getResourceId(11, -1);
                int paddingBottom = typedArray.getResourceId(9, -1);
                // A missing padding side becomes 0, e.g. giving only a top padding of 8 px yields
                // (0, 8, 0, 0) on the inner content layout.
                int paddingStartValue = paddingStart == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingStart);
                int paddingTopValue = paddingTop == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingTop);
                int paddingEndValue = paddingEnd == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingEnd);
                int paddingBottomtValue = paddingBottom == -1 ? 0 : context.getResources().getDimensionPixelSize(paddingBottom);
                lnContent.setPadding(paddingStartValue, paddingTopValue, paddingEndValue, paddingBottomtValue);
                typedArray.recycle();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputDetail.java  init");
        }
    }

    /**
     * Lấy giá trị của view
     *
     * @return String value
     */
    public String getValue() {
        // Returns the right-hand text, or an empty string when the helper's null-or-empty check
        // matches; text hidden by setValue is still returned, since hiding does not clear it.
        String txtValue = tvTextRight.getText().toString();
        return MISACommon.isNullOrEmpty(txtValue) ? "" : txtValue;
    }

    /**
     * Set minheight của view
     */
    public void setMinHeight(int value) {
        try {
            // The minimum height is set on the inner content layout rather than on this row; an
            // exception goes to the handler.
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

    public void setVisibleRightIcon(boolean isShow) {
        try {
            // Changes icon visibility only, with exceptions sent to the handler; the
            // isShowNavigateIcon flag keeps its init value.
            imgNavigate.setVisibility(isShow ? VISIBLE : GONE);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomViewInputDetail  setHideNavigation");
        }
    }

    /*
     * Set icon cho custom view
     * */
    public void setIconRight(int iconResource) {
        // Ids of zero or below select ic_nav_forward, a default that init itself does not apply.
        if (iconResource > 0) {
            imgNavigate.setImageDrawable(getResources().getDrawable(iconResource));
        } else {
            imgNavigate.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_forward));
        }
    }

    /*
     * Set text cho textview
     * */
    public void setTextLeft(String value) {
        tvTextLeft.setText(value);
    }

    /**
     * A non-empty value shows the extra text, and an empty one removes it with GONE. A null value
     * throws, and the exception goes to the handler with nothing changed.
     */
    public void setTextRightBonus(String value) {
        try {
            if (!value.isEmpty()) {
                tvtextRightBonus.setVisibility(VISIBLE);
                tvtextRightBonus.setText(value);
            } else {
                tvtextRightBonus.setVisibility(GONE);
            }
        } catch (Exception exception) {
            MISACommon.handleException(exception);
        }
    }

    /*
     * Set value cho layout
     * */
    public void setValue(String txtValue) {
        // A non-empty value makes the right text visible and sets it. Null or empty makes it
        // INVISIBLE, which keeps its space but leaves the old text, so getValue still returns it.
        if (!MISACommon.isNullOrEmpty(txtValue)) {
            tvTextRight.setVisibility(VISIBLE);
            tvTextRight.setText(txtValue);
        } else {
            tvTextRight.setVisibility(INVISIBLE);
        }
    }

    /*
     * An/hien icon navigate
     * */

    public void setShowNavigateIcon(boolean isShowNavigateIcon) {
        // The parameter shadows the field, so only visibility changes and isShowNavigateIcon()
        // keeps reporting the init value.
        if (isShowNavigateIcon) {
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
        // Expects a color resource id, which is resolved through getColor, not a packed ARGB
        // color.
        tvTextRight.setTextColor(getResources().getColor(color));
    }

    /*
     * Lay trang thai hien icon navigate
     * */
    public boolean isShowNavigateIcon() {
        // Returns the attribute value read in init, or false when the row was built without
        // attributes.
        return isShowNavigateIcon;
    }


}
