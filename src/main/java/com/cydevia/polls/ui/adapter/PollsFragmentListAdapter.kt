/*
 * Shows a RecyclerView with one row per PollsShellModel, each built by PollShellViewHolder with
 * the option-click listener and the optional more-polls listener. Rows arrive through setDataList,
 * and ListAdapter diffs them with the file-private callback, which defers to each item's
 * IDiffCompare methods. Any item of another class throws when its view type is asked.
 */
package com.cydevia.polls.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.polls.ui.PollsFragmentDataList
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsShellModel
import com.cydevia.polls.ui.viewholders.PollShellViewHolder

class PollsFragmentListAdapter(
  private val pollOptionClickedListener: PollOptionClickedListener,
  private val morePollsClickedListener: MorePollsClickedListener? = null
) : ListAdapter<PollsFragmentListAdapter.IPollFragmentItem, RecyclerView.ViewHolder>(diffItemCallback) {

  /**
   * An item that is not a PollsShellModel fails here, before any holder is created.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when {
      item is PollsShellModel -> PollShellViewHolder.type
      else -> throw IllegalStateException("Not supported viewType")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when {
      // morePollsClickedListener may be null and reaches every row holder unchanged.
      viewType == PollShellViewHolder.type -> PollShellViewHolder(parent, pollOptionClickedListener, morePollsClickedListener)
      else -> throw IllegalStateException("Not supported ViewHolder")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    when {
      // The cast holds because PollShellViewHolder is only created for PollsShellModel items.
      holder is PollShellViewHolder -> holder.bind(item as PollsShellModel)
    }
  }

  /**
   * The diff runs asynchronously. Passing the same list instance again does nothing.
   */
  internal fun setDataList(dataList: PollsFragmentDataList) {
    submitList(dataList.items)
  }

  /**
   * Interface which all items for the polls must implement
   */
  interface IPollFragmentItem : IDiffCompare
}

/**
 * Works the same way as in PollShellListAdapter.kt: both identity and contents come from the old
 * item's IDiffCompare methods.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<PollsFragmentListAdapter.IPollFragmentItem>() {
  override fun areItemsTheSame(oldItem: PollsFragmentListAdapter.IPollFragmentItem, newItem: PollsFragmentListAdapter.IPollFragmentItem): Boolean =
    oldItem.areItemsSame(newItem)

  override fun areContentsTheSame(oldItem: PollsFragmentListAdapter.IPollFragmentItem, newItem: PollsFragmentListAdapter.IPollFragmentItem): Boolean =
    oldItem.areContentsSame(newItem)
}
