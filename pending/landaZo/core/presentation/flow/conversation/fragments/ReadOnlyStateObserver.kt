/*
 * Switches the footer and the adapter between read-only and writable modes on each ReadOnlyData,
 * and shows the empty state when the conversation has no content.
 */
package landaZo.core.presentation.flow.conversation.fragments

import androidx.lifecycle.Observer
import landaZo.core.databinding.LandazoCoreConversationBinding
import landaZo.core.presentation.flow.model.ReadOnlyData

private class ReadOnlyStateObserver(
    private val binding: LandazoCoreConversationBinding,
    private val fragment: ConversationFragment,
) : Observer<ReadOnlyData> {
    override fun onChanged(readOnly: ReadOnlyData) {
        if (readOnly.isReadOnly) {
            // The footer's child index 1 is displayed in read-only mode and index 0 otherwise.
            binding.landazoCoreFooter.displayedChild = 1
        } else {
            binding.landazoCoreFooter.displayedChild = 0
        }

        fragment.conversationAdapter.setReadOnly(readOnly.isReadOnly)

        // The empty state receives the read-only flag; a non-empty conversation skips this step.
        if (readOnly.isConversationEmpty) {
            fragment.showEmptyState(
                binding,
                readOnly.isReadOnly
            )
        }
    }
}
