/*
 * Lazily builds one RadioService from the shared OkHttp client and the radio base URL, then
 * returns that same instance on every later getService call.
 */
package com.cydevia.retrofit.radio;

import com.cydevia.api.Api;
import com.cydevia.retrofit.OkHttpProvider;
import com.cydevia.retrofit.RetrofitUtil;

import okhttp3.OkHttpClient;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RadioServiceProvider {

    private static RadioService service;

    public static RadioService getService() {
        if (service == null) {
            service = createRadioService(OkHttpProvider.INSTANCE.getOkHttpClient());
        }
        return service;
    }

    private static RadioService createRadioService(OkHttpClient okHttpClient) {
        // The scalars converter lets the String return type receive the response body as plain
        // text.
        return RetrofitUtil.getBaseService(okHttpClient, ScalarsConverterFactory.create())
                .baseUrl(Api.getBaseRadioUrl())
                .build()
                .create(RadioService.class);
    }
}
