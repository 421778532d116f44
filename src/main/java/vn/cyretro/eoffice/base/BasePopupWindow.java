package vn.cyretro.eoffice.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base popup: inflates getLayout() into rootView, binds it and calls onViewCreated; callers call
 * initView once the subclass fields are set.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected View rootView;

    public BasePopupWindow(Context context) {
        super(context);
        onCreate();
        rootView = LayoutInflater.from(context).inflate(getLayout(), null);
        setContentView(rootView);
        // Focusable so that a tap outside closes the popup.
        setFocusable(true);
        ButterKnife.bind(this, rootView);
        onViewCreated(rootView);
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void onViewCreated(View view);

    public abstract void onCreate();
}
