// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.api.extras

import landaZo.common.api.exceptions.SpotException
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.preconversation.OWPreConversationSettings
import landaZo.common.internal.model.settings.OWViewableMode
import landaZo.core.ConversationOptions

/** The options of a flow started by the host app with the given settings. */
internal fun createDefaultOptions(
    articleSettings: OWArticleSettings,
    additionalSettings: OWAdditionalSettings,
    viewableMode: OWViewableMode = OWViewableMode.PART_OF_FLOW
): ConversationOptions = ConversationOptions(articleSettings, additionalSettings, viewableMode)

/**
 * The options of a single screen: the given screen's settings, defaults for the others.
 */
internal fun createDefaultOptions(
    articleSettings: OWArticleSettings,
    preConversationSettings: OWPreConversationSettings = OWPreConversationSettings(),
    conversationSettings: OWConversationSettings = OWConversationSettings(),
    commentCreationSettings: OWCommentCreationSettings = OWCommentCreationSettings(),
    commentThreadSettings: OWCommentThreadSettings = OWCommentThreadSettings(),
    viewableMode: OWViewableMode
): ConversationOptions = ConversationOptions(
    articleSettings,
    OWAdditionalSettings(preConversationSettings, conversationSettings, commentCreationSettings, commentThreadSettings),
    viewableMode
)

/** The error as the host app receives it. */
internal fun Throwable.toSpotException(): SpotException =
    this as? SpotException ?: SpotException(message, this)

@JvmName("toSpotExceptionOf")
internal fun toSpotException(throwable: Throwable): SpotException = throwable.toSpotException()
