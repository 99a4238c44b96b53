/*
 * Shows recent scoreboard games, one row per game, with a red-zone view holder chosen by sport.
 * Lists go in through setItems, and ListAdapter diffs them with the file-level diffItemCallback.
 * getItemViewType maps each game subclass to a holder type, and onCreateViewHolder builds that
 * holder with the shared listeners. onBindViewHolder then casts the item to the matching game
 * class and passes along any diff payloads. The sport mapping must match in all three methods, or
 * a cast or a type lookup fails at runtime.
 */
package com.cydevia.leaguesections.home.following.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBaseballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBasketballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneFootballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneHockeyViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLocationEnum
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneSoccerViewHolder
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled

/**
 * Both listeners are handed to every holder this adapter creates; a null scoreSelectedListener is
 * passed through as is.
 */
class RecentScoresListAdapter(
    private val scoreSelectedListener: IScoreSelectedListener?,
    private val onHighlightClickedListener: OnHighlightClickedListener
) : ListAdapter<BaseScoreboardTeamGame, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Replaces the shown list; ListAdapter computes the difference from the previous list using
     * diffItemCallback before updating rows.
     */
    fun setItems(items: List<BaseScoreboardTeamGame>) {
        submitList(items)
    }

    //
    // Overriding methods from the RecyclerView.Adapter
    //

    override fun getItemViewType(position: Int): Int {
        // The is-checks run top to bottom, so the first matching class decides the type; any other
        // BaseScoreboardTeamGame subclass throws, e.g. "Invalid item at 3".
        val item = getItem(position)
        return when (item) {
            is ScoreboardFootballGame -> RedZoneFootballViewHolder.type
            is ScoreboardBaseballGame -> RedZoneBaseballViewHolder.type
            is ScoreboardBasketballGame -> RedZoneBasketballViewHolder.type
            is ScoreboardHockeyGame -> RedZoneHockeyViewHolder.type
            is ScoreboardSoccerGame -> RedZoneSoccerViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * viewType always comes from getItemViewType, so only the five sport types reach here; all
     * five branches get the same listeners and RECENT_SCORES, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RedZoneFootballViewHolder.type -> {
                RedZoneFootballViewHolder(
                    parent,
                    onRedZoneScoreClickedListener = scoreSelectedListener,
                    onHighlightClickedListener = onHighlightClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.RECENT_SCORES
                )
            }
            RedZoneBaseballViewHolder.type -> {
                RedZoneBaseballViewHolder(
                    parent,
                    onRedZoneScoreClickedListener = scoreSelectedListener,
                    onHighlightClickedListener = onHighlightClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.RECENT_SCORES
                )
            }
            RedZoneBasketballViewHolder.type -> {
                RedZoneBasketballViewHolder(
                    parent,
                    onRedZoneScoreClickedListener = scoreSelectedListener,
                    onHighlightClickedListener = onHighlightClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.RECENT_SCORES
                )
            }
            RedZoneHockeyViewHolder.type -> {
                RedZoneHockeyViewHolder(
                    parent,
                    onRedZoneScoreClickedListener = scoreSelectedListener,
                    onHighlightClickedListener = onHighlightClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.RECENT_SCORES
                )
            }
            RedZoneSoccerViewHolder.type -> {
                RedZoneSoccerViewHolder(
                    parent,
                    onRedZoneScoreClickedListener = scoreSelectedListener,
                    onHighlightClickedListener = onHighlightClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.RECENT_SCORES
                )
            }
            else -> throw RuntimeException("RecentScoresListAdapter: Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Delegates with an empty payload list, so every bind goes through the payload overload
        // below.
        onBindViewHolder(holder, position, emptyList<Any>() as MutableList<Any>)
    }

    /**
     * Each cast is valid because the holder class was picked from this same item's class in
     * getItemViewType; payloads from getChangePayload reach the holder unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A null item returns before any holder is bound.
        val item = getItem(position) ?: return
        // With no else branch, a holder matching none of the five checks is left unbound.
        when {
            (holder is RedZoneFootballViewHolder) -> holder.onBind(item as ScoreboardFootballGame, payloads)
            (holder is RedZoneBaseballViewHolder) -> holder.onBind(item as ScoreboardBaseballGame, payloads)
            (holder is RedZoneBasketballViewHolder) -> holder.onBind(item as ScoreboardBasketballGame, payloads)
            (holder is RedZoneHockeyViewHolder) -> holder.onBind(item as ScoreboardHockeyGame, payloads)
            (holder is RedZoneSoccerViewHolder) -> holder.onBind(item as ScoreboardSoccerGame, payloads)
        }
    }

    /**
     * Runs the base recycling first, then lets holders that implement INeedRecycled run their own
     * cleanup; other holders need nothing extra.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is INeedRecycled) { holder.onViewHolderRecycled() }
    }
}
