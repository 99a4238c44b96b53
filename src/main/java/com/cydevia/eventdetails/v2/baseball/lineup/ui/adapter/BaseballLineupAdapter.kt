/*
 * Feeds the baseball lineup list from a nullable list of IBaseballLineupItem rows. getItemViewType
 * maps each row's model class to an int type, and onCreateViewHolder maps that int back to a
 * holder. onBindViewHolder then casts the row to the model its holder expects. These mappings must
 * stay in step: a model with no type, or a type with no holder, throws. Player and injury holders
 * share the click listener, and ad holders take their views from the ad handler.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdViewHolder.IAdHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupHeaderRow
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupNotAvailable
import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupPlayerRow
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupHeaderHolder
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupNotAvailableViewHolder
import com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders.BaseballLineupPlayerHolder
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.injuries.ui.model.PlayerInjuryRow
import com.cydevia.eventdetails.v2.game.injuries.ui.viewholder.PlayerInjuryViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MessageViewHolder
import com.cysario.sclib.R

class BaseballLineupAdapter(private val onPlayerClickedListener: OnPlayerClickedListener, private val adHandler: IAdHandler) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting null, or replacing a null list, calls notifyDataSetChanged. Otherwise the diff of
     * old against new is dispatched with move detection off, so reordered rows arrive as removals
     * plus insertions. The field is assigned before dispatch, so the adapter already reports the
     * new list while the updates are applied.
     */
    var items: ArrayList<IBaseballLineupItem>? = null
        set(newList) {
            val currentList = field
            if (currentList == null || newList == null) {
                field = newList
                notifyDataSetChanged()
            } else {
                field = newList
                GenericDiffCallback(currentList, newList).run {
                    DiffUtil.calculateDiff(this, false).dispatchUpdatesTo(this@BaseballLineupAdapter)
                }
            }
        }

    /**
     * viewType is one of the ints from getItemViewType. Both segment counts share one holder
     * class, and message rows use a layout resource id as their type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MaterialSegmentControlViewHolder.typeThreeSegments, MaterialSegmentControlViewHolder.typeTwoSegments -> MaterialSegmentControlViewHolder(parent)
            R.layout.game_details_message_item -> MessageViewHolder(parent)
            BaseballLineupHeaderHolder.type -> BaseballLineupHeaderHolder(parent)
            BaseballLineupPlayerHolder.type -> BaseballLineupPlayerHolder(parent, onPlayerClickedListener)
            PlayerInjuryViewHolder.type -> PlayerInjuryViewHolder(parent, onPlayerClickedListener)
            InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
            BaseballLineupNotAvailableViewHolder.type -> BaseballLineupNotAvailableViewHolder(parent)
            GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The branch is picked by holder class, and each cast relies on getItemViewType having paired
     * this position's model with that holder. Holder classes not listed get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // In the ad branch, this.position inside run is the ad model's own property rather than
        // the adapter position, and the handler returns the ad view for it.
        val item = getItem(position)
        when (holder) {
            is MaterialSegmentControlViewHolder -> (item as MaterialSegmentControlModel).run { holder.bind(this) }
            is MessageViewHolder -> (item as MessageModel).run { holder.bind(this) }
            is BaseballLineupHeaderHolder -> (item as BaseballLineupHeaderRow).run { holder.bind(this) }
            is BaseballLineupPlayerHolder -> (item as BaseballLineupPlayerRow).run { holder.bind(this) }
            is PlayerInjuryViewHolder -> (item as PlayerInjuryRow).run { holder.bind(this) }
            is InlineAdViewHolder -> (item as InlineAdModel).run { holder.bind(this, adHandler.getAdView(this.position), true) }
        }
    }



    override fun getItemViewType(position: Int): Int {
        // The else branch also catches a null from getItem, so an out-of-range position throws
        // here.
        return when (val item = getItem(position)) {
            is MaterialSegmentControlModel -> {
                // Exactly three titles picks the three-segment type; any other count, such as 2 or
                // 4, picks the two-segment type.
                if (item.titles.size == 3) MaterialSegmentControlViewHolder.typeThreeSegments else MaterialSegmentControlViewHolder.typeTwoSegments
            }
            is MessageModel -> R.layout.game_details_message_item
            is BaseballLineupHeaderRow -> BaseballLineupHeaderHolder.type
            is BaseballLineupPlayerRow -> BaseballLineupPlayerHolder.type
            is PlayerInjuryRow -> PlayerInjuryViewHolder.type
            is InlineAdModel -> InlineAdViewHolder.type
            is BaseballLineupNotAvailable -> BaseballLineupNotAvailableViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0 until itemCount.
     * For example, with 3 items, position 3 yields null.
     */
    private fun getItem(position: Int): IBaseballLineupItem? {
        return if (items != null && position >= 0 && position < itemCount) items?.get(position) else null
    }
}
