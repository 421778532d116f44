/*
 * Shows a bottom sheet dialog with a tab strip over a view pager that holds one page. onCreate
 * applies the custom sheet theme, and onCreateDialog expands the sheet once it is shown.
 * onCreateView inflates the layout and binds the views, then calls setUpTabLayout, which builds
 * the page adapter and links the tabs to the pager. onStart stretches the dialog window to fill
 * the screen in both directions.
 */
package vn.cyretro.eoffice.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseTabLayoutPagerAdapter;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.AddBookingFragment;

public class RecruitmentDescriptionDialog extends BottomSheetDialogFragment {

    private CustomTabLayoutV2 tabAccount;
    private ViewPager pagerMain;
    private LinearLayout lnContainer;
    private TabPagerAdapter pageAdapter;

    /**
     * Hàm set watching sub fragment
     */
    private void setUpTabLayout() {
        // Needs pagerMain and tabAccount already bound by onCreateView. Any exception, including a
        // null context, goes to MISACommon.handleException, so the dialog still opens without
        // tabs.
        try {
            // The child fragment manager ties the page fragments to this dialog's lifecycle rather
            // than to the activity's.
            pageAdapter = new TabPagerAdapter(getChildFragmentManager());
            pageAdapter.addFragment(AddBookingFragment.newInstance(null), getContext().getResources().getString(R.string.recruitment_coop));
            pagerMain.setAdapter(pageAdapter);
            // A limit equal to the page count keeps every page alive, so switching tabs never
            // recreates one; with the single page added above the limit is 1.
            pagerMain.setOffscreenPageLimit(pageAdapter.getCount());
            // This is called after setAdapter so that the tabs are built from the adapter's page
            // titles.
            tabAccount.setupWithViewPager(pagerMain);
        } catch (Exception e) {
            MISACommon.handleException(e, "HistoryTransactionCoinActivity setUpTabLayout");
        }
    }

    public static RecruitmentDescriptionDialog newInstance() {

        Bundle args = new Bundle();
        RecruitmentDescriptionDialog fragment = new RecruitmentDescriptionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, and onCreate runs before
        // onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener runs once the dialog is showing, when the design_bottom_sheet container
        // exists and can give its behavior.
        bottomSheetDialog.setOnShowListener(dialog -> {

            BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = bottomSheetDialog1.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            FragmentActivity activity = getActivity();
            // Throws NullPointerException if the fragment is no longer attached when the sheet is
            // shown.
            Objects.requireNonNull(activity);
            // The multiply comes before the divide so integer math keeps the fraction: a 2000 px
            // screen gives 2000 * 9 = 18000, / 10 = 1800 px, while 9 / 10 alone would be 0.
            bottomSheetBehavior.setPeekHeight(MISACommon.getScreenHeight(activity) * 9 / 10);
        });
        return bottomSheetDialog;
    }

    public void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment places the returned view in its own
        // window.
        View view = inflater.inflate(R.layout.popup_description_recruitment, container, false);
        pagerMain = view.findViewById(R.id.pagerMain);
        tabAccount = view.findViewById(R.id.tabAccount);
        lnContainer = view.findViewById(R.id.lnContainer);
        setUpTabLayout();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window can be null if the dialog has not been created, so both are checked before
        // sizing.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Class set adapter cho tablayout
     */
    public  class TabPagerAdapter extends BaseTabLayoutPagerAdapter {
        /**
         * The constructor only forwards the manager; all paging behavior comes from
         * BaseTabLayoutPagerAdapter.
         */
        @SuppressWarnings("deprecation")
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
