/*
 * Exposes methods that JavaScript in a WebView can call once an instance is added as a JavaScript
 * interface; each entry point either opens a screen or notifies the hosting view. The navigation
 * methods build an Intent from baseView's context, store the page's id under the "LOAD_URL" extra
 * and hand it to baseView, with a request code when a result is expected. The completion methods
 * check baseView's runtime type and notify only a DiscoverSendView or a HomeArticleSendView.
 * editState sets a flag that native code reads back through isEdit.
 */
package com.valroza.doctorv3.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.valroza.doctorv3.activity.DiscoverDetailActivity;
import com.valroza.doctorv3.activity.DiscoverNewsActivity;
import com.valroza.doctorv3.activity.HomeArticleDetailActivity;
import com.valroza.doctorv3.activity.HomeArticleSendActivity;
import com.valroza.doctorv3.view.DiscoverSendView;
import com.valroza.doctorv3.view.HomeArticleSendView;
import com.valroza.utils.base.BaseView;

/**
 * 与js交互的基类
 */
public class BaseJsInterface {

    /**
     * Used only for the toast in the no-argument issueSuccess; every Intent is built from
     * baseView.getContext() instead.
     */
    private Context mContext;//上下文
    private BaseView baseView;//获取新的view所调用的方法
    /**
     * Starts false and is only ever set to true, by editState; nothing here resets it.
     */
    private boolean isEdit = false;

    public BaseJsInterface(Context mContext, BaseView baseView) {
        this.mContext = mContext;
        this.baseView = baseView;
    }

    /**
     * 跳转到快讯(文章，资讯通用)
     *
     * @param id 资讯或文章的id号
     */
    @JavascriptInterface
    public void lookNewmsg(String id) {
        // The id is passed through unchecked, so null or empty is forwarded as is; request code
        // 1001 differs from the 1003 used by the three methods below.
        Intent bIntent = new Intent(baseView.getContext(), DiscoverNewsActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNextResult(bIntent, 1001);
    }

    /**
     * 跳转到人员主页
     *
     * @param id 人员的id号
     */
    @JavascriptInterface
    public void lookHomepage(String id) {
        // This method, lookDetailspage and lookArticlepage build identical intents with the same
        // request code, so the result they return cannot tell which one started the screen.
        Intent bIntent = new Intent(baseView.getContext(), DiscoverDetailActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNextResult(bIntent, 1003);
    }


    /**
     * 跳转到详情，楼层，回复等
     *
     * @param id 详情，楼层，回复等id号
     */
    @JavascriptInterface
    public void lookDetailspage(String id) {
        Intent bIntent = new Intent(baseView.getContext(), DiscoverDetailActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNextResult(bIntent, 1003);
    }

    /**
     * 新闻内容，跳转到详情
     *
     * @param id 内容的id号
     */
    @JavascriptInterface
    public void lookArticlepage(String id) {
        Intent bIntent = new Intent(baseView.getContext(), DiscoverDetailActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNextResult(bIntent, 1003);
    }

    /**
     * 文章详情,传递内容进去
     *
     * @param id 文章id
     */
    @JavascriptInterface
    public void loadArticleDetail(String id) {
        // A null or empty id returns without navigating; goNext is given no request code, so no
        // result comes back, unlike the look* methods.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent bIntent = new Intent(baseView.getContext(), HomeArticleDetailActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNext(bIntent);
    }

    /**
     * 编辑文章时候的内容
     *
     * @param id 文章id
     */
    @JavascriptInterface
    public void loadEditArticle(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent bIntent = new Intent(baseView.getContext(), HomeArticleSendActivity.class);
        bIntent.putExtra("LOAD_URL", id);
        baseView.goNext(bIntent);
    }

    /**
     * 发布成功
     */
    @JavascriptInterface
    public void issueSuccess(String id) {
        // The id argument is ignored; this overload shows no toast and does nothing unless the
        // view is a DiscoverSendView.
        if (baseView instanceof DiscoverSendView) {
            ((DiscoverSendView) baseView).sendSuccess();
        }
    }

    /**
     * 发布成功
     */
    @JavascriptInterface
    public void issueSuccess() {
        // The toast is shown whatever the view type; only a HomeArticleSendView is then notified.
        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
        if (baseView instanceof HomeArticleSendView) {
            ((HomeArticleSendView) baseView).sendSuccess();
        }
    }

    @JavascriptInterface
    public void dontSave() {
        // A no-op for any view that is not a HomeArticleSendView.
        if (baseView instanceof HomeArticleSendView) {
            ((HomeArticleSendView) baseView).sendNoSave();
        }
    }

    @JavascriptInterface
    public void editState() {
        isEdit = true;
    }

    /**
     * Reports whether the page has ever called editState on this instance.
     */
    public boolean isEdit() {
        return isEdit;
    }
}
