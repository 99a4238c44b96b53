/*
 * Runnable that scrolls the mentions list back to its first item, then updates the mentions view
 * state for the given item count, passing a listener that toggles the shadow.
 */
package landaZo.core.presentation.flow.comment

import android.view.View

import landaZo.core.presentation.flow.comment.mentions.updateMentionsViewState

internal class MentionsPreDrawRunnable(
    private val view: View,
    private val fragment: CommentCreationFragment,
    private val items: List<*>
) : Runnable {
    override fun run() {
        fragment.binding.mentionsContainer.mentionsRecyclerView.scrollToPosition(0)
        updateMentionsViewState(
            fragment.binding.mentionsContainer.mentionsRecyclerView,
            items.size,
            MentionsShadowVisibilityListener(fragment)
        )
    }
}
