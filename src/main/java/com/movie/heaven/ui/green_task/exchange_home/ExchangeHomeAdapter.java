/*
 * Renders the exchange-center list in three row types: section titles, redeemed privileges with
 * the time left, and available privileges with price, validity and a button styled against the
 * user's balance. Each item's getItemType picks the layout registered in the constructor, and
 * convert fills that layout only after an instanceof check, so an item whose class doesn't match
 * its type leaves the row unfilled. coinBalance must be set before any available row is bound,
 * because it is parsed as an integer for the comparison.
 */
package com.movie.heaven.ui.green_task.exchange_home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.green.ExchangHomeTitlt;
import com.movie.heaven.been.green.ExchangeHomeBeen;

import app.util.DateUtils;

import java.util.List;

/**
 * 兑换中心
 */
public class ExchangeHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values must match what each item returns from getItemType; the constructor maps each
     * one to its layout.
     */
    public static final int TYPE_TITLE = 0;//标题
    public static final int TYPE_YES = 1;   //已兑换特权
    public static final int TYPE_NO = 2;    //未兑换特权

    /**
     * Balance text set by the activity, and null until setCoinBalance is called. It is parsed with
     * Integer.valueOf whenever an available row is bound.
     */
    private String coinBalance;//金币余额

    public ExchangeHomeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_exchange_home_title);
        addItemType(TYPE_YES, R.layout.item_exchange_home_yes);
        addItemType(TYPE_NO, R.layout.item_exchange_home_no);
        // Registers the child view btn for child clicks on every row type. The activity's
        // OnItemChildClickListener receives them.
        addChildClickViewIds(R.id.btn);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                if (item instanceof ExchangHomeTitlt) {
                    ExchangHomeTitlt bean = (ExchangHomeTitlt) item;
                    helper.setText(R.id.tv_title, bean.getTitle());
                }
                break;
            case TYPE_YES:
                if (item instanceof ExchangeHomeBeen.YesExchangeArrayBean) {
                    ExchangeHomeBeen.YesExchangeArrayBean bean = (ExchangeHomeBeen.YesExchangeArrayBean) item;
                    helper.setText(R.id.tv_title, bean.getTitle());
                    try {
                        TextView textView = helper.getView(R.id.tv_finish);
                        // The string from DateUtils.daysUntil is parsed so it can be compared. For
                        // example, 5 shows "5天后到期" and 3000 shows "永久". Text that is not a number
                        // is caught, and tv_finish is left unchanged.
                        String daysUntil = DateUtils.daysUntil(bean.getEnd_time());
                        int i = Integer.valueOf(daysUntil);
                        // Any value above 2000 is shown as permanent instead of as a day count.
                        if (i > 2000) {
                            textView.setText("永久");
                        } else {
                            textView.setText(daysUntil + "天后到期");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ImageView imageView = helper.getView(R.id.iv_pic);
                    String type = bean.getType();
                    // Picks an icon for each privilege type. A type not listed here sets no image,
                    // so the view keeps whatever image it already held.
                    switch (type) {
                        case "change_play":
                            imageView.setImageResource(R.mipmap.ico_player_info_3play);
                            break;
                        case "multiple_play":
                            imageView.setImageResource(R.mipmap.ico_speed);
                            break;
                        case "cache":
                            imageView.setImageResource(R.mipmap.ico_download);
                            break;
                        case "go_ad":
                            imageView.setImageResource(R.mipmap.task_ad);
                            break;
                        case "Short_url":
                            imageView.setImageResource(R.mipmap.ico_link);
                            break;
                    }
                }
                break;
            case TYPE_NO:
                if (item instanceof ExchangeHomeBeen.NoExchangeArrayBean) {
                    ExchangeHomeBeen.NoExchangeArrayBean bean = (ExchangeHomeBeen.NoExchangeArrayBean) item;
                    helper.setText(R.id.tv_title, bean.getTitle())
                            .setText(R.id.tv_text, bean.getIntegral() + "金币")
                            .setText(R.id.tv_jinbi, "有效期：" + bean.getValidity() + "个月");

                    TextView textView = helper.getView(R.id.tv_jinbi);
                    // The validity "999" is shown as permanent; any other value is shown as
                    // months, so "6" gives "有效期：6个月".
                    if (bean.getValidity().equals("999")) {
                        textView.setText("有效期：永久");
                    } else {
                        textView.setText("有效期：" + bean.getValidity() + "个月");
                    }

                    Button button = helper.getView(R.id.btn);
                    // The style only signals whether the user can afford the item: balance "80"
                    // with price 50 shows "兑换", while "30" shows "获取金币". The button stays
                    // clickable either way, and the activity checks the balance again on click.
                    if (Integer.valueOf(getCoinBalance()) >= bean.getIntegral()) {
                        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_primary_5));
                        button.setText("兑换");
                    } else {
                        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_d_5));
                        button.setText("获取金币");
                    }

                    ImageView imageView = helper.getView(R.id.iv_pic);
                    String type = bean.getType();
                    // Uses the same type-to-icon mapping as redeemed rows, with the same result
                    // for unlisted types.
                    switch (type) {
                        case "change_play":
                            imageView.setImageResource(R.mipmap.ico_player_info_3play);
                            break;
                        case "multiple_play":
                            imageView.setImageResource(R.mipmap.ico_speed);
                            break;
                        case "cache":
                            imageView.setImageResource(R.mipmap.ico_download);
                            break;
                        case "go_ad":
                            imageView.setImageResource(R.mipmap.task_ad);
                            break;
                        case "Short_url":
                            imageView.setImageResource(R.mipmap.ico_link);
                            break;
                    }
                }
                break;
        }
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

}
