/*
 * Builds javascript: URLs that hide or remove page elements, and shows a two-item dialog for a
 * tapped image or link. The class and id lists are embedded as JSON array literals, so quotes
 * inside names are escaped into valid script. A returned string does nothing until it is loaded
 * into a WebView. In the dialog the first item opens the URL in the WebView and the second copies
 * it, for images and links alike.
 */
package com.cylavex.xwebview.util.webutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.cylavex.xwebview.base.dwebview.DWebView;

import org.json.JSONArray;

import java.util.List;

/**
 * 注入网页的脚本，及网页内图片、链接的选择菜单
 */
public class JavaScriptUtil {

    /**
     * 隐藏节点：classNames 为 class（可多个 class 以空格隔开），ids 为 id；返回可交给 loadUrl 的 javascript: 地址
     */
    public static String hideDom(List<String> classNames, List<String> ids) {
        // Only style.display changes, so hidden nodes stay in the DOM; the if(n) test skips ids
        // that match no element.
        return "javascript:(function(){" +
                "var c=" + new JSONArray(classNames) + ";" +
                "for(var i=0;i<c.length;i++){var e=document.getElementsByClassName(c[i]);" +
                "for(var j=0;j<e.length;j++){e[j].style.display='none';}}" +
                "var d=" + new JSONArray(ids) + ";" +
                "for(var k=0;k<d.length;k++){var n=document.getElementById(d[k]);" +
                "if(n){n.style.display='none';}}" +
                "})()";
    }

    /**
     * 删除节点，参数同 hideDom
     */
    public static String removeDom(List<String> classNames, List<String> ids) {
        return "javascript:(function(){" +
                "var c=" + new JSONArray(classNames) + ";" +
                "for(var i=0;i<c.length;i++){var e=document.getElementsByClassName(c[i]);" +
                "for(var j=e.length-1;j>=0;j--){e[j].parentNode.removeChild(e[j]);}}" +
                "var d=" + new JSONArray(ids) + ";" +
                "for(var k=0;k<d.length;k++){var n=document.getElementById(d[k]);" +
                "if(n){n.parentNode.removeChild(n);}}" +
                "})()";
    }

    /**
     * 点了网页里的图片：查看图片 / 复制图片地址
     */
    public static void onImgSelected(Activity activity, DWebView webView, String imgUrl) {
        showMenu(activity, webView, imgUrl, new String[]{"查看图片", "复制图片地址"});
    }

    /**
     * 点了网页里的链接：打开链接 / 复制链接地址
     */
    public static void onLinkSelected(Activity activity, DWebView webView, String linkUrl) {
        showMenu(activity, webView, linkUrl, new String[]{"打开链接", "复制链接地址"});
    }

    private static void showMenu(final Activity activity, final DWebView webView, final String url, String[] items) {
        new AlertDialog.Builder(activity)
                .setTitle(url)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is view or open in both menus, so one branch serves images and
                        // links; the URL and the false flag go to DWebView.loadUrl as given.
                        if (which == 0) {
                            webView.loadUrl(url, false);
                        } else {
                            // Every other index copies; the copied text is the same url shown as
                            // the dialog title.
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("url", url));
                        }
                    }
                })
                .show();
    }
}
