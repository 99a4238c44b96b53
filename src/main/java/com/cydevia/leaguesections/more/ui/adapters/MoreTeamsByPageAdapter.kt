/*
 * Shows one page of team tiles in a RecyclerView, mixing team items with an add entry. Assigning
 * list swaps the data and either diffs it against the previous list or refreshes everything.
 * getItemViewType maps each item's class to a layout id, and onCreateViewHolder turns that id back
 * into the matching holder; both holder kinds share one click listener.
 */
package com.cydevia.leaguesections.more.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.model.MoreTeamAddModel
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemClickListener
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.leaguesections.more.ui.viewholders.MoreTeamAddViewHolder
import com.cydevia.leaguesections.more.ui.viewholders.MoreTeamItemViewHolder
import com.cysario.sclib.R

class MoreTeamsByPageAdapter(teamItemClickListener: MoreTeamItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Marker type for page items; extending IDiffCompare is what lets the list be compared by
   * GenericDiffCallback.
   */
  interface IMoreTeamsPageItem : IDiffCompare

  var list: List<IMoreTeamsPageItem?>? = null
    set(newDataList) {
      // A diff is only possible when both an old and a new list exist; a first assignment or a
      // reset to null takes the full refresh below.
      if (field != null && newDataList != null) {
        // The old list is captured before field is overwritten, because the diff needs both lists.
        val diffCompareList: List<IDiffCompare> = field as List<IDiffCompare>
        field = newDataList
        // With detectMoves false, a moved item is reported as a removal plus an insertion. Updates
        // are dispatched after field holds the new list, so getItemCount already reports the new
        // size.
        DiffUtil.calculateDiff(GenericDiffCallback<IDiffCompare?>(diffCompareList, field), false)
                .dispatchUpdatesTo(this)
      } else {
        field = newDataList
        notifyDataSetChanged()
      }
    }

  private val teamItemClickListener = teamItemClickListener

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
          when (viewType) {
            // View types are layout resource ids, exactly as returned by getItemViewType.
            R.layout.more_tab_team_add_item -> {
              MoreTeamAddViewHolder(parent, teamItemClickListener)
            }
            R.layout.more_tab_team_item -> {
              MoreTeamItemViewHolder(parent, teamItemClickListener)
            }
            else -> {
              throw IllegalArgumentException("Invalid viewType $viewType")
            }
          }

  override fun getItemCount(): Int = list?.size ?: 0

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // A null from getItem leaves the holder unbound. Only team item holders receive data here; the
    // add holder is not bound.
    getItem(position)?.let {
      when (holder) {
        is MoreTeamItemViewHolder -> holder.bind(it as MoreTeamItemModel)
      }
    }
  }

  /**
   * Bounds-checks against itemCount, so a position outside 0 until size, such as 5 in a list of 5,
   * yields null instead of throwing.
   */
  private fun getItem(position: Int): IMoreTeamsPageItem? =
          when (position >= 0 && position < itemCount) {
            true -> {
              list?.let { it[position] }
            }
            else -> {
              null
            }
          }

  override fun getItemViewType(position: Int): Int {
    // A null entry or any other class throws, so every entry must be a MoreTeamItemModel or a
    // MoreTeamAddModel.
    return when (val item = getItem(position)) {
      is MoreTeamItemModel -> R.layout.more_tab_team_item
      is MoreTeamAddModel -> R.layout.more_tab_team_add_item
      else -> throw IllegalStateException("Unknown item $item")
    }
  }
}
