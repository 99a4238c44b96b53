/*
 * Feeds a RecyclerView with the mixed rows of a matchup analysis screen, where each row is a model
 * object implementing IMatchupAnalysisItem. Assigning dataList either diffs the old rows against
 * the new ones or triggers a full refresh. RecyclerView then calls getItemViewType, which maps the
 * row's model class to a holder type constant. onCreateViewHolder builds the matching holder and
 * passes it any click listener it needs. onBindViewHolder casts the row back to its model class,
 * so a model class and its holder must stay paired the same way in all three methods.
 */
package com.cydevia.brackets.matchup.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.model.InvescoSponsor
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisHeaderModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisInjuredPlayerModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisKeyPlayerModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisNoInjuriesModel
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamComparisonHeader
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamComparisonRow
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisTeamStatisticCategory
import com.cydevia.brackets.matchup.ui.model.MatchupHudModel
import com.cydevia.brackets.matchup.ui.model.MatchupUserPickModel
import com.cydevia.brackets.matchup.ui.model.OnMatchupAnalysisInjuredPlayerExpandListener
import com.cydevia.brackets.matchup.ui.model.OnPlayInTeamSelectedListener
import com.cydevia.brackets.matchup.ui.model.OnWinningTeamSelectedListener
import com.cydevia.brackets.matchup.ui.viewholders.InvescoSponsorViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHeaderViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHudViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisInjuredPlayerViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisKeyPlayerViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisNoInjuriesViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamComparisonHeaderViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamComparisonRowViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamStatisticCategoryViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisUserPickViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.matchupanalysis.OnPreviousGamesExpandCollapseClickedListener
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesGame
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesGameViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesTeamViewHolder

/**
 * The four listeners are only held here and passed into holders at creation: the HUD holder takes
 * the first two, the last-ten-games team holder the third, and the injured player holder the
 * fourth.
 */
