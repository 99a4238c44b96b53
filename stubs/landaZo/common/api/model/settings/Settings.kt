// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.preconversation.OWPreConversationSettings

/** How each screen of the comment flow looks and behaves. */
@Parcelize
data class OWAdditionalSettings(
    val preConversationSettings: OWPreConversationSettings = OWPreConversationSettings(),
    val conversationSettings: OWConversationSettings = OWConversationSettings(),
    val commentCreationSettings: OWCommentCreationSettings = OWCommentCreationSettings(),
    val commentThreadSettings: OWCommentThreadSettings = OWCommentThreadSettings()
) : Parcelable
