/*
 * Adds a fixed set of identification, version and auth headers to every outgoing request, with two
 * optional ones. Values come from compile-time constants, Build, SharedPreferencesProvider and
 * ResourceProvider. After the response arrives, any x-openweb-token it carries is stored. That
 * ties requests together: the token saved from one response is read back by getOpenWebTokenHeader
 * and sent with later requests.
 */
package landaZo.core.data.api.interceptor

import android.os.Build

import java.util.Locale

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.utils.removeNewlines
import landaZo.core.utils.ResourceProvider

/**
 * Only PLATFORM_NAME_PHONE and PLATFORM_NAME_TABLET are used in the shown code, chosen by
 * getPlatformType.
 */
private const val PLATFORM_NAME = "Android"
private const val PLATFORM_NAME_PHONE = "android_phone"
private const val PLATFORM_NAME_TABLET = "android_tablet"

// Adds a header given as a name to value pair
private fun Request.Builder.addHeader(header: Pair<String, String>): Request.Builder =
    addHeader(header.first, header.second)

/**
 * Open, and created through injection with the two providers that supply per-user and per-app
 * header values.
 */
internal open class HeaderInterceptor @Inject constructor(
  private val sharedPreferencesProvider: SharedPreferencesProvider,
  private val resourceProvider: ResourceProvider
) : Interceptor {

  @SuppressWarnings(
      "UseCheckOrError",
      "LongMethod"
  )
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    val requestBuilder: Request.Builder
    requestBuilder = originalRequest.newBuilder().apply {
      // OkHttp's addHeader appends rather than replaces. If the original request already has one
      // of these names, such as User-Agent, both values are sent.
      addHeader(getUserAgent())
      addHeader(getMobgwVersion())
      addHeader(getPlatformTypeHeader())
      addHeader(getPlatformVersionHeader())
      addHeader(getSpotIdHeader())
      addHeader(getAppVersionHeader())
      addHeader(getAppSchemeHeader())
      addHeader(getSdkVersionHeader())
      addHeader(getGuidHeader())
      addHeader(getAuthTokenHeader())
      // Sent only when a token is stored and not empty, so the first request before any token
      // arrives goes without it.
      getOpenWebTokenHeader()?.let { openWebTokenHeader ->
        addHeader(openWebTokenHeader)
      }
      // getPageViewId returns a non-null value here; an empty string leaves the header out.
      getPageViewIdHeader()?.let { pageViewIdHeader ->
        addHeader(pageViewIdHeader)
      }
    }

    // The header list is fixed before proceeding. A token saved below only affects later requests,
    // not this one.
    val response = chain.proceed(requestBuilder.build())

    // If the response has no token header, the stored token stays unchanged rather than being
    // cleared.
    response.header(OPENWEB_TOKEN_HEADER_NAME)?.let { token ->
      sharedPreferencesProvider.saveOpenwebToken(token)
    }
    return response
  }

  // Example for API 33, language en and model M: "LandaZo/2.2.3  (Linux; U; Android 33; en; M
  // Build/2.2.3)". Build/ carries the SDK version, not the OS build.
  private fun getUserAgent() = USER_AGENT_HEADER_NAME to
      ("LandaZo/$SDK_VERSION_HEADER_VALUE " +
          " (Linux; U; Android ${Build.VERSION.SDK_INT}; ${Locale.getDefault().language}; " +
          "${Build.MODEL} Build/$SDK_VERSION_HEADER_VALUE)")

  private fun getMobgwVersion() = MOBGW_VERSION_HEADER_NAME to MOBGW_VERSION_HEADER_VALUE
  private fun getPlatformTypeHeader() = PLATFORM_NAME_HEADER_NAME to getPlatformType()
  private fun getPlatformVersionHeader() = PLATFORM_VERSION_HEADER_NAME to
      Build.VERSION.SDK_INT.toString()

  // Passed through removeNewlines because OkHttp throws on header values containing control
  // characters such as line breaks. The auth token gets the same treatment; the GUID does not.
  private fun getSpotIdHeader() = SPOT_ID_HEADER_NAME to
      sharedPreferencesProvider.getSpotId().removeNewlines()

  private fun getAppVersionHeader() = APP_VERSION_HEADER_NAME to
      resourceProvider.getPublisherVersion()

  private fun getAppSchemeHeader() = APP_SCHEME_HEADER_NAME to resourceProvider.getAppScheme()
  private fun getSdkVersionHeader() = SDK_VERSION_HEADER_NAME to SDK_VERSION_HEADER_VALUE
  private fun getGuidHeader() = GUID_HEADER_NAME to sharedPreferencesProvider.getGuid()

  private fun getAuthTokenHeader() = AUTH_TOKEN_HEADER_NAME to
      sharedPreferencesProvider.getAuthToken().removeNewlines()

  private fun getOpenWebTokenHeader(): Pair<String, String>? =
      sharedPreferencesProvider.getOpenwebToken()?.takeIf {
        it.isNotEmpty()
      }?.let { OPENWEB_TOKEN_HEADER_NAME to it }

  private fun getPageViewIdHeader(): Pair<String, String>? =
      sharedPreferencesProvider.getPageViewId().takeIf {
        it.isNotEmpty()
      }?.let { PAGE_VIEW_ID_HEADER_NAME to it }

  // Only ResourceProvider.isTablet decides this. For example, true gives "x-platform:
  // android_tablet".
  private fun getPlatformType() = if (resourceProvider.isTablet()) {
    PLATFORM_NAME_TABLET
  } else {
    PLATFORM_NAME_PHONE
  }

  // Header names are lowercase except User-Agent; HTTP header names are case-insensitive, so
  // either form matches.
  private companion object {
    private const val USER_AGENT_HEADER_NAME = "User-Agent"

    private const val MOBGW_VERSION_HEADER_NAME = "x-moblie-gw-version"
    private const val MOBGW_VERSION_HEADER_VALUE = "v1.0.0"

    private const val PLATFORM_NAME_HEADER_NAME = "x-platform"

    private const val PLATFORM_VERSION_HEADER_NAME = "x-platform-version"

    private const val SPOT_ID_HEADER_NAME = "x-spot-id"

    private const val APP_VERSION_HEADER_NAME = "x-app-version"
    private const val APP_SCHEME_HEADER_NAME = "x-app-scheme"

    private const val SDK_VERSION_HEADER_NAME = "x-sdk-version"
    private const val SDK_VERSION_HEADER_VALUE = "2.2.3"

    private const val GUID_HEADER_NAME = "x-guid"

    private const val AUTH_TOKEN_HEADER_NAME = "authorization"
    private const val OPENWEB_TOKEN_HEADER_NAME = "x-openweb-token"

    private const val PAGE_VIEW_ID_HEADER_NAME = "x-landazo-page-view-id"
  }
}