class MatchupAnalysisRecyclerAdapter(
        private val onTeamSelectedListener: OnWinningTeamSelectedListener,
        private val onPlayInTeamSelectedListener: OnPlayInTeamSelectedListener,
        private val onLastTenGamesExpandCollapseClickedListener: OnPreviousGamesExpandCollapseClickedListener,
        private val onInjuredPlayerCollapseListener: OnMatchupAnalysisInjuredPlayerExpandListener
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A diff runs only when both the old and the new list are non-null; any change to or from null
     * falls back to notifyDataSetChanged. For example, the first assignment from null, or clearing
     * to null (after which getItemCount gives 0), redraws everything.
     */
    var dataList: MatchupAnalysisDataList? = null
        set(newDataList) {
            // The let captures the old value as it before field is overwritten, so the diff still
            // compares the previous items with the new ones.
            field.let {
                if(it != null && newDataList != null) {
                    // The field is set before dispatching so that getItemCount and getItem already
                    // return the new rows when RecyclerView reacts to the update events.
                    field = newDataList
                    // The diff is computed synchronously on the calling thread, and the true
                    // argument turns on move detection, so reordered rows animate as moves rather
                    // than as a removal plus an insertion.
                    val diffResult = DiffUtil.calculateDiff(
                            GenericDiffCallback(it.items, newDataList.items), true)
                    diffResult.dispatchUpdatesTo(this)
                } else {
                    field = newDataList
                    notifyDataSetChanged()
                }
            }
        }

    /**
     * The branches are checked top to bottom, so if a model matched more than one class, the first
     * one would win. An out-of-range position yields a null item, which reaches the else branch
     * and throws with the position in the message.
     */
    override fun getItemViewType(position: Int): Int {
        val item: IMatchupAnalysisItem? = getItem(position)

        return when(item) {
            is MatchupHudModel -> MatchupAnalysisHudViewHolder.type
            is MatchupUserPickModel -> MatchupAnalysisUserPickViewHolder.type
            is MatchupAnalysisTeamComparisonHeader -> MatchupAnalysisTeamComparisonHeaderViewHolder.type
            is MatchupAnalysisTeamComparisonRow -> MatchupAnalysisTeamComparisonRowViewHolder.type
            is MatchupAnalysisHeaderModel -> MatchupAnalysisHeaderViewHolder.type
            is MatchupAnalysisKeyPlayerModel -> MatchupAnalysisKeyPlayerViewHolder.type
            is MatchupAnalysisLastTenGamesTeam -> MatchupAnalysisLastTenGamesTeamViewHolder.type
            is MatchupAnalysisLastTenGamesGame -> MatchupAnalysisLastTenGamesGameViewHolder.type
            is MatchupAnalysisInjuredPlayerModel -> MatchupAnalysisInjuredPlayerViewHolder.type
            is MatchupAnalysisNoInjuriesModel -> MatchupAnalysisNoInjuriesViewHolder.type
            is MatchupAnalysisTeamStatisticCategory -> MatchupAnalysisTeamStatisticCategoryViewHolder.type
            is InvescoSponsor -> InvescoSponsorViewHolder.type
            else -> throw IllegalStateException("Invalid item at " + position + ": " + item)
        }
    }

    /**
     * Each holder's type constant must be distinct and must match what getItemViewType returns for
     * its model. With duplicate values, only the first branch here would ever be built, and any
     * value not listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            MatchupAnalysisHudViewHolder.type -> {
                MatchupAnalysisHudViewHolder(parent, onTeamSelectedListener, onPlayInTeamSelectedListener)
            }
            MatchupAnalysisUserPickViewHolder.type -> MatchupAnalysisUserPickViewHolder(parent)
            MatchupAnalysisTeamComparisonHeaderViewHolder.type -> MatchupAnalysisTeamComparisonHeaderViewHolder(parent)
            MatchupAnalysisTeamComparisonRowViewHolder.type -> MatchupAnalysisTeamComparisonRowViewHolder(parent)
            MatchupAnalysisHeaderViewHolder.type -> MatchupAnalysisHeaderViewHolder(parent)
            MatchupAnalysisKeyPlayerViewHolder.type -> MatchupAnalysisKeyPlayerViewHolder(parent)
            MatchupAnalysisLastTenGamesTeamViewHolder.type -> MatchupAnalysisLastTenGamesTeamViewHolder(parent, onLastTenGamesExpandCollapseClickedListener)
            MatchupAnalysisLastTenGamesGameViewHolder.type -> MatchupAnalysisLastTenGamesGameViewHolder(parent)
            MatchupAnalysisInjuredPlayerViewHolder.type -> MatchupAnalysisInjuredPlayerViewHolder(parent, onInjuredPlayerCollapseListener)
            MatchupAnalysisNoInjuriesViewHolder.type -> MatchupAnalysisNoInjuriesViewHolder(parent)
            MatchupAnalysisTeamStatisticCategoryViewHolder.type -> MatchupAnalysisTeamStatisticCategoryViewHolder(parent)
            InvescoSponsorViewHolder.type -> return InvescoSponsorViewHolder(parent)
            else -> throw IllegalStateException("MatchupAnalysisRecyclerAdapter - Invalid View Holder Type")
        }
    }

    /**
     * The unchecked casts depend on getItemViewType having picked this holder for this position's
     * model. A mismatch between the two methods would surface here as a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when(holder) {
            is MatchupAnalysisHudViewHolder -> holder.onBind(item as MatchupHudModel)
            is MatchupAnalysisUserPickViewHolder -> holder.onBind(item as MatchupUserPickModel)
            is MatchupAnalysisTeamComparisonRowViewHolder -> holder.onBind(item as MatchupAnalysisTeamComparisonRow)
            is MatchupAnalysisHeaderViewHolder -> holder.onBind(item as MatchupAnalysisHeaderModel)
            is MatchupAnalysisKeyPlayerViewHolder -> holder.onBind(item as MatchupAnalysisKeyPlayerModel)
            is MatchupAnalysisLastTenGamesTeamViewHolder -> holder.onBind(item as MatchupAnalysisLastTenGamesTeam)
            is MatchupAnalysisLastTenGamesGameViewHolder -> holder.onBind(item as MatchupAnalysisLastTenGamesGame)
            is MatchupAnalysisInjuredPlayerViewHolder -> holder.onBind(item as MatchupAnalysisInjuredPlayerModel)
            is MatchupAnalysisNoInjuriesViewHolder -> holder.onBind(item as MatchupAnalysisNoInjuriesModel)
            is MatchupAnalysisTeamStatisticCategoryViewHolder -> holder.onBind(item as MatchupAnalysisTeamStatisticCategory)
            is InvescoSponsorViewHolder -> holder.bind(item as InvescoSponsor)
        }

    }

    /**
     * Returns zero while dataList or its items are null, so RecyclerView shows nothing and never
     * asks for a position.
     */
    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    /**
     * Returns null instead of throwing when no list is set or the position is outside 0 until
     * itemCount. For example, with 3 items, positions 0 to 2 return rows, while -1 and 3 return
     * null.
     */
    fun getItem(position: Int): IMatchupAnalysisItem? {
        if(dataList != null && position >= 0 && position < itemCount) {
            return dataList!!.items[position]
        }

        return null
    }
    /**
     * This is the common type of every row in dataList. Because it extends IDiffCompare, every row
     * model also meets the contract that GenericDiffCallback is built over.
     */
    interface IMatchupAnalysisItem : IDiffCompare
}
