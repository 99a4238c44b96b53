/*
 * Bundles an action type with the conversation item it targets, plus an optional payload and
 * originating view.
 */
package landaZo.core.data.cache.model

import android.view.View
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.presentation.model.ConversationItem

internal data class ItemAction(
    val itemActionType: ItemActionType,
    val conversationItem: ConversationItem,
    val payload: Any? = null,
    val sender: View? = null
)
