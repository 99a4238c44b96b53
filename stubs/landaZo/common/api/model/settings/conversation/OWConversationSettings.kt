// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle

@Parcelize
data class OWConversationSettings(
    val style: OWConversationStyle = OWConversationStyle.Regular,
    val allowPullToRefresh: Boolean = true
) : Parcelable
