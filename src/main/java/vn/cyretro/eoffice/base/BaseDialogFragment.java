/*
 * Base for layout-based dialog fragments. onAttach stores the activity, onCreateDialog strips the
 * title bar, onCreateView inflates getLayout and passes the view to initView, and onStart sizes
 * the window and applies cancelOnTouchOutSide. Subclasses supply the layout, the tag used by show,
 * and the width.
 */
package vn.cyretro.eoffice.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base dialog: inflates getLayout(), hands the view to initView and sizes the window to
 * getDialogWidth() when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity mActivity;

    public abstract int getLayout();

    public abstract String getTAG();

    public abstract int getDialogWidth();

    public abstract void initView(View view);

    public boolean cancelOnTouchOutSide() {
        return true;
    }

    public void show(FragmentManager manager) {
        show(manager, getTAG());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept as a field for subclasses; it stays set until a new attach replaces it.
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar must be removed before the dialog gets its content, which happens after
        // this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; the height wraps content,
        // and the width may be pixels or a LayoutParams constant such as MATCH_PARENT.
        getDialog().getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutSide());
    }
}
