/*
 * Feeds a RecyclerView with the mixed rows of a basketball box score: segment controls, ads, line
 * scores, player and total stat tables, team comparisons, videos and attribution. setList hands a
 * list to an AsyncListDiffer, which diffs it against the current list using each item's own
 * IDiffCompare methods and then posts the changes to this adapter. RecyclerView then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder for each row. These three must agree:
 * the type chosen for an item picks the holder class, and the holder class picks how the item is
 * cast at bind.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballBoxScoreDataList
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerHeaderEmptyModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerStatsColumnsModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerStatsValuesModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballTotalHeaderModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballTotalStatsValuesModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballPlayerHeaderEmptyViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballPlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballPlayerStatsColumnsViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballPlayerStatsValuesViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballTotalHeaderViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.BasketballTotalStatsValuesViewHolder
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders.LineScoreViewHolder
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TableHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentSubStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R

/**
 * The listeners and leagueInt are fixed for the adapter's life and are handed to the holders that
 * need them, some at creation and some at bind; teamSelectedListener may be null and is passed
 * through as is.
 */
class BasketballBoxScoreAdapter(private val lifeCycleOwner: LifecycleOwner,
                                private val playerClickedListener: OnPlayerClickedListener,
                                private val leagueInt: Int,
                                private val adHelper: InlineAdViewHolder.IAdHandler,
                                private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
                                private val liveVideoItemCloseListener: LiveVideoItemCloseListener,
                                private val videoItemSelectionListener: VideoItemSelectionListener,
                                private val teamSelectedListener: TeamSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The differ owns the current list, and getItemCount and getItem read only its currentList.
     * Rows therefore change only after a submitted list has been diffed and dispatched, not when
     * setList returns.
     */
    private val asyncListDiffer: AsyncListDiffer<IBasketballBoxScoreItem> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<IBasketballBoxScoreItem>() {
        // Decides identity, so that a row is matched as moved or kept rather than removed and
        // inserted.
        override fun areItemsTheSame(oldItem: IBasketballBoxScoreItem, newItem: IBasketballBoxScoreItem): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        // Asked only for pairs that areItemsTheSame matched; false makes that row rebind. Here the
        // new item is the receiver and the old one the argument, the reverse of the call above.
        override fun areContentsTheSame(oldItem: IBasketballBoxScoreItem, newItem: IBasketballBoxScoreItem): Boolean {
            return newItem.areContentsSame(oldItem)
        }
    })

    /**
     * Marker for every row model the differ holds. It adds nothing to IDiffCompare, so a row model
     * must also be one of the types matched in getItemViewType or it throws there.
     */
    interface IBasketballBoxScoreItem : IDiffCompare

    /**
     * A null argument, or one whose dataItems is null, submits null, which AsyncListDiffer treats
     * as clearing the list. Each call replaces the whole list, and a later submission supersedes
     * one still being diffed.
     */
    fun setList(list: BasketballBoxScoreDataList?) {
        asyncListDiffer.submitList(list?.dataItems)
    }

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for an out-of-range position; null matches no branch and ends in
        // the exception below.
        val item = getItem(position)
        when (item) {
            is MaterialSegmentControlModel -> {
                // Exactly three titles select the three-segment type; any other count, such as 2
                // or 4, falls to the two-segment type. Both types create the same holder class in
                // onCreateViewHolder, so the split only keeps them apart for recycling.
                return if (item.titles.size == 3) {
                    MaterialSegmentControlViewHolder.typeThreeSegments
                } else {
                    MaterialSegmentControlViewHolder.typeTwoSegments
                }
            }
            is InlineAdModel -> {
                return InlineAdViewHolder.type
            }
            is LineScoreModel -> {
                // Most rows use a layout resource ID as their view type, which keeps those values
                // distinct from each other; onCreateViewHolder must match the same ID.
                return R.layout.line_score_basketball_item
            }
            is GametrackerAttribution -> {
                return GametrackerAttributionViewHolder.type
            }
            is TableHeaderModel -> {
                return R.layout.baseball_boxscore_table_row_header_item
            }
            is BasketballPlayerModel -> {
                return R.layout.basketball_boxscore_player_header_item
            }
            is BasketballPlayerStatsValuesModel -> {
                return R.layout.basketball_boxscore_player_stats_values_item
            }
            is BasketballPlayerStatsColumnsModel -> {
                return R.layout.basketball_boxscore_player_stats_columns_item
            }
            is BasketballPlayerHeaderEmptyModel -> {
                return R.layout.basketball_boxscore_player_header_empty_item
            }
            is BasketballTotalStatsValuesModel -> {
                return R.layout.basketball_boxscore_total_stats_values_item
            }
            is BasketballTotalHeaderModel -> {
                return R.layout.basketball_boxscore_total_header_item
            }
            is SingleLiveVideoItem -> {
                return LiveSingleVideoViewHolder.getType()
            }
            is ArticleVideosItem -> {
                return ArticleVideosViewHolder.type
            }

            // Team segment comparisons
            is TeamSegmentHeaderModel -> return R.layout.baseball_boxscore_team_header_item
            is TeamSegmentComparisonModel -> {
                // Main rows and sub-stat rows share one model class but get separate types and
                // holders, chosen by isSubStat.
                return if (item.isSubStat) {
                    R.layout.baseball_boxscore_team_comparison_sub_item
                } else {
                    R.layout.baseball_boxscore_team_comparison_item
                }
            }
            else -> {
                // Any other model type fails here instead of producing a row with no holder.
                // Adding a model type means adding a branch here, in onCreateViewHolder and
                // usually in onBindViewHolder.
                throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Each value returned by getItemViewType needs a branch. Because when takes the first
        // match, a holder-defined constant equal to another type's value would send both types to
        // the earlier branch.
        when (viewType) {
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments -> {
                viewHolder = MaterialSegmentControlViewHolder(parent)
            }
            InlineAdViewHolder.type -> {
                // The ad holder gets the same adHelper that onBindViewHolder later asks for the ad
                // view.
                viewHolder = InlineAdViewHolder(parent, adHelper)
            }
            R.layout.line_score_basketball_item -> {
                viewHolder = LineScoreViewHolder(parent, lifeCycleOwner, this.teamSelectedListener)
            }
            GametrackerAttributionViewHolder.type -> {
                viewHolder = GametrackerAttributionViewHolder(parent)
            }
            R.layout.baseball_boxscore_table_row_header_item -> {
                viewHolder = TableHeaderViewHolder(parent)
            }
            R.layout.basketball_boxscore_player_header_item -> {
                viewHolder = BasketballPlayerHeaderViewHolder(parent, playerClickedListener)
            }
            R.layout.basketball_boxscore_player_stats_values_item -> {
                // leagueInt is given to the three stat-table holders at creation, not at bind.
                viewHolder = BasketballPlayerStatsValuesViewHolder(parent, leagueInt)
            }
            R.layout.basketball_boxscore_player_stats_columns_item -> {
                viewHolder = BasketballPlayerStatsColumnsViewHolder(parent, leagueInt)
            }
            R.layout.basketball_boxscore_player_header_empty_item -> {
                viewHolder = BasketballPlayerHeaderEmptyViewHolder(parent)
            }
            R.layout.basketball_boxscore_total_stats_values_item -> {
                viewHolder = BasketballTotalStatsValuesViewHolder(parent, leagueInt)
            }
            R.layout.basketball_boxscore_total_header_item -> {
                viewHolder = BasketballTotalHeaderViewHolder(parent)
            }
            LiveSingleVideoViewHolder.getType() -> {
                viewHolder = LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
            }
            ArticleVideosViewHolder.type -> {
                viewHolder = ArticleVideosViewHolder(parent)
            }
            R.layout.baseball_boxscore_team_header_item -> {
                viewHolder = TeamSegmentHeaderViewHolder(parent)
            }
            R.layout.baseball_boxscore_team_comparison_item -> {
                viewHolder = TeamSegmentStatComparisonViewHolder(parent)
            }
            R.layout.baseball_boxscore_team_comparison_sub_item -> {
                viewHolder = TeamSegmentSubStatComparisonViewHolder(parent)
            }
            else -> {
                // Reached only when a view type has no branch above.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class, not view type, and each cast relies on getItemViewType
        // having mapped this item to this holder; a mismatch or a null item makes the cast throw.
        // GametrackerAttributionViewHolder, BasketballPlayerHeaderEmptyViewHolder and
        // BasketballTotalHeaderViewHolder match no branch here, so they get no bind call.
        when (holder) {
            is MaterialSegmentControlViewHolder -> {
                holder.bind(item as MaterialSegmentControlModel)
            }
            is InlineAdViewHolder -> {
                val model = item as InlineAdModel
                // The ad view is looked up by the model's own position field, not by the adapter
                // position.
                holder.bind(model, this.adHelper.getAdView(model.position), true)
            }
            is LineScoreViewHolder -> {
                holder.bind(item as LineScoreModel)
            }
            is TableHeaderViewHolder -> {
                holder.bind(item as TableHeaderModel)
            }
            is BasketballPlayerHeaderViewHolder -> {
                holder.bind(item as BasketballPlayerModel)
            }
            is BasketballPlayerStatsValuesViewHolder -> {
                holder.bind(item as BasketballPlayerStatsValuesModel)
            }
            is BasketballPlayerStatsColumnsViewHolder -> {
                holder.bind(item as BasketballPlayerStatsColumnsModel)
            }
            is BasketballTotalStatsValuesViewHolder -> {
                holder.bind(item as BasketballTotalStatsValuesModel)
            }
            is LiveSingleVideoViewHolder -> {
                holder.bind(item as SingleLiveVideoItem)
            }
            is ArticleVideosViewHolder -> {
                // This video holder gets its listeners at bind time, unlike
                // LiveSingleVideoViewHolder, which received its listeners at creation.
                holder.bind(item as ArticleVideosItem, this.videoItemSelectionListener, this.liveVideoItemSelectionListener, this.liveVideoItemCloseListener)
            }
            is TeamSegmentHeaderViewHolder -> {
                holder.bind(item as TeamSegmentHeaderModel)
            }
            is TeamSegmentStatComparisonViewHolder -> {
                holder.bind(item as TeamSegmentComparisonModel)
            }
            is TeamSegmentSubStatComparisonViewHolder -> {
                holder.bind(item as TeamSegmentComparisonModel)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the differ's current list, which is empty until the first submission has been
        // dispatched.
        return asyncListDiffer.currentList.size
    }

    fun getItem(position: Int): IBasketballBoxScoreItem? {
        // For an empty list the range is 0..-1, so every position returns null; getItemViewType
        // then throws for that position.
        return if (position in 0..(asyncListDiffer.currentList.size - 1)) {
            asyncListDiffer.currentList.get(position)
        } else {
            null
        }
    }
}
