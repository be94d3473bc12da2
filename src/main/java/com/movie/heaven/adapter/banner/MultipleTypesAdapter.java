/*
 * Shows banner pages whose layout is picked by each data item's view type, and keeps the bound
 * image/title holders in a position-keyed map for callers to reach. The banner library asks
 * getItemViewType for a type, onCreateHolder inflates the matching layout, and onBindView fills it
 * with that item's image and title. Type 1 uses the image/title layout, type 2 the layout with a
 * single container.
 */
package com.movie.heaven.adapter.banner;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.been.banner.BannerDataBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.util.GlideImageLoader;
import app.util.StringUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<BannerDataBean, RecyclerView.ViewHolder> {

    /**
     * Filled by onBindView and keyed by adapter position. SparseArray.append with a key already
     * present replaces the entry, so re-binding position 3 leaves one holder for 3, the latest.
     */
    private SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    public MultipleTypesAdapter(List<BannerDataBean> mDatas) {
        super(mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the data item, so one list can mix layouts.
        return getRealData(position).getViewType();
    }

    //更新数据
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerDataBean data, int position, int size) {
        //不同viewType绑定不同的数据
        switch (holder.getItemViewType()) {
            case 1:
                BannerImageTitleHolder bannerImageTitleHolder = (BannerImageTitleHolder) holder;
                // Stored before loading so getHolders can see this holder even while the image is
                // still loading.
                holders.append(position, bannerImageTitleHolder);
                //绑定图片显示
                GlideImageLoader.loadImage(App.getContext(), data.getImageUrl(), bannerImageTitleHolder.image);
                // A blank title hides the TextView with GONE so it takes no space.
                if (StringUtils.isBlank(data.getTitle())) {
                    bannerImageTitleHolder.title.setVisibility(View.GONE);
                } else {
                    // VISIBLE is set again because holders are reused; a title hidden for an
                    // earlier blank item would otherwise stay hidden.
                    bannerImageTitleHolder.title.setVisibility(View.VISIBLE);
                    bannerImageTitleHolder.title.setText(data.getTitle());
                }
                break;
        }
    }

    //创建不同的 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //不同viewType创建不同的View
        switch (viewType) {
            // Any unknown type falls through to the image/title layout, so a holder is always
            // returned.
            default:
            case 1:
                return new BannerImageTitleHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
            case 2:
                return new BannerGroMoreAdHolder(BannerUtils.getView(parent, R.layout.banner_gro_more_ad));
        }
    }

    //定义类型1的 Holder
    public class BannerImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public BannerImageTitleHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
        }
    }

    //定义类型2的 Holder
    public class BannerGroMoreAdHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;

        public BannerGroMoreAdHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
        }
    }

}
