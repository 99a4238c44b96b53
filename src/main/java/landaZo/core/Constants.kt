/*
 * Holds shared values: HTTP header names, server URLs, paging and image limits, rank action names
 * and environment names. The URL properties are getters, so each read rebuilds the string from the
 * current Api.host instead of fixing it when the object first loads.
 */
package landaZo.core

import android.Manifest
import com.cydevia.api.Api

internal object Constants {
    /**
     * HEADERS CONSTS
     */
    const val OPENWEB_TOKEN_HEADER = "x-openweb-token"
    const val PAGE_VIEW_ID_HEADER = "x-landazo-page-view-id"
    const val GUID_HEADER = "x-guid"
    const val POST_HEADER = "x-post-id"
    const val USER_AGENT_HEADER = "User-Agent"
    const val AUTHORIZATION_HEADER = "authorization"
    const val MOBILE_GW_VERSION_HEADER = "x-moblie-gw-version"
    const val SDK_VERSION_HEADER = "x-sdk-version"
    const val PLATFORM_HEADER = "x-platform"
    const val PLATFORM_VERSION_HEADER = "x-platform-version"
    const val SPOT_HEADER = "x-spot-id"
    const val PUBLISHER_APP_SCHEME_HEADER = "x-app-scheme"
    const val PUBLISHER_APP_VERSION_HEADER = "x-app-version"

    /**
     * SERVER URL'S
     */
    val BASE_CLOUDINARY_URL get() = "${Api.host}/image/upload/"
    /**
     * Every base URL ends in a slash, so relative paths append directly; for example, a host of h
     * gives "h/production/".
     */
    val CDN_BASE_URL get() = "${Api.host}/production/"
    val BASE_URL get() = "${Api.host}/"

    /**
     * SDK CONSTS
     */
    const val COMMENT_DEPTH = 2
    const val REPLY_DEPTH = 1
    const val COUNT_COMMENTS_ON_PAGE = 16
    const val IMAGE_MAX_HEIGHT = 180
    const val IMAGE_THUMBNAIL_MAX_HEIGHT_DP = 220
    val NEEDED_PERMISSIONS_FOR_IMAGE = listOf(
        Manifest.permission.CAMERA
    )
    const val MAX_COMMENT_REPLIES_TO_RETRIEVE = 5
    const val COUNT_REPLIES_ON_PAGE_COMPACT = 5
    const val NOTIFICATIONS_PAGE_SIZE = 30
    const val NOTIFICATIONS_PREFETCH_DISTANCE = 30

    /**
     * API CONSTS
     */
    const val GW_VERSION = "v1.0.0"
    /**
     * Each rank action has a plain and a toggle form, giving four distinct strings in all.
     */
    const val RANK_LIKE = "like"
    const val RANK_DISLIKE = "dislike"
    const val RANK_LIKE_TOGGLE = "toggle-like"
    const val RANK_DISLIKE_TOGGLE = "toggle-dislike"

    /**
     * TOKEN RESPOSITORY CONSTS
     */
    const val IMAGE_LOADING_OPACITY = 0.4f
    const val TIMEOUT = 30L
    const val RETRY_TIMES = 3

    /**
     * EXTRA CONSTS
     */
    const val DEFAULT_CONVERSATION_ID = "default"
    const val EXTRA_THEME_PARAMS = "extra_theme_params"

    /**
     * ENVIRONMENTS CONSTS
     */
    const val PRODUCTION = "Production"
    /**
     * These strings equal the constant names of OWEnvironment, so OWEnvironment.valueOf accepts
     * each of them.
     */
    const val STAGING = "Staging"
    const val CUSTOM = "Custom"
    const val ICONS_PATH = "icons/"

    /**
     * OTHER CONSTS
     */
    const val MILLIS_IN_ONE_SECOND = 1000L

    /**
     * A/B test
     */
    const val WEB_VIEW_ADS_AB_TEST_NAME = "56"
    const val BUILD_TEST_FLAVOR = "internal"

    // Cloudinary Icons
    const val CLOUDINARY_API_KEY = "YOUR_CLOUDINARY_API_KEY"
    /**
     * Each path segment ends in a slash so segments concatenate; for example,
     * CLOUDINARY_ICON_PREFIX + FONT_AWESOME_PATH + FONT_AWESOME_VERSION_PATH yields
     * "f_png/font-awesome/v5.15.2/".
     */
    const val AVATAR_URL = "avatars/"
    const val CUSTOM_PATH = "custom/"
    const val FONT_AWESOME_PATH = "font-awesome/"
    const val FONT_AWESOME_VERSION_PATH = "v5.15.2/"
    const val CLOUDINARY_ICON_PREFIX = "f_png/"
}
