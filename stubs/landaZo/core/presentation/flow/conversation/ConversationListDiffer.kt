// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.conversation

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import landaZo.core.presentation.model.ConversationItem

/** Told each time the changes of a submitted list have been handed to the adapter. */
internal abstract class BatchingCallback {
    abstract fun onDispatch()
}

/** Same item when the ids match; same contents when the items are equal. */
internal class ConversationDiffUtilCallback : DiffUtil.ItemCallback<ConversationItem>() {
    override fun areItemsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean =
        oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean =
        oldItem == newItem
}

/**
 * Holds the list a conversation adapter shows and applies a new list as the smallest set of
 * insertions, removals, moves and changes, then tells the batching callback.
 */
internal class SpotAsyncListDiffer<T : Any>(
    private val adapter: RecyclerView.Adapter<*>,
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val batchingCallback: BatchingCallback,
) {
    var currentList: List<T> = emptyList()
        private set

    /**
     * Replaces the list. New realtime messages are diffed like any list; a full refresh (the first
     * list of a pre-conversation) redraws everything at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<T>, isNewRealTimeMessagesAdding: Boolean = false, isFullRefresh: Boolean = false) {
        val oldList = currentList
        if (isFullRefresh || oldList.isEmpty()) {
            currentList = newList.toList()
            adapter.notifyDataSetChanged()
            batchingCallback.onDispatch()
            return
        }
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }, !isNewRealTimeMessagesAdding)
        currentList = newList.toList()
        val batching = BatchingListUpdateCallback(AdapterListUpdateCallback(adapter))
        result.dispatchUpdatesTo(batching)
        batching.dispatchLastEvent()
        batchingCallback.onDispatch()
    }
}
