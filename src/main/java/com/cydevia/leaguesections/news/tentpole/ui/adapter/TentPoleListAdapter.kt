/*
 * Shows a RecyclerView list of mixed tent pole rows (headlines, news headers and footers, segment
 * controls, score lists and per-sport scoreboards) backed by a ListAdapter that diffs through the
 * items' own comparison methods. Data flows from the submitted list through getItemViewType, which
 * turns each item's class (and, for scoreboards, its league) into a view type, then
 * onCreateViewHolder builds the matching holder with the right listener, and the three-argument
 * onBindViewHolder casts the item and binds it. The type mapping in getItemViewType, the
 * constructors in onCreateViewHolder and the casts in onBindViewHolder must stay in step, because
 * a row type added to one but not the others either throws or is left unbound. Scoreboard rows get
 * partial-update payloads from the diff callback, and holders implementing INeedRecycled are told
 * when they are recycled.
 */
package com.cydevia.leaguesections.news.tentpole.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.northstar.NorthStarDaylightTentPoleViewHolder
import com.cydevia.data.Constants
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleGolfScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleMoreButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsFooter
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeadline
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresList
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSegmentControl
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleSingleScoreboard
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleDeepLinkButtons
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineHero
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineListItem
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleDeepLinkButtonsViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleGolfLeaderboardViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleScoresHeaderViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleScoresListViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSegmentControlViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBaseballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBasketballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardFootballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardHockeyViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardSoccerViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleMoreButtonViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleNewsFooterViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleNewsHeaderViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.ThemedTentPoleHeaderViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.ThemedTentPoleNewsHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.daylight.TentPoleHeadlineHeroViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.daylight.TentPoleHeadlineListItemViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled

/**
 * The callbacks for diff-checks in adapter items
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<ITentPoleItem>() {
    // Identity is left to each item's own areItemsSame, so two rows count as the same when the
    // item says so, not when they are equal objects.
    override fun areItemsTheSame(oldItem: ITentPoleItem, newItem: ITentPoleItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // Called by DiffUtil only after areItemsTheSame returned true; a false result makes the row
    // rebind, with whatever payload getChangePayload produces.
    override fun areContentsTheSame(oldItem: ITentPoleItem, newItem: ITentPoleItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    /**
     * Since we're using one of the TentPoleSingleScoreboard item view holders and we know
     * that we only pass TentPoleSingleScoreboard objects to it, we can have the
     * TentPoleSingleScoreboard item view model determine what the changes are based off the
     * BaseScoreboardEvent data model.
     */
    override fun getChangePayload(oldItem: ITentPoleItem, newItem: ITentPoleItem): Any? {
        // Both sides must be single scoreboards, since the payload is computed from the two
        // scoreboard events; a mixed pair falls through to the default.
        if (oldItem is TentPoleSingleScoreboard && newItem is TentPoleSingleScoreboard) {
            return oldItem.scoreboardEvent.getChangePayload(newItem.scoreboardEvent)
        }
        // The base DiffUtil.ItemCallback returns null here, so non-scoreboard rows get no payload
        // and are rebound from scratch.
        return super.getChangePayload(oldItem, newItem)
    }
}

/***
 * The RecyclerView adapter for the Tentpole UI.
 *
 * @param onTentPoleClickedListener The [OnTentPoleClickedListener] for clicked handlers
 * @param onHomeItemClickedListener The [OnHomeItemClickedListener] for deep linked handlers.  Can be null for simple uses (no deep link behavior necessary)
 * @param itemSelectionListener Headline clicks of the home news tent poles (TentPoleNewsHeadline rows)
 * @param isThemed Whether the home news tent pole is themed (its header row)
 */
