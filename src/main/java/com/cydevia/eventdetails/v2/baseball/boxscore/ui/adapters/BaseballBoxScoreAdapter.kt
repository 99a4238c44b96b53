/*
 * Shows a baseball box score as one mixed RecyclerView list made of a line score, segment
 * controls, hitter, pitcher, bullpen and bench tables, team comparisons, legends and inline ads. A
 * new list enters through setList, and AsyncListDiffer compares it with the shown one using each
 * item's own IDiffCompare checks. The adapter then reads every row from the differ's current list.
 * getItemViewType turns each item into an Int, mostly a layout resource id, onCreateViewHolder
 * turns that Int back into a holder, and onBindViewHolder casts the item to the model that holder
 * expects. These chains must stay in step: a model or Int missing from either of the first two
 * throws.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BaseballBoxScoreList
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BenchHeaderModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BenchModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BenchStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreLegendModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreNonTableHeader
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BullpenHeaderModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BullpenModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BullpenStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterLineupResultModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterTeamStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HittersHeaderModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherTeamStatsModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitchersHeaderModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BenchHeaderViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BenchPlayerViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BenchStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BoxScoreLegendViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BoxScoreNonTableHeaderViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BullpenHeaderViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BullpenPitcherViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.BullpenStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.HitterLineupResultViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.HitterStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.HitterTeamStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.HitterViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.HittersHeaderViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.LineScoreViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitcherOfRecordViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitcherStatsOfRecordViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitcherStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitcherTeamStatsViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitcherViewHolder
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders.PitchersHeaderViewHolder
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TableHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentSubStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

/**
 * The four constructor values are only handed on. lifeCycleOwner and the nullable
 * teamSelectedListener go to the line score holder, and playerClickedListener goes to the hitter,
 * pitcher, pitcher-of-record, bullpen and bench player holders. adHelper goes to the inline ad
 * holder and is also used for the ad view lookup in onBindViewHolder.
 */
