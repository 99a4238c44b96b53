// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.api.interceptor

import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import landaZo.core.crashsystem.CrashSystemBreadCrumb
import landaZo.core.crashsystem.CrashSystemManager
import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.exceptions.SdkDisabledException
import landaZo.core.domain.usecase.DisableSdkUseCase
import landaZo.core.utils.AuthenticationRenewer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Recovers the session when the server refuses the token (403): the renewer gets a new one, then
 * the request is sent again once with it.
 */
internal class AuthenticationInterceptor @Inject constructor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    // Lazy: the renewer reaches the HTTP client that holds this interceptor, so it is made on first use.
    private val authenticationRenewer: dagger.Lazy<AuthenticationRenewer>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != HTTP_FORBIDDEN) return response
        response.close()
        runBlocking { authenticationRenewer.get().recoverFromAuthenticationError() }
        val token = sharedPreferencesProvider.getAuthToken()
        val retry = chain.request().newBuilder().apply {
            if (token.isNotEmpty()) header(AUTHORIZATION_HEADER, token) else removeHeader(AUTHORIZATION_HEADER)
        }.build()
        return chain.proceed(retry)
    }

    private companion object {
        const val HTTP_FORBIDDEN = 403
        const val AUTHORIZATION_HEADER = "authorization"
    }
}

/**
 * Stops requests once the server has said the SDK is turned off for this publisher (HTTP 410 or
 * 423): the SDK is disabled and the call fails with SdkDisabledException.
 */
internal class LimitInterceptor @Inject constructor(
    // Lazy: the use case reaches the limited HTTP client that holds this interceptor.
    private val disableSdkUseCase: dagger.Lazy<DisableSdkUseCase>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HTTP_GONE || response.code == HTTP_LOCKED) {
            response.close()
            disableSdkUseCase.get().execute()
            throw SdkDisabledException()
        }
        return response
    }

    private companion object {
        const val HTTP_GONE = 410
        const val HTTP_LOCKED = 423
    }
}

/** Leaves a breadcrumb for each request and its result. */
internal class CrashSystemBreadcrumbInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.encodedPath
        return try {
            chain.proceed(request).also {
                CrashSystemManager.addBreadcrumb(CrashSystemBreadCrumb.Network(request.method, url, it.code))
            }
        } catch (e: Exception) {
            CrashSystemManager.addBreadcrumb(CrashSystemBreadCrumb.Network(request.method, url, null))
            throw e
        }
    }
}
