package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that run on the AgentWeb and MagicIndicator stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WebAndTabsStandInsTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        LoopbackApi.login("7", "王医生");
        api = new LoopbackApi().start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * Returns the first match in pre-order. A null text matches any view of the type; otherwise
     * the view is cast to TextView, so a text only makes sense with TextView types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in the subtree matches.
        return null;
    }

    @Test
    public void liveReplayPageLoadsItsAddressInAWebView() {
        // as the live replay list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebLiveActivity.class);
        intent.putExtra("WEB_URL", "https://live.example/replay/12.m3u8");
        intent.putExtra("WEB_TITLE", "肾移植术后随访");
        WebLiveActivity page = Robolectric.buildActivity(WebLiveActivity.class, intent).setup().get();
        assertTrue(LoopbackApi.texts(page.findViewById(R.id.toolbar)).contains("肾移植术后随访"));
        // The button bar is expected hidden on this page.
        assertEquals(View.GONE, page.findViewById(R.id.btn_container).getVisibility());
        WebView web = (WebView) find(page.findViewById(R.id.web_view), WebView.class, null);
        // The shadow records the last URL passed to the WebView, which must be the WEB_URL extra
        // unchanged.
        assertEquals("https://live.example/replay/12.m3u8", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchTabsShowTheChannelsAndATapSearchesThatChannel() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View indicator = search.findViewById(R.id.magic_indicator);
        // Seven channels in tab order; the doctor channel is the sixth, at pager index 5.
        for (String channel : new String[]{"全部", "患者", "消息", "建议", "诊断", "医生", "事件"}) {
            assertTrue(channel, find(indicator, TextView.class, channel) != null);
        }
        TextView input = search.findViewById(R.id.et_search);
        input.setText("张");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken after the main search, so the tab tap alone must cause a new request.
        int before = api.requests.size();
        find(indicator, TextView.class, "医生").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((ViewPager) search.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(api.requests.size() > before);
    }

    @Test
    public void aChannelSearchWithNoMatchesClearsTheChannelsList() {
        api.reply("serachAll", "{\"list\":[{\"data\":[{\"real_name\":\"张医生\",\"allIcon\":\"\"}]}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        find(search.findViewById(R.id.magic_indicator), TextView.class, "医生").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView input = search.findViewById(R.id.et_search);
        input.setText("张");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag a FragmentPagerAdapter gives its pages,
        // "android:switcher:" then the pager id, then the position; 5 is the doctor channel.
        androidx.fragment.app.Fragment doctors = search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":5");
        RecyclerView list = doctors.getView().findViewById(R.id.rv_all);
        // One row, from the single entry in the reply's data.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // An empty list must clear the adapter rather than keep the previous row.
        api.reply("serachAll", "{\"list\":[]}");
        input.setText("李");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
