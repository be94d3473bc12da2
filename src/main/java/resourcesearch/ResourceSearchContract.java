/*
 * MVP contract that searches one plugin page per request. Plugin name and key travel with every
 * result and every error, so the view can tell which plugin of a round answered.
 */
package resourcesearch;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

/**
 * CMS 插件搜索：请求一个插件的搜索页，结果连同插件名、插件 key 一起交回界面
 */
public interface ResourceSearchContract {
    interface ResourceSearchView extends MvpView {

        void onSearchSuccess(String html, String pluginName, String key);

        void onSearchError(String msg, String pluginName, String key);
    }

    abstract class ResourceSearchPresenter extends BasePresenter<ResourceSearchView> {

        public abstract void requestSearch(String url, String pluginName, String pluginKey);
    }
}
