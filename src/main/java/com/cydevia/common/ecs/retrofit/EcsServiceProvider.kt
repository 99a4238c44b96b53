/*
 * Builds one EcsService on first access from the shared OkHttp client and the configured endpoint,
 * then returns that cached instance until clearService drops it.
 */
package com.cydevia.common.ecs.retrofit

import com.cydevia.api.Api
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.retrofit.RetrofitUtil

object EcsServiceProvider {

    private var ecsService: EcsService? = null

    val service: EcsService
        get() {
            return ecsService ?: createEcsService().also { ecsService = it }
        }

    private fun createEcsService(): EcsService = RetrofitUtil
        .getBaseService(OkHttpProvider.getOkHttpClient())
        .baseUrl(Api.getEcsEndpointUrl())
        .build()
        .create(EcsService::class.java)

    /**
     * The next read of service rebuilds the client, reading the endpoint URL as it is at that
     * moment.
     */
    fun clearService() {
        ecsService = null
    }

}
