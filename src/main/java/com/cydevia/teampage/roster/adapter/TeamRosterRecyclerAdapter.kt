/*
 * Shows a team roster as a list with sticky header rows. A RosterDataList assigned to dataList is
 * diffed against the previous one and the changes are dispatched to the RecyclerView. Each
 * position is then mapped to a view type, a holder is created for that type, and the item is bound
 * to it. Header rows take their layout from the league id given at construction, while player rows
 * take theirs from the item's model class. The three listeners are handed out when holders are
 * created: sort clicks to headers, player clicks to player rows and depth chart clicks to the
 * button row.
 */
package com.cydevia.teampage.roster.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.data.Constants
import com.cydevia.teampage.roster.ui.model.DepthChartButtonModel
import com.cydevia.teampage.roster.ui.model.MlbRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NbaRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NcaabRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NcaafRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NflRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NhlRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnDepthChartButtonClickedListener
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.teampage.roster.ui.model.RosterDataList
import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.SoccerRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cydevia.teampage.roster.ui.viewholder.DepthChartButtonViewHolder
import com.cydevia.teampage.roster.ui.viewholder.MlbRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.MlbRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NcaabRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NcaabRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NcaafRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NcaafRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NflRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NflRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NhlRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.NhlRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.ProBasketballRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.ProBasketballRosterPlayerViewHolder
import com.cydevia.teampage.roster.ui.viewholder.SoccerRosterHeaderViewHolder
import com.cydevia.teampage.roster.ui.viewholder.SoccerRosterPlayerViewHolder

/**
 * Adapter for roster page of Team Page.
 */

