package vn.cyretro.eoffice.base;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base bottom sheet: on create it sets getLayout() as content, then runs initView, bindUI and
 * onListener.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        bindUI();
        onListener();
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void bindUI();

    public abstract void onListener();
}
