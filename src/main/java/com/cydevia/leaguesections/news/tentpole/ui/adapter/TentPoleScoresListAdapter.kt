/*
 * Feeds a RecyclerView with scoreboard games, picking one of five sport-specific view holders for
 * each row according to the game's runtime class. An item's class chooses the view type in
 * getItemViewType, that type chooses the holder built in onCreateViewHolder, and onBindViewHolder
 * casts the item back to the matching game class. Every holder is built with the same nullable
 * listener and the TENTPOLES location. Item identity, content equality and change payloads all
 * come from the game models through the shared diffItemCallback.
 */
package com.cydevia.leaguesections.news.tentpole.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBaseballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBasketballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneFootballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneHockeyViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLocationEnum
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneSoccerViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import androidx.recyclerview.widget.DiffUtil

/**
 * Scores list shown with Red Zone style view holders in the tent pole location.
 */
class TentPoleScoresListAdapter(
    private val onTentPoleClickedListener: OnTentPoleClickedListener?,
) : ListAdapter<BaseScoreboardTeamGame, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Despite its name, this holds one element, 0. It is handed to holders in place of a framework
     * payload list whenever the two-argument bind runs.
     */
    private val emptyPayloads: List<Any> = listOf(0)

    /**
     * The item's class decides the type, and that type must match one of the branches in
     * onCreateViewHolder. For example, a ScoreboardHockeyGame gives RedZoneHockeyViewHolder.type,
     * which builds a hockey holder. Any game subclass outside these five throws, so a new sport
     * needs a branch in all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ScoreboardFootballGame -> RedZoneFootballViewHolder.type
            is ScoreboardBaseballGame -> RedZoneBaseballViewHolder.type
            is ScoreboardBasketballGame -> RedZoneBasketballViewHolder.type
            is ScoreboardHockeyGame -> RedZoneHockeyViewHolder.type
            is ScoreboardSoccerGame -> RedZoneSoccerViewHolder.type
            else -> throw IllegalStateException("Unknown item $item")
        }
    }

    /**
     * All five branches pass the one listener to both click parameters and fix the location to
     * TENTPOLES. They differ only in which holder class they build. An unmatched type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RedZoneFootballViewHolder.type -> {
                RedZoneFootballViewHolder(
                    parent = parent,
                    onRedZoneScoreClickedListener = onTentPoleClickedListener,
                    onHighlightClickedListener = onTentPoleClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.TENTPOLES,
                )
            }

            RedZoneBaseballViewHolder.type -> {
                RedZoneBaseballViewHolder(
                    parent = parent,
                    onRedZoneScoreClickedListener = onTentPoleClickedListener,
                    onHighlightClickedListener = onTentPoleClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.TENTPOLES,
                )
            }

            RedZoneBasketballViewHolder.type -> {
                RedZoneBasketballViewHolder(
                    parent = parent,
                    onRedZoneScoreClickedListener = onTentPoleClickedListener,
                    onHighlightClickedListener = onTentPoleClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.TENTPOLES,
                )
            }

            RedZoneHockeyViewHolder.type -> {
                RedZoneHockeyViewHolder(
                    parent = parent,
                    onRedZoneScoreClickedListener = onTentPoleClickedListener,
                    onHighlightClickedListener = onTentPoleClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.TENTPOLES,
                )
            }

            RedZoneSoccerViewHolder.type -> {
                RedZoneSoccerViewHolder(
                    parent = parent,
                    onRedZoneScoreClickedListener = onTentPoleClickedListener,
                    onHighlightClickedListener = onTentPoleClickedListener,
                    redZoneLocationEnum = RedZoneLocationEnum.TENTPOLES,
                )
            }

            else -> throw IllegalArgumentException("Invalid viewType $viewType")
        }
    }

    /**
     * RecyclerView calls the three-argument overload, which is overridden below, so this version
     * runs only when something calls it directly. It then binds through that overload with the
     * fixed one-element list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    /**
     * The casts rely on getItemViewType having paired each holder with the same game class. A
     * mismatch would throw ClassCastException. A holder of any other class is left unbound.
     * Payloads produced by getChangePayload reach the holder here.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        val item = getItem(position)

        if (holder is RedZoneFootballViewHolder) {
            holder.onBind(item as ScoreboardFootballGame, payloads)
        } else if (holder is RedZoneBaseballViewHolder) {
            holder.onBind(item as ScoreboardBaseballGame, payloads)
        } else if (holder is RedZoneBasketballViewHolder) {
            holder.onBind(item as ScoreboardBasketballGame, payloads)
        } else if (holder is RedZoneHockeyViewHolder) {
            holder.onBind(item as ScoreboardHockeyGame, payloads)
        } else if (holder is RedZoneSoccerViewHolder) {
            holder.onBind(item as ScoreboardSoccerGame, payloads)
        }
    }

    /**
     * Only holders that implement INeedRecycled get the extra recycle callback. Other holders are
     * ignored.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as? INeedRecycled)?.onViewHolderRecycled()
    }
}

/**
 * A single top-level instance is shared by every adapter. It delegates each decision to the old
 * item's model methods. DiffUtil asks for a change payload only for pairs judged the same item
 * whose contents differ.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<BaseScoreboardTeamGame>() {
    override fun areItemsTheSame(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun getChangePayload(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
