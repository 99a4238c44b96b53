/*
 * Shows tennis tournament match rows and message rows in a RecyclerView, with updates diffed by
 * diffItemCallback. A caller passes a built data list to setDataList. getItemViewType picks a
 * holder type from each item's class and, for matches, from its event status. onCreateViewHolder
 * turns that type into a holder, and onBindViewHolder casts the item back and binds it. A new item
 * class needs a branch in both getItemViewType and onCreateViewHolder, or those methods throw.
 */
package com.cydevia.eventdetails.v2.tennis.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.TennisNoMatchesMessageModel
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisLiveEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisPostEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FullTennisPreEventScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.TennisNoMatchesMessageViewHolder

/**
 * The adapter that holds the tournament match items.
 *
 * Our default view holders are:
 * - [FullTennisPreEventScoreboardViewHolder]
 * - [FullTennisPostEventScoreboardViewHolder]
 * - [FullTennisLiveEventScoreboardViewHolder]
 * - [CommonInlineMessageViewHolder]
 * - [TennisNoMatchesMessageViewHolder]
 */
class TennisTournamentMatchesListAdapter : ListAdapter<ITennisTournamentMatchesItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * submitList lets ListAdapter diff the new items against the current ones off the main thread
     * and then post the changes; only the items list is kept, not the wrapper.
     */
    fun setDataList(dataList: TennisTournamentDateMatchesDataList) {
        submitList(dataList.items)
    }

    /**
     * Status checks run in order, so a match status that passes several checks takes the first
     * one, and a status that none accept falls back to the pre-event holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is ScoreboardTennisMatch -> {
                val item = getItem(position) as ScoreboardTennisMatch
                when {
                    EventStatus.hasNotStarted(item.localEventStatus) -> {
                        FullTennisPreEventScoreboardViewHolder.type
                    }
                    EventStatus.hasFinished(item.localEventStatus) -> {
                        FullTennisPostEventScoreboardViewHolder.type
                    }
                    EventStatus.hasStartedButNotFinished(item.localEventStatus) -> {
                        FullTennisLiveEventScoreboardViewHolder.type
                    }
                    else -> {
                        // default to preview
                        FullTennisPreEventScoreboardViewHolder.type
                    }
                }
            }
            getItem(position) is CommonInlineMessageModel -> {
                CommonInlineMessageViewHolder.type
            }
            getItem(position) is TennisNoMatchesMessageModel -> {
                TennisNoMatchesMessageViewHolder.type
            }
            else -> {
                // Any item class not listed above fails here instead of being shown with the wrong
                // holder.
                throw IllegalStateException("Invalid item at $position")
            }
        }
    }

    /**
     * Each type that getItemViewType can return has a branch here, and the match holders are built
     * with null as their second argument.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            FullTennisPreEventScoreboardViewHolder.type -> {
                FullTennisPreEventScoreboardViewHolder(parent, null)
            }
            FullTennisPostEventScoreboardViewHolder.type -> {
                FullTennisPostEventScoreboardViewHolder(parent, null)
            }
            FullTennisLiveEventScoreboardViewHolder.type -> {
                FullTennisLiveEventScoreboardViewHolder(parent, null)
            }
            CommonInlineMessageViewHolder.type -> {
                CommonInlineMessageViewHolder(parent)
            }
            TennisNoMatchesMessageViewHolder.type -> {
                TennisNoMatchesMessageViewHolder(parent)
            }
            else -> throw IllegalArgumentException("Invalid view holder")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView calls this overload when it has no payload list; it forwards to the payload
        // overload with the shared emptyPayloads list, so binding lives in one place.
        this.onBindViewHolder(holder, position, emptyPayloads)
    }

    /**
     * Declared below its first use, but it is set during construction, before RecyclerView can
     * call any bind method.
     */
    private val emptyPayloads = mutableListOf<Any>(0)

    /**
     * The casts rely on getItemViewType: a scoreboard holder is only created for, and reused at,
     * positions whose item is a ScoreboardTennisMatch, and the inline message holder only for
     * CommonInlineMessageModel items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getItem(position)
        when (holder) {
            is FullTennisPreEventScoreboardViewHolder -> {
                holder.onBind(model as ScoreboardTennisMatch, payloads)
            }
            is FullTennisPostEventScoreboardViewHolder -> {
                holder.onBind(model as ScoreboardTennisMatch, payloads)
            }
            is FullTennisLiveEventScoreboardViewHolder -> {
                holder.onBind(model as ScoreboardTennisMatch, payloads)
            }
            is CommonInlineMessageViewHolder -> {
                holder.bind(model as CommonInlineMessageModel)
            }
        }
    }

    /**
     * @return the item at the position, or null if the position is out of range.
     */
    fun getItemAtPosition(position: Int) = if (position in 0 until itemCount) {
        // With three items, positions 0 to 2 return an item, while -1 or 3 return null instead of
        // throwing.
        getItem(position)
    } else null
}
