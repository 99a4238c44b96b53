// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model.config

import com.google.gson.Gson
import landaZo.core.domain.model.AbTestVersions

/**
 * The publisher's settings for the comment SDK, as fetched from the config endpoint. fetchedAt is
 * the local time (ms) of the fetch, against which the cached copy is validated.
 */
data class Config(
    val init: Init? = null,
    val conversation: ConversationConfig? = null,
    val realtime: RealtimeConfig? = null,
    val mobileSdk: MobileSdk? = null,
    val moderation: Moderation? = null,
    val shared: SharedConfig? = null,
    val abTestVersions: AbTestVersions? = null,
    val cssVariablesDefault: CSSVariables = CSSVariables(),
    val cssVariablesDark: CSSVariables = CSSVariables(),
    val fetchedAt: Long = 0L
) {
    /** The conversation section; the name most callers read it by. */
    val conversationConfig: ConversationConfig?
        get() = conversation

    /** When this config was fetched, in ms. */
    val lastRefreshedTime: Long
        get() = fetchedAt

    fun toJson(): String = Gson().toJson(this)

    companion object {
        /** The config stored by toJson; null when the text is not one. */
        fun fromJson(json: String): Config? =
            runCatching { Gson().fromJson(json, Config::class.java) }.getOrNull()
    }
}
