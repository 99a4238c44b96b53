package com.cydevia.uvpvideowrapper.config.retrofit

import com.cydevia.uvpvideowrapper.config.model.UVPConfig
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Loads the player configuration from the full URL the app passes in.
 */
interface UVPConfigLoaderService {
    @GET
    suspend fun loadUvpConfig(@Url url: String): UVPConfig
}
