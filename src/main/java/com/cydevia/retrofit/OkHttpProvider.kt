/*
 * Builds OkHttp clients that share one base client, one on-disk cache and a common setup. Each
 * getter derives a fresh builder from the base client. It adds a network interceptor that sets the
 * User-Agent and a traffic-stats thread tag, the shared cache, the cache-duration interceptor and
 * a socket factory that tags each socket, then applies timeouts. A debug QA setting overrides any
 * requested timeout.
 */
package com.cydevia.retrofit

import android.net.TrafficStats
import com.cydevia.data.Configuration
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import java.util.concurrent.TimeUnit

object OkHttpProvider {

    private const val DEFAULT_TIMEOUT_IN_SECONDS = 15

    private const val QA_TIMEOUT_IN_SECONDS = 120

    private const val HTTP_CACHE_DIR = "http"

    /**
     * Clients derived through newBuilder share this client's connection pool and dispatcher.
     */
    private val baseClient: OkHttpClient = OkHttpClient()

    /**
     * A 10 MiB cache, 10 * 1024 * 1024 bytes, under the app cache directory; if that directory is
     * null, clients are built without a cache.
     */
    private val cache: Cache? = SportCaster.getInstance().cacheDir?.let { cacheDir ->
        Cache(
            File(cacheDir, HTTP_CACHE_DIR),
            (10 * 1024 * 1024).toLong()
        )
    }

    /**
     * Each read builds a new client with the 15-second default.
     */
    @JvmStatic
    val okHttpClient: OkHttpClient
        get() = getOkHttpClient(DEFAULT_TIMEOUT_IN_SECONDS)

    fun getOkHttpClientWithInterceptor(interceptor: Interceptor): OkHttpClient {
        val builder = generateHttpBuilder(DEFAULT_TIMEOUT_IN_SECONDS)
        builder.addInterceptor(interceptor)
        return builder.build()
    }

    @JvmStatic
    fun getOkHttpClient(timeoutSeconds: Int = DEFAULT_TIMEOUT_IN_SECONDS): OkHttpClient {
        return generateHttpBuilder(timeoutSeconds).build()
    }

    private fun generateHttpBuilder(timeoutInSeconds: Int): OkHttpClient.Builder {
        val builder = createClient()
        // With the QA setting on, both timeouts become 120 seconds whatever the argument, so
        // getOkHttpClient(30) still waits 120.
        if (DebugSettingsRepository.useCbsQaForApiCallsExceptLiveVideo()) {
            builder.connectTimeout(QA_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(QA_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
        } else {
            builder.connectTimeout((timeoutInSeconds).toLong(), TimeUnit.SECONDS)
            builder.readTimeout((timeoutInSeconds).toLong(), TimeUnit.SECONDS)
        }
        return builder
    }

    private fun createClient(): OkHttpClient.Builder {
        val builder = baseClient.newBuilder()
        builder.addNetworkInterceptor { chain ->
            var request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()
            // Throws if the configured user agent is null.
            requestBuilder.header("User-Agent", Configuration.getUserAgent()!!)
            request = requestBuilder.build()
            TrafficStats.clearThreadStatsTag()
            // The thread tag is cleared and set again on every request, so the fixed tag applies
            // to this thread's traffic.
            TrafficStats.setThreadStatsTag(4096)
            chain.proceed(request)
        }
        builder.cache(cache)
        // Added as an application interceptor, so the header becomes cache control before the
        // cache consults the request.
        builder.addInterceptor(CacheDurationHeaderInterceptor())
        builder.socketFactory(TaggedSocketFactory())
        return builder
    }
}

/**
 * Tags every socket it makes with the calling thread's TrafficStats tag (set by the interceptor
 * above), so StrictMode does not report untagged sockets.
 */
private class TaggedSocketFactory(private val delegate: SocketFactory = SocketFactory.getDefault()) : SocketFactory() {

    /**
     * Every createSocket overload funnels through here; TrafficStats.tagSocket applies the calling
     * thread's current tag to the socket.
     */
    private fun tag(socket: Socket): Socket {
        TrafficStats.tagSocket(socket)
        return socket
    }

    override fun createSocket(): Socket = tag(delegate.createSocket())

    override fun createSocket(host: String?, port: Int): Socket = tag(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        tag(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = tag(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        tag(delegate.createSocket(address, port, localAddress, localPort))
}
