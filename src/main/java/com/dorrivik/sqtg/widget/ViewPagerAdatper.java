/*
 * A FragmentPagerAdapter over a caller-supplied list of fragments. Position i returns
 * fragments.get(i), and the count is the list size. The list is held by reference, not copied.
 */
package com.dorrivik.sqtg.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments.
 */
public class ViewPagerAdatper extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ViewPagerAdatper(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
