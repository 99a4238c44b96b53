/*
 * Backs a reorderable list of conferences. Assigning the list property chooses between a diffed
 * update and a full refresh. Each row is a ConferenceViewHolder that reports remove taps and drag
 * starts to the listeners given here. onItemMove is called through ItemTouchHelperAdapter; it
 * reorders the backing items and hands the whole list to orderChangeListener. The dismiss and
 * clear-view callbacks do nothing, and every position may move and accept drops.
 */
package com.cydevia.settings.conferences.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.settings.conferences.ui.ConferenceOrderChangeListener
import com.cydevia.settings.conferences.ui.IConferenceSelected
import com.cydevia.settings.conferences.ui.model.ConferenceItem
import com.cydevia.settings.conferences.ui.model.ConferenceList
import com.cydevia.settings.conferences.ui.viewholders.ConferenceViewHolder
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import java.util.Collections

class ConferencesAdapter(
  private val conferenceDeletedListener: IConferenceSelected,
  private val startDragListener: OnStartDragListener,
  private val orderChangeListener: ConferenceOrderChangeListener)
  : RecyclerView.Adapter<ConferenceViewHolder>(), ItemTouchHelperAdapter {
  /**
   * Use this list to pass in new data
   * This class takes care of updating the UI appropriately
   */
  var list: ConferenceList? = null
    set(newDataList) {
      val oldList = field

      // A diff runs only when both the old and new lists exist; the first assignment, or setting
      // null, redraws everything with notifyDataSetChanged. field is set before dispatching so
      // that adapter queries during the update see the new items. Passing false skips move
      // detection, so a move appears as a removal plus an insertion.
      if (oldList != null && newDataList != null) {
        field = newDataList
        DiffUtil.calculateDiff(GenericDiffCallback(oldList.items, field?.items), false).dispatchUpdatesTo(this)
      } else {
        field = newDataList
        notifyDataSetChanged()
      }
    }

  override fun getItemCount(): Int {
    // A null list or null items count as zero rows.
    list?.items?.let {
      return it.size
    }
    return 0
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConferenceViewHolder {
    return ConferenceViewHolder(parent, conferenceDeletedListener, startDragListener)
  }

  override fun onBindViewHolder(holder: ConferenceViewHolder, position: Int) {
    val item = getItem(position)
    item?.let {
      holder.bind(it)
    }
  }

  private fun getItem(position: Int): ConferenceItem? {
    // Out-of-range positions yield null, and onBindViewHolder then leaves the holder showing its
    // previous content.
    return if (itemCount > position && position >= 0) {
      list?.items?.get(position)
    } else {
      null
    }
  }

  override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
    // A source of -1, RecyclerView's NO_POSITION value, is rejected without changing anything.
    if (fromPosition == -1) return false
    list?.let {
      // The swap edits the shared ConferenceList in place: items [A, B, C, D] with from 2 and to 3
      // become [A, B, D, C]. The listener receives that same list object after every single swap.
      // The method returns false only when no list is set.
      Collections.swap(it.items, fromPosition, toPosition)
      this.notifyItemMoved(fromPosition, toPosition)
      orderChangeListener.conferenceOrderChanged(it)
      return true
    }
    return false
  }

  override fun onItemDismiss(position: Int) {

  }

  override fun onItemCanMove(position: Int): Boolean {
    return true
  }

  override fun onItemCanDropOver(fromPosition: Int, toPosition: Int): Boolean {
    return true
  }

  override fun onItemClearView(position: Int) {

  }
}
