/*
 * Root of the remote config: each JSON section, under its hyphenated or underscored key, maps to
 * its own model, and missing sections end up null.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.AbTestVersionsRemote

/**
 * Only the two CSS variable sets lack default values, so Kotlin code building this must pass both.
 */
data class ConfigRemote(
    @SerializedName("init")
    val init: InitRemote? = null,
    @SerializedName("conversation")
    val conversation: ConversationConfigRemote? = null,
    @SerializedName("realtime")
    val realtime: RealtimeRemote? = null,
    @SerializedName("mobile-sdk")
    val mobileSdk: MobileSdkRemote? = null,
    @SerializedName("moderation")
    val moderation: ModerationRemote? = null,
    @SerializedName("ab_test_config")
    val abTestVersions: AbTestVersionsRemote? = null,
    @SerializedName("shared")
    val shared: SharedConfigRemote? = null,
    @SerializedName("css-variables-default")
    val cssVariablesDefault: CSSVariablesRemote?,
    @SerializedName("css-variables-dark")
    val cssVariablesDark: CSSVariablesRemote?
)