class TentPoleListAdapter(
    private val onTentPoleClickedListener: OnTentPoleClickedListener?,
    private val onHomeItemClickedListener: OnHomeItemClickedListener? = null,
    private val itemSelectionListener: INewsListItemSelectionListener? = null,
    private val isThemed: Boolean = true
) : ListAdapter<ITentPoleItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Branches are tested top to bottom and the first matching class wins. Any item type not
     * listed throws, so every new ITentPoleItem implementation needs a branch here as well as in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TentPoleHeadlineHero -> TentPoleHeadlineHeroViewHolder.type
            is TentPoleHeadlineListItem -> TentPoleHeadlineListItemViewHolder.type
            is TentPoleSegmentControl -> TentPoleSegmentControlViewHolder.type
            is TentPoleNorthStar -> NorthStarDaylightTentPoleViewHolder.type
            is TentPoleScoresList -> TentPoleScoresListViewHolder.type
            is TentPoleNewsHeader -> if (isThemed) ThemedTentPoleHeaderViewHolder.type else TentPoleNewsHeaderViewHolder.type
            is TentPoleNewsHeadline -> ThemedTentPoleNewsHeadlineViewHolder.type
            is TentPoleMoreButton -> TentPoleMoreButtonViewHolder.type
            is TentPoleNewsFooter -> TentPoleNewsFooterViewHolder.type
            is TentPoleDeepLinkButtons -> TentPoleDeepLinkButtonsViewHolder.type
            is TentPoleScoresHeader -> TentPoleScoresHeaderViewHolder.type
            is TentPoleSingleScoreboard -> {
                // The sport checks run in order, so a league that matches more than one predicate
                // gets the first matching holder. For example, a league for which isFootballLeague
                // is true always gets the football holder, even if a later check would also match.
                // A league matching none of them throws during layout rather than showing an empty
                // row.
                val leagueInt = item.leagueInt
                when {
                    Constants.isFootballLeague(leagueInt) -> TentPoleSingleScoreboardFootballViewHolder.type
                    Constants.isBasketballLeague(leagueInt) -> TentPoleSingleScoreboardBasketballViewHolder.type
                    Constants.isBaseballLeague(leagueInt) -> TentPoleSingleScoreboardBaseballViewHolder.type
                    Constants.isHockeyLeague(leagueInt) -> TentPoleSingleScoreboardHockeyViewHolder.type
                    Constants.isSoccerLeague(leagueInt) -> TentPoleSingleScoreboardSoccerViewHolder.type
                    else -> throw IllegalStateException("Unsupported scoreboard sport $item")
                }
            }
            is TentPoleGolfScoreboard -> {
                // Golf rows use one leaderboard holder whatever their league, unlike single
                // scoreboards.
                TentPoleGolfLeaderboardViewHolder.type
            }
            else -> throw IllegalStateException("Unknown item $item")
        }
    }

    /**
     * viewType is always a value returned by getItemViewType. The branches compare constant values
     * in order, so if two holders shared the same type value the earlier branch would always win.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TentPoleHeadlineHeroViewHolder.type -> TentPoleHeadlineHeroViewHolder(parent, onHomeItemClickedListener)
            TentPoleHeadlineListItemViewHolder.type -> TentPoleHeadlineListItemViewHolder(parent, onHomeItemClickedListener)
            TentPoleSegmentControlViewHolder.type -> TentPoleSegmentControlViewHolder(parent, onTentPoleClickedListener)
            NorthStarDaylightTentPoleViewHolder.type -> NorthStarDaylightTentPoleViewHolder(parent, onTentPoleClickedListener)
            TentPoleScoresListViewHolder.type -> TentPoleScoresListViewHolder(parent, onTentPoleClickedListener)
            TentPoleScoresHeaderViewHolder.type -> TentPoleScoresHeaderViewHolder(parent, onTentPoleClickedListener)
            // Only reached when isThemed is true, since getItemViewType chooses between this and
            // the plain header type for TentPoleNewsHeader.
            ThemedTentPoleHeaderViewHolder.type -> ThemedTentPoleHeaderViewHolder(parent)
            TentPoleNewsHeaderViewHolder.type -> TentPoleNewsHeaderViewHolder(parent)
            // The !! throws if itemSelectionListener is null, so an adapter built without one must
            // never be given TentPoleNewsHeadline items.
            ThemedTentPoleNewsHeadlineViewHolder.type -> ThemedTentPoleNewsHeadlineViewHolder(parent, itemSelectionListener!!)
            TentPoleMoreButtonViewHolder.type -> TentPoleMoreButtonViewHolder(parent, onTentPoleClickedListener)
            TentPoleNewsFooterViewHolder.type -> TentPoleNewsFooterViewHolder(parent)
            TentPoleSingleScoreboardFootballViewHolder.type -> TentPoleSingleScoreboardFootballViewHolder(parent, onTentPoleClickedListener)
            TentPoleSingleScoreboardBasketballViewHolder.type -> TentPoleSingleScoreboardBasketballViewHolder(parent, onTentPoleClickedListener)
            TentPoleSingleScoreboardBaseballViewHolder.type -> TentPoleSingleScoreboardBaseballViewHolder(parent, onTentPoleClickedListener)
            TentPoleSingleScoreboardHockeyViewHolder.type -> TentPoleSingleScoreboardHockeyViewHolder(parent, onTentPoleClickedListener)
            TentPoleSingleScoreboardSoccerViewHolder.type -> TentPoleSingleScoreboardSoccerViewHolder(parent, onTentPoleClickedListener)
            TentPoleGolfLeaderboardViewHolder.type -> TentPoleGolfLeaderboardViewHolder(parent, onTentPoleClickedListener)
            TentPoleDeepLinkButtonsViewHolder.type -> TentPoleDeepLinkButtonsViewHolder(parent, onTentPoleClickedListener)
            else -> throw IllegalArgumentException("Invalid viewType $viewType")
        }
    }

    /**
     * A one-element list holding 0, not an empty list, so holders that take payloads receive this
     * list on a plain bind.
     */
    private val emptyPayloads = listOf<Any>(0)

    /**
     * Sends the two-argument bind down the same path as payload binds, so each holder is bound in
     * one place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    /**
     * When any view holder has been recycled, let it clean up if it implements [INeedRecycled]
     * @param holder The view holder we are clearing out
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The base adapter runs before the holder's own cleanup.
        super.onViewRecycled(holder)
        // Only holders that implement INeedRecycled have cleanup to run; others are recycled with
        // no extra step.
        if (holder is INeedRecycled) {
            holder.onViewHolderRecycled()
        }
    }

    /**
     * RecyclerView calls this overload for every bind. Payloads are the non-null results of
     * getChangePayload when a scoreboard changed, and are forwarded only to scoreboard and golf
     * holders; every other holder rebinds fully from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The item at this position is expected to be the class that getItemViewType mapped to
        // this holder's type, so each cast below holds; a mismatch would throw ClassCastException.
        // A holder class not listed is silently left unbound, because this when is a statement
        // with no else.
        val item = getItem(position)
        when (holder) {
            is TentPoleHeadlineHeroViewHolder -> holder.bind(item as TentPoleHeadlineHero)
            is TentPoleHeadlineListItemViewHolder -> holder.bind(item as TentPoleHeadlineListItem)
            is TentPoleSegmentControlViewHolder -> holder.bind(item as TentPoleSegmentControl)
            is NorthStarDaylightTentPoleViewHolder -> holder.bind(item as TentPoleNorthStar)
            is TentPoleScoresListViewHolder -> holder.bind(item as TentPoleScoresList)
            is TentPoleSingleScoreboardFootballViewHolder -> holder.bind(item as TentPoleSingleScoreboard, payloads)
            is TentPoleSingleScoreboardBasketballViewHolder -> holder.bind(item as TentPoleSingleScoreboard, payloads)
            is TentPoleSingleScoreboardBaseballViewHolder -> holder.bind(item as TentPoleSingleScoreboard, payloads)
            is TentPoleSingleScoreboardHockeyViewHolder -> holder.bind(item as TentPoleSingleScoreboard, payloads)
            is TentPoleSingleScoreboardSoccerViewHolder -> holder.bind(item as TentPoleSingleScoreboard, payloads)
            is TentPoleGolfLeaderboardViewHolder -> holder.bind(item as TentPoleGolfScoreboard, payloads)
            is TentPoleScoresHeaderViewHolder -> holder.bind(item as TentPoleScoresHeader)
            is ThemedTentPoleHeaderViewHolder -> holder.bind(item as TentPoleNewsHeader)
            is TentPoleNewsHeaderViewHolder -> holder.bind(item as TentPoleNewsHeader)
            is ThemedTentPoleNewsHeadlineViewHolder -> holder.bind(item as TentPoleNewsHeadline)
            is TentPoleMoreButtonViewHolder -> holder.bind(item as TentPoleMoreButton)
            is TentPoleNewsFooterViewHolder -> holder.bind(item as TentPoleNewsFooter)
            is TentPoleDeepLinkButtonsViewHolder -> holder.bind(item as TentPoleDeepLinkButtons)
        }
    }
}
