/*
 * Shows a single-choice list of tenants in an AlertDialog and hands the chosen one to an
 * OnClickListenerDialog when the continue button is tapped. newInstance stores the listener and
 * context and gives the dialog its own copy of the list. onCreateDialog inflates one row per
 * tenant, with separator lines between rows, and collects each row's check icon in lstCheck. A tap
 * on a row moves the check mark and updates tenantPosition. onStart sizes the window to 80% of the
 * activity's visible width.
 */
package vn.cyretro.eoffice.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.Tenant;

public class TenantDialog extends DialogFragment {

    /**
     * Context màn
     */
    private Context context;

    /**
     * Dach tenant
     */
    private List<Tenant> lstTenant;

    /**
     * Layout frame chứa các tenant
     */
    private LinearLayout lnFrameTenant;

    /**
     * vặt trí của tenant
     */
    private int tenantPosition;

    /**
     * List check của tenant
     */
    private List<ImageView> lstCheck;

    /**
     * Thêm view
     */
    private void addLine() {
        // Uses the context set through newInstance, so it must run after that; onCreateDialog
        // calls it only between rows.
        try {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.view_line_margin_left,
                    null);
            lnFrameTenant.addView(view);

        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * add view thẻ tenant
     */
    private void addView(Tenant tenant, int position) {
        try {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.view_tenant, null);

            TextView tvCompanyName = view.findViewById(R.id.tvCompanyName);
            ImageView ivCheck = view.findViewById(R.id.ivCheck);
            // lstCheck index equals row position because rows are added in list order after
            // lstCheck is reset; the click handler below depends on this.
            lstCheck.add(ivCheck);
            // tenantPosition is never set before the rows are built, so it keeps the int default 0
            // and the first row starts checked.
            if (position == tenantPosition)
                ivCheck.setVisibility(View.VISIBLE);
            else
                ivCheck.setVisibility(View.GONE);

            // A null tenant or an empty name leaves the row's text as inflated.
            if (tenant != null) {
                if (!MISACommon.isNullOrEmpty(tenant.getTenantName()))
                    tvCompanyName.setText(tenant.getTenantName());
            }

            // Hides the old check, shows this row's check, then records the position. Example: row
            // 0 checked and row 2 tapped gives lstCheck[0] hidden, lstCheck[2] shown,
            // tenantPosition = 2.
            view.setOnClickListener((v) -> {

                try {
                    lstCheck.get(tenantPosition).setVisibility(View.GONE);
                    lstCheck.get(position).setVisibility(View.VISIBLE);
                    tenantPosition = position;
                } catch (Exception e) {
                    MISACommon.handleException(e, "TenantDialog addView");
                }

            });

            lnFrameTenant.addView(view);

        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Khởi tạo đối tượng
     */
    public static TenantDialog newInstance(List<Tenant> lstTenant, Context context,
                                           OnClickListenerDialog onClickListener) {
        TenantDialog tenantDialog = new TenantDialog();
        tenantDialog.setOnClickListener(onClickListener);
        tenantDialog.setContext(context);
        // The Gson round trip through JSON builds new Tenant objects, so later changes to the
        // caller's list or items do not reach the dialog.
        Gson gson = new Gson();
        String json = gson.toJson(lstTenant);
        // The TypeToken carries the generic List<Tenant> type, which a plain class literal cannot
        // express, so Gson rebuilds Tenant elements.
        Type type = new TypeToken<List<Tenant>>() {
        }.getType();
        List<Tenant> lstTemp = new Gson().fromJson(json, type);
        tenantDialog.setLstTenant(lstTemp);

        return tenantDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        try {
            // Any exception here, such as a null activity, skips to the fallback dialog returned
            // at the end.
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            @SuppressLint("InflateParams")
            View view = layoutInflater.inflate(R.layout.dialog_choose_tenant, null);

             lnFrameTenant = view.findViewById(R.id.lnFrameTenant);

            // With a null or empty list no rows are built and lstCheck is not created.
            if (lstTenant != null && lstTenant.size() > 0) {
                lnFrameTenant.removeAllViews();
                // lstCheck is rebuilt each time the dialog is created so its indexes match the new
                // rows.
                lstCheck = new ArrayList<>();
                for (int i = 0; i < lstTenant.size(); i++) {
                    addView(lstTenant.get(i), i);
                    // Separators go only between rows: three tenants give row, line, row, line,
                    // row.
                    if (i != lstTenant.size() - 1)
                        addLine();
                }
            }

            Dialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .create();

            // A transparent window background lets only the inflated layout's own background show.
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            view.findViewById(R.id.btnContinue).setOnClickListener((v) -> {
                // Passes the tenant at the checked position; this handler does not dismiss the
                // dialog.
                onClickListener.onClickPostive(lstTenant.get(tenantPosition));
            });

            return dialog;
        } catch (Exception e) {
            MISACommon.handleException(e, "TenantDialog onCreateDialog");
        }

        // Reached only when building the custom dialog threw.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Rect displayRectangle = new Rect();
                // Width comes from the activity window's visible frame, which excludes system
                // bars.
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Example: a visible width of 1080 px gives (int) (1080 * 0.8f) = 864 px; height
                // wraps the content.
                dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interface click listen dialog
     */
    public interface OnClickListenerDialog {
        void onClickPostive(Tenant tenant);
    }

    /**
     * The context inflates the rows, so it must be set before onCreateDialog runs.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setLstTenant(List<Tenant> lstTenant) {
        this.lstTenant = lstTenant;
    }

    /**
     * On click listener intent click
     */
    private OnClickListenerDialog onClickListener;

    public void setOnClickListener(OnClickListenerDialog onClickListener) {
        this.onClickListener = onClickListener;
    }
}
