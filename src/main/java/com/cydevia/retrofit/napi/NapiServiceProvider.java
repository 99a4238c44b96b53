/*
 * Holds one lazily built NapiService that uses the shared OkHttp client and the cloud base
 * endpoint. clearService drops it, so the next getService call builds a fresh one.
 */
package com.cydevia.retrofit.napi;

import com.cydevia.api.Api;
import com.cydevia.retrofit.OkHttpProvider;
import com.cydevia.retrofit.RetrofitUtil;

import okhttp3.OkHttpClient;

public class NapiServiceProvider {

    private static NapiService service;

    public static NapiService getService() {
        // Built on the first call and reused after that. The client and base URL are read only
        // when the service is built.
        if (service == null) {
            service = createNapiService(OkHttpProvider.getOkHttpClient());
        }
        return service;
    }

    private static NapiService createNapiService(OkHttpClient httpClient) {
        return RetrofitUtil.getBaseService(httpClient).baseUrl(Api.getCbsApiCloudBaseEndpointUrl()).build().create(NapiService.class);
    }

    public static void clearService() {
        // After this, the next getService call reads OkHttpProvider and Api again and builds a new
        // service.
        service = null;
    }
}
