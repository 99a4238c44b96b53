package com.cydevia.api

/**
 * Base URLs of the servers the app calls. Every service lives under [host], a setting that points
 * at this machine unless changed. Base URLs carry no trailing slash, so callers append paths
 * starting with "/" and Retrofit takes them as a root base URL.
 */
object Api {

    @JvmStatic
    var host: String = "http://localhost"

    private val socketHost: String
        get() = host.replaceFirst("http", "ws")

    @JvmStatic
    fun getCbsApiBaseEndpointUrl(): String = host

    @JvmStatic
    fun getCbsApiCloudBaseEndpointUrl(): String = host

    @JvmStatic
    fun getCbsApiBaseUrlForRequestsWithAccessToken(): String = host

    @JvmStatic
    fun getApiCbsWebAuthUrl(): String = host

    @JvmStatic
    fun getCbsWebBaseUrl(): String = host

    @JvmStatic
    fun getCbsMwebBaseUrl(): String = host

    @JvmStatic
    fun getCbsFootballOpmEndpointUrl(leagueId: String?): String =
        "$host/fantasy/league/opm?league_id=${leagueId.orEmpty()}"

    @JvmStatic
    fun getBaseHeraUrl(): String = host

    @JvmStatic
    fun getBasePoseidonUrl(): String = host

    @JvmStatic
    fun getBaseRadioUrl(): String = host

    @JvmStatic
    fun getEcsEndpointUrl(): String = host

    @JvmStatic
    fun getParamountPlusApiBaseEndpointUrl(): String = host

    @JvmStatic
    fun getUvpConfigUrl(): String = "$host/uvp/config.json"

    @JvmStatic
    fun getTealiumTrackingConfigUrl(): String = "$host/tealium/config.json"

    @JvmStatic
    fun getLiveVideoDebugUrl(): String = "$host/live-video/debug"

    @JvmStatic
    fun getFaniumUrl(listName: String?, sinceId: String?, count: String?): String =
        "$host/fanium/lists/${listName.orEmpty()}?since_id=${sinceId.orEmpty()}&count=${count.orEmpty()}"

    /** Polls of every league come from Primpy. */
    @JvmStatic
    fun isPollsFromPrimpy(league: Int): Boolean = true

    val cbsFlyBaseUrl: String
        get() = host

    val zippyApiUrl: String
        get() = host

    val aladdinApiUrl: String
        get() = host

    val adobeCMApiBaseUrl: String
        get() = host

    val videoBaseUrl: String
        get() = host

    val videoStationBaseUrl: String
        get() = host

    val cbsCmsEndpointUrl: String
        get() = host

    val cbsCmsWebSocketHost: String
        get() = "$socketHost/cms/socket"

    val picksApiUrl: String
        get() = "$host/picks/graphql"

    val heliosApiUrl: String
        get() = "$host/helios/graphql"

    @JvmName("heliosApiUrlOf")
    fun getHeliosApiUrl(): String = heliosApiUrl

    /** The subscription endpoint of Helios, as a web-socket URL or as its HTTP form. */
    fun getHeliosApiSubscriptionUrl(webSocket: Boolean): String =
        if (webSocket) "$socketHost/helios/subscriptions" else "$host/helios/subscriptions"
}
