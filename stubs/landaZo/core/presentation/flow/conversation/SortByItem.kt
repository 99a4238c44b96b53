// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.conversation

import landaZo.core.data.remote.model.OWConversationSortOption

/** A sort option of the sort spinner and the label it shows. */
data class SortByItem(
    val option: OWConversationSortOption,
    val label: String,
) {
    override fun toString(): String = label
}
