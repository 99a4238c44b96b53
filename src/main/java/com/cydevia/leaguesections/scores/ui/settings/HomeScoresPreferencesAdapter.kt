/*
 * Backs the draggable list of scores preferences: each entry's runtime type picks a layout
 * resource, and that resource id doubles as the view type that chooses which holder to build. The
 * backing list is the caller's own ArrayList, and drag callbacks reorder it in place. Only sports
 * items can be picked up; the drop checks decide where a dragged entry may land, and the final
 * position goes to the drag listener once the drag ends.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.settings.model.DragListener
import com.cydevia.leaguesections.scores.ui.settings.model.SportsLayoutPreferencesItem
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHeader
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesHideMessage
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesItem
import com.cydevia.leaguesections.scores.ui.settings.model.SportsPreferencesRowHeader
import com.cydevia.leaguesections.scores.ui.settings.viewholders.ScoresLayoutPreferencesHolder
import com.cydevia.leaguesections.scores.ui.settings.viewholders.SportsPreferencesHeaderHolder
import com.cydevia.leaguesections.scores.ui.settings.viewholders.SportsPreferencesHideMessageHolder
import com.cydevia.leaguesections.scores.ui.settings.viewholders.SportsPreferencesItemHolder
import com.cydevia.leaguesections.scores.ui.settings.viewholders.SportsPreferencesRowHeaderHolder
import com.cydevia.leaguesections.scores.viewmodels.ScoresContainerViewModel
import com.cydevia.sportcaster.adapters.ItemTouchHelperAdapter
import com.cysario.sclib.R
import java.util.Collections

/**
 * The items list is shared with the caller, so swaps done during a drag are seen by whoever passed
 * it in.
 */
class HomeScoresPreferencesAdapter(
    private val items: ArrayList<ISportsPreference>,
    private val scoresContainerViewModel: ScoresContainerViewModel,
    private val preferenceChangeListener: PreferenceChangeListener,
    private val dragListener: DragListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * View types are layout resource ids from getItemViewType, so each branch here must match a
     * branch there; a new item type needs both.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.scores_layout_modes_selector_v2-> {
                ScoresLayoutPreferencesHolder(parent, scoresContainerViewModel, preferenceChangeListener)
            }
            R.layout.layout_sports_preferences -> {
                SportsPreferencesItemHolder(parent, dragListener)
            }
            R.layout.layout_sports_preferences_header -> {
                SportsPreferencesHeaderHolder(parent)
            }
            R.layout.layout_sports_preferences_row_header -> {
                SportsPreferencesRowHeaderHolder(parent)
            }
            R.layout.layout_sports_preferences_hide_message -> {
                SportsPreferencesHideMessageHolder(parent)
            }
            else -> throw RuntimeException("Unsupported View Holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only three holder types receive per-position data; layout selector and hide-message
        // holders are used as created, with no bind call.
        when (holder) {
            is SportsPreferencesItemHolder -> {
                holder.bind(item as SportsPreferencesItem)
            }
            is SportsPreferencesHeaderHolder -> {
                holder.bind(item as SportsPreferencesHeader)
            }
            is SportsPreferencesRowHeaderHolder -> {
                holder.bind(item as SportsPreferencesRowHeader)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * An item of no listed type, or a position out of range (getItem gives null), falls to the
     * else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is SportsLayoutPreferencesItem -> {
                R.layout.scores_layout_modes_selector_v2
            }
            is SportsPreferencesHeader -> {
                R.layout.layout_sports_preferences_header
            }
            is SportsPreferencesItem -> {
                R.layout.layout_sports_preferences
            }
            is SportsPreferencesRowHeader -> {
                R.layout.layout_sports_preferences_row_header
            }
            is SportsPreferencesHideMessage -> {
                R.layout.layout_sports_preferences_hide_message
            }
            else -> throw RuntimeException("Unsupported View Type")
        }
    }

    /**
     * Returns null instead of throwing for out-of-range positions, which the drop check relies on
     * when it looks one position above index 0.
     */
    private fun getItem(position: Int): ISportsPreference? {
        val listLength = items.size

        return if (position < 0 || listLength <= position) null
        else items[position]
    }

    override fun onItemCanMove(position: Int): Boolean {
        val item = getItem(position)

        // Headers, row headers, the layout selector and the hide message stay fixed; only sports
        // items can start a drag.
        return item is SportsPreferencesItem
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Minus one is the RecyclerView no-position value, so the move is refused when the dragged
        // holder has no adapter position.
        if (fromPosition == -1) {
            return false
        }

        // A swap matches a move only because drags arrive one step at a time; moving 3 to 4 swaps
        // entries 3 and 4 and reports that single move.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)

        return true
    }

    override fun onItemCanDropOver(fromPosition: Int, toPosition: Int): Boolean {
        // fromItem is the entry now at the target position and belowItem is the one just before it
        // in the list.
        val fromItem = getItem(toPosition)
        val belowItem = getItem(toPosition - 1)

        return if (fromItem is SportsPreferencesHideMessage) {
            return true
        } else if (fromItem is SportsPreferencesItem) {
            true
        } else {
            // A row header can be crossed only when the entry before it is a sports item or
            // another row header; for a row header at 5 with a sports item at 4 this is true, with
            // a section header at 4 it is false, and at position 0 the entry before is null so it
            // is false.
            fromItem is SportsPreferencesRowHeader && (belowItem is SportsPreferencesItem
                    || belowItem is SportsPreferencesRowHeader)
        }
    }

    override fun onItemDismiss(position: Int) {}

    /**
     * Fires after the drop settles, passing the position where the dragged entry ended up.
     */
    override fun onItemClearView(newItemPosition: Int) {
        dragListener.onDragComplete(newItemPosition)
    }

    /**
     * Marker type for every entry the list can hold.
     */
    interface ISportsPreference
}
