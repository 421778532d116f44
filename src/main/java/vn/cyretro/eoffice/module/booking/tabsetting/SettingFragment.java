/*
 * Settings tab screen. It shows the cached user's avatar, name and email, and shows the company
 * block only when a company name is cached. Below that, a fixed four-item menu sits in the base
 * class's rcvData list. A tap on an item comes back as a position and is matched against the index
 * constants to rate the app, show a toast, open product info or confirm logout. mActivity, set in
 * onAttach, is used for intents, colours and toasts, so the view setup must run after attach.
 */
package vn.cyretro.eoffice.module.booking.tabsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseRecyclerViewAdapter;
import vn.cyretro.eoffice.base.fragment.BaseListFragment;
import vn.cyretro.eoffice.common.MISACache;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.common.MISAConstant;
import vn.cyretro.eoffice.customview.avatarview.AvatarView;
import vn.cyretro.eoffice.model.BottomSheetModel;
import vn.cyretro.eoffice.model.login.User;
import vn.cyretro.eoffice.module.booking.tabsetting.companies.SelectCompanyActivity;
import vn.cyretro.eoffice.module.booking.tabsetting.dialog.DialogLogout;
import vn.cyretro.eoffice.module.booking.tabsetting.productinfo.ProductInfoActivity;

/**
 * màn hình cài đặt
 */
public class SettingFragment extends BaseListFragment {
    /**
     * Set only in onAttach. It stays null before attach and remains set after detach.
     */
    private Activity mActivity;
    /**
     * These four indexes must match the order items are added in initRecyclerView; reordering the
     * list without them sends taps to the wrong action.
     */
    private final int RATE_APP_INDEX = 0;
    private final int FEED_BACK_INDEX = 1;
    private final int APP_INFO_INDEX = 2;
    private final int LOG_OUT_INDEX = 3;
    /**
     * ButterKnife fills these fields at bind time, and fragmentGettingStarted then looks them up
     * again by the same ids, so both give the same views.
     */
    @Bind(R.id.tvFullName)
    public TextView tvFullName;
    @Bind(R.id.tvMail)
    public TextView tvMail;
    @Bind(R.id.tvName)
    public TextView tvName;
    @Bind(R.id.lnChooseCompany)
    public LinearLayout lnChooseCompany;
    @Bind(R.id.ivAvatar)
    public AvatarView ivAvatar;
    @Bind(R.id.clCompany)
    public ConstraintLayout clCompany;
    @Bind(R.id.imgArrow)
    public AppCompatImageView imgArrow;


