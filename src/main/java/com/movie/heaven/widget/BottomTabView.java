/*
 * Horizontal bar of TabItemView entries that keeps one selected index in sync with a ViewPager. A
 * click looks up the item's index in tabItemViews, marks it selected, turns the pager and notifies
 * the select listener. A click on the item already selected fires only the second-select listener.
 * Page changes from the pager come back through updatePosition, which repaints every item.
 * setTabItemViews supplies the list that addView inserts into and that updatePosition needs.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 底部导航栏：一行 TabItemView，点击切换 ViewPager 的页；再次点击当前项回调 OnSecondSelectListener
 */
public class BottomTabView extends LinearLayout {

    /**
     * 持有调用方传入的同一个列表，addView 插入时调用方的列表也一起变化
     */
    public List<TabItemView> tabItemViews;
    /**
     * -1 means nothing is selected, so the first click on any item, index 0 included, counts as a
     * new selection.
     */
    private int currentPosition = -1;
    private ViewPager viewPager;
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnSecondSelectListener onSecondSelectListener;

    public interface OnTabItemSelectListener {
        void onTabItemSelect(View view, int position);
    }

    public interface OnSecondSelectListener {
        void onSecondSelect(int position);
    }

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        this.onTabItemSelectListener = listener;
    }

    public void setOnSecondSelectListener(OnSecondSelectListener listener) {
        this.onSecondSelectListener = listener;
    }

    /**
     * 翻页时选中对应的项，点击项时翻到对应的页
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Swipes arrive here and only move the highlight. After a click this can run again with
        // the same position, because the click also turns the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }
        });
    }

    public void setTabItemViews(List<TabItemView> tabItemViews) {
        this.tabItemViews = tabItemViews;
        removeAllViews();
        // Every item starts unselected; currentPosition is kept, so the highlight shows again only
        // on the next updatePosition.
        for (int i = 0; i < tabItemViews.size(); i++) {
            addItem(i, tabItemViews.get(i));
        }
    }

    /**
     * 在 index 处插入一项（其后的项依次后移），当前选中的页不变
     */
    public void addView(int index, TabItemView itemView) {
        tabItemViews.add(index, itemView);
        addItem(index, itemView);
        // Keeps the same page selected after the shift. With currentPosition 2, inserting at 1 or
        // 2 moves it to 3, while inserting at 3 leaves it at 2.
        if (currentPosition >= index) {
            currentPosition++;
        }
    }

    private void addItem(int index, TabItemView itemView) {
        // Width 0 with weight 1 gives every item an equal share of the bar's width.
        addView(itemView, index, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        itemView.setStatus(false);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time instead of captured when the item was added, so indexes
                // stay right after later insertions.
                int position = tabItemViews.indexOf(v);
                if (position == currentPosition) {
                    if (onSecondSelectListener != null) {
                        onSecondSelectListener.onSecondSelect(position);
                    }
                    return;
                }
                updatePosition(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (onTabItemSelectListener != null) {
                    onTabItemSelectListener.onTabItemSelect(v, position);
                }
            }
        });
    }

    public void updatePosition(int position) {
        // Indexes past the end are ignored; this method never touches the pager.
        if (tabItemViews == null || position >= tabItemViews.size()) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * 一个导航项：图标在上、标题在下，选中时标题换成选中色
     */
    public static class TabItemView extends LinearLayout {
        public String title;
        private final int normalColor;
        private final int selectedColor;
        private final ImageView imageView;
        private final TextView textView;

        public TabItemView(Context context, String title, @ColorRes int normalColor, @ColorRes int selectedColor, @DrawableRes int icon) {
            super(context);
            this.title = title;
            // Color resource ids are resolved to colors once here, so setStatus only swaps stored
            // values.
            this.normalColor = ContextCompat.getColor(context, normalColor);
            this.selectedColor = ContextCompat.getColor(context, selectedColor);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // Sizes are converted from dp: at a density of 2.0, the padding is 8 px and the icon
            // is 48 px square.
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            imageView = new ImageView(context);
            imageView.setImageResource(icon);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            addView(imageView, new LayoutParams(size, size));
            textView = new TextView(context);
            textView.setText(title);
            // 12 in sp, the unit setTextSize uses by default.
            textView.setTextSize(12);
            addView(textView);
        }

        /**
         * setSelected also reaches the icon child, so a state-list icon can change along with the
         * title color.
         */
        public void setStatus(boolean selected) {
            setSelected(selected);
            textView.setTextColor(selected ? selectedColor : normalColor);
        }
    }
}
