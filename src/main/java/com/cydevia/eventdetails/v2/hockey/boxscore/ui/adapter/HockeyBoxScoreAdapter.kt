/*
 * Shows a hockey box score as one RecyclerView list built from many row types. `setList` hands the
 * rows to an `AsyncListDiffer`, which works out the changes off the main thread and then tells
 * this adapter which rows to update. `getItemViewType` turns each row's model class into a view
 * type, mostly a layout id. `onCreateViewHolder` turns that type back into a holder, and
 * `onBindViewHolder` casts the row to the model that holder expects. These three mappings must
 * stay in step, so a new row type needs a branch in each of them.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TableHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentSubStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyBoxScoreDataList
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieStatsHeaderModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieStatsModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyPlayerModelBase
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterStatsHeaderModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterStatsModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.HockeyGoalieStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.HockeyGoalieStatsViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.HockeyPlayerNameViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.HockeySkaterStatsHeaderViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.HockeySkaterStatsViewHolder
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder.LineScoreViewHolder
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

/**
 * The constructor arguments go only to the holders that need them: `lifeCycleOwner` and
 * `teamSelectedListener` (which may be null) to the line score row, `playerClickedListener` to
 * player name rows, and `adHelper` to ad rows both when they are created and when they are bound.
 */
