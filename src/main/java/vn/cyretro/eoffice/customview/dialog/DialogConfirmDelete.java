/*
 * Shows a confirmation dialog whose layout displays a message parsed as HTML, aligned by an
 * adjustable gravity. The newInstance overloads pass the content, the listener and any button
 * configs to the base class's configDialog. One overload builds those configs from string resource
 * ids.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.ButtonDialogConfig;
import vn.cyretro.eoffice.base.DialogBaseFragment;
import vn.cyretro.eoffice.common.MISACommon;

public class DialogConfirmDelete extends DialogBaseFragment {
    private AppCompatTextView tvContent;
    private AppCompatTextView tvDialog;
    /**
     * The gravity is applied in dialogGettingStarted, so setContentGravity must be called before
     * the view is built. It defaults to left.
     */
    private int contentGravity = Gravity.LEFT;

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    @Override
    public int getFormID() {
        return R.layout.dialog_confirm_delete;
    }

    @Override
    public void dialogGettingStarted(View view) {
        try {
            tvContent = view.findViewById(R.id.tvContent);
            tvDialog = view.findViewById(R.id.tvDialog);
            tvContent.setGravity(contentGravity);

            // A null or empty message leaves the layout's own text. Any other message is parsed as
            // HTML.
            if (!TextUtils.isEmpty(message)) {
                tvContent.setText(Html.fromHtml(message));
            }
        } catch (Exception ex) {
            // Setup failures are passed to handleException with this tag instead of being thrown.
            MISACommon.handleException(ex, "DialogConfirmDelete dialogGettingStarted");
        }
    }

    public static DialogConfirmDelete newInstance(String content, DialogBaseFragment.OnActionDialogListener listener) {
        DialogConfirmDelete fragment = new DialogConfirmDelete();
        fragment.configDialog(content, listener);
        return fragment;
    }

    public static DialogConfirmDelete newInstance(String content, DialogBaseFragment.OnActionDialogListener listener, ButtonDialogConfig... buttonDialogConfigs) {
        DialogConfirmDelete fragment = new DialogConfirmDelete();
        fragment.configDialog(content, listener, buttonDialogConfigs);

        return fragment;
    }

    public static DialogConfirmDelete newInstance(String content, DialogBaseFragment.OnActionDialogListener listener, Integer... idsString) {
        DialogConfirmDelete fragment = new DialogConfirmDelete();
        ButtonDialogConfig btnOK = null;
        ButtonDialogConfig btnLeft = null;
        ButtonDialogConfig btnRight = null;
        // Ids after the third are ignored, and missing positions are passed as null. Example: two
        // ids give an OK button and a left button, and the right one is null. A null or empty
        // array leaves all three null.
        if (idsString != null && idsString.length > 0) {
            //id dau tien dung mau chinh, id thu 2 va 3 dung mau nut huy
            for (int i = 0; i < idsString.length; i++) {
                if (i == 0) {
                    btnOK = new ButtonDialogConfig(idsString[i], R.color.v2_color_primary);
                } else if (i == 1) {
                    btnLeft = new ButtonDialogConfig(idsString[i], R.color.v2_color_button_cancel);
                } else if (i == 2) {
                    btnRight = new ButtonDialogConfig(idsString[i], R.color.v2_color_button_cancel);
                }
            }
        }
        fragment.configDialog(content, listener, btnOK, btnLeft, btnRight);
        return fragment;
    }
}
