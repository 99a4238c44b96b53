/*
 * Declares the Retrofit call that POSTs an event envelope to the log-events path, with the auth
 * token and an idempotency token sent as headers.
 */
package com.cydevia.common.ecs.retrofit

import com.cydevia.common.ecs.EcsEventEnvelope
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EcsService {
    @POST("log-events")
    suspend fun logEvents(
        @Header("Authorization") momentoAuthToken: String,
        @Header("x-idempotency-token") idempotencyToken: String,
        @Body eventEnvelope: EcsEventEnvelope
    ): Response<Unit>
}