class TeamRosterRecyclerAdapter(private val leagueInt: Int, private val onRosterPlayerClickedListener: OnRosterPlayerClickedListener,
                                private val onDepthChartButtonClickedListener: OnDepthChartButtonClickedListener,
                                private val onSortColumnClickedListener: OnSortColumnClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    /**
     * Current roster content; in this code only the setter below replaces it, and the setter
     * chooses between an animated diff and a full refresh.
     */
    var dataList: RosterDataList? = null
        set(newDataList) {
            // Keeps the old list before the field is overwritten, because the diff needs both the
            // old and the new items.
            val existingDataList = field
            // A diff is possible only when both lists exist, so the first assignment (null to
            // list) and clearing (list to null) fall through to a full refresh.
            if (existingDataList != null && newDataList != null) {
                // The field is replaced before dispatching so that, when the notifications make
                // the RecyclerView call getItemCount and getItem, they already see the items those
                // updates describe.
                field = newDataList
                val diffCallback = GenericDiffCallback(existingDataList.items, newDataList.items)
                // The diff runs synchronously on the calling thread with move detection on, so its
                // cost grows with roster size and the number of changes; re-sorting a roster is
                // reported as moves rather than removals plus insertions.
                DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this)
            } else {
                field = newDataList
                // Redraws every row without animation; after setting null, getItemCount reports 0
                // and the list empties.
                notifyDataSetChanged()
            }
        }

    /**
     * Builds the holder for a type that getItemViewType returned; header holders get the sort
     * column listener and player holders get the player click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type getItemViewType can return needs a branch here; an unmatched type reaches the
        // else branch and throws IllegalStateException.
        when (viewType) {
            NflRosterHeaderViewHolder.type -> return NflRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            NflRosterPlayerViewHolder.type -> return NflRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            NcaafRosterHeaderViewHolder.type -> return NcaafRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            NcaafRosterPlayerViewHolder.type -> return NcaafRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            ProBasketballRosterHeaderViewHolder.type -> return ProBasketballRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            ProBasketballRosterPlayerViewHolder.type -> return ProBasketballRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            NcaabRosterHeaderViewHolder.type -> return NcaabRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            NcaabRosterPlayerViewHolder.type -> return NcaabRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            MlbRosterHeaderViewHolder.type -> return MlbRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            MlbRosterPlayerViewHolder.type -> return MlbRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            NhlRosterHeaderViewHolder.type -> return NhlRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            NhlRosterPlayerViewHolder.type -> return NhlRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            SoccerRosterHeaderViewHolder.type -> return SoccerRosterHeaderViewHolder(parent, onSortColumnClickedListener)
            SoccerRosterPlayerViewHolder.type -> return SoccerRosterPlayerViewHolder(parent, onRosterPlayerClickedListener)
            DepthChartButtonViewHolder.type -> return DepthChartButtonViewHolder(parent, onDepthChartButtonClickedListener)
            else -> throw IllegalStateException("Missing viewholder")

        }
    }

    /**
     * Maps a position to a holder type constant: header rows by league and all other rows by the
     * item's model class.
     */
    override fun getItemViewType(index: Int): Int {
        val item = getItem(index)
        // One RosterHeaderModel class serves every league, so leagueInt, not the item, decides the
        // header layout.
        if (item is RosterHeaderModel) {
            // Header layout is chosen by league id
            when (leagueInt) {
                Constants.SPORT_AMERICAN_FOOTBALL -> return NflRosterHeaderViewHolder.type
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> return NcaafRosterHeaderViewHolder.type
                Constants.SPORT_BASKETBALL -> return ProBasketballRosterHeaderViewHolder.type
                // Both college basketball constants share the Ncaab header layout.
                Constants.SPORT_BASKETBALL_COLLEGE_M, Constants.SPORT_BASKETBALL_COLLEGE_W -> return NcaabRosterHeaderViewHolder.type
                Constants.SPORT_BASEBALL -> return MlbRosterHeaderViewHolder.type
                Constants.SPORT_ICE_HOCKEY -> return NhlRosterHeaderViewHolder.type
                // SPORT_WNBA reuses the ProBasketball header, the same as SPORT_BASKETBALL.
                Constants.SPORT_WNBA -> return ProBasketballRosterHeaderViewHolder.type
                else -> {
                    // Soccer leagues are matched by Constants.isSoccerLeague rather than by one
                    // constant, so they are tested only after every explicit league has missed.
                    if (Constants.isSoccerLeague(leagueInt)) {
                        return SoccerRosterHeaderViewHolder.type
                    }
                    // Any other league throws on its first header row.
                    throw IllegalStateException("Missing view type for header $item with league $leagueInt")
                }
            }
        } else if (item is NflRosterPlayerModel) {
            // Player rows ignore leagueInt: an NflRosterPlayerModel gets the Nfl holder whatever
            // league the adapter was built for, while the header still follows leagueInt.
            return NflRosterPlayerViewHolder.type
        } else if (item is NcaafRosterPlayerModel) {
            return NcaafRosterPlayerViewHolder.type
        } else if (item is NbaRosterPlayerModel) {
            return ProBasketballRosterPlayerViewHolder.type
        } else if (item is NcaabRosterPlayerModel) {
            return NcaabRosterPlayerViewHolder.type
        } else if (item is MlbRosterPlayerModel) {
            return MlbRosterPlayerViewHolder.type
        } else if (item is NhlRosterPlayerModel) {
            return NhlRosterPlayerViewHolder.type
        } else if (item is SoccerRosterPlayerModel) {
            return SoccerRosterPlayerViewHolder.type
        } else if (item is DepthChartButtonModel) {
            return DepthChartButtonViewHolder.type
        } else {
            // Also reached when getItem returns null for an out-of-range index, so a bad position
            // throws here with null in the message.
            throw IllegalStateException("Missing view type for $item")
        }
    }

    /**
     * Counts zero when either the data list or its items are null, so an adapter with no data
     * shows nothing instead of throwing.
     */
    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Returns null instead of throwing for positions outside 0 until itemCount; with 10 items,
     * indexes -1 and 10 both give null.
     */
    private fun getItem(index: Int): IRosterMarkerItem? {
        if (index >= 0 && index < itemCount) {
            return dataList?.items?.get(index)
        }
        return null
    }

    /**
     * StickyHeaderHandler callback that gives the sticky header handling the current items to find
     * the header rows; null while no data list is set.
     */
    override fun getAdapterData(): MutableList<IRosterMarkerItem>? {
        return dataList?.items
    }

    /**
     * Binds by holder class, casting the item at the same position to the model that
     * getItemViewType paired with that holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        val item = getItem(index)
        // The casts rely on getItemViewType and onCreateViewHolder agreeing; a mismatched or null
        // item makes the cast throw. A DepthChartButtonViewHolder matches no branch, so it is not
        // bound here.
        when (viewHolder) {
            is NflRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is NflRosterPlayerViewHolder -> viewHolder.bind(item as NflRosterPlayerModel)
            is NcaafRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is NcaafRosterPlayerViewHolder -> viewHolder.bind(item as NcaafRosterPlayerModel)
            is ProBasketballRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is ProBasketballRosterPlayerViewHolder -> viewHolder.bind(item as NbaRosterPlayerModel)
            is NcaabRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is NcaabRosterPlayerViewHolder -> viewHolder.bind(item as NcaabRosterPlayerModel)
            is MlbRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is MlbRosterPlayerViewHolder -> viewHolder.bind(item as MlbRosterPlayerModel)
            is NhlRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is NhlRosterPlayerViewHolder -> viewHolder.bind(item as NhlRosterPlayerModel)
            is SoccerRosterHeaderViewHolder -> viewHolder.bind(item as RosterHeaderModel)
            is SoccerRosterPlayerViewHolder -> viewHolder.bind(item as SoccerRosterPlayerModel)
        }
    }
}
