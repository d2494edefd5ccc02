/*
 * Keeps one lazily created client that hands out Retrofit service proxies. getInstance builds it
 * on the first call, and getHttpService asks its Retrofit instance for an HttpService
 * implementation. Relative paths resolve against the fixed base URL, replies are parsed by Gson,
 * and calls come back as RxJava 2 Observables.
 */
package com.valroza.doctorv3.http;

import android.util.Log;

import com.valroza.utils.http.BaseClient;
import com.allaria.library.common.net.NetHttpClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient extends BaseClient {

    public static final HttpClient getInstance() {
        // The first caller creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public final HttpService getHttpService() {
        return getApiService(HttpService.class);
    }

    private HttpClient() {
        // Field initializers run before the constructor body, so logInterceptor already exists
        // here; BODY level logs headers and full bodies.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> {//打印retrofit日志
        try {
            Log.e("DEBUG_LOG", "HttpLoggingInterceptor .message -> " + message);
        } catch (Exception e) {
        }
    });

    private volatile OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(false)
            .addInterceptor(logInterceptor)
            .build();

    /**
     * The OkHttpClient given to Retrofit comes from NetHttpClient's default builder, not from the
     * okHttpClient field.
     */
    private volatile Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://doctor-api.example/")
            .client(NetHttpClient.INSTANCE.getDefaultOkHttpClient().build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    private static HttpClient instance;

    private final <T> T getApiService(Class<T> service) {
        // Each call asks Retrofit for a fresh proxy of the service interface.
        return retrofit.create(service);
    }

}
