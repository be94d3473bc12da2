/*
 * Serves a fixed list of fragments, with optional tab titles, to a FragmentStatePagerAdapter. A
 * null fragment list gives zero pages and no titles gives null page titles.
 */
package com.movie.heaven.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private CharSequence[] titles;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Without titles the titles field stays null and getPageTitle returns null.
     */
    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments != null)
            return fragments.size();
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null)
            return fragments.get(position);
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null)
            return titles[position];
        return null;
    }

}
