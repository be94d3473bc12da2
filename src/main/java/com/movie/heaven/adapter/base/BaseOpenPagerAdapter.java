/*
 * Pages fragments like FragmentStatePagerAdapter but binds each fragment and its saved state to a
 * data item, so pages can be inserted, removed or reordered. instantiateItem and destroyItem queue
 * add/remove work in one transaction that finishUpdate commits. destroyItem keeps the fragment's
 * state and item per slot, and takeSavedState hands that state to a new fragment for an equal
 * item. On notifyDataSetChanged the ViewPager calls getItemPosition per record, which sets each
 * record's new position; relocateRecords then moves records to those slots.
 */
package com.movie.heaven.adapter.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class BaseOpenPagerAdapter<T> extends PagerAdapter {
    private static final String TAG = "FragmentStatePagerAdapt";
    private static final boolean DEBUG = false;

    /**
     * Opened lazily by instantiateItem or destroyItem and committed and cleared in finishUpdate,
     * so one pager update is one transaction.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment primaryFragment = null;

    /**
     * savedStates and savedItems are parallel lists indexed by the position a page had when
     * destroyed; a slot is nulled once its state is taken.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private ArrayList<T> savedItems = new ArrayList<>();
    /**
     * Indexed by page position; a null slot means no live fragment there.
     */
    private ArrayList<FragmentRecord<T>> records = new ArrayList<>();
    private final FragmentManager fragmentManager;
    /**
     * Set by getItemPosition so relocation runs once per data change, not on every call.
     */
    private boolean needsUpdate = false;

    public BaseOpenPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    //给固定的数据记录，按顺序指定到每个位置
    private void relocateRecords() {
        // Skipped unless getItemPosition ran since the last relocation.
        if (!needsUpdate)
            return;
        needsUpdate = false;
        ArrayList<FragmentRecord<T>> relocate = new ArrayList<>(records.size());
        for (int i = 0; i < records.size(); i++)
            relocate.add(null);
        for (FragmentRecord<T> fragmentRecord : records) {
            // Records whose position is negative, such as POSITION_NONE after their item was
            // removed, are dropped.
            if (fragmentRecord == null || fragmentRecord.position < 0)
                continue;
            while (relocate.size() <= fragmentRecord.position)
                relocate.add(null);
            // Example: records [A(position 0), B(position 2)] become [A, null, B].
            relocate.set(fragmentRecord.position, fragmentRecord);
        }
        records = relocate;
    }

    private Fragment.SavedState takeSavedState(int position, T item) {
        // First looks for a state saved under an equal item, wherever it was, and consumes that
        // slot so the state is not given out twice.
        for (int i = 0; i < savedItems.size() && i < savedStates.size(); i++) {
            if (savedItems.get(i) != null && areItemsEqual(savedItems.get(i), item)) {
                Fragment.SavedState fss = savedStates.get(i);
                savedStates.set(i, null);
                savedItems.set(i, null);
                return fss;
            }
        }
        // Otherwise falls back to the state at this index only when no item is recorded there, as
        // after restoreState, which restores states but not items.
        if (savedStates.size() > position && (savedItems.size() <= position || savedItems.get(position) == null))
            return savedStates.get(position);
        return null;
    }

    public abstract int indexOfItem(T item);

    public abstract T getItemAt(int position);

    //让子类创建Fragment
    public abstract Fragment getItem(int position);

    //检查数据项目是否相同的
    public abstract boolean areItemsEqual(T oldItem, T newItem);

    public static class FragmentRecord<D> {
        public Fragment fragment;
        public D item;
        public int position;

        public FragmentRecord(Fragment fragment, D d, int position) {
            this.fragment = fragment;
            this.item = d;
            this.position = position;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @SuppressLint("CommitTransaction")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (records.size() > position) {
            FragmentRecord record = records.get(position);
            if (record != null) {
                // A record left where its position no longer points triggers relocation, and a new
                // fragment is then created for this slot.
                if (record.position != position) {
                    relocateRecords();
                } else {
                    // Preexisting, no need to create a fragment
                    return record;
                }
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // Restores state saved in destroyItem for this item so a recreated fragment resumes where
        // it left off.
        Fragment.SavedState fss = takeSavedState(position, getItemAt(position));
        if (fss != null) {
            fragment.setInitialSavedState(fss);
        }
        while (records.size() <= position) {
            records.add(null);
        }

        // New fragments start hidden; setPrimaryItem turns these on for the current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        FragmentRecord<T> record = new FragmentRecord<>(fragment, getItemAt(position), position);
        records.set(position, record);
        currentTransaction.add(container.getId(), fragment);
        return record;
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentRecord record = (FragmentRecord) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        while (savedItems.size() <= position) {
            savedItems.add(null);
        }
        savedItems.set(position, (T) record.item);
        // Only a fragment that is still added has its state saved; otherwise the slot holds null.
        savedStates.set(position, record.fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(record.fragment) : null);
        // The slot is freed so a later instantiateItem at this position builds a new fragment.
        records.set(position, null);

        currentTransaction.remove(record.fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((FragmentRecord) object).fragment;
        // Moves menu visibility and the visible hint from the old primary fragment to the new one,
        // doing nothing if it is unchanged.
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Committing now makes the fragments' views exist before the ViewPager checks
            // isViewFromObject; allowing state loss keeps a commit after state saving from
            // throwing.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is a FragmentRecord, so a view matches when it is that fragment's root
        // view.
        return ((FragmentRecord) object).fragment.getView() == view;
    }

    @Override
    public void restoreState(@Nullable Parcelable parcelable, ClassLoader loader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(loader);
            // The layout matches saveState: a "states" array plus one "f" key per live fragment.
            Parcelable[] states = bundle.getParcelableArray("states");
            savedStates.clear();
            savedItems.clear();
            records.clear();
            if (states != null) {
                for (int i = 0; i < states.length; i++) {
                    savedStates.add((Fragment.SavedState) states[i]);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    // The text after "f" is the position, so key "f3" restores a record at index
                    // 3, with its item read from the current data.
                    int index = Integer.parseInt(key.substring(1));
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        while (records.size() <= index) {
                            records.add(null);
                        }
                        fragment.setMenuVisibility(false);
                        FragmentRecord<T> record = new FragmentRecord<>(fragment, getItemAt(index), index);
                        records.set(index, record);

                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Returns null when no saved states or added fragments exist.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < records.size(); i++) {
            FragmentRecord<T> record = records.get(i);
            Fragment f = record != null ? record.fragment : null;
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Only fragments still added are stored, keyed by position.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public Fragment getFragment(int position) {
        // Returns null for a negative position, one past the records, or an empty slot.
        if (position >= 0 && position < records.size()) {
            FragmentRecord<T> record = records.get(position);
            return record != null ? record.fragment : null;
        }
        return null;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public Fragment peekFragment(int position) {
        // Returns null past the end of the records or for an empty slot.
        if (records.size() > position) {
            FragmentRecord<T> record = records.get(position);
            return record != null ? (Fragment) record.fragment : null;
        }
        return null;
    }

    /**
     * Return the current primary Fragment.
     */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        relocateRecords();
    }

    @SuppressWarnings("ReferenceEquality")
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The ViewPager calls this for every page during notifyDataSetChanged, so relocation is
        // flagged to run afterwards.
        needsUpdate = true;
        FragmentRecord fr = (FragmentRecord) object;
        int position = records.indexOf(fr);
        if (position >= 0) {
            T item = (T) fr.item;
            T currentItem = getItemAt(position);
            // Same item still at this index: the page stays.
            if (areItemsEqual(item, currentItem))
                return POSITION_UNCHANGED;
            FragmentRecord record = records.get(position);
            // Example: data [A, B, C] with B's record at 1; after A is removed getItemAt(1) is C,
            // indexOfItem(B) is 0, so the record moves to 0 and 0 is returned.
            int index = indexOfItem(item);
            if(index < 0)
                index = POSITION_NONE;
            if(record != null)
                record.position = index;
            return index;
        }
        // A record not in the list is left where it is.
        return POSITION_UNCHANGED;
    }
}
