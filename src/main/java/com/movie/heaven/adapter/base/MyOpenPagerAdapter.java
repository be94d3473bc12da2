/*
 * Uses each Fragment as both the page and its own data item, so the base adapter follows pages
 * through edits by the fragment itself. All edits change a private list, then call
 * notifyDataSetChanged to move the pages.
 */
package com.movie.heaven.adapter.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOpenPagerAdapter extends BaseOpenPagerAdapter<Fragment> {
    private List<Fragment> fragments = new ArrayList<>();

    public MyOpenPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Copies the given list so later changes to the caller's list do not affect the pages;
        // null gives an empty pager.
        this.fragments.clear();
        if(fragments != null)
            this.fragments.addAll(fragments);
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void insertFragment(int position, Fragment fragment) {
        this.fragments.add(position, fragment);
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    public int indexOfItem(Fragment item) {
        return fragments.indexOf(item);
    }

    public boolean areItemsEqual(Fragment oldItem, Fragment newItem) {
        // Fragment equality is identity, so a page matches only its own instance.
        return oldItem.equals(newItem);
    }

    public Fragment getItemAt(int position) {
        return fragments.get(position);
    }

    public Fragment getPageFragment(int position) {
        return getFragment(position);
    }

    public Fragment getCurrentFragment() {
        return getPrimaryFragment();
    }

    public void swapFragments(int first, int second) {
        if(first == second)
            return;
        // Example: [A, B, C] with first 0 and second 2 becomes [C, B, A]; getItemPosition then
        // moves A's record to 2 and C's to 0.
        Collections.swap(fragments, first, second);
        notifyDataSetChanged();
    }

    public void moveToFront(int position) {
        // The fragment keeps its instance, so its page is moved, not rebuilt.
        Fragment f = this.fragments.remove(position);
        this.fragments.add(0, f);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        fragments.remove(position);
        notifyDataSetChanged();
    }

    public void replaceFragments(List<Fragment> fragments) {
        // Fragments missing from the new list get POSITION_NONE and are destroyed; those kept move
        // to their new index.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
