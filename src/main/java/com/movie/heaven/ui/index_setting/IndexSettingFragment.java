/*
 * Tab screen that holds an embedded SettingFragment and a search icon. initView places a fresh
 * SettingFragment in the fragment container and registers this class as the search dialog's
 * listener. A tap on the icon opens the dialog, and a search submitted there opens
 * SearchCmsListActivity with the typed name. Each time the tab becomes visible the settings
 * content is refreshed, and a sticky event with a non-null entry at index 8 hides the search icon.
 */
package com.movie.heaven.ui.index_setting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.other.setting.SettingFragment;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

public class IndexSettingFragment extends BaseFragment implements IOnSearchClickListener {

    @BindView(R.id.iv_search)
    public View ivSearch;

    /**
     * Created once per fragment instance, when the field is initialized, and reused for every
     * click.
     */
    private SearchFragmentDialog searchDialog = SearchFragmentDialog.newInstance();
    /**
     * Assigned in initView; onVisible dereferences it, so initView must run before the tab is
     * first shown.
     */
    private SettingFragment settingFragment;


    public static IndexSettingFragment newInstance() {
        Bundle args = new Bundle();
        IndexSettingFragment fragment = new IndexSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_setting;
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onVisible(String tag) {
        super.onVisible(tag);
        // Re-reads the settings each time the tab is shown, so changes made elsewhere appear
        // without recreating the fragment.
        settingFragment.helper.refresh();
    }

    @Override
    public void OnSearchClick(final String searchName) {
        SearchCmsListActivity.invoke(getContext(), searchName, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity's manager is used, so the SettingFragment is attached at activity level and
        // not as a child of this fragment.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        settingFragment = SettingFragment.newInstance();
        transaction.replace(R.id.fragment, settingFragment);
        transaction.commit();
        // Without this registration, searches submitted in the dialog would not reach
        // OnSearchClick.
        searchDialog.setOnSearchClickListener(this);

    }

    @Override
    public void onReceiveStickyEvent(EventMessage msg) {
        // Only index 8 of the message list is checked, and any non-null value hides the icon;
        // nothing here makes it visible again.
        if (msg.getMsgList().get(8) != null) {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search) {
            searchDialog.show(getFragmentManager(), 1);
        }
    }


}
