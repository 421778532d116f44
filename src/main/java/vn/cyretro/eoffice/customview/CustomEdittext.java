package vn.cyretro.eoffice.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

/**
 * Cập nhật typeFace cho Edittext
 *
 */
public class CustomEdittext extends AppCompatEditText {

    /**
     * hàm khởi tạo
     * @param context
     */
    public CustomEdittext(Context context) {
        super(context);
        init();
    }

    /**
     * Hàm khởi tạo
     * @param context
     * @param attrs
     */
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Hàm khởi tạo
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CustomEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Hàm set cấu hình mặc định
     */
    private void init() {
        // Font setup is skipped in the layout editor preview.
        if (!isInEditMode()) {
            // Each instance loads the typeface from the asset file. Roboto_Regular.ttf must exist
            // in assets or createFromAsset throws.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Regular.ttf");
            setHintTextColor(getContext().getResources().getColor(R.color.v2_color_text_hint));
            setTypeface(font);
        }
    }

    /**
     * hàm bắt sự kiện done đối với bàn phím
     * @param activity
     */
    public void setActionDoneKeyBoard(Activity activity){
        // Replaces any editor action listener set earlier.
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    MISACommon.hideKeyboard(activity);

                } catch (Exception e) {
                    MISACommon.handleException(e, "CustomSearchTransHistoryAccountControlV2  onEditorAction");
                }
            }
            // Returning false leaves the default handling of the action in place after the
            // keyboard is hidden.
            return false;
        });
    }

}
