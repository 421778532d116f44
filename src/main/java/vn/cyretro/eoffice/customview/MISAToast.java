/*
 * A Toast that shows its message in the custom_toast layout near the top of the screen. Both
 * constructors pass their arguments to init, which inflates the view, sets its text and places it
 * 5sdp below the top edge.
 */
package vn.cyretro.eoffice.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import vn.cyretro.eoffice.R;

public class MISAToast extends Toast {
    private SyncError syncError;

    public enum SyncError {
        SUCCESS,
        ERROR,
        WARNING
    }

    private void init(Context context, SyncError syncError, String message, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_toast, null);
        TextView tvMessage = v.findViewById(R.id.tvMessage);
        this.setView(v);
        ButterKnife.bind(this, v);
        tvMessage.setText(message);
        // Gravity.TOP with an x offset of 0 centres the toast horizontally and pushes it down by
        // the _5sdp dimension in pixels.
        this.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelOffset(R.dimen._5sdp));
    }

    public MISAToast(Context context, String message, SyncError syncError) {
        super(context);
        init(context, syncError, message, 0);
    }

    public MISAToast(Context context, SyncError syncError, String message, int margin) {
        super(context);
        init(context, syncError, message, margin);
    }
}
