/*
 * Turns a list of matchup analysis items into RecyclerView rows, one row kind per model class.
 * getItemViewType picks a view-type constant from the item's class. onCreateViewHolder builds the
 * matching holder from that constant and hands it any click listener it needs, and
 * onBindViewHolder casts the item back to its model class and fills the holder. The listener
 * properties are shared state read inside these callbacks, so they should be set before rows are
 * created. Updates arrive through submitList, where the diff callback at the bottom lets each item
 * decide whether it matches an old one and whether its contents changed.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisHeaderModel
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHeaderViewHolder
import com.cydevia.common.matchupanalysis.OnPreviousGamesExpandCollapseClickedListener
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesGame
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesGameViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesTeamViewHolder
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisPreviousGamesBye
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslinePick
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertPicksModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisGameDetailsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesByTeamModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuryModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisLatestOddsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMatchupModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMessageModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPostseasonFooterModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisTeamComparisonItem
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisPreviousGamesByeViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisSportslineNoPickViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisSportslinePickViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchAnalysisExpertPicksViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisGameDetailsViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisInjuriesByTeamViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisInjuryViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisMessageViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisOddsViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisPostseasonFooterViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisTeamComparisonItemViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisTeamMatchupHeaderViewHolder
import androidx.recyclerview.widget.DiffUtil

/**
 * ListAdapter for Pick'Em matchup analysis pages.
 */
class PicksMatchupAnalysisListAdapter : ListAdapter<IPicksMatchupAnalysisItem, RecyclerView.ViewHolder>(diffItemCallback){
    /**
     * Read only when an odds holder is created, so a value assigned after that row exists does not
     * reach it.
     */
    var onBettingPartnerAttributionClickListener: PicksBettingPartnerAttributionClickListener? = null
    /**
     * Passed to injuries-by-team holders at creation; later reassignment reaches only holders
     * built afterwards.
     */
    var injuriesClickListener: PicksMatchupAnalysisInjuriesClickListener? = null
    /**
     * Given to Sportsline no-pick holders when they are created.
     */
    var sportslineSubscribeClickListener: PicksMatchupAnalysisSportslineClickListener? = null
    /**
     * Unlike the other listeners, this one is read on every bind, so a new value reaches inline
     * message rows the next time they are bound.
     */
    var retryAction : View.OnClickListener? = null
    /**
     * Passed to last-ten-games team holders at creation; the holder keeps whatever value was set
     * at that moment.
     */
    var onPreviousGamesExpandCollapseClickedListener: OnPreviousGamesExpandCollapseClickedListener? = null

