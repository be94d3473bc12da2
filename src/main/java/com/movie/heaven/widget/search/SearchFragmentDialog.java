package com.movie.heaven.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.movie.heaven.R;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 搜索输入弹窗。show(fm, 1) 输入影视名称，show(fm, 2) 输入网址；点"搜索"把去掉首尾空白的输入交给监听器并关闭，
 * 输入为空时只提示。
 */
public class SearchFragmentDialog extends DialogFragment {
    private static final String TAG = "SearchFragmentDialog";
    private IOnSearchClickListener listener;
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
        etSearch.setHint(type == 2 ? "请输入网址" : "请输入影视名称");
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        return view;
    }

    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            ToastUtils.showMessage("请输入关键词");
            return;
        }
        KeyboardUtils.hideKeyboard(getContext(), etSearch);
        dismiss();
        listener.OnSearchClick(keyword);
    }
}
