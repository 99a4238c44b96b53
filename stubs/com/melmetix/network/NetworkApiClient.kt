// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// The HTTP client the SDK's repositories use (KtorNetworkApiClientImpl in the sources implements it). An access
// token is sent as a Bearer Authorization header.
package com.melmetix.network

import java.io.InputStream

interface NetworkApiClient {
    suspend fun post(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun multipartFormData(
        url: String,
        fileType: String,
        fileName: String,
        byteArray: ByteArray,
        contentType: String,
        accessToken: String? = null,
        formData: Map<String, String> = emptyMap(),
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun get(
        url: String,
        accessToken: String? = null,
        queryParameters: List<Pair<String, Any?>> = emptyList(),
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun put(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun patch(
        url: String,
        body: String? = null,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun delete(
        url: String,
        accessToken: String? = null,
        headers: List<Pair<String, String>> = emptyList(),
    ): NetworkResult

    suspend fun getInputStreamForDownloadFileFromUrl(url: String): InputStream

    fun getLanguage(): String?

    fun setLanguage(language: String)
}