    /**
     * Checks the item's class top to bottom and returns the first matching holder's constant, so
     * an item matching several branches gets the earliest one. Every constant returned here needs
     * a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MatchupAnalysisHeaderModel -> MatchupAnalysisHeaderViewHolder.type
            is PicksMatchupAnalysisExpertPicksModel -> PicksMatchAnalysisExpertPicksViewHolder.type
            is PicksMatchupAnalysisMessageModel -> PicksMatchupAnalysisMessageViewHolder.type
            is PicksMatchupAnalysisInjuriesByTeamModel -> PicksMatchupAnalysisInjuriesByTeamViewHolder.type
            is PicksMatchupAnalysisInjuryModel -> PicksMatchupAnalysisInjuryViewHolder.type
            is MatchupAnalysisLastTenGamesTeam -> MatchupAnalysisLastTenGamesTeamViewHolder.type
            is MatchupAnalysisLastTenGamesGame -> MatchupAnalysisLastTenGamesGameViewHolder.type
            is MatchupAnalysisPreviousGamesBye -> MatchupAnalysisPreviousGamesByeViewHolder.type
            is MatchupAnalysisSportslineNoPickModel -> MatchupAnalysisSportslineNoPickViewHolder.type
            is MatchupAnalysisSportslinePick -> MatchupAnalysisSportslinePickViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is PicksMatchupAnalysisGameDetailsModel -> PicksMatchupAnalysisGameDetailsViewHolder.type
            is PicksMatchupAnalysisTeamComparisonItem -> PicksMatchupAnalysisTeamComparisonItemViewHolder.type
            is PicksMatchupAnalysisLatestOddsModel -> PicksMatchupAnalysisOddsViewHolder.type
            is PicksMatchupAnalysisMatchupModel -> PicksMatchupAnalysisTeamMatchupHeaderViewHolder.type
            is PicksMatchupAnalysisPostseasonFooterModel -> PicksMatchupAnalysisPostseasonFooterViewHolder.type
            else -> {
                // An item class without a branch fails here during layout instead of showing an
                // empty row. A new model therefore needs a branch here, in onCreateViewHolder and
                // in onBindViewHolder.
                throw IllegalStateException("Not supported viewType")
            }
        }
    }

    /**
     * Only the constant from getItemViewType arrives here, so the holders' type constants must all
     * differ. If two were equal, the first matching branch would build one holder class for both
     * models.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MatchupAnalysisHeaderViewHolder.type -> MatchupAnalysisHeaderViewHolder(parent)
            PicksMatchAnalysisExpertPicksViewHolder.type -> PicksMatchAnalysisExpertPicksViewHolder(parent)
            PicksMatchupAnalysisMessageViewHolder.type -> PicksMatchupAnalysisMessageViewHolder(parent)
            // The listener's current value is passed once, at creation, and RecyclerView then
            // reuses this holder for other injuries-by-team items.
            PicksMatchupAnalysisInjuriesByTeamViewHolder.type -> PicksMatchupAnalysisInjuriesByTeamViewHolder(parent, injuriesClickListener)
            PicksMatchupAnalysisInjuryViewHolder.type -> PicksMatchupAnalysisInjuryViewHolder(parent)
            MatchupAnalysisLastTenGamesTeamViewHolder.type -> MatchupAnalysisLastTenGamesTeamViewHolder(parent, onPreviousGamesExpandCollapseClickedListener)
            MatchupAnalysisLastTenGamesGameViewHolder.type -> MatchupAnalysisLastTenGamesGameViewHolder(parent)
            MatchupAnalysisPreviousGamesByeViewHolder.type -> MatchupAnalysisPreviousGamesByeViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            MatchupAnalysisSportslineNoPickViewHolder.type -> MatchupAnalysisSportslineNoPickViewHolder(parent, sportslineSubscribeClickListener)
            // Pick rows get null as their second argument, while no-pick rows above receive the
            // subscribe listener.
            MatchupAnalysisSportslinePickViewHolder.type -> MatchupAnalysisSportslinePickViewHolder(parent, null)
            PicksMatchupAnalysisOddsViewHolder.type -> PicksMatchupAnalysisOddsViewHolder(parent, onBettingPartnerAttributionClickListener)
            PicksMatchupAnalysisGameDetailsViewHolder.type -> PicksMatchupAnalysisGameDetailsViewHolder(parent)
            PicksMatchupAnalysisTeamComparisonItemViewHolder.type -> PicksMatchupAnalysisTeamComparisonItemViewHolder(parent)
            PicksMatchupAnalysisTeamMatchupHeaderViewHolder.type -> PicksMatchupAnalysisTeamMatchupHeaderViewHolder(parent)
            PicksMatchupAnalysisPostseasonFooterViewHolder.type -> PicksMatchupAnalysisPostseasonFooterViewHolder(parent)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Dispatches on the holder's class and casts the item to the model that produced the holder's
     * view type. The cast holds because a holder is only reused for the same view type; a model
     * and holder paired differently in getItemViewType would throw ClassCastException here.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val model = getItem(position)
        // This when has no else branch, so holders not listed, such as the bye and postseason
        // footer holders, get no bind call and show only what they set up at creation.
        when(holder) {
            is CommonInlineMessageViewHolder -> holder.bind(model as CommonInlineMessageModel, retryAction)
            is MatchupAnalysisHeaderViewHolder -> holder.onBind(model as MatchupAnalysisHeaderModel)
            is PicksMatchAnalysisExpertPicksViewHolder -> holder.bind(model as PicksMatchupAnalysisExpertPicksModel)
            is PicksMatchupAnalysisMessageViewHolder -> holder.bind(model as PicksMatchupAnalysisMessageModel)
            is PicksMatchupAnalysisInjuriesByTeamViewHolder -> holder.bind(model as PicksMatchupAnalysisInjuriesByTeamModel)
            is PicksMatchupAnalysisInjuryViewHolder -> holder.bind(model as PicksMatchupAnalysisInjuryModel)
            is MatchupAnalysisLastTenGamesTeamViewHolder -> holder.onBind(model as MatchupAnalysisLastTenGamesTeam)
            is MatchupAnalysisLastTenGamesGameViewHolder -> holder.onBind(model as MatchupAnalysisLastTenGamesGame)
            is MatchupAnalysisSportslineNoPickViewHolder -> holder.bind(model as MatchupAnalysisSportslineNoPickModel)
            is MatchupAnalysisSportslinePickViewHolder -> holder.onBind(model as MatchupAnalysisSportslinePick)
            is PicksMatchupAnalysisGameDetailsViewHolder -> holder.bind(model as PicksMatchupAnalysisGameDetailsModel)
            is PicksMatchupAnalysisTeamComparisonItemViewHolder -> holder.bind(model as PicksMatchupAnalysisTeamComparisonItem)
            is PicksMatchupAnalysisOddsViewHolder -> holder.bind(model as PicksMatchupAnalysisLatestOddsModel)
            is PicksMatchupAnalysisTeamMatchupHeaderViewHolder -> holder.bind(model as PicksMatchupAnalysisMatchupModel)
        }
    }

}

/**
 * ListAdapter runs this comparison on a background thread after submitList, and each item answers
 * both questions itself. areItemsTheSame decides whether an old row is kept or moved rather than
 * replaced.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IPicksMatchupAnalysisItem>() {
    override fun areItemsTheSame(
        oldItem: IPicksMatchupAnalysisItem,
        newItem: IPicksMatchupAnalysisItem
    ): Boolean = oldItem.areItemsSame(newItem)

    // Asked only for pairs that areItemsSame matched; returning false rebinds the kept row with
    // the new item.
    override fun areContentsTheSame(
        oldItem: IPicksMatchupAnalysisItem,
        newItem: IPicksMatchupAnalysisItem
    ): Boolean = oldItem.areContentsSame(newItem)
}
