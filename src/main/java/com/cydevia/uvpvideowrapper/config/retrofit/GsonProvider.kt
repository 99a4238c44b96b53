package com.cydevia.uvpvideowrapper.config.retrofit

import com.google.gson.Gson

/**
 * The video wrapper's Gson, for the config loader and the callers that store its models.
 */
object GsonProvider {
    private val instance: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = instance
}
