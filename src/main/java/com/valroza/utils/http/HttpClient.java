/*
 * Lazily created singleton that holds one Retrofit instance, built with BASE_URL, the default
 * OkHttp client, a Gson converter and the RxJava2 call adapter. getHttpService turns it into an
 * HttpService. Because it extends BaseClient, the static subscribe helper can also be reached
 * through HttpClient.
 */
package com.valroza.utils.http;

import com.allaria.library.common.net.NetHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient extends BaseClient {

    private static HttpClient instance;

    private volatile Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(HttpConstants.HttpConfig.BASE_URL)//基础路径
            .client(NetHttpClient.INSTANCE.getDefaultOkHttpClient()
                    .build())
            .addConverterFactory(GsonConverterFactory.create())//将ResponseBody转为想要返回的数据类型
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    public static final HttpClient getInstance() {
        if (instance == null)
            instance = new HttpClient();
        return instance;
    }

    private HttpClient() {

    }

    /**
     * 创建接口服务
     */
    private final <T> T getApiService(Class<T> service) {
        // Retrofit.create returns a new proxy on each call, so every getHttpService call yields a
        // new HttpService object backed by the same Retrofit.
        return retrofit.create(service);
    }

    public final HttpService getHttpService() {
        return getApiService(HttpService.class);
    }
}