    @Override
    public void fragmentGettingStarted(View view) {
        ButterKnife.bind(this, view);
        tvFullName = (TextView) view.findViewById(R.id.tvFullName);
        tvMail = (TextView) view.findViewById(R.id.tvMail);
        tvName = (TextView) view.findViewById(R.id.tvName);
        lnChooseCompany = (LinearLayout) view.findViewById(R.id.lnChooseCompany);
        ivAvatar = (AvatarView) view.findViewById(R.id.ivAvatar);
        clCompany = (ConstraintLayout) view.findViewById(R.id.clCompany);
        imgArrow = (AppCompatImageView) view.findViewById(R.id.imgArrow);
        // With no cached user, the header keeps its layout defaults. The company block is made
        // visible only when the cached company name is non-empty.
        try {
            initRecyclerView();
            imgArrow.setVisibility(View.VISIBLE);
            User userResponse = MISACache.getInstance().getCacheUser();
            if (userResponse != null) {
                // The text avatar is drawn from the full name in purple, and the same AvatarView
                // is then given the user ID.
                ivAvatar.setTextAvatar(userResponse.getFullName(), ContextCompat.getColor(mActivity, R.color.purpleColor))
                        .setAvatarFromId(userResponse.getUserID());
                tvFullName.setText(MISACommon.getStringData(userResponse.getFullName()));
                tvMail.setText(MISACommon.getStringData(userResponse.getEmail()));
                String companyName = MISACache.getInstance().getString(MISAConstant.COMPANY_NAME);
                if (!MISACommon.isNullOrEmpty(companyName)) {
                    tvName.setText(companyName);
                    //in đậm
                    tvName.setTypeface(null, Typeface.BOLD);
                    clCompany.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        // A view holds one click listener, so this one replaces the listener ButterKnife set for
        // chooseCompany. Both open SelectCompanyActivity, so one tap starts it once.
        lnChooseCompany.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, SelectCompanyActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds the menu in the order given by the index constants. Only the info item draws its
     * bottom divider, which separates logout from the rest.
     */
    private void initRecyclerView() {
        try {
            rcvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rcvData.setHasFixedSize(true);
            List<BottomSheetModel> list = new ArrayList<>();
            list.add(new BottomSheetModel(getString(R.string.rating_app), R.drawable.ic_danhgiaungdung));
            list.add(new BottomSheetModel(getString(R.string.user_feedback), R.drawable.ic_phanhoi));
            BottomSheetModel temp = new BottomSheetModel(getString(R.string.info), R.drawable.ic_thongtinsanpham);
            temp.setUsingLineBottom(true);
            list.add(temp);
            list.add(new BottomSheetModel(getString(R.string.logout), R.drawable.ic_dangxuat));
            // The callback gets the adapter position. A tap during a layout change can give -1,
            // and that reaches the default branch.
            UserAdapter userAdapter = new UserAdapter(list, position -> {
                switch (position) {
                    case RATE_APP_INDEX:
                        rateApp();
                        break;
                    case FEED_BACK_INDEX://phản hồi
                        // Feedback only shows the features_developer toast.
                        MISACommon.showToastSuccessful(mActivity, getString(R.string.features_developer));
                        break;
                    case APP_INFO_INDEX://thông tin ứng dụng
                        Intent intent = new Intent(mActivity, ProductInfoActivity.class);
                        startActivity(intent);
                        break;
                    case LOG_OUT_INDEX://đăng xuất
                        showDialogConfirmLogOut();
                        break;
                    default:
                        MISACommon.showToastSuccessful(getActivity(), getString(R.string.features_developer));
                        break;
                }
            });
            rcvData.setAdapter(userAdapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "");
        }
    }

    /**
     * Empty arguments bundle; the fragment reads no arguments.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * hàm đăng xuất
     */
    private void onLogout() {
        try {
            // Logout is done by restarting the app from the current activity.
            MISACommon.restartApp(getActivity());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "SettingFragment onLogout");
        }
    }

    @OnClick(R.id.lnChooseCompany)
    public void chooseCompany() {
        Intent intent = new Intent(mActivity, SelectCompanyActivity.class);
        startActivity(intent);
    }

    /**
     * The menu adapter is set on rcvData directly in initRecyclerView, so these list hooks return
     * nothing.
     */
    @Override
    public void excuteLoadData() {

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public void showFormDetail(Object o, int mode) {

    }

    @Override
    public int getFormID() {
        return R.layout.fragment_setting;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        // A new CompositeDisposable is made on every call.
        return new CompositeDisposable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * đánh giá ứng dụng có trên CHPlay
     */
    private void rateApp() {
        try {
            // The package name is used as the store listing ID in both links below.
            String appPackageName = mActivity.getPackageName(); // getPackageName() from Context or Activity object
            String uriPath = "market://details?id=" + appPackageName;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriPath)));
            } catch (Exception anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * hiển thị hộp thoại xác nhận đăng xuất
     */
    private void showDialogConfirmLogOut() {
        try {
            // Logout runs only after the user confirms in the dialog. The message is set after
            // newInstance and before show, so the dialog has it when it appears.
            DialogLogout dialyCofirmDelete = DialogLogout.newInstance("", () -> {
                onLogout();
            });
            dialyCofirmDelete.message = getString(R.string.are_you_sure_log_out);
            dialyCofirmDelete.show(getFragmentManager());
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
