/*
 * Declares the calls for a metadata list and for a session lifecycle: start a session, post
 * heartbeats to it, then delete it. Every call sends an Authorization header. Heartbeat and stop
 * both address the same sessions/{idp}/{subject}/{session} path.
 */
package com.cydevia.retrofit.adobecm

import com.cydevia.adobecm.server.EvaluationResult

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AdobeCMService {

    @GET("metadata")
    fun getAdobeCMMetaDataList(
        @Header("media_app_cache_duration_header") cacheDurationHeader: Int,
        @Header("Authorization") token: String
    ): Call<List<String>>

    @POST("sessions/{idp}/{subject}/{session}")
    fun sendHeartBeat(
        @Header("Authorization") token: String,
        @Path("session") sessionId: String,
        @Path("idp") mvpdId: String,
        @Path("subject") mvpdName: String
    ): Call<EvaluationResult>

    /**
     * Sends a form body in which each map entry becomes one field, with its Boolean value written
     * as text.
     */
    @FormUrlEncoded
    @POST("sessions/{idp}/{subject}")
    fun startNewSession(
        @Header("Authorization") token: String,
        @Path("idp") mvpdId: String,
        @Path("subject") upstreamUserId: String,
        @FieldMap headers: MutableMap<String, Boolean>
    ): Call<EvaluationResult>

    @DELETE("sessions/{idp}/{subject}/{session}")
    fun stopCurrentSession(
        @Header("Authorization") token: String,
        @Path("session") sessionId: String,
        @Path("idp") mvpdId: String,
        @Path("subject") mvpdName: String
    ): Call<Void>
}