class HockeyBoxScoreAdapter(private val lifeCycleOwner: LifecycleOwner,
                            private val playerClickedListener: OnPlayerClickedListener,
                            private val adHelper: InlineAdViewHolder.IAdHandler,
                            private val teamSelectedListener: TeamSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Every row model must implement this so the differ can compare old and new rows through
     * `IDiffCompare`.
     */
    interface IHockeyBoxScoreItem : IDiffCompare
    
    /**
     * The differ's `currentList` is the only list the adapter reads. Because it is built with
     * `this`, it sends change notifications straight to this adapter.
     */
    private val asyncListDiffer = AsyncListDiffer(this, object: DiffUtil.ItemCallback<IHockeyBoxScoreItem>() {
        override fun areItemsTheSame(oldItem: IHockeyBoxScoreItem,
                                     newItem: IHockeyBoxScoreItem): Boolean {
            // Decides whether two rows are the same entity; only pairs that pass this check are
            // then compared by contents.
            return oldItem.areItemsSame(newItem)
        }
        
        override fun areContentsTheSame(oldItem: IHockeyBoxScoreItem,
                                        newItem: IHockeyBoxScoreItem): Boolean {
            // Returning false here makes RecyclerView rebind the row in place instead of treating
            // it as removed and re-added.
            return oldItem.areContentsSame(newItem)
        }
    })
    
    fun setList(list: HockeyBoxScoreDataList) {
        // The diff finishes later, so `currentList` and `getItemCount` still show the old rows
        // until it completes. `AsyncListDiffer` ignores a list that is the same instance it
        // already holds, so a list changed in place and submitted again will not be redrawn.
        asyncListDiffer.submitList(list.dataItems)
    }
    
    override fun getItemViewType(position: Int): Int {
        // A null row from an out-of-range position falls through to the throwing `else`. The first
        // matching branch wins, so a model that is a subtype of an earlier-listed type takes that
        // earlier branch.
        return when (val item = getItem(position)) {
            is MaterialSegmentControlModel -> {
                // Exactly 3 titles gives the three-segment type; any other count, such as 2 or 4,
                // gives the two-segment type.
                if (item.titles.size == 3) MaterialSegmentControlViewHolder.typeThreeSegments
                else MaterialSegmentControlViewHolder.typeTwoSegments
            }
            is InlineAdModel -> {
                InlineAdViewHolder.type
            }
            is GametrackerAttribution -> {
                GametrackerAttributionViewHolder.type
            }
            is LineScoreModel -> {
                R.layout.line_score_hockey_item
            }
            is TeamSegmentHeaderModel -> {
                R.layout.baseball_boxscore_team_header_item
            }
            is TeamSegmentComparisonModel -> {
                // The same model maps to two layouts, and `isSubStat` chooses which one and
                // therefore which holder is created.
                if (item.isSubStat) R.layout.baseball_boxscore_team_comparison_sub_item
                else R.layout.baseball_boxscore_team_comparison_item
            }
            is TableHeaderModel -> {
                R.layout.baseball_boxscore_table_row_header_item
            }
            is HockeyGoalieStatsHeaderModel -> {
                R.layout.hockey_boxscore_player_stats_header_item
            }
            is HockeyPlayerModelBase -> {
                R.layout.hockey_boxscore_player_name_item
            }
            is HockeyGoalieStatsModel -> {
                R.layout.hockey_boxscore_player_stats_item
            }
            is HockeySkaterStatsModel -> {
                R.layout.hockey_boxscore_skater_stats_item
            }
            is HockeySkaterStatsHeaderModel -> {
                R.layout.hockey_boxscore_skater_stats_header_item
            }
            else -> {
                throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both segment types build the same holder, but RecyclerView keeps a separate recycle
            // pool per view type, so a holder made for one segment count is not reused for the
            // other.
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments -> {
                MaterialSegmentControlViewHolder(parent)
            }
            InlineAdViewHolder.type -> {
                InlineAdViewHolder(parent, adHelper)
            }
            GametrackerAttributionViewHolder.type -> {
                GametrackerAttributionViewHolder(parent)
            }
            R.layout.line_score_hockey_item -> {
                LineScoreViewHolder(parent, lifeCycleOwner, teamSelectedListener)
            }
            R.layout.baseball_boxscore_team_header_item -> {
                TeamSegmentHeaderViewHolder(parent)
            }
            R.layout.baseball_boxscore_team_comparison_item -> {
                TeamSegmentStatComparisonViewHolder(parent)
            }
            R.layout.baseball_boxscore_team_comparison_sub_item -> {
                TeamSegmentSubStatComparisonViewHolder(parent)
            }
            R.layout.baseball_boxscore_table_row_header_item -> {
                TableHeaderViewHolder(parent)
            }
            R.layout.hockey_boxscore_player_stats_header_item -> {
                HockeyGoalieStatsHeaderViewHolder(parent)
            }
            R.layout.hockey_boxscore_player_name_item -> {
                HockeyPlayerNameViewHolder(parent, playerClickedListener)
            }
            R.layout.hockey_boxscore_player_stats_item -> {
                HockeyGoalieStatsViewHolder(parent)
            }
            R.layout.hockey_boxscore_skater_stats_item -> {
                HockeySkaterStatsViewHolder(parent)
            }
            R.layout.hockey_boxscore_skater_stats_header_item -> {
                HockeySkaterStatsHeaderViewHolder(parent)
            }
            else -> {
                // Only types returned by `getItemViewType` can arrive here, so reaching this
                // branch means the two mappings have drifted apart.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }
    
    override fun getItemCount(): Int {
        // Counts rows from the differ's list, not from the last list passed to `setList`, because
        // that list may still be being diffed.
        return asyncListDiffer.currentList.size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that have no branch here, such as the attribution holder and the two
        // stats-header holders, get no row data from this method. Each cast throws if `getItem`
        // returns null or a different model type.
        when (holder) {
            is MaterialSegmentControlViewHolder -> {
                holder.bind(getItem(position) as MaterialSegmentControlModel)
            }
            is InlineAdViewHolder -> {
                val adItem = (getItem(position) as InlineAdModel)
                // The ad view is fetched by the model's own `position` field, not by the adapter
                // position, so the same ad follows its row when rows shift.
                holder.bind(adItem, adHelper.getAdView(adItem.position), true)
            }
            is LineScoreViewHolder -> {
                holder.bind(getItem(position) as LineScoreModel)
            }
            is TeamSegmentHeaderViewHolder -> {
                holder.bind(getItem(position) as TeamSegmentHeaderModel)
            }
            is TeamSegmentStatComparisonViewHolder -> {
                holder.bind(getItem(position) as TeamSegmentComparisonModel)
            }
            is TeamSegmentSubStatComparisonViewHolder -> {
                holder.bind(getItem(position) as TeamSegmentComparisonModel)
            }
            is TableHeaderViewHolder -> {
                holder.bind(getItem(position) as TableHeaderModel)
            }
            is HockeyPlayerNameViewHolder -> {
                holder.bind(getItem(position) as HockeyPlayerModelBase)
            }
            is HockeyGoalieStatsViewHolder -> {
                holder.bind(getItem(position) as HockeyGoalieStatsModel)
            }
            is HockeySkaterStatsViewHolder -> {
                holder.bind(getItem(position) as HockeySkaterStatsModel)
            }
        }
    }
    
    // Returns null when the position is outside the current list.
    fun getItem(position: Int): HockeyBoxScoreAdapter.IHockeyBoxScoreItem? {
        // Any position outside 0 to size − 1, including any position when the list is empty,
        // returns null rather than throwing.
        return if (position in 0 until asyncListDiffer.currentList.size)
            asyncListDiffer.currentList[position]
        else null
    }
}
