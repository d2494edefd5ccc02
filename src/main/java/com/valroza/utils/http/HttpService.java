/*
 * Retrofit download endpoint: @Url replaces the base URL and @Streaming leaves the body
 * unbuffered.
 */
package com.valroza.utils.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

}
