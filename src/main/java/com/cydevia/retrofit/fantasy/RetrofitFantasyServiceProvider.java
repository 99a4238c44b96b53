/*
 * Lazily builds one shared RetrofitFantasyService from the app's OkHttpClient and the API base
 * URL, and caches it in a static field. clearService drops the cached instance, so the next
 * getService call rebuilds it.
 */
package com.cydevia.retrofit.fantasy;

import com.cydevia.api.Api;
import com.cydevia.retrofit.OkHttpProvider;
import com.cydevia.retrofit.RetrofitUtil;

import okhttp3.OkHttpClient;

public class RetrofitFantasyServiceProvider {
    private static RetrofitFantasyService service = null;


    public static RetrofitFantasyService getService() {
        if(service == null) {
            OkHttpClient client = OkHttpProvider.INSTANCE.getOkHttpClient();
            service = createFantasyService(client);
        }
        return service;
    }

    private static RetrofitFantasyService createFantasyService(OkHttpClient client) {
        // The base URL is read only when the service is built, so a changed endpoint takes effect
        // only after clearService and the next getService call.
        return RetrofitUtil.getBaseService(client)
                .baseUrl(Api.getCbsApiBaseEndpointUrl())
                .build()
                .create(RetrofitFantasyService.class);
    }

    // Call this to force service to be re-created with the latest OkHttpClient
    public static void clearService() {
        service = null;
    }
}
