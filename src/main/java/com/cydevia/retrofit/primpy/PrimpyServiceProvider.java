/*
 * Lazily builds a Retrofit PrimpyService on the shared OkHttp client and the CBS cloud base URL,
 * and caches it in a static field until clearService drops it. Services that take extra Gson
 * TypeAdapterFactory instances are built fresh on every call and never cached.
 */
package com.cydevia.retrofit.primpy;

import com.cydevia.api.Api;
import com.cydevia.retrofit.OkHttpProvider;
import com.cydevia.retrofit.RetrofitUtil;
import com.google.gson.TypeAdapterFactory;

import okhttp3.OkHttpClient;

/**
 * Provides an instance of the {@link PrimpyService} with other useful methods about the service.
 */

public class PrimpyServiceProvider {
    private static PrimpyService service;

    /**
     * Builds the service on the first call. After clearService, the next call builds a new one.
     */
    public static PrimpyService getService() {
        if (service == null) {
            service = createPrimpyService(OkHttpProvider.INSTANCE.getOkHttpClient());
        }

        return service;
    }

    public static PrimpyService getServiceWithFactory(TypeAdapterFactory ... factories) {
        return RetrofitUtil.getServiceWithFactory(OkHttpProvider.INSTANCE.getOkHttpClient(), factories)
            .baseUrl(Api.getCbsApiCloudBaseEndpointUrl())
            .build()
            .create(PrimpyService.class);
    }

    private static PrimpyService createPrimpyService(OkHttpClient okHttpClient) {
        return RetrofitUtil.getBaseService(okHttpClient)
                .baseUrl(Api.getCbsApiCloudBaseEndpointUrl())
                .build()
                .create(PrimpyService.class);
    }

    public static void clearService() {
        service = null;
    }
}
