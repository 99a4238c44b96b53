/*
 * Shows poll rows of several kinds (section headers, titles, options, footers and a more-polls
 * row) in a RecyclerView. Rows arrive as one list through setDataList. ListAdapter diffs that list
 * with the file-private callback, which defers to each item's IDiffCompare methods.
 * getItemViewType picks a view type from the item's class, onCreateViewHolder builds the holder
 * for that type and gives the listeners to the option and more-polls holders, and onBindViewHolder
 * casts the item back to the model that holder expects. An item of any other class throws when its
 * view type is asked.
 */
package com.cydevia.polls.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.polls.ui.PollShellDataList
import com.cydevia.polls.ui.adapter.PollShellListAdapter.IPollsItem
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cydevia.polls.ui.model.MorePollsModel
import com.cydevia.polls.ui.model.PollFooterModel
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollOptionModel
import com.cydevia.polls.ui.model.PollTitleModel
import com.cydevia.polls.ui.model.PollsProgressListener
import com.cydevia.polls.ui.viewholders.PollFooterViewHolder
import com.cydevia.polls.ui.viewholders.PollOptionViewHolder
import com.cydevia.polls.ui.viewholders.PollTitleViewHolder
import com.cydevia.polls.ui.viewholders.PollsMorePollsViewHolder

/**
 * @param pollOptionClickedListener - An implementation of an [PollOptionClickedListener] that will receive a callback when one of the polls' options is clicked
 * @param pollsProgressListener - An implementation of an [PollsProgressListener] that will receive a callback when the polls' progress it changed among different state
 */
class PollShellListAdapter(
  private val pollOptionClickedListener: PollOptionClickedListener,
  private val morePollsClickedListener: MorePollsClickedListener? = null,
  private val pollsProgressListener: PollsProgressListener
) : ListAdapter<PollShellListAdapter.IPollsItem, RecyclerView.ViewHolder>(diffItemCallback) {

  /**
   * The first matching check wins. For example, a PollFooterModel at position 3 yields
   * PollFooterViewHolder.type.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when {
      item is PollOptionModel -> PollOptionViewHolder.type
      item is PollTitleModel -> PollTitleViewHolder.type
      item is PollFooterModel -> PollFooterViewHolder.type
      item is SectionHeaderModel -> SectionHeaderViewHolder.type
      item is MorePollsModel -> PollsMorePollsViewHolder.type
      else -> throw IllegalStateException("Not supported viewType")
    }
  }

  /**
   * morePollsClickedListener may be null and is passed on unchanged.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when {
      viewType == PollTitleViewHolder.type -> PollTitleViewHolder(parent)
      viewType == PollOptionViewHolder.type -> PollOptionViewHolder(parent, pollOptionClickedListener, pollsProgressListener)
      viewType == PollFooterViewHolder.type -> PollFooterViewHolder(parent)
      viewType == SectionHeaderViewHolder.type -> SectionHeaderViewHolder(parent)
      viewType == PollsMorePollsViewHolder.type -> PollsMorePollsViewHolder(parent, morePollsClickedListener)
      else -> throw IllegalStateException("Not supported ViewHolder")
    }
  }

  /**
   * Each cast holds because getItemViewType chose this holder from the same item's class. If two
   * holders shared one type constant, a cast would throw ClassCastException. A holder that matches
   * no branch, such as PollsMorePollsViewHolder, gets no bind call.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    when {
      holder is PollTitleViewHolder -> holder.bind(item as PollTitleModel)
      holder is PollOptionViewHolder -> holder.bind(item as PollOptionModel)
      holder is PollFooterViewHolder -> holder.bind(item as PollFooterModel)
      holder is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
    }
  }

  /**
   * submitList diffs against the current list off the main thread and swaps the rows when done.
   * Submitting the same list instance again is ignored, so an update needs a new list.
   */
  internal fun setDataList(dataList: PollShellDataList) {
    submitList(dataList.items)
  }

  /**
   * Interface which all items for the polls must implement
   */
  interface IPollsItem : IDiffCompare
}

/**
 * Because this is private to the file, the same name in PollsFragmentListAdapter.kt doesn't clash.
 * Contents are only compared for pairs already reported as the same item.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPollsItem>() {
  override fun areItemsTheSame(oldItem: IPollsItem, newItem: IPollsItem): Boolean =
    oldItem.areItemsSame(newItem)

  override fun areContentsTheSame(oldItem: IPollsItem, newItem: IPollsItem): Boolean =
    oldItem.areContentsSame(newItem)
}
