/*
 * Dialog fragment with one text field and a search button. type chooses the hint and whether
 * history appears. Type 1 is a title search and lists titles stored as type 1 history in a
 * horizontal row; type 2 is address entry and shows an empty list. The button and a history tap
 * both end in search(), which validates the input, hides the keyboard, closes the dialog and then
 * calls the listener.
 */
package com.movie.heaven.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenTagAdapter;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.movie.core.util.db.WebHistoryDbUtil;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索输入弹窗。show(fm, 1) 输入影视名称，show(fm, 2) 输入网址；点"搜索"把去掉首尾空白的输入交给监听器并关闭，
 * 输入为空时只提示。输入影视名称时，下方列出搜索过的关键词（最新的在前），点一个即搜索它。
 */
public class SearchFragmentDialog extends DialogFragment {
    /**
     * Also used as the fragment tag passed to show.
     */
    private static final String TAG = "SearchFragmentDialog";
    private IOnSearchClickListener listener;
    /**
     * Defaults to 1, so the inherited show also gives a title search. It is read only in
     * onCreateView, so it must be set before the view is created, as show(manager, type) does.
     */
    private int type = 1;
    private EditText etSearch;

    public static SearchFragmentDialog newInstance() {
        return new SearchFragmentDialog();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager, int type) {
        this.type = type;
        show(manager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_fragment, container, false);
        etSearch = view.findViewById(R.id.et_search);
        // Any type other than 2 gets the title hint.
        etSearch.setHint(type == 2 ? "请输入网址" : "请输入影视名称");
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Filled once when the view is created. The same list instance backs the adapter, so a
        // clicked position maps directly to a keyword.
        List<String> keywords = new ArrayList<>();
        if (type == 1) {
            for (WebHistoryDBBeen history : WebHistoryDbUtil.queryByType(1)) {
                keywords.add(history.getTitle());
            }
        }
        SearchJumpGreenTagAdapter historyAdapter = new SearchJumpGreenTagAdapter(keywords);
        historyAdapter.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // The chosen keyword is put into the field first, so search() applies the same
                // trimming and blank check as to typed input.
                etSearch.setText(keywords.get(position));
                search();
            }
        });
        RecyclerView rvHistory = view.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new MyLinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        rvHistory.setAdapter(historyAdapter);
        return view;
    }

    private void search() {
        // Trimmed before the blank check, so input of only spaces is refused with a toast and the
        // dialog stays open.
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            ToastUtils.showMessage("请输入关键词");
            return;
        }
        // The keyboard is hidden while etSearch is still attached. The listener is called after
        // dismiss, so it runs with the dialog already closing.
        KeyboardUtils.hideKeyboard(getContext(), etSearch);
        dismiss();
        if (listener != null) {
            listener.OnSearchClick(keyword);
        }
    }
}
