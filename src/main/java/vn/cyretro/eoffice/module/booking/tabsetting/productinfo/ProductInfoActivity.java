package vn.cyretro.eoffice.module.booking.tabsetting.productinfo;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;

public class ProductInfoActivity extends AppCompatActivity {
    @Bind(R.id.tvVersion)
    public TextView tvVersion;
    @Bind(R.id.ivBack)
    public AppCompatImageView ivBack;
    @Bind(R.id.viewStatusBar)
    public View viewStatusBar;
    @Bind(R.id.rlPolicy)
    public RelativeLayout rlPolicy;
    @Bind(R.id.tvCopyRight)
    public TextView tvCopyRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that the status bar style is in place before the window
        // content is created.
        MISACommon.setFullStatusBarLight(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        try {
            ButterKnife.bind(this);
            tvVersion = findViewById(R.id.tvVersion);
            ivBack = findViewById(R.id.ivBack);
            viewStatusBar = findViewById(R.id.viewStatusBar);
            rlPolicy = findViewById(R.id.rlPolicy);
            tvCopyRight = findViewById(R.id.tvCopyRight);
            // Sizes the placeholder view to the status bar height, so content starts below the bar
            // in full-screen mode.
            MISACommon.setHeightStatusBar(this, viewStatusBar);
            // The version number is a fixed literal formatted into the version string resource,
            // not read from the package.
            tvVersion.setText(getResources().getString(R.string.version, "4.8.0"));
            tvCopyRight.setText(Html.fromHtml(getString(R.string.copyright)));
            ivBack.setOnClickListener(view -> finish());
            rlPolicy.setOnClickListener(view -> onPrivacy());

        } catch (Resources.NotFoundException e) {
            MISACommon.handleException(e);
        }
    }

    @OnClick(R.id.ivBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.rlPolicy)
    public void onPrivacy() {
        try {
            MISACommon.enableView(rlPolicy);
            try {
                // ACTION_VIEW on the policy URL lets the system choose an app such as a browser.
                // When no app can handle it, the inner catch only prints the trace, so the outer
                // handler sees failures from enableView alone.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MISAConstant.Website_PrivacyPolicy_App));
                startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
