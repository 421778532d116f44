/*
 * FragmentPagerAdapter that serves pages straight from the given list: the position is the list
 * index, and the count is the list size.
 */
package vn.cyretro.eoffice.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class ViewPagerBaseAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ViewPagerBaseAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page is resumed; the others are held at STARTED. The list is kept as
        // given, so a change to it needs notifyDataSetChanged from the caller.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
