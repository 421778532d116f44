/*
 * A loading dialog with a transparent, untitled window, centred over a lightly dimmed screen, that
 * shows the dialog_loading layout. The context-only and five-argument constructors show it as soon
 * as they run. showDoneStatus hides the progress view through setMessage. It then dismisses the
 * dialog one second later and calls the DoneListener, so set the listener before that delay ends.
 */
package vn.cyretro.eoffice.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;

public class DialogProgress extends ProgressDialog {
    private Context mContext;
    private DoneListener doneListener;

    public interface DoneListener {
        void onDone();
    }

    public DoneListener getDoneListener() {
        return doneListener;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public DialogProgress(Context context, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context);

        this.mContext = context;

        // ko hiện background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ko hiện title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The cancel listener fires on back press or outside touch, and only when cancelable is
        // true.
        this.setOnCancelListener(cancelListener);
        // căn giữa màn hình
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // backgound đen trong suốt
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // A dim amount runs from 0 (no dimming) to 1 (fully dark), so 0.2 gives a light shade
        // behind the dialog.
        lp.dimAmount = 0.2f;
        this.getWindow().setAttributes(lp);
        // ấn ngoài để tắt dialog tùy theo cancelable
        this.setCanceledOnTouchOutside(cancelable);
        // ấn nút back để tắt dialog tùy theo cancelable
        this.setCancelable(cancelable);

        // show() runs ProgressDialog's own content setup first, so setContentView must come after
        // it to replace that content with dialog_loading.
        this.show();
        this.setContentView(R.layout.dialog_loading);
    }

    /**
     * Same setup as above, but always modal: back press and outside touches cannot close it.
     */
    public DialogProgress(Context context) {
        super(context);
        this.mContext = context;

        // ko hiện background
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ko hiện title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // căn giữa màn hình
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        // backgound đen trong suốt
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        this.getWindow().setAttributes(lp);
        // không cho ấn ngoài thì tắt dialog đi
        this.setCanceledOnTouchOutside(false);
        // không cho ấn nút back
        this.setCancelable(false);

        this.show();
        this.setContentView(R.layout.dialog_loading);
    }

    /**
     * Applies only the theme; this constructor does no window setup and does not show the dialog.
     */
    public DialogProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setMessage(CharSequence message) {
        // Any non-null, non-empty message just hides rlProgress; the text is not displayed, and
        // null or "" leaves the view as it is.
        if (message != null && message.length() > 0) {
            AnimationUtils.loadAnimation(mContext, R.anim.anim_done);
            findViewById(R.id.rlProgress).setVisibility(View.GONE);
        }
    }

    public void showDoneStatus() {
        try {
            setMessage("Thành công");
            // new Handler() uses the calling thread's Looper, so call this on a thread that has
            // one, usually the main thread.
            new Handler().postDelayed(() -> {
                try {
                    // If the dialog was closed during the one-second delay, it is not dismissed
                    // again and the listener is not called.
                    if (DialogProgress.this.isShowing()) {
                        dismiss();
                        if (doneListener != null) {
                            doneListener.onDone();
                        }
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "DialogProgress  run");
                }
            }, 1000);
        } catch (Exception e) {
            MISACommon.handleException(e, "DialogProgress  showDoneStatus");
        }
    }
}
