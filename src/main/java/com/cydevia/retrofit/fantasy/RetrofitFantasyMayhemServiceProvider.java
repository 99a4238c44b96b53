/*
 * Lazily creates one shared RetrofitFantasyMayhemService from OkHttpProvider's client for the
 * value 60 and the access-token API base URL. clearService drops it, so the next getService call
 * rebuilds it.
 */
package com.cydevia.retrofit.fantasy;

import com.cydevia.api.Api;
import com.cydevia.retrofit.OkHttpProvider;
import com.cydevia.retrofit.RetrofitUtil;

import okhttp3.OkHttpClient;

public class RetrofitFantasyMayhemServiceProvider {
    private static RetrofitFantasyMayhemService service;

    public static RetrofitFantasyMayhemService getService() {
        if (service == null) {
            service = createFantasyService(OkHttpProvider.INSTANCE.getOkHttpClient(60));
        }

        return service;
    }

    private static RetrofitFantasyMayhemService createFantasyService(OkHttpClient client) {
        return RetrofitUtil.getBaseService(client)
                .baseUrl(Api.getCbsApiBaseUrlForRequestsWithAccessToken())
                .build().create(RetrofitFantasyMayhemService.class);
    }

    /**
     * Dropping the cached instance makes the next getService call rebuild it with the current base
     * URL and client.
     */
    public static void clearService() {
        service = null;
    }
}
