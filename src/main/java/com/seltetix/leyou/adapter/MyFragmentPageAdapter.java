/*
 * Backs a ViewPager through FragmentPagerAdapter, answering page lookups and the page count
 * straight from the supplied list.
 */
package com.seltetix.leyou.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over the given fragment list, one page per fragment.
 */
public class MyFragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so its size and order decide the pages; a
     * position outside it throws IndexOutOfBoundsException.
     */
    private List<Fragment> fragments;

    public MyFragmentPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
