// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.data.source.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import landaZo.core.android.preferences.SharedPreferencesManager
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config

/**
 * The SDK's stored session and settings: spot, tokens, user, config, draft comment.
 */
class SharedPreferencesProvider(private val manager: SharedPreferencesManager) {

    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = manager.getSharedPreferences()

    fun setEncryptionMode(mode: SharedPreferencesManager.EncryptionMode) {
        manager.encryptionMode = mode
    }

    /** Makes sure the preferences file exists, so the first reads don't wait on creating it. */
    fun prepareSharedPreferences() {
        prefs
    }

    fun getString(key: String): String = prefs.getString(key, null).orEmpty()

    fun putString(key: String, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun getSpotId(): String = getString(SPOT_ID)
    fun saveSpotId(spotId: String) = putString(SPOT_ID, spotId)

    /** The server's conversation id of a post: "spotId_postId". */
    fun getConversationId(postId: String): String = "${getSpotId()}_$postId"

    fun getGuid(): String = getString(GUID)
    fun saveGuid(guid: String) = putString(GUID, guid)

    fun saveDeviceId(deviceId: String) = putString(DEVICE_ID, deviceId)
    fun getDeviceId(): String = getString(DEVICE_ID)

    fun getPageViewId(): String = getString(PAGE_VIEW_ID)
    fun savePageViewId(pageViewId: String) = putString(PAGE_VIEW_ID, pageViewId)

    fun getAuthToken(): String = getString(AUTH_TOKEN)
    fun saveAuthToken(token: String) = putString(AUTH_TOKEN, token)
    fun removeAuthToken() = putString(AUTH_TOKEN, null)

    fun getOpenwebToken(): String? = prefs.getString(OPENWEB_TOKEN, null)
    fun saveOpenwebToken(token: String?) = putString(OPENWEB_TOKEN, token)

    fun getNickname(): String = getString(NICKNAME)
    fun saveNickname(nickname: String) = putString(NICKNAME, nickname)

    fun getUser(): User? = prefs.getString(USER, null)?.let { runCatching { gson.fromJson(it, User::class.java) }.getOrNull() }
    fun saveUser(user: User?) = putString(USER, user?.let { gson.toJson(it) })

    fun getConfig(): String? = prefs.getString(CONFIG, null)
    fun saveConfig(config: Config) = putString(CONFIG, config.toJson())
    fun removeConfig() = putString(CONFIG, null)

    /** The draft comment kept between openings of the comment screen; empty when there is none. */
    fun getCachedCommentContent(): List<Content> =
        prefs.getString(CACHED_COMMENT, null)
            ?.let { runCatching { gson.fromJson(it, Array<Content>::class.java)?.toList() }.getOrNull() }
            .orEmpty()

    /** Keeps the draft; null forgets it. */
    fun saveCachedCommentContent(content: List<Content>?) = putString(CACHED_COMMENT, content?.let { gson.toJson(it) })

    fun getUseWhiteNavigationColor(): Boolean = prefs.getBoolean(WHITE_NAVIGATION, false)
    fun saveUseWhiteNavigationColor(useWhite: Boolean) {
        prefs.edit().putBoolean(WHITE_NAVIGATION, useWhite).apply()
    }

    fun getLocale(): String? = prefs.getString(LOCALE, null)
    fun saveLocale(locale: String?) = putString(LOCALE, locale)

    private companion object {
        const val SPOT_ID = "spot_id"
        const val GUID = "guid"
        const val DEVICE_ID = "device_id"
        const val PAGE_VIEW_ID = "page_view_id"
        const val AUTH_TOKEN = "auth_token"
        const val OPENWEB_TOKEN = "openweb_token"
        const val NICKNAME = "nickname"
        const val USER = "user"
        const val CONFIG = "config"
        const val CACHED_COMMENT = "cached_comment"
        const val WHITE_NAVIGATION = "use_white_navigation_color"
        const val LOCALE = "locale"
    }
}
