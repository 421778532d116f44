/*
 * Fragment that hosts the meeting schedule as three swipeable tabs. fragmentGettingStarted binds
 * the tab layout, pager and toolbar views; once the fragment has loaded and is attached,
 * setUpTabLayout builds a pager adapter with three ListScheduleFragment pages titled today, this
 * week and all. The tab layout is then linked to the pager so tab titles and selection follow it.
 * The toolbar's left button returns through onBack.
 */
package vn.cyretro.eoffice.module.booking.tabbooking.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.base.adapter.BaseTabLayoutPagerAdapter;
import vn.cyretro.eoffice.base.fragment.BaseNormalFragment;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.customview.CustomTabLayout;
import vn.cyretro.eoffice.customview.CustomToolbar;

/**
 * Fragment tab main lịch họp
 */
public class ScheduleMainTabFragment extends BaseNormalFragment {

    public CustomTabLayout tabSchedule;
    public AppBarLayout appBarToolbar;
    public ViewPager pagerMain;
    public CustomToolbar customToolbar;

    private SchedulePagerAdapter pageAdapter;

    /**
     * Khởi tạo danh sách các tab và gắn view pager viewpager adapter ,tablayout
     */
    private void setUpTabLayout() {
        try {

            // The child fragment manager keeps the tab pages owned by this fragment rather than by
            // the activity.
            pageAdapter = new SchedulePagerAdapter(getChildFragmentManager());

            pageAdapter.addFragment(ListScheduleFragment.newInstance(), getResources().getString(R.string.today));
            pageAdapter.addFragment(ListScheduleFragment.newInstance(), getResources().getString(R.string.this_week));
            pageAdapter.addFragment(ListScheduleFragment.newInstance(), getResources().getString(R.string.all));

            pagerMain.setAdapter(pageAdapter);
            // Setting the limit to the page count (3) keeps every page alive, so switching tabs
            // does not recreate them.
            pagerMain.setOffscreenPageLimit(pageAdapter.getCount());

            // Must run after setAdapter so the tabs take their titles from the adapter.
            tabSchedule.setupWithViewPager(pagerMain);

        } catch (Exception e) {
            MISACommon.handleException(e, "ScheduleMainTabFragment setUpTabLayout");
        }
    }

    /**
     * instance của fragment
     *
     * @return ScheduleMainTabFragment
     */
    public static ScheduleMainTabFragment newInstance() {

        // Empty arguments bundle; the fragment reads no parameters.
        Bundle args = new Bundle();

        ScheduleMainTabFragment fragment = new ScheduleMainTabFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getFormID() {
        return R.layout.fragment_schedule_main_tab;
    }

    @Override
    public void fragmentGettingStarted(View rootView) {
        ButterKnife.bind(this, rootView);
        // Fields are assigned by findViewById right after the bind call, so they are set even
        // without binding annotations.
        tabSchedule = (CustomTabLayout) rootView.findViewById(R.id.tabSchedule);
        appBarToolbar = (AppBarLayout) rootView.findViewById(R.id.appBarToolbar);
        pagerMain = (ViewPager) rootView.findViewById(R.id.pagerMain);
        customToolbar = (CustomToolbar) rootView.findViewById(R.id.customToolbar);

    }

    @Override
    public String getTrackName() {
        return null;
    }


    /**
     * khởi tạo custom toolbar
     *
     * @param customToolbar
     */
    @Override
    public void initialCustomToolbar(CustomToolbar customToolbar) {
        super.initialCustomToolbar(customToolbar);
        customToolbar.setOnclickLeftButton(view -> {
            onBack();
        });

    }

    @Override
    public void onFragmentLoaded() {
        super.onFragmentLoaded();
        // getChildFragmentManager and getResources need an attached fragment, so setup is skipped
        // when it is not added.
        if (isAdded()) {
            setUpTabLayout();
        }
    }

    /**
     * Adds nothing to BaseTabLayoutPagerAdapter; pages and titles come from addFragment calls.
     */
    public class SchedulePagerAdapter extends BaseTabLayoutPagerAdapter {

        public SchedulePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }
}
