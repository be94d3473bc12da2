/*
 * Shows the contents of one play list, identified by the id passed to invoke, as a paged vertical
 * list under a header with a title and an expandable description. Each load posts a JSON body
 * holding the id, an offset and a fixed limit of 20, then parses the reply into header info and
 * list items. The header is attached only while the adapter has none, and each page's items go to
 * the paging base through setPageData. Tapping an item searches for its name, and the back icon
 * finishes the activity.
 */
package com.movie.heaven.ui.index_daily_play_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.index_daily_play_list.IndexPlayListDetailBeen;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.expandable.ExpandableTextView;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.prefs.ConstantsSpHelper;
import app.net.rx.RequestBodyUtil;
import app.util.JsonHelper;

import java.util.List;

public class PlayListDetailActivity extends BasePageActivity {


    /**
     * Play list id taken from the launching intent; it is null when the activity is started
     * without EXTRA_ID.
     */
    private String extraId;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;

    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private PlayListDetailAdapter adapter;
    public static final String EXTRA_ID = "EXTRA_ID";
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    private void loadDetail(int page) {
        // The body is assembled as text. The page value is sent as the offset, and the limit is
        // fixed at 20 to match the step used by onLoadMore.
        String json ="{\n" +
                "\t\"id\": \"" +extraId+"\",\n" +
                "\t\"offset\": "+page+",\n" +
                "\t\"limit\": 20,\n" +
                "\t\"type\": 0,\n" +
                "\t\"passwd\": \"\"\n" +
                "}";
        // The address base comes from ConstantsSpHelper.getXunleiUrl, which is given a default.
        // createJsonBody wraps the text as the POST body.
        ApiServiceDelegate.getInstance()
                .postToUrl(ConstantsSpHelper.getXunleiUrl("http://api-xl9-ssl.xunlei.com:80") + "/sl/xlppc.playlist.api/v2/playlist/list", RequestBodyUtil.createJsonBody(json))
                .subscribeWith(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            IndexPlayListDetailBeen come = JsonHelper.fromJson(s, IndexPlayListDetailBeen.class);
                            IndexPlayListDetailBeen.DataBean.InfoBean info=come.getData().getInfo();
                            // A header view is inflated for every reply but attached only while
                            // the adapter has no header, so later pages don't stack extra headers.
                            View headerView=LayoutInflater.from(PlayListDetailActivity.this).inflate(R.layout.header_play_detail,null,false);
                            TextView tvTitle=headerView.findViewById(R.id.tv_title);
                            tvTitle.setText(info.getName());
                            ExpandableTextView tvIntro=headerView.findViewById(R.id.tv_intro);
                            tvIntro.setContent(info.getDescription());
                            if(adapter!=null && adapter.getHeaderLayoutCount()==0){
                                adapter.addHeaderView(headerView);
                            }
                            List<IndexPlayListDetailBeen.DataBean.ListBean> list=come.getData().getList();
                            setPageData(list);
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed();
                    }
                });
    }

    private void initExtra() {
        Intent intent=getIntent();
        // getStringExtra returns null when the extra is absent.
        extraId=  intent.getStringExtra(EXTRA_ID);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The film's name becomes the query for the search results screen.
                IndexPlayListDetailBeen.DataBean.ListBean item= (IndexPlayListDetailBeen.DataBean.ListBean) adapter.getItem(position);
                SearchCmsListActivity.invoke(PlayListDetailActivity.this,item.getName(),false);
            }
        });
    }

    public static void invoke(Context context,String extraId) {
        Intent starter = new Intent(context, PlayListDetailActivity.class);
        starter.putExtra(EXTRA_ID,extraId);
        context.startActivity(starter);
    }
    @Override
    public void onLoadMore() {
        // Here helper.page works as an offset. Starting from 0 per getStartPage, successive
        // load-mores send 20, 40, 60, each one limit-sized step.
        loadDetail(helper.page+=20);
    }

    @Override
    public void onRefresh() {
        // Sends the helper's current offset without changing it.
        loadDetail(helper.page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if(adapter==null){
            adapter=new PlayListDetailAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initExtra();
        setLayoutManager(new MyLinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // initListener reads the adapter field that only getAdapter assigns, so it depends on
        // getAdapter having run first.
        initListener();
        helper.refresh();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public int getStartPage() {
        // Offsets start at 0, unlike the tag fragment's page numbers, which start at 1.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list_detail;
    }
}
