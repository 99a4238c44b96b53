/*
 * Builds Retrofit.Builder instances that share a given OkHttp client, the
 * ContractCallAdapterFactory call adapter and a Gson-based or caller-supplied converter. Callers
 * still have to set the base URL and call build.
 */
package com.cydevia.retrofit;

import com.cydevia.gson.GsonProvider;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitUtil {

    public static Retrofit.Builder getBaseService(OkHttpClient client) {
        // Uses the shared Gson instance from GsonProvider as the converter.
        return getBaseService(client, GsonConverterFactory.create(GsonProvider.getGson()));
    }

    /**
     * Lets callers supply their own converter factory in place of the default Gson one.
     */
    public static Retrofit.Builder getBaseService(OkHttpClient client, Converter.Factory factory) {
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(ContractCallAdapterFactory.create())
                .addConverterFactory(factory);
    }

    public static Retrofit.Builder getServiceWithFactory(OkHttpClient client, TypeAdapterFactory ... factories) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(ContractCallAdapterFactory.create());

        // Starts from GsonProvider's builder so its settings apply, then registers each extra
        // factory; with no factories only those settings are used.
        GsonBuilder gsonBuilder = GsonProvider.getGsonBuilder();
        for (TypeAdapterFactory factory : factories) {
            gsonBuilder.registerTypeAdapterFactory(factory);
        }
        // The Gson instance is created only after all factories are registered, since factories
        // added later would not affect it.
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        return builder;
    }
}
