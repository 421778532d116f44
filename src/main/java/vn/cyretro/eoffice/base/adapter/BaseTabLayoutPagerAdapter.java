package vn.cyretro.eoffice.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter data cho tabLayout
 */
public class BaseTabLayoutPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Các fragment hiển thị trong viewpager
     */
    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * Tên từng tab để hiển thị trongtablayout
     */
    private List<String> listTabTitle = new ArrayList<>();

    /**
     * The constructor without a behavior flag is used, so FragmentStatePagerAdapter runs in its
     * default lifecycle mode.
     */
    public BaseTabLayoutPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Cập nhật data add vào adapter
     *
     * @param fragment     fragment cần thêm
     * @param strTabTitle  Title tab
     */
    public void addFragment(Fragment fragment, String strTabTitle) {
        // Fragments and titles are appended in pairs, so index i in both lists refers to the same
        // tab. getPageTitle depends on this.
        listFragment.add(fragment);
        listTabTitle.add(strTabTitle);
    }


    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTabTitle.get(position);
    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes the ViewPager drop every page on notifyDataSetChanged and build it
        // again instead of keeping it.
        return POSITION_NONE;
    }
}
