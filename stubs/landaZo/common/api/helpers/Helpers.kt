// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.helpers

import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.helpers.logger.OWLoggerConfiguration
import landaZo.common.api.model.AdditionalConfiguration
import landaZo.common.api.model.ConversationCounters
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.common.api.model.orientation.OWOrientationEnforcement

/** General SDK settings and lookups. */
interface OWHelpers {
    var languageStrategy: OWLanguageStrategy
    var orientationEnforcement: OWOrientationEnforcement
    var localeStrategy: OWLocaleStrategy
    val loggerConfiguration: OWLoggerConfiguration
    fun getConversationCounters(postIds: List<String>, callback: SpotCallback<Map<String, ConversationCounters>>)
    fun setAdditionalConfigurations(vararg configuration: AdditionalConfiguration)
}

/**
 * Whether a conversation id ("spotId_postId") belongs to the given spot; false when either is
 * missing.
 */
fun String.isSameSpotId(spotId: String?): Boolean =
    !spotId.isNullOrEmpty() && substringBefore(POST_ID_SEPARATOR, "") == spotId

internal const val POST_ID_SEPARATOR = "_"
