/*
 * Builds the settings list from mixed entries: category headers, text rows with an optional
 * summary, switch rows and native ad rows, each item type mapped to its own layout. Switch rows
 * write the user's toggle back to the entry and to stored preferences, keyed by entry id: id 3
 * drives auto-search and id 13 the game center. Turning the game center on can post a sticky event
 * carrying script code from the ad config. Ad rows embed the ad's express view and remove
 * themselves when the ad's dislike dialog shows or a reason is picked.
 */
package com.movie.heaven.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.setting.SettingSwitchBeen;
import com.movie.heaven.been.setting.SettingTextBeen;
import com.movie.heaven.been.setting.SettingTitleBeen;

import ad.mediation.sdk.AdUtil;
import app.config3.AppConfig;
import app.presenter.base.EventBusUtils;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.ChannelHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

public class SettingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The value from getItemType picks both the layout and the branch in convert. Type 5 has no
     * constant and is used for ad rows.
     */
    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SWITCH = 2;

    public SettingAdapter(List<MultiItemEntity> dataList) {
        super(dataList);
        // Every type an entry can report must be registered here, or the adapter has no layout for
        // it.
        addItemType(5, R.layout.item_empty_ad);
        addItemType(TYPE_CATEGORY, R.layout.setting_category_item);
        addItemType(TYPE_TEXT, R.layout.setting_content_text_item);
        addItemType(TYPE_SWITCH, R.layout.setting_content_switch_item);
    }

    @Override
    public void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_CATEGORY:
                // Because of these instanceof checks, an entry whose type and class disagree binds
                // nothing instead of failing on a cast.
                if (item instanceof SettingTitleBeen) {
                    SettingTitleBeen settingTitleBeen = (SettingTitleBeen) item;
                    helper.setText(R.id.title, settingTitleBeen.getTitle());
                }
                break;
            case TYPE_TEXT:
                if (item instanceof SettingTextBeen) {
                    SettingTextBeen settingTextBeen = (SettingTextBeen) item;
                    helper.setText(R.id.title, settingTextBeen.getTitle());
                    helper.setText(R.id.summary, settingTextBeen.getTitleChild());
                    View summary = helper.getView(R.id.summary);
                    // The summary is hidden when blank and shown otherwise, set both ways because
                    // holders are reused.
                    if (StringUtils.isBlank(settingTextBeen.getTitleChild())) {
                        summary.setVisibility(View.GONE);
                    } else {
                        summary.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TYPE_SWITCH:
                if (item instanceof SettingSwitchBeen) {
                    SettingSwitchBeen been = (SettingSwitchBeen) item;
                    helper.setText(R.id.title, been.getTitle());
                    helper.setText(R.id.summary, been.getTitleChild());
                    Switch swt = helper.getView(R.id.mSwitch);
                    // Restores the stored state on every bind because recycled holders keep the
                    // previous switch state; the old listener is taken off first, so only the
                    // user's toggles run through the new one.
                    swt.setOnCheckedChangeListener(null);
                    if (been.isOpen()) {
                        swt.setChecked(true);
                    } else {
                        swt.setChecked(false);
                    }
                    swt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only ids 3 and 13 react. Toggling any other switch row changes the
                            // view but neither the entry nor any preference.
                            switch (been.getId()) {
                                case 3:
                                    // When logged out, the preference is saved but the entry's
                                    // open flag is left unchanged, so a later rebind restores the
                                    // switch from the old flag.
                                    if(!ChannelHelper.isLogin()){
                                        ConstantsSpHelper.setAutoSearch(isChecked);
                                        return;
                                    }
                                    if (isChecked) {
                                        swt.setChecked(true);
                                        been.setOpen(true);
                                        ConstantsSpHelper.setAutoSearch(true);
                                    } else {
                                        swt.setChecked(false);
                                        been.setOpen(false);
                                        ConstantsSpHelper.setAutoSearch(false);
                                    }
                                    break;
                                case 13:
                                    // Turning it on stores the flag, then posts message 9 with the
                                    // ad config's game-center code as a sticky event, but only
                                    // when that code is non-blank. The isGameCenter check reads
                                    // back the value just stored.
                                    if (isChecked) {
                                        been.setOpen(true);
                                        SettingSpHelper.setGameCenter(true);
                                        String jsCode = AdUtil.getAdShowConfig().getMain_game_center();
                                        if(!StringUtils.isBlank(jsCode) && SettingSpHelper.isGameCenter()){
                                            EventMessage.getInstance().putMessage(9, jsCode);
                                            EventBusUtils.postSticky(EventMessage.getInstance());
                                        }
                                    } else {
                                        String explain = UserSpHelper.getType();
                                        // Only user types "2" and "3" may turn the game center
                                        // off, and the toast says it takes effect after a restart.
                                        if (explain.equals("2") || explain.equals("3")) {
                                            been.setOpen(false);
                                            SettingSpHelper.setGameCenter(false);
                                            ToastUtils.showMessage("已关闭游戏中心，重启APP生效");
                                        } else {
                                            // Other users get a toast and the setting is forced
                                            // back on. setChecked(true) flips the switch back
                                            // without running this listener again, because
                                            // CompoundButton skips listeners while it is already
                                            // dispatching a change.
                                            ToastUtils.showMessage("仅支持永久VIP以上隐藏" + AppConfig.channelLabel);
                                            been.setOpen(true);
                                            SettingSpHelper.setGameCenter(true);
                                            swt.setChecked(true);
                                        }
                                    }
                                    break;

                            }


                        }
                    });
                }
                break;
            case 5:
                // Any exception while wiring or attaching the ad, such as a context that is not an
                // Activity, is printed, and the row is left without an ad view.
                try {
                    if (item instanceof MyTTFeedAd) {
                        MyTTFeedAd myTTFeedAd = (MyTTFeedAd) item;
                        GMNativeAd gromoreAd = myTTFeedAd.getFeedAd();
                        // On show or selection the ad's row is removed (once, with its removal
                        // reported) and the ad destroyed.
                        if (gromoreAd.hasDislike()) {
                            gromoreAd.setDislikeCallback((Activity) getContext(), new GMDislikeCallback() {

                                @Override
                                public void onShow() {
                                    remove(item);
                                    gromoreAd.destroy();
                                }

                                @Override
                                public void onSelected(int i, String s) {
                                    remove(item);
                                    gromoreAd.destroy();
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                        FrameLayout mAdContainerView = helper.getView(R.id.frame);
                        // Cleared before adding because a reused holder may still contain an
                        // earlier ad's view.
                        mAdContainerView.removeAllViews();
                        View expressView = gromoreAd.getExpressView();
                        mAdContainerView.addView(expressView);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }
}
