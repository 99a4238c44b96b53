/*
 * Wraps PreConversationFragment.handleItemAction as a one-argument function, so a callback taking
 * an ItemAction forwards it to the fragment given as receiver.
 */
package landaZo.core.presentation.flow.preconversation

import kotlin.jvm.internal.FunctionReferenceImpl
import landaZo.core.data.cache.model.ItemAction

internal class ItemActionHandler(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    PreConversationFragment::class.java,
    "handleItemAction",
    "handleItemAction(LspotIm/core/data/cache/model/ItemAction;)V",
    0,
), Function1<ItemAction, Unit> {
    /**
     * The receiver must be a PreConversationFragment, or the cast throws.
     */
    override fun invoke(
        action: ItemAction,
    ) {
        (this.receiver as PreConversationFragment).handleItemAction(action)
    }
}
