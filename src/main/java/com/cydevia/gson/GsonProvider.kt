package com.cydevia.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson. Callers read it as `GsonProvider.gson` or `GsonProvider.getGson()`;
 * getGsonBuilder gives a fresh builder for callers that register their own adapters.
 */
object GsonProvider {
    private val instance: Gson by lazy { getGsonBuilder().create() }

    val gson: Gson
        @JvmName("gson") get() = instance

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun getGsonBuilder(): GsonBuilder = GsonBuilder()

    @JvmStatic fun getGson(vararg factories: com.google.gson.TypeAdapterFactory): Gson = getGsonBuilder().apply { factories.forEach { registerTypeAdapterFactory(it) } }.create()
}
