/*
 * Implements NetworkApiClient on one Ktor HttpClient, built from an injected engine that defaults
 * to OkHttp and set up with debug logging and a default User-Agent. Each request method builds its
 * request inside a lambda and passes it to safeApiCall, which runs it on the injected dispatcher
 * and turns the response into a NetworkResult. Of the request methods, only get adds an
 * Accept-Language header, taken from currentLanguage, which setLanguage changes. The download
 * method skips this path and returns the raw body as a stream.
 */
package com.melmetix.network.ktor

import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkClientConfig
import com.melmetix.network.NetworkResult
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream

import java.io.InputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The dispatcher parameter has no default and comes after the defaulted engine, so callers that
 * rely on the default engine must pass dispatcher by name.
 */
class KtorNetworkApiClientImpl(
    internal val config: NetworkClientConfig,
    engine: HttpClientEngine = OkHttp.create {},
    private val dispatcher: CoroutineDispatcher,
) : NetworkApiClient {

    // Stays null until setLanguage is called, and while it is null get sends no Accept-Language
    // header.
    private var currentLanguage: String? = null

    // Initialize the HttpClient with the configurable engine
    private val client = HttpClient(engine) {
        // Logging Configuration
        install(Logging) {
            // Sends every Ktor log line to the app logger at Debug level, tagged with this class.
            logger = object : Logger {
                override fun log(message: String) {
                    com.melmetix.utils.log(KtorNetworkApiClientImpl::class.java, LogLevel.Debug) { message }
                }
            }
            // ALL logs request and response headers and bodies.
            level = io.ktor.client.plugins.logging.LogLevel.ALL
            // Authorization carries the "Bearer" token that the request methods add, so its value
            // is masked in the log output.
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }

        // Default Request Configuration
        install(DefaultRequest) {
            // Every request this client sends gets the configured User-Agent unless the request
            // sets its own.
            header(HttpHeaders.UserAgent, this@KtorNetworkApiClientImpl.config.userAgent)
        }
    }

    /**
     * Executes an HTTP request with error handling based on the specified dispatcher.
     */
    private suspend fun safeApiCall(call: suspend () -> HttpResponse): NetworkResult {
        // The whole call, including reading the body, runs on the injected dispatcher. Any thrown
        // exception becomes UnknownError. A non-2xx status does not throw under Ktor's defaults,
        // so it is returned as HttpError with its status code and body text.
        return withContext(dispatcher) {
            try {
                val response = call()
                if (response.status.isSuccess()) {
                    // bodyAsText reads the whole body into a String, so a 2xx response with no
                    // body gives Success with an empty string.
                    NetworkResult.Success(response.bodyAsText())
                } else {
                    NetworkResult.Error.HttpError(response.status.value, response.bodyAsText())
                }
            } catch (e: Exception) {
                NetworkResult.Error.UnknownError(e)
            }
        }
    }

    // HTTP POST Request
    override suspend fun post(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        // Exceptions from the request are already turned into UnknownError inside safeApiCall, so
        // this catch only sees anything that escapes safeApiCall itself. It returns the same error
        // type but also logs the message at Error level, which the other methods do not.
        try {
            return safeApiCall {
                // This logs the full body but only whether a token is present, never the token
                // itself.
                log(this::class.java, LogLevel.Debug) {
                    "POST $url, body: $body, authorized: ${accessToken != null}"
                }
                client.post(url) {
                    contentType(ContentType.Application.Json)
                    // A null body leaves the payload unset while the JSON content type is still
                    // declared.
                    body?.let { setBody(it) }
                    headers {
                        // The token is sent as "Bearer <token>". Caller headers are appended after
                        // it, so a caller's Authorization header adds a second value instead of
                        // replacing this one.
                        accessToken?.let { append("Authorization", "Bearer $it") }
                        headers.forEach { append(it.first, it.second) }
                    }
                }
            }
        } catch (exception: Exception) {
            log(this::class.java, LogLevel.Error) { exception.message }
            return NetworkResult.Error.UnknownError(exception)
        }
    }

    // HTTP Multipart Form Data Request
    override suspend fun multipartFormData(
        url: String,
        fileType: String,
        fileName: String,
        byteArray: ByteArray,
        contentType: String,
        accessToken: String?,
        formData: Map<String, String>,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            client.post(url) {
                val formDataContent =
                    MultiPartFormDataContent(
                        formData {
                            // Plain text fields are added first, then a single binary part whose
                            // form key is fileType.
                            formData.forEach { (key, value) -> append(key, value) }
                            append(
                                fileType,
                                byteArray,
                                Headers.build {
                                    append(HttpHeaders.ContentType, contentType)
                                    // For example, fileName a.jpg gives the value
                                    // filename="a.jpg", and the part's Content-Type is the
                                    // contentType argument exactly as given.
                                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                                },
                            )
                        },
                    )
                setBody(formDataContent)
                // Called as the body is written, this logs the running total of bytes sent next to
                // the full length at Debug level.
                onUpload { bytesSentTotal, contentLength ->
                    log(HttpRequestBuilder::class.java, LogLevel.Debug) { "bytes: $bytesSentTotal, total:$contentLength" }
                }
                headers {
                    accessToken?.let { append("Authorization", "Bearer $it") }
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
    }

    // HTTP GET Request
    override suspend fun get(
        url: String,
        accessToken: String?,
        queryParameters: List<Pair<String, Any?>>,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            client.get(url) {
                headers {
                    accessToken?.let { append("Authorization", "Bearer $it") }
                    // With currentLanguage "de" and headers [("X","1")], this appends X: 1 and
                    // then Accept-Language: de.
                    addLanguageHeader(headers).forEach {
                        append(it.first, it.second)
                    }
                }
                contentType(ContentType.Application.Json)
                // Ktor's parameter skips null values and converts the rest with toString, so
                // [("page", 2), ("q", null)] becomes ?page=2.
                queryParameters.forEach { (key, value) -> parameter(key, value) }
            }
        }
    }

    // HTTP PUT Request
    override suspend fun put(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        return safeApiCall {
            client.put(url) {
                contentType(ContentType.Application.Json)
                body?.let { setBody(it) }
                headers {
                    accessToken?.let { append("Authorization", "Bearer $it") }
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
    }

    // HTTP PATCH Request
    override suspend fun patch(
        url: String,
        body: String?,
        accessToken: String?,
        headers: List<Pair<String, String>>,
    ): NetworkResult {
        val urlCall = url

        return safeApiCall {
            client.patch(urlCall) {
                contentType(ContentType.Application.Json)
                body?.let { setBody(it) }
                headers {
                    accessToken?.let { append("Authorization", "Bearer $it") }
                    headers.forEach { append(it.first, it.second) }
                }
            }
        }
    }

    // HTTP DELETE Request
    override suspend fun delete(url: String, accessToken: String?, headers: List<Pair<String, String>>): NetworkResult {
        return safeApiCall {
            client.delete(url) {
                headers {
                    accessToken?.let { append("Authorization", "Bearer $it") }
                    headers.forEach { append(it.first, it.second) }
                }
                contentType(ContentType.Application.Json)
            }
        }
    }

    // Download File
    override suspend fun getInputStreamForDownloadFileFromUrl(url: String): InputStream {
        // This call skips safeApiCall, so failures reach the caller as exceptions and it runs in
        // the caller's context. A non-2xx status throws before the stream is handed over.
        val response = client.get(url) { expectSuccess = true }
        // The body is read from the response channel as it arrives rather than buffered as text,
        // and reads on the returned InputStream block the thread that calls them.
        return response.bodyAsChannel().toInputStream()
    }

    override fun getLanguage(): String? {
        return currentLanguage
    }

    // The new value only affects get requests built after this call. Requests already built keep
    // the header they had.
    override fun setLanguage(language: String) {
        currentLanguage = language
    }

    // Builds a new list with Accept-Language added at the end and leaves the caller's list
    // unchanged. With no language set, it returns the same list instance.
    internal fun addLanguageHeader(headers: List<Pair<String, String>>): List<Pair<String, String>> {
        return if (null != currentLanguage) {
            headers + ("Accept-Language" to currentLanguage!!)
        } else {
            headers
        }
    }
}
