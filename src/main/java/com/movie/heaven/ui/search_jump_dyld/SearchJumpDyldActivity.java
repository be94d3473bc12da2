/*
 * Shows a detail header for a title passed in Intent extras and hosts a search-tab fragment under
 * a toolbar. initView reads the extras and shows the passed image and title at once, then asks the
 * presenter for the full detail. returnDetailBeen replaces the header with the loaded picture,
 * title, subtitle, first release date, first duration and intro. Failed loads come back through
 * onError, which retries a bounded number of times. errorCount is shared by the retry path and the
 * success path, which resets it.
 */
package com.movie.heaven.ui.search_jump_dyld;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.ui.search.SearchTabLayoutFragment;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.expandable.ExpandableTextView;

import app.douban.detail.DetailContract;
import app.douban.detail.DetailPresenterImpl;
import app.util.GlideImageLoader;
import app.util.LogUtil;

import java.util.List;

public class SearchJumpDyldActivity extends BaseActivity<DetailPresenterImpl> implements DetailContract.DetailView, Toolbar.OnMenuItemClickListener {
    private static final String TAG = "DetailDoubanActivity";

    /**
     * Extra keys read by initExtra; invoke writes all four of them.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_IMG = "EXTRA_IMG";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_ID = "EXTRA_ID";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mImgVideoPicVague)
    public ImageView mImgVideoPicVague;
    @BindView(R.id.img_content)
    public RoundImageView imageView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_card_info)
    public TextView tvCardInfo;
    @BindView(R.id.tv_intro)
    public ExpandableTextView tvIntro;
    private String extraTitle;
    private String extraImg;
    private String extraType;
    private String extraId;
    public DoubanDetailDataBeen doubanDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_jump_dyld;
    }


    private void setupToolbar() {
        // getSupportActionBar returns a bar for this toolbar only after setSupportActionBar has
        // run, so these two calls must stay in this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("选择线路");
        toolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Counts failed detail loads in a row; initExtra and each successful returnDetailBeen reset it
     * to zero.
     */
    private int errorCount = 0;

    private void initExtra() {
        errorCount = 0;
        Intent intent = this.getIntent();
        extraType = intent.getStringExtra(EXTRA_TYPE);
        extraTitle = intent.getStringExtra(EXTRA_TITLE);
        extraImg = intent.getStringExtra(EXTRA_IMG);
        extraId = intent.getStringExtra(EXTRA_ID);

        // The passed image fills both the background image view and the rounded cover until the
        // loaded detail replaces them; transparent is the placeholder colour.
        GlideImageLoader.loadImageWithPlaceholder(this, extraImg, mImgVideoPicVague, R.color.color_transparent);
        GlideImageLoader.loadImageWithPlaceholder(this, extraImg, imageView, R.color.color_transparent);

        tvTitle.setText(extraTitle);
    }


    /**
     * Starts this activity with the four extras; a null argument is stored as null and comes back
     * as null from getStringExtra.
     */
    public static void invoke(Context context, String title, String type, String id, String pic) {
        Intent intent = new Intent(context, SearchJumpDyldActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMG, pic);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // initExtra must run before refresh, because refresh passes extraType and extraId to the
        // presenter.
        initExtra();
        //设置标题栏
        setupToolbar();
        refresh();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment searches by the title from the extras, not the loaded one; replace swaps
        // out whatever fragment the frame already holds.
        fragmentTransaction.replace(R.id.frame, SearchTabLayoutFragment.newInstance(extraTitle, false, 0));
        fragmentTransaction.commit();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_toolbar_menu_detail_douban, menu);
        return true;
    }

    @Override
    public void onError(int errorCode, String error) {
        // errorCount starts at 0, so the check passes for 0, 1, 2 and 3: up to four retries follow
        // the first failure, and the fifth failure in a row is only ignored.
        if (errorCount <= 3) {
            refresh();
            errorCount++;
            LogUtil.logErrorWithTag(TAG, "onError: 997 error" + errorCount);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the disclaimer item is handled; every click returns true, so it is reported as
        // consumed.
        switch (item.getItemId()) {
            case R.id.menu_shengming:
                AboutActivity.invoke(this, "《版权与免责声明》", "mianze_text");
                break;
        }
        return true;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Requests the detail for the current type and id; the answer arrives at returnDetailBeen
        // or onError.
        mPresenter.loadDetail(extraType, extraId);
    }


    @Override
    public void returnDetailBeen(DoubanDetailDataBeen detailBeen) {
        this.doubanDetail = detailBeen;
        // A success ends the failure run, so a later error gets the full set of retries again.
        errorCount = 0;
        GlideImageLoader.loadImageWithPlaceholder(this, detailBeen.getPic().getNormal(), mImgVideoPicVague, R.color.color_transparent);
        GlideImageLoader.loadImageWithPlaceholder(this, detailBeen.getPic().getNormal(), imageView, R.color.color_transparent);

        tvTitle.setText(detailBeen.getTitle());
        List<String> pubdate = detailBeen.getPubdate();
        List<String> durations = detailBeen.getDurations();
        String card_subtitle = detailBeen.getCard_subtitle();
        // pubdate, durations and card_subtitle are used without null checks, so they must be
        // present. Only the first date and the first duration are shown, and an empty list shows
        // the placeholder text instead, e.g. pubdate [a, b] shows a.
        tvCardInfo.setText(
                card_subtitle + "\n" +
                        "上映时间：" + (pubdate.size() >= 1 ? pubdate.get(0) : "暂无") + "\n" +
                        "片长：" + (durations.size() >= 1 ? durations.get(0) : "暂无")
        );
        // A subtitle shorter than 25 characters gets one more line break appended, e.g. a
        // 20-character subtitle leaves the card text ending in a newline, while a 30-character one
        // does not.
        if (card_subtitle.length() < 25) {
            tvCardInfo.setText(tvCardInfo.getText().toString()+"\n");
        }
        tvIntro.setContent(detailBeen.getIntro());
    }


    @Override
    public void setStatusBar() {
        // ImmersionBar is only set up on API 21 (Lollipop) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).init();
        }
    }
}