class BaseballBoxScoreAdapter(
    private val lifeCycleOwner: LifecycleOwner,
    private val playerClickedListener: OnPlayerClickedListener,
    private val adHelper: InlineAdViewHolder.IAdHandler,
    private val teamSelectedListener: TeamSelectedListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Common type of every row the differ holds. It adds nothing to IDiffCompare, so any model
     * placed in the list must supply areItemsSame and areContentsSame.
     */
    interface IBaseballBoxScoreItem : IDiffCompare

    /**
     * Owns the shown list. AsyncListDiffer computes diffs off the main thread and dispatches the
     * result to this adapter. Because of that, currentList, and with it getItemCount and getItem,
     * changes only when a diff is applied, not at the moment setList is called.
     */
    private val asyncListDiffer: AsyncListDiffer<IBaseballBoxScoreItem> =
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<IBaseballBoxScoreItem>() {
            // Identity check, asked on the old item with the new one as argument. When it returns
            // true, the row keeps its place and holder instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: IBaseballBoxScoreItem, newItem: IBaseballBoxScoreItem): Boolean =
                oldItem.areItemsSame(newItem)

            // Asked only for pairs that areItemsTheSame matched, and called on the new item with
            // the old one as argument. False makes the row rebind with the new model.
            override fun areContentsTheSame(oldItem: IBaseballBoxScoreItem, newItem: IBaseballBoxScoreItem): Boolean =
                newItem.areContentsSame(oldItem)
        })

    /**
     * Passing null, or a list whose dataItems is null, clears the adapter, because AsyncListDiffer
     * treats a null submission as an empty list. AsyncListDiffer ignores a submission of the same
     * list instance that is already current, so changed rows must arrive in a new list object.
     */
    fun setList(list: BaseballBoxScoreList?) =
        asyncListDiffer.submitList(list?.dataItems)

    override fun getItemViewType(position: Int): Int {
        // getItem gives null for a position outside the current list. Null matches no branch, so
        // it ends in the throw at the bottom, the same as an unknown model type.
        return when (val item = getItem(position)) {
            is MaterialSegmentControlModel -> {
                // Example: three titles give typeThreeSegments, while two, four or zero titles all
                // fall to typeTwoSegments. Both types build the same holder class, but as
                // different Ints they are kept in separate recycled pools.
                if (item.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is LineScoreModel -> R.layout.line_score_baseball_item
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is TableHeaderModel -> R.layout.baseball_boxscore_table_row_header_item
            is HittersHeaderModel -> R.layout.baseball_boxscore_hitters_header_item
            is HitterModel -> R.layout.baseball_boxscore_hitter_item
            is HitterStatsModel -> R.layout.baseball_boxscore_hitters_stat_item
            is TeamHeaderModel -> R.layout.baseball_boxscore_team_row_header_item
            is HitterTeamStatsModel -> R.layout.baseball_boxscore_hitters_team_stat_item
            is HitterLineupResultModel -> R.layout.baseball_boxscore_hitter_result_item
            is BoxScoreNonTableHeader -> R.layout.baseball_boxscore_non_table_header_item
            is BoxScoreLegendModel -> R.layout.box_score_legend_item
            is PitchersHeaderModel -> R.layout.baseball_boxscore_pitchers_header_item
            is PitcherModel -> {
                // The pitcher row reads the flag from its nested stats object, while
                // PitcherStatsModel reads its own flag. True selects the of-record layout id,
                // which onCreateViewHolder maps to PitcherOfRecordViewHolder.
                if(item.stats.hasOfficalRecordStats) {
                    R.layout.baseball_boxscore_pitcher_of_record_item
                } else {
                    R.layout.baseball_boxscore_pitcher_item
                }
            }
            is PitcherStatsModel -> {
                // True selects the of-record stat layout and so PitcherStatsOfRecordViewHolder.
                // Both stat holders are later bound with the same PitcherStatsModel.
                if(item.hasOfficalRecordStats) {
                    R.layout.baseball_boxscore_pitchers_of_record_stat_item
                } else {
                    R.layout.baseball_boxscore_pitchers_stat_item
                }
            }
            is PitcherTeamStatsModel -> R.layout.baseball_boxscore_pitchers_team_stat_item
            is TeamSegmentHeaderModel -> R.layout.baseball_boxscore_team_header_item
            is TeamSegmentComparisonModel -> {
                // Sub-stat rows get their own layout and TeamSegmentSubStatComparisonViewHolder.
                // Both comparison holders bind the same TeamSegmentComparisonModel, so only the
                // layout differs.
                if(item.isSubStat) {
                    R.layout.baseball_boxscore_team_comparison_sub_item
                } else {
                    R.layout.baseball_boxscore_team_comparison_item
                }
            }
            is BullpenHeaderModel -> R.layout.baseball_boxscore_bullpen_header_item
            is BullpenModel -> R.layout.baseball_boxscore_bullpen_item
            is BullpenStatsModel -> R.layout.baseball_boxscore_bullpen_stat_item
            is BenchHeaderModel -> R.layout.baseball_boxscore_bench_header_item
            is BenchModel -> R.layout.baseball_boxscore_bench_item
            is BenchStatsModel -> R.layout.baseball_boxscore_bench_stat_item


            is InlineAdModel -> InlineAdViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    /**
     * Reverses getItemViewType. Conditions are tested top to bottom and the first match wins, so
     * every Int that getItemViewType can return needs a branch here. The line score and player-row
     * holders receive constructor listeners, and the rest are built from the parent alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == MaterialSegmentControlViewHolder.typeThreeSegments || viewType == MaterialSegmentControlViewHolder.typeTwoSegments -> MaterialSegmentControlViewHolder(parent)
            viewType == R.layout.line_score_baseball_item -> LineScoreViewHolder(parent, lifeCycleOwner, teamSelectedListener)
            viewType == GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
            viewType == R.layout.baseball_boxscore_table_row_header_item ->TableHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_hitters_header_item ->HittersHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_hitter_item ->HitterViewHolder(parent, playerClickedListener)
            viewType == R.layout.baseball_boxscore_hitters_stat_item ->HitterStatsViewHolder(parent)
            viewType == R.layout.baseball_boxscore_team_row_header_item ->TeamHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_hitters_team_stat_item ->HitterTeamStatsViewHolder(parent)
            viewType == R.layout.baseball_boxscore_hitter_result_item ->HitterLineupResultViewHolder(parent)
            viewType == R.layout.baseball_boxscore_non_table_header_item ->BoxScoreNonTableHeaderViewHolder(parent)
            viewType == R.layout.box_score_legend_item ->BoxScoreLegendViewHolder(parent)
            viewType == R.layout.baseball_boxscore_pitchers_header_item ->PitchersHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_pitcher_item ->PitcherViewHolder(parent, playerClickedListener)
            viewType == R.layout.baseball_boxscore_pitcher_of_record_item ->PitcherOfRecordViewHolder(parent, playerClickedListener)
            viewType == R.layout.baseball_boxscore_pitchers_stat_item ->PitcherStatsViewHolder(parent)
            viewType == R.layout.baseball_boxscore_pitchers_of_record_stat_item ->PitcherStatsOfRecordViewHolder(parent)
            viewType == R.layout.baseball_boxscore_pitchers_team_stat_item ->PitcherTeamStatsViewHolder(parent)
            viewType == R.layout.baseball_boxscore_team_header_item ->TeamSegmentHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_team_comparison_item ->TeamSegmentStatComparisonViewHolder(parent)
            viewType == R.layout.baseball_boxscore_team_comparison_sub_item ->TeamSegmentSubStatComparisonViewHolder(parent)
            viewType == R.layout.baseball_boxscore_bullpen_header_item -> BullpenHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_bullpen_item -> BullpenPitcherViewHolder(parent, playerClickedListener)
            viewType == R.layout.baseball_boxscore_bullpen_stat_item -> BullpenStatsViewHolder(parent)

            viewType == R.layout.baseball_boxscore_bench_header_item -> BenchHeaderViewHolder(parent)
            viewType == R.layout.baseball_boxscore_bench_item -> BenchPlayerViewHolder(parent, playerClickedListener)
            viewType == R.layout.baseball_boxscore_bench_stat_item -> BenchStatsViewHolder(parent)

            // An Int that reaches the else branch means this chain and getItemViewType have
            // drifted apart. It throws IllegalArgumentException rather than returning a holder.
            viewType == InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHelper)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The holder's class picks the branch, not the item's class. Each cast assumes getItemViewType
     * chose this holder for this item, so a mismatch, or a null from getItem, throws at the cast.
     * Holders built for Gametracker attribution, team row headers, and the hitters, pitchers,
     * bullpen and bench headers match no branch, so this method binds nothing to them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is MaterialSegmentControlViewHolder) {
            holder.bind(item as MaterialSegmentControlModel)
        } else if (holder is LineScoreViewHolder) {
            holder.bind(item as LineScoreModel)
        } else if (holder is TableHeaderViewHolder) {
            holder.bind(item as TableHeaderModel)
        } else if (holder is HitterViewHolder) {
            holder.bind(item as HitterModel)
        } else if (holder is HitterStatsViewHolder) {
            holder.bind(item as HitterStatsModel)
        } else if (holder is HitterTeamStatsViewHolder) {
            holder.bind(item as HitterTeamStatsModel)
        } else if (holder is HitterLineupResultViewHolder) {
            holder.bind(item as HitterLineupResultModel)
        } else if (holder is BoxScoreLegendViewHolder) {
            holder.bind(item as BoxScoreLegendModel)
        } else if (holder is BoxScoreNonTableHeaderViewHolder) {
            holder.bind(item as BoxScoreNonTableHeader)
        } else if (holder is PitcherViewHolder) {
            // The plain and of-record pitcher holders both take the whole PitcherModel. The flag
            // checked in getItemViewType only decided which layout and holder class were created.
            holder.bind(item as PitcherModel)
        } else if (holder is PitcherOfRecordViewHolder) {
            holder.bind(item as PitcherModel)
        } else if (holder is PitcherStatsViewHolder) {
            holder.bind(item as PitcherStatsModel)
        } else if (holder is PitcherStatsOfRecordViewHolder) {
            holder.bind(item as PitcherStatsModel)
        } else if (holder is PitcherTeamStatsViewHolder) {
            holder.bind(item as PitcherTeamStatsModel)
        } else if (holder is TeamSegmentHeaderViewHolder) {
            holder.bind(item as TeamSegmentHeaderModel)
        } else if (holder is TeamSegmentStatComparisonViewHolder) {
            holder.bind(item as TeamSegmentComparisonModel)
        } else if (holder is TeamSegmentSubStatComparisonViewHolder) {
            holder.bind(item as TeamSegmentComparisonModel)
        } else if (holder is BullpenPitcherViewHolder) {
            holder.bind(item as BullpenModel)
        } else if (holder is BullpenStatsViewHolder) {
            holder.bind(item as BullpenStatsModel)
        } else if (holder is BenchPlayerViewHolder) {
            holder.bind(item as BenchModel)
        } else if (holder is BenchStatsViewHolder) {
            holder.bind(item as BenchStatsModel)
        //ad
        } else if (holder is InlineAdViewHolder) {
            // The ad view is fetched from adHelper by the model's own position field, not by the
            // adapter position passed to this method. It is bound together with the model, and the
            // third argument is true for every ad row.
            val model = item as InlineAdModel
            holder.bind(model, adHelper.getAdView(model.position), true)

        }
    }

    override fun getItemCount(): Int {
        // Counts the differ's current list. That list is empty before the first diff is applied
        // and after a null submission.
        return asyncListDiffer.currentList.count()
    }

    /**
     * Range-checked read of the current list. Any position outside 0 until size returns null
     * instead of throwing, which leaves the failure to the casts and the else branch in the
     * callers above.
     */
    fun getItem(position: Int): IBaseballBoxScoreItem? {
        return if (position in 0 until asyncListDiffer.currentList.size) asyncListDiffer.currentList[position] else null
    }
}
