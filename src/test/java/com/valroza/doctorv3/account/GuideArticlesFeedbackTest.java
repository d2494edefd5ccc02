/*
 * Covers the first-run guide pager, the article pages held in WebViews, and the feedback form.
 * Page-to-app calls are made by fetching the object a WebView registered under the AndroidWebView
 * name and calling it as the page would. URLs loaded into each WebView are checked through its
 * Robolectric shadow. The article test chains list, detail and send screens by building each one
 * from the intent the previous one started, and the feedback test types into the form and reads
 * the body that reaches feedback/post.
 */
package com.valroza.doctorv3.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.BannerActivity;
import com.valroza.doctorv3.activity.FeedbackActivity;
import com.valroza.doctorv3.activity.HomeArticleActivity;
import com.valroza.doctorv3.activity.HomeArticleDetailActivity;
import com.valroza.doctorv3.activity.HomeArticleSendActivity;
import com.valroza.doctorv3.activity.LoginActivity;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.doctorv3.widget.webview.BaseJsInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide pager, the home tab's articles (list, detail, send) and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class GuideArticlesFeedbackTest {

    /**
     * A new loopback server is started per test. Tests that need a logged-in user call login
     * themselves.
     */
    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Returns the object the page's script would call. The cast only holds when the activity
     * registered a BaseJsInterface under that name.
     */
    private static BaseJsInterface pageBridge(WebView web) {
        return (BaseJsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView");
    }

    @Test
    public void guidePagesEndInTheAgreementThenLogin() {
        BannerActivity guide = Robolectric.buildActivity(BannerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_banner);
        // The pager has four pages, so index 3 is the last one, where the skip link is hidden.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_jump).getVisibility());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_jump).getVisibility());
        // This button opens the agreement page first, and login is reached only when that page
        // returns RESULT_OK.
        guide.findViewById(R.id.tv_current_use).performClick();
        Intent agreement = Screens.nextStarted(guide);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());

        // A null result intent is enough, because only the result code is needed for the guide to
        // open login and finish.
        shadowOf(guide).receiveResult(agreement, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void articlesListOpensDetailAndSend() throws Exception {
        LoopbackApi.login("7", "王医生");
        HomeArticleActivity list = Robolectric.buildActivity(HomeArticleActivity.class).setup().get();
        WebView listWeb = list.findViewById(R.id.home_article_web);
        // The list URL carries the logged-in user's id, 7 here, and user_type=1.
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().endsWith("article/list.html?userid=7&user_type=1"));

        // The bridge receives a relative path, and the detail screen loads it under a /v1/ prefix,
        // as the endsWith check shows.
        pageBridge(listWeb).loadArticleDetail("article/detail.html?id=3");
        Intent detail = Screens.nextStarted(list);
        assertEquals(HomeArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        HomeArticleDetailActivity shown = Robolectric.buildActivity(HomeArticleDetailActivity.class, detail).setup().get();
        assertTrue(shadowOf((WebView) shown.findViewById(R.id.article_detail_web)).getLastLoadedUrl()
                .endsWith("/v1/article/detail.html?id=3"));

        // The edit path arrives through the list page's bridge too, and the send screen is built
        // from the intent that the list started.
        pageBridge(listWeb).loadEditArticle("article/edit.html?id=3");
        Intent edit = Screens.nextStarted(list);
        HomeArticleSendActivity send = Robolectric.buildActivity(HomeArticleSendActivity.class, edit).setup().get();
        WebView sendWeb = send.findViewById(R.id.article_send_web);
        assertTrue(shadowOf(sendWeb).getLastLoadedUrl().endsWith("/v1/article/edit.html?id=3"));
        send.findViewById(R.id.toolbar_menu_text).performClick();
        // The toolbar action does not submit by itself; it calls the page's onSuccess script
        // through a javascript: URL.
        assertEquals("javascript:onSuccess()", shadowOf(sendWeb).getLastLoadedUrl());
        // the page calls its own bridge when the article is out
        Object bridge = shadowOf(sendWeb).getJavascriptInterface("AndroidWebView");
        // getMethod finds only public methods. setAccessible is still needed when the bridge's
        // class itself is not public.
        java.lang.reflect.Method issued = bridge.getClass().getMethod("issueSuccess");
        issued.setAccessible(true);
        issued.invoke(bridge);
        // After issueSuccess the send screen sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertTrue(send.isFinishing());
    }

    @Test
    public void feedbackChecksThePhoneThenThanks() {
        LoopbackApi.login("7", "王医生");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView kinds = feedback.findViewById(R.id.feed_list);
        // Measure specs of 0 are UNSPECIFIED with no size, and the 600×1000 layout that follows
        // creates the item views so that getChildAt(1), the second feedback kind, exists.
        kinds.measure(0, 0);
        kinds.layout(0, 0, 600, 1000);
        kinds.getChildAt(1).findViewById(R.id.container).performClick();
        ((EditText) feedback.findViewById(R.id.feed_content)).setText("列表加载慢");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("12345");
        feedback.findViewById(R.id.submit_btn).performClick();
        // A five-digit phone number is rejected at the toast before anything is posted.
        assertEquals("请填写正确的手机号码", Screens.lastToast());

        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800138000");
        feedback.findViewById(R.id.submit_btn).performClick();
        String body = api.bodyOf("feedback/post");
        // The accepted post carries both the typed content and the eleven-digit phone number.
        assertTrue(body.contains("列表加载慢") && body.contains("13800138000"));
        // The sure button becomes visible only after a successful post.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.sure_btn).getVisibility());
    }
}
