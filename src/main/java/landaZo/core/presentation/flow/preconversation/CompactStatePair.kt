/*
 * Pairs the read-only flag, as first, with whether the conversation list is empty, as second.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.presentation.flow.model.ReadOnlyData
import landaZo.core.presentation.model.ConversationItem

internal suspend fun PreConversationFragment.compactStatePair(
    data: ReadOnlyData,
    list: List<ConversationItem>,
): Pair<Boolean, Boolean> =
    data.isReadOnly to list.isEmpty()
