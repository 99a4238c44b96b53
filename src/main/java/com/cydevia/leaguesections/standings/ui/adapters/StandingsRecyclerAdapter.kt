/*
 * Turns the marker items of a StandingsDataList into RecyclerView rows for one league.
 * getItemViewType picks a view type from each item's runtime class, and for some items also from
 * leagueInt or a preseason flag. onCreateViewHolder builds the holder for that type, and
 * onBindViewHolder casts the item back and binds it; team rows also get a flag saying whether the
 * team is a favorite. Setting dataList diffs the new list against the old one when both exist and
 * otherwise redraws everything; setFavorites always redraws everything. The types returned by
 * getItemViewType must each have a branch in onCreateViewHolder, or creation throws.
 */
package com.cydevia.leaguesections.standings.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.glossary.model.GlossaryHeader
import com.cydevia.common.glossary.model.GlossaryItemRow
import com.cydevia.common.glossary.model.GlossarySportslinePromo
import com.cydevia.common.glossary.model.GlossaryTitle
import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.common.glossary.viewholder.GlossarySportslinePromoViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryTitleViewHolder
import com.cydevia.common.legend.model.ColorLegendHeader
import com.cydevia.common.legend.model.ColorLegendItemRow
import com.cydevia.common.legend.viewholder.ColorLegendHeaderViewHolder
import com.cydevia.common.legend.viewholder.ColorLegendItemRowViewHolder
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.standings.ui.TeamSelectedListener
import com.cydevia.leaguesections.standings.ui.model.CollegeTableHeader
import com.cydevia.leaguesections.standings.ui.model.DottedLineDividerMarker
import com.cydevia.leaguesections.standings.ui.model.FooterModel
import com.cydevia.leaguesections.standings.ui.model.FullHeaderLabel
import com.cydevia.leaguesections.standings.ui.model.MlbPreSeasonFullHeader
import com.cydevia.leaguesections.standings.ui.model.NflHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsCbk
import com.cydevia.leaguesections.standings.ui.model.StandingsCfb
import com.cydevia.leaguesections.standings.ui.model.StandingsCommonHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsConferenceHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsMlb
import com.cydevia.leaguesections.standings.ui.model.StandingsNba
import com.cydevia.leaguesections.standings.ui.model.StandingsNfl
import com.cydevia.leaguesections.standings.ui.model.StandingsNhl
import com.cydevia.leaguesections.standings.ui.model.StandingsSoccer
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cydevia.leaguesections.standings.ui.model.StandingsWnba
import com.cydevia.leaguesections.standings.ui.model.WildcardDividerMarker
import com.cydevia.leaguesections.standings.ui.model.list.StandingsDataList
import com.cydevia.leaguesections.standings.ui.viewholders.CbkHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.CfbHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.CollegeTableHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.DottedLineDividerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.FooterViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.FullHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.MlbPreSeasonHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.MlbRegularSeasonHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NbaHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NflHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.NhlHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.SoccerHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsCbkViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsCfbViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsConferenceHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsMlbPreSeasonViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsMlbRegularSeasonViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNbaViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNflViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsNhlViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsSoccerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsWnbaViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.TeamStandingsCollegeViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.TeamStandingsHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.TeamStandingsViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.WildcardDividerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.WnbaHeaderViewHolder

/**
 * leagueInt decides which header holder a StandingsCommonHeader gets and whether team models use
 * the college or the standard team holder. teamSelectedListener is passed only to those two team
 * holders.
 */
