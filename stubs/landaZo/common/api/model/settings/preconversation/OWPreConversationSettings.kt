// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.preconversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle

@Parcelize
data class OWPreConversationSettings(
    val style: OWPreConversationStyle = OWPreConversationStyle.Regular()
) : Parcelable
