/*
 * Shows a RankingsDataList in a RecyclerView by mapping each item's model class to one view-holder
 * type, creating that holder, and binding golfer rows along with a favorite flag. Setting dataList
 * drives all list updates: a change between two non-null lists is diffed, and any other change
 * refreshes everything. getItemViewType and onBindViewHolder must agree on the same
 * model-to-holder pairing, because binding casts each item to the class its view type implies.
 * setFavorites swaps the favorite id list and redraws every row.
 */
package com.cydevia.leaguesections.rankings.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.glossary.model.GlossaryHeader
import com.cydevia.common.glossary.model.GlossaryItemRow
import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.leaguesections.rankings.ui.GolferSelectedListener
import com.cydevia.leaguesections.rankings.ui.model.FedExModel
import com.cydevia.leaguesections.rankings.ui.model.GolferFedExHeaderModel
import com.cydevia.leaguesections.rankings.ui.model.GolferHeaderModel
import com.cydevia.leaguesections.rankings.ui.model.GolferModel
import com.cydevia.leaguesections.rankings.ui.model.GolferMoneyHeaderModel
import com.cydevia.leaguesections.rankings.ui.model.GolferWorldRankingHeaderModel
import com.cydevia.leaguesections.rankings.ui.model.MoneyLeaderModel
import com.cydevia.leaguesections.rankings.ui.model.RankingsDataList
import com.cydevia.leaguesections.rankings.ui.model.WorldRankingModel
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferFedExViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderFedExViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderMoneyViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferHeaderWorldRankingViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferMoneyRankViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferViewHolder
import com.cydevia.leaguesections.rankings.ui.viewholders.GolferWorldRankingViewHolder

/**
 * Adapter for the list of rankings items.
 */
class RankingsRecyclerAdapter(
        private val golferSelectedListener: GolferSelectedListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region Data Components
    private var favoriteGolferIds: ArrayList<String> = ArrayList()
    //endregion

    var dataList: RankingsDataList? = null
        set(newDataList) {
            // When both lists are present, the new list is assigned before dispatching, so the
            // counts and items the RecyclerView reads during the dispatched updates already come
            // from it. detectMoves is true, so reordered rows are reported as moves.
            val oldDataList = field
            if (oldDataList != null && newDataList != null) {
                field = newDataList
                DiffUtil.calculateDiff(GenericDiffCallback(oldDataList.rankingsMarkerItems, field?.rankingsMarkerItems), true).dispatchUpdatesTo(this)
                return
            }
            // A first assignment, or clearing to null, has no pair of lists to diff, so the whole
            // list is redrawn.
            field = newDataList
            notifyDataSetChanged()
        }

    /**
     * The first matching class wins. A null from an out-of-range position, or an unlisted model
     * type, throws.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is GolferHeaderModel -> GolferHeaderViewHolder.type
        is GolferFedExHeaderModel -> GolferHeaderFedExViewHolder.type
        is GolferModel -> GolferViewHolder.type
        is FedExModel -> GolferFedExViewHolder.type
        is MoneyLeaderModel -> GolferMoneyRankViewHolder.type
        is GolferMoneyHeaderModel -> GolferHeaderMoneyViewHolder.type
        is GolferWorldRankingHeaderModel -> GolferHeaderWorldRankingViewHolder.type
        is WorldRankingModel -> GolferWorldRankingViewHolder.type
        is GlossaryItemRow -> GlossaryItemRowViewHolder.type
        is GlossaryHeader -> GlossaryHeaderViewHolder.type
        else -> throw IllegalStateException("Missing viewholder for $item")
    }

    /**
     * Only GolferViewHolder receives golferSelectedListener, so among these holders only plain
     * golfer rows can hand selections back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                GolferHeaderViewHolder.type -> GolferHeaderViewHolder(parent)
                GolferHeaderFedExViewHolder.type -> GolferHeaderFedExViewHolder(parent)
                GolferViewHolder.type -> GolferViewHolder(parent, golferSelectedListener)
                GolferFedExViewHolder.type -> GolferFedExViewHolder(parent)
                GolferMoneyRankViewHolder.type -> GolferMoneyRankViewHolder(parent)
                GolferHeaderMoneyViewHolder.type -> GolferHeaderMoneyViewHolder(parent)
                GolferHeaderWorldRankingViewHolder.type -> GolferHeaderWorldRankingViewHolder(parent)
                GolferWorldRankingViewHolder.type -> GolferWorldRankingViewHolder(parent)
                GlossaryHeaderViewHolder.type -> GlossaryHeaderViewHolder(parent)
                GlossaryItemRowViewHolder.type -> GlossaryItemRowViewHolder(parent)
                else -> throw IllegalStateException("Missing viewholder")
            }

    /**
     * Header holders and GlossaryHeaderViewHolder fall through without binding. Each cast holds
     * because the holder was created from the view type of the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GolferViewHolder -> getItem(position).let {
                val golferModel = it as GolferModel
                // cbsId is turned into its string form so it can be looked up among the String
                // favorite ids.
                holder.bind(golferModel, favoriteGolferIds.contains(golferModel.cbsId.toString()))
            }
            is GolferFedExViewHolder -> getItem(position).let {
                val golferModel = it as FedExModel
                holder.bind(golferModel, favoriteGolferIds.contains(golferModel.cbsId.toString()))
            }
            is GolferMoneyRankViewHolder -> getItem(position).let {
                val golferModel = it as MoneyLeaderModel
                holder.bind(golferModel, favoriteGolferIds.contains(golferModel.cbsId.toString()))
            }
            is GolferWorldRankingViewHolder -> getItem(position).let {
                val golferModel = it as WorldRankingModel
                holder.bind(golferModel, favoriteGolferIds.contains(golferModel.cbsId.toString()))
            }
            is GlossaryItemRowViewHolder -> {
                getItem(position).apply {
                    holder.bind(this as GlossaryItemRow)
                }
            }
        }
    }

    /**
     * Returns zero when either dataList or its item list is null.
     */
    override fun getItemCount() = this.dataList?.rankingsMarkerItems?.size ?: 0

    /**
     * Out-of-range positions give null here instead of throwing; for example, position 3 of a
     * three-item list returns null.
     */
    private fun getItem(position: Int) = if (position in 0 until itemCount) dataList?.rankingsMarkerItems?.let { item ->
        item[position]
    } else null

    /**
     * Marker type that adds nothing beyond IDiffCompare.
     */
    interface IRankingsMarkerItem : IDiffCompare

    //region Accessors for Data
    fun setFavorites(favoriteGolferIds: ArrayList<String>) {
        // Stores the caller's list itself, then redraws everything, because the favorite flag of
        // any golfer row may have changed.
        this.favoriteGolferIds = favoriteGolferIds
        notifyDataSetChanged()
    }
}
