/*
 * Shows a new-version notice with the version number and HTML release notes, an update button that
 * opens the app's store listing, and a skip button. When an update is required, the skip button is
 * hidden, the dialog cannot be cancelled, and it stays open after the store is opened. The values
 * are kept both on fields and in the argument Bundle, and initView prefers the Bundle when one is
 * present.
 */
package vn.cyretro.eoffice.customview.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.BaseDialogFragment;
import vn.cyretro.eoffice.common.MISACommon;

public class DialogUpdateNewVersion extends BaseDialogFragment {

    @Bind(R.id.tvNewVersion)
    public TextView tvNewVersion;

    @Bind(R.id.tvWhatNews)
    public TextView tvWhatNews;

    @Bind(R.id.tvSkip)
    public TextView tvSkip;

    @Bind(R.id.tvUpdate)
    public TextView tvUpdate;

    private String newVersion;
    private String whatNews;
    private boolean isRequireUpdate;
    public DialogUpdateNewVersion() {
        super();
    }

    public static DialogUpdateNewVersion newInstance(String newVersion, String whatNews, boolean isRequireUpdate) {
        DialogUpdateNewVersion frag = new DialogUpdateNewVersion();
        frag.newVersion = newVersion;
        frag.whatNews = whatNews;
        frag.isRequireUpdate = isRequireUpdate;
        // Storing the values in the arguments as well lets initView read them back through
        // getArguments after the system recreates the fragment, when the fields would be back at
        // their defaults.
        Bundle args = new Bundle();
        args.putString("newVersion", newVersion);
        args.putString("whatNews", whatNews);
        args.putBoolean("isRequireUpdate", isRequireUpdate);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getDialogWidth() {
        return MISACommon.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_update_new_version;
    }

    @Override
    public String getTAG() {
        return DialogUpdateNewVersion.class.getSimpleName();
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            newVersion = args.getString("newVersion");
            whatNews = args.getString("whatNews");
            isRequireUpdate = args.getBoolean("isRequireUpdate");
        }
        tvNewVersion = view.findViewById(R.id.tvNewVersion);
        tvWhatNews = view.findViewById(R.id.tvWhatNews);
        tvSkip = view.findViewById(R.id.tvSkip);
        tvUpdate = view.findViewById(R.id.tvUpdate);

        // The title resource is used as a format pattern, with newVersion as its only argument.
        tvNewVersion.setText(String.format(getString(R.string.update_new_version_title), newVersion));
        // The release notes are rendered as HTML.
        tvWhatNews.setText(Html.fromHtml(whatNews));
        // With skip hidden, update is the only visible button. The skip listener below is still
        // attached but cannot be tapped.
        if (isRequireUpdate) tvSkip.setVisibility(View.GONE);
        tvSkip.setOnClickListener(view1 -> dismiss());
        tvUpdate.setOnClickListener(clicked -> {
            // This opens the store listing for this app's own package. If no app handles market
            // URIs, the ActivityNotFoundException is only logged.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // For a required update the dialog stays open, so it is still showing when the user
            // comes back from the store.
            if (!isRequireUpdate) dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Cancelability is applied again on each start from isRequireUpdate, so the back
            // button and outside taps are blocked only for required updates.
            if (isRequireUpdate) {
                setCancelable(false);
            } else {
                setCancelable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