class StandingsRecyclerAdapter(
    private val leagueInt: Int,
    private val teamSelectedListener: TeamSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Element type of standingsMarkerItems, the list handed to GenericDiffCallback; through
     * IDiffCompare, every row model shares the same diffing contract.
     */
    interface IStandingsMarkerItem : IDiffCompare

    /**
     * The adapter keeps this reference and reads standingsMarkerItems from it on every count, type
     * and bind call.
     */
    var dataList: StandingsDataList? = null
        set(newDataList) {
            // The previous list is captured before field is overwritten, because the diff needs
            // both old and new items.
            val oldDataList = field
            if (oldDataList != null && newDataList != null) {
                // The new list is stored before the diff is dispatched, so that getItemCount and
                // getItem already see the new items when RecyclerView reacts to the dispatched
                // notifications.
                field = newDataList
                // calculateDiff runs synchronously on whatever thread sets dataList, and
                // detectMoves is true, so moved rows animate as moves rather than as removals plus
                // insertions.
                val diffResults = DiffUtil.calculateDiff(
                    GenericDiffCallback(
                        oldDataList.standingsMarkerItems,
                        field?.standingsMarkerItems
                    ), true
                )
                // Sends the computed inserts, removals, moves and changes to this adapter as
                // fine-grained notify calls.
                diffResults.dispatchUpdatesTo(this)
            } else {
                // Reached on the first assignment (old value null) or when clearing (new value
                // null); for example, null to a list of 20 items gives a full refresh that shows
                // 20 rows with no animation.
                field = newDataList
                notifyDataSetChanged()
            }
        }

    /**
     * Team ids checked by contains for every bound team row, so each lookup is linear in the
     * number of favorites. The generic team rows match on cbsId and the league-specific rows match
     * on teamId.
     */
    private var favoriteTeamIds = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType not listed here throws IllegalStateException. This includes -1 from
        // getItemViewType, unless one of the listed holder types happens to equal -1.
        return when (viewType) {
            TeamStandingsViewHolder.type -> TeamStandingsViewHolder(
                parent,
                teamSelectedListener
            )
            TeamStandingsCollegeViewHolder.type -> TeamStandingsCollegeViewHolder(
                parent,
                teamSelectedListener
            )
            TeamStandingsHeaderViewHolder.type -> TeamStandingsHeaderViewHolder(parent)
            StandingsConferenceHeaderViewHolder.type -> StandingsConferenceHeaderViewHolder(parent)
            // The preseason flag is read from dataList only when this holder is created; a null
            // dataList gives false.
            FullHeaderViewHolder.type -> FullHeaderViewHolder(
                leagueInt,
                dataList?.isPreSeasonStandings ?: false,
                parent
            )
            CollegeTableHeaderViewHolder.type -> CollegeTableHeaderViewHolder(parent, leagueInt)
            FooterViewHolder.type -> FooterViewHolder(parent)
            WildcardDividerViewHolder.type -> WildcardDividerViewHolder(parent)
            DottedLineDividerViewHolder.type -> DottedLineDividerViewHolder(parent)
            ColorLegendHeaderViewHolder.type -> ColorLegendHeaderViewHolder(parent)
            ColorLegendItemRowViewHolder.type -> ColorLegendItemRowViewHolder(parent)
            GlossarySportslinePromoViewHolder.type -> GlossarySportslinePromoViewHolder(parent)
            GlossaryHeaderViewHolder.type -> GlossaryHeaderViewHolder(parent)
            GlossaryItemRowViewHolder.type -> GlossaryItemRowViewHolder(parent)
            GlossaryTitleViewHolder.type -> GlossaryTitleViewHolder(parent)
            NflHeaderViewHolder.type -> NflHeaderViewHolder(parent)
            StandingsNflViewHolder.type -> StandingsNflViewHolder(parent)
            NbaHeaderViewHolder.type -> NbaHeaderViewHolder(parent)
            StandingsNbaViewHolder.type -> StandingsNbaViewHolder(parent)
            WnbaHeaderViewHolder.type -> WnbaHeaderViewHolder(parent)
            StandingsWnbaViewHolder.type -> StandingsWnbaViewHolder(parent)
            NhlHeaderViewHolder.type -> NhlHeaderViewHolder(parent)
            StandingsNhlViewHolder.type -> StandingsNhlViewHolder(parent)
            MlbRegularSeasonHeaderViewHolder.type -> MlbRegularSeasonHeaderViewHolder(parent)
            MlbPreSeasonHeaderViewHolder.type -> MlbPreSeasonHeaderViewHolder(parent)
            StandingsMlbRegularSeasonViewHolder.type -> StandingsMlbRegularSeasonViewHolder(parent)
            StandingsMlbPreSeasonViewHolder.type -> StandingsMlbPreSeasonViewHolder(parent)
            CbkHeaderViewHolder.type -> CbkHeaderViewHolder(parent)
            StandingsCbkViewHolder.type -> StandingsCbkViewHolder(parent)
            CfbHeaderViewHolder.type -> CfbHeaderViewHolder(parent)
            StandingsCfbViewHolder.type -> StandingsCfbViewHolder(parent)
            SoccerHeaderViewHolder.type -> SoccerHeaderViewHolder(parent)
            StandingsSoccerViewHolder.type -> StandingsSoccerViewHolder(parent)
            else -> throw IllegalStateException("Missing viewholder")
        }
    }

    /**
     * Called by RecyclerView before create or bind; the value returned selects the holder class
     * used for that position.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem returns null for out-of-range positions, and null matches no is-branch, so it
        // ends in error() with an IllegalStateException.
        val modelItem = getItem(position)
        // Branches are tested top to bottom and the first match wins. A StandingsMlb item goes to
        // the preseason or the regular-season holder according to its own preSeason flag.
        return when (modelItem) {
            is StandingsTeamModel -> {
                // One StandingsTeamModel class is drawn by two different holders, chosen by
                // league; both receive the same selection listener.
                if (Constants.isCollegeLeague(leagueInt)) {
                    TeamStandingsCollegeViewHolder.type
                } else {
                    TeamStandingsViewHolder.type
                }
            }
            is StandingsTeamHeader -> TeamStandingsHeaderViewHolder.type
            is StandingsConferenceHeader -> StandingsConferenceHeaderViewHolder.type
            is FullHeaderLabel -> FullHeaderViewHolder.type
            is CollegeTableHeader -> CollegeTableHeaderViewHolder.type
            is WildcardDividerMarker -> WildcardDividerViewHolder.type
            is DottedLineDividerMarker -> DottedLineDividerViewHolder.type
            is FooterModel -> FooterViewHolder.type
            is ColorLegendHeader -> ColorLegendHeaderViewHolder.type
            is ColorLegendItemRow -> ColorLegendItemRowViewHolder.type
            is GlossarySportslinePromo -> GlossarySportslinePromoViewHolder.type
            is GlossaryHeader -> GlossaryHeaderViewHolder.type
            is GlossaryItemRow -> GlossaryItemRowViewHolder.type
            is GlossaryTitle -> GlossaryTitleViewHolder.type
            is NflHeader -> NflHeaderViewHolder.type
            is StandingsNfl -> StandingsNflViewHolder.type
            is StandingsCommonHeader -> {
                // The common header's holder depends only on the adapter's league id. For example,
                // leagueInt 5 and 6 both yield CbkHeaderViewHolder.type, and 34 yields
                // WnbaHeaderViewHolder.type.
                when (leagueInt) {
                    5, 6 -> CbkHeaderViewHolder.type
                    1 -> CfbHeaderViewHolder.type
                    4 -> NbaHeaderViewHolder.type
                    34 -> WnbaHeaderViewHolder.type
                    3 -> MlbRegularSeasonHeaderViewHolder.type
                    2 -> NhlHeaderViewHolder.type
                    else -> {
                        // Any other league is treated as soccer if Constants says so; otherwise no
                        // header holder fits.
                        if (Constants.isSoccerLeague(leagueInt)) {
                            SoccerHeaderViewHolder.type
                        } else if (Diagnostics.isEnabled) {
                            check(false) { "Missing CommonFullHeader for " + Constants.leagueDescFromId(leagueInt) }
                            -1
                        } else {
                            -1
                        }
                    }
                }
            }
            is StandingsNba -> StandingsNbaViewHolder.type
            is StandingsWnba -> StandingsWnbaViewHolder.type
            is StandingsNhl -> StandingsNhlViewHolder.type
            is StandingsMlb -> if (modelItem.preSeason) StandingsMlbPreSeasonViewHolder.type else StandingsMlbRegularSeasonViewHolder.type
            is MlbPreSeasonFullHeader -> MlbPreSeasonHeaderViewHolder.type
            is StandingsCbk -> StandingsCbkViewHolder.type
            is StandingsCfb -> StandingsCfbViewHolder.type
            is StandingsSoccer -> StandingsSoccerViewHolder.type
            else -> error("Missing viewholder for $modelItem")
        }
    }

    /**
     * Zero whenever dataList or its marker list is null, so an adapter with no data shows nothing
     * and never calls getItem with a real position.
     */
    override fun getItemCount(): Int {
        return dataList?.standingsMarkerItems?.size ?: 0
    }

    /**
     * Bounds are checked against itemCount rather than the list directly, which also covers a null
     * dataList.
     */
    fun getItem(position: Int): IStandingsMarkerItem? {
        // With three items, positions 0 to 2 return items, while 3 and -1 return null instead of
        // throwing IndexOutOfBoundsException.
        return if ((position >= 0) && (position < itemCount)) {
            val markerArray = dataList?.standingsMarkerItems
            markerArray?.get(position)
        } else {
            null
        }
    }

    /**
     * The cast in each branch relies on getItemViewType having chosen this holder for this item's
     * class; a mismatched pair fails with a cast exception. Holders with no branch here, such as
     * the dividers, the color legend header, the glossary header and promo, and every league
     * header holder except NFL, are left as created with no per-position binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item fails at the first cast, because every cast target is non-null.
        val listItem = getItem(position)
        when (holder) {
            is TeamStandingsViewHolder -> (listItem as StandingsTeamModel).let {
                // Generic team rows use cbsId for the favorite lookup, unlike the league-specific
                // rows below, which use teamId.
                holder.bind(it, favoriteTeamIds.contains(it.cbsId))
            }
            is TeamStandingsCollegeViewHolder -> (listItem as StandingsTeamModel).let {
                holder.bind(it, favoriteTeamIds.contains(it.cbsId))
            }
            is TeamStandingsHeaderViewHolder -> holder.bind(listItem as StandingsTeamHeader)
            is StandingsConferenceHeaderViewHolder -> holder.bind(listItem as StandingsConferenceHeader)
            is FooterViewHolder -> holder.bind(listItem as FooterModel)
            is NflHeaderViewHolder -> holder.bind(listItem as NflHeader)
            is StandingsNflViewHolder -> (listItem as StandingsNfl).let {
                // Each league-specific row passes its teamId through the same contains check; an
                // id appearing twice in favoriteTeamIds still yields just true.
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsNbaViewHolder -> (listItem as StandingsNba).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsWnbaViewHolder -> (listItem as StandingsWnba).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsNhlViewHolder -> (listItem as StandingsNhl).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsMlbRegularSeasonViewHolder -> (listItem as StandingsMlb).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsMlbPreSeasonViewHolder -> (listItem as StandingsMlb).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsCbkViewHolder -> (listItem as StandingsCbk).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsCfbViewHolder -> (listItem as StandingsCfb).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is StandingsSoccerViewHolder -> (listItem as StandingsSoccer).let {
                holder.bind(it, favoriteTeamIds.contains(it.teamId))
            }
            is ColorLegendItemRowViewHolder -> holder.bind((listItem as ColorLegendItemRow))
            is GlossaryItemRowViewHolder -> holder.bind(listItem as GlossaryItemRow)
            is GlossaryTitleViewHolder -> holder.bind(listItem as GlossaryTitle)
        }
    }

    /**
     * The caller's list is stored by reference, so changes the caller makes to it afterward affect
     * later binds but trigger no redraw on their own.
     */
    fun setFavorites(favoriteTeamIds: ArrayList<String>) {
        this.favoriteTeamIds = favoriteTeamIds
        // Favorites are not part of the diffed items, so any row may need new favorite state;
        // every visible row is rebound with no animation.
        notifyDataSetChanged()
    }
}
