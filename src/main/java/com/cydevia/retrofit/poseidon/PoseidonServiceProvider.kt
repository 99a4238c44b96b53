/*
 * Keeps one lazily built PoseidonService. The first getPoseidonService call makes it from the
 * shared OkHttp client, the shared Gson instance and the Poseidon base URL, and it is reused until
 * clearService drops it.
 */
package com.cydevia.retrofit.poseidon

import com.cydevia.api.Api
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PoseidonServiceProvider {

    private var service: PoseidonService? = null

    fun getPoseidonService(): PoseidonService = service ?: createPoseidonService(OkHttpProvider.getOkHttpClient()).also { service = it }

    private fun createPoseidonService(okHttpClient: OkHttpClient): PoseidonService = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .baseUrl(Api.getBasePoseidonUrl())
            .build().create(PoseidonService::class.java)

    /**
     * Forces the next getPoseidonService call to rebuild, picking up the current base URL and
     * client.
     */
    fun clearService() {
        service = null
    }
}
