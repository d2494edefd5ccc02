package com.valroza.doctorv3;

import com.allaria.library.common.core.user.UserController;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.HttpClient;
import com.valroza.utils.http.HttpConstants;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server for tests, on loopback: the Retrofit clients (utils and doctor app) are rebuilt with a client
 * that sends every call (placeholder hosts included) to a local MockWebServer, which answers each
 * path with the reply envelope given for it, the longest given path it holds winning ("0" and an
 * empty result when none is given, "1" and a message for a refused path). Requests run on the calling thread.
 */
public final class LoopbackApi {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new HashMap<>();
    public final List<RecordedRequest> requests = new ArrayList<>();

    public LoopbackApi start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String result = null, key = "";
                for (Map.Entry<String, String> e : replies.entrySet()) {
                    if (request.getPath().contains(e.getKey()) && e.getKey().length() > key.length()) {
                        key = e.getKey();
                        result = e.getValue();
                    }
                }
                if (result != null && result.startsWith(REFUSED)) {
                    return new MockResponse().setBody("{\"resultCode\":\"1\",\"resultMsg\":\""
                            + result.substring(REFUSED.length()) + "\",\"result\":null}");
                }
                return new MockResponse().setBody("{\"resultCode\":\"0\",\"resultMsg\":\"ok\",\"result\":"
                        + (result == null ? "null" : result) + "}");
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request r = chain.request();
            HttpUrl url = r.url().newBuilder().scheme("http").host(server.getHostName())
                    .port(server.getPort()).build();
            return chain.proceed(r.newBuilder().url(url).build());
        }).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpConstants.HttpConfig.BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Field field = HttpClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        field.set(HttpClient.getInstance(), retrofit);
        // A loading dialog a previous test left showing belongs to that test's looper: forget it,
        // or the next request's onStart fails replacing it.
        Field loading = com.valroza.utils.dialog.LoadingManager.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        loading.set(null, null);
        // Screens of earlier tests stay registered on the default EventBus (they are never
        // destroyed) and would answer this test's events with requests of their own.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field doctorField = com.valroza.doctorv3.http.HttpClient.class.getDeclaredField("retrofit");
        doctorField.setAccessible(true);
        doctorField.set(com.valroza.doctorv3.http.HttpClient.getInstance(), retrofit);
        return this;
    }

    private static final String REFUSED = "!refused:";

    /** Refuses requests whose path contains {@code path} with resultCode "1" and this message. */
    public LoopbackApi refuse(String path, String msg) {
        replies.put(path, REFUSED + msg);
        return this;
    }

    /** Answers requests whose path contains {@code path} with this JSON as "result". */
    public LoopbackApi reply(String path, String resultJson) {
        replies.put(path, resultJson);
        return this;
    }

    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                paths.add(r.getPath());
            }
        }
        return paths;
    }

    public String bodyOf(String path) {
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().contains(path)) {
                    return r.getBody().clone().readUtf8();
                }
            }
        }
        return null;
    }

    public void stop() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.shutdown();
    }

    /** Every text shown inside this view. */
    public static List<String> texts(android.view.View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** The logged-in doctor, as the login screen stores it. */
    public static UserInfo login(String id, String name) {
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId(id);
        UserController.Companion.getInstance().saveLoginResultCache(login);
        UserInfo user = new UserInfo();
        user.setUserId(id);
        user.setToken("token-" + id);
        user.setReal_name(name);
        DBManager.getInstance().saveUserInfo(user);
        return DBManager.getInstance().getUserInfo();
    }
}
