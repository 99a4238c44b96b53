/*
 * Shows a football box score in a RecyclerView by mapping each item in a submitted list to a row
 * type, building the matching view holder for that type, and binding the item into it. Callers
 * pass a FootballBoxScoreDataList to setList, and an AsyncListDiffer diffs it against the current
 * rows and sends the changes to this adapter. getItemViewType, onCreateViewHolder and
 * onBindViewHolder form one chain: the type chosen for an item picks the holder class that is
 * built, and that holder class then decides which model cast is used when binding. All three read
 * the rows through getItem, which returns null outside the differ's current list. The
 * constructor's listeners and league value are passed to holders when they are built, except the
 * video and ad paths, which also use them when binding.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.adapters

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefenseEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefenseHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefensePlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefensePlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefenseTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FootballBoxScoreDataList
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.InterceptionsTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.LineScoreModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PassingTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingEmptyModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingHeaderModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingPlayerModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingPlayerStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.RushingTeamStatsModel
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.DefenseEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.DefenseHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.DefensePlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.DefensePlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.DefenseTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.FumblesEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.FumblesHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.FumblesPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.FumblesPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.FumblesTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.InterceptionsEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.InterceptionsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.InterceptionsPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.InterceptionsPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.InterceptionsTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickingEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickingHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickingPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickingPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickingTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickoffReturnsEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickoffReturnsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickoffReturnsPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickoffReturnsPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.KickoffReturnsTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.LineScoreViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PassingEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PassingHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PassingPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PassingPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PassingTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntReturnsEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntReturnsHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntReturnsPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntReturnsPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntReturnsTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntingEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntingHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntingPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntingPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.PuntingTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.ReceivingEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.ReceivingHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.ReceivingPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.ReceivingPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.ReceivingTeamStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.RushingEmptyViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.RushingHeaderViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.RushingPlayerStatsViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.RushingPlayerViewHolder
import com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders.RushingTeamStatsViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.EmptyPlayerViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TableHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentHeaderViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.TeamSegmentSubStatComparisonViewHolder
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.EmptyPlayerModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamHeaderModel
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
 * The constructor values are stored once and shared by every holder this adapter builds. leagueInt
 * reaches only the passing, rushing and receiving holders that are not player rows.
 * playerClickedListener reaches only the player-row holders. teamSelectedListener is nullable and
 * is passed unchanged to LineScoreViewHolder. adHelper is used both when an ad holder is built and
 * each time one is bound.
 */
class FootballBoxScoreAdapter(private val lifeCycleOwner: LifecycleOwner,
                              private val playerClickedListener: OnPlayerClickedListener,
                              private val leagueInt: Int,
                              private val adHelper: InlineAdViewHolder.IAdHandler,
                              private val videoItemSelectionListener: VideoItemSelectionListener,
                              private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
                              private val liveVideoItemCloseListener: LiveVideoItemCloseListener,
                              private val teamSelectedListener: TeamSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owns the current row list. getItemCount and getItem both read currentList, so the row count
     * and row contents change only when a submitted diff has been applied to this adapter. They do
     * not change as soon as setList is called.
     */
    private val asyncListDiffer: AsyncListDiffer<IFootballBoxScoreItem> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<IFootballBoxScoreItem> () {
        // Row identity comes from the items themselves through IDiffCompare, with the old item as
        // the receiver. When this returns false for a pair, the differ treats it as a removal plus
        // an insertion, not a move or a change.
        override fun areItemsTheSame(oldItem: IFootballBoxScoreItem, newItem: IFootballBoxScoreItem): Boolean {
            return oldItem.areItemsSame(newItem)
        }

        // Here the new item is the receiver and the old item the argument, which is the reverse of
        // areItemsTheSame. A comparison that is not symmetric therefore sees its arguments in
        // different roles in the two checks. This is only asked for pairs that areItemsTheSame
        // already matched, and false here makes the row rebind.
        override fun areContentsTheSame(oldItem: IFootballBoxScoreItem, newItem: IFootballBoxScoreItem): Boolean {
            return newItem.areContentsSame(oldItem)
        }
    })

    /**
     * Marker type for every row the differ may hold. It adds nothing to IDiffCompare, but the list
     * type requires it. onBindViewHolder casts each item to a concrete model class, so only the
     * model classes handled in getItemViewType can be shown without an exception.
     */
    interface IFootballBoxScoreItem: IDiffCompare {

    }

    /**
     * Submits rows for an asynchronous diff, so the new rows are not visible through getItem or
     * getItemCount when this returns. A null list, or a list whose dataItems is null, submits
     * null, and AsyncListDiffer then clears every row. If the same list instance as the current
     * one is submitted again, AsyncListDiffer does nothing, so a caller who changes that list in
     * place will not see those edits applied.
     */
    fun setList(list: FootballBoxScoreDataList?) {
        asyncListDiffer.submitList(list?.dataItems)
    }

    /**
     * Chooses the row type from the item's class. Most branches return a layout resource id, and
     * onCreateViewHolder matches that same id. The segment-control, attribution, live-video,
     * article-video and ad branches return constants owned by their holders, and those values must
     * not equal any layout id used here, or onCreateViewHolder would build the wrong holder. The
     * `is` checks run in the order written, so a class that matches more than one branch gets the
     * first one.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a position outside the current list, so this block is skipped
        // and execution reaches the exception below. An item whose class matches no branch reaches
        // it too.
        getItem(position)?.let { item ->
            when(item) {
                is MaterialSegmentControlModel -> {
                    // Picks the type by the number of titles. Exactly three titles gives the
                    // three-segment type, and any other count, including 0, 1, 2 or 4, gives the
                    // two-segment type. Both types build the same
                    // MaterialSegmentControlViewHolder. The separate types keep a three-segment
                    // view from being recycled into a two-segment row and the reverse.
                    return if (item.titles.size == 3) {
                        MaterialSegmentControlViewHolder.typeThreeSegments
                    } else {
                        MaterialSegmentControlViewHolder.typeTwoSegments
                    }
                }
                is LineScoreModel -> {
                    // The line-score row is the only type whose holder receives the lifecycle
                    // owner and the team-selection listener. If this id changes,
                    // onCreateViewHolder must change to match.
                    return R.layout.line_score_football_item
                }
                is GametrackerAttribution -> {
                    return GametrackerAttributionViewHolder.type
                }
                is TableHeaderModel -> {
                    // The table header, team header, segment header and segment comparison rows
                    // all use layouts named for baseball, and the ids must match the branches in
                    // onCreateViewHolder exactly.
                    return R.layout.baseball_boxscore_table_row_header_item
                }
                is TeamHeaderModel -> {
                    return R.layout.baseball_boxscore_team_row_header_item
                }
                is EmptyPlayerModel -> {
                    return R.layout.boxscore_empty_player_item
                }
                is SingleLiveVideoItem -> {
                    // The type comes from a function call, not a constant, and onCreateViewHolder
                    // calls it again. Both calls must return the same value for the live-video
                    // holder to be built.
                    return LiveSingleVideoViewHolder.getType()
                }
                is ArticleVideosItem -> {
                    return ArticleVideosViewHolder.type
                }
                is PassingHeaderModel -> {
                    // Each stat category has five row types: header, player, player stats, empty
                    // and team stats. Each type has its own layout id and its own holder class.
                    // The passing, rushing and receiving holders built for these ids take
                    // leagueInt, except the player rows.
                    return R.layout.football_boxscore_passing_header_item
                }
                is PassingPlayerModel -> {
                    return R.layout.football_boxscore_passing_player_item
                }
                is PassingPlayerStatsModel -> {
                    return R.layout.football_boxscore_passing_stats_item
                }
                is PassingEmptyModel -> {
                    return R.layout.football_boxscore_passing_empty_item
                }
                is PassingTeamStatsModel -> {
                    return R.layout.football_boxscore_passing_team_stat_item
                }
                is RushingHeaderModel -> {
                    return R.layout.football_boxscore_rushing_header_item
                }
                is RushingPlayerModel -> {
                    return R.layout.football_boxscore_rushing_player_item
                }
                is RushingPlayerStatsModel -> {
                    return R.layout.football_boxscore_rushing_stats_item
                }
                is RushingEmptyModel -> {
                    return R.layout.football_boxscore_rushing_empty_item
                }
                is RushingTeamStatsModel -> {
                    return R.layout.football_boxscore_rushing_team_stat_item
                }
                is ReceivingHeaderModel -> {
                    return R.layout.football_boxscore_receiving_header_item
                }
                is ReceivingPlayerModel -> {
                    return R.layout.football_boxscore_receiving_player_item
                }
                is ReceivingPlayerStatsModel -> {
                    return R.layout.football_boxscore_receiving_stats_item
                }
                is ReceivingEmptyModel -> {
                    return R.layout.football_boxscore_receiving_empty_item
                }
                is ReceivingTeamStatsModel -> {
                    return R.layout.football_boxscore_receiving_team_stat_item
                }
                is FumblesHeaderModel -> {
                    return R.layout.football_boxscore_fumbles_header_item
                }
                is FumblesPlayerModel -> {
                    return R.layout.football_boxscore_fumbles_player_item
                }
                is FumblesPlayerStatsModel -> {
                    return R.layout.football_boxscore_fumbles_stats_item
                }
                is FumblesEmptyModel -> {
                    return R.layout.football_boxscore_fumbles_empty_item
                }
                is FumblesTeamStatsModel -> {
                    return R.layout.football_boxscore_fumbles_team_stat_item
                }
                is InterceptionsHeaderModel -> {
                    return R.layout.football_boxscore_interceptions_header_item
                }
                is InterceptionsPlayerModel -> {
                    return R.layout.football_boxscore_interceptions_player_item
                }
                is InterceptionsPlayerStatsModel -> {
                    return R.layout.football_boxscore_interceptions_stats_item
                }
                is InterceptionsEmptyModel -> {
                    return R.layout.football_boxscore_interceptions_empty_item
                }
                is InterceptionsTeamStatsModel -> {
                    return R.layout.football_boxscore_interceptions_team_stat_item
                }
                is DefenseHeaderModel -> {
                    return R.layout.football_boxscore_defense_header_item
                }
                is DefensePlayerModel -> {
                    return R.layout.football_boxscore_defense_player_item
                }
                is DefensePlayerStatsModel -> {
                    return R.layout.football_boxscore_defense_stats_item
                }
                is DefenseEmptyModel -> {
                    return R.layout.football_boxscore_defense_empty_item
                }
                is DefenseTeamStatsModel -> {
                    return R.layout.football_boxscore_defense_team_stat_item
                }
                is KickingHeaderModel -> {
                    return R.layout.football_boxscore_kicking_header_item
                }
                is KickingPlayerModel -> {
                    return R.layout.football_boxscore_kicking_player_item
                }
                is KickingPlayerStatsModel -> {
                    return R.layout.football_boxscore_kicking_stats_item
                }
                is KickingEmptyModel -> {
                    return R.layout.football_boxscore_kicking_empty_item
                }
                is KickingTeamStatsModel -> {
                    return R.layout.football_boxscore_kicking_team_stat_item
                }
                is PuntingHeaderModel -> {
                    return R.layout.football_boxscore_punting_header_item
                }
                is PuntingPlayerModel -> {
                    return R.layout.football_boxscore_punting_player_item
                }
                is PuntingPlayerStatsModel -> {
                    return R.layout.football_boxscore_punting_stats_item
                }
                is PuntingEmptyModel -> {
                    return R.layout.football_boxscore_punting_empty_item
                }
                is PuntingTeamStatsModel -> {
                    // The punting team row uses a layout named team_stats, while every other
                    // category uses team_stat. The id in onCreateViewHolder must match this one
                    // exactly.
                    return R.layout.football_boxscore_punting_team_stats_item
                }
                is KickoffReturnsHeaderModel -> {
                    return R.layout.football_boxscore_kickoffreturns_header_item
                }
                is KickoffReturnsPlayerModel -> {
                    return R.layout.football_boxscore_kickoffreturns_player_item
                }
                is KickoffReturnsPlayerStatsModel -> {
                    return R.layout.football_boxscore_kickoffreturns_stats_item
                }
                is KickoffReturnsEmptyModel -> {
                    return R.layout.football_boxscore_kickoffreturns_empty_item
                }
                is KickoffReturnsTeamStatsModel -> {
                    return R.layout.football_boxscore_kickoffreturns_team_stat_item
                }
                is PuntReturnsHeaderModel -> {
                    return R.layout.football_boxscore_puntreturns_header_item
                }
                is PuntReturnsPlayerModel -> {
                    return R.layout.football_boxscore_puntreturns_player_item
                }
                is PuntReturnsPlayerStatsModel -> {
                    return R.layout.football_boxscore_puntreturns_stats_item
                }
                is PuntReturnsEmptyModel -> {
                    return R.layout.football_boxscore_puntreturns_empty_item
                }
                is PuntReturnsTeamStatsModel -> {
                    return R.layout.football_boxscore_puntreturns_team_stat_item
                }
                is TeamSegmentHeaderModel -> {
                    return R.layout.baseball_boxscore_team_header_item
                }
                is TeamSegmentComparisonModel -> {
                    // One model class gives two row types. isSubStat true selects the sub-item
                    // layout and TeamSegmentSubStatComparisonViewHolder, and false selects the
                    // regular layout and TeamSegmentStatComparisonViewHolder. Both holders bind
                    // the same model type.
                    return if (item.isSubStat) R.layout.baseball_boxscore_team_comparison_sub_item else R.layout.baseball_boxscore_team_comparison_item
                }
                is InlineAdModel -> {
                    // Ad rows use the holder's own constant type, so all inline ads share one
                    // recycled pool.
                    return InlineAdViewHolder.type
                }
            }
        }

        // Unknown or out-of-range items fail loudly here instead of getting a default row. The
        // message calls getItem again and includes its value, which is null for an out-of-range
        // position.
        throw IllegalStateException("Invalid item at $position: ${getItem(position)}")
    }

    /**
     * Builds the holder for a type produced by getItemViewType. The `when` branches are compared
     * in order and the first equal value wins, so a holder constant equal to a layout id listed
     * earlier would hide the later branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            // Both segment types build the same holder class. That holder class is what
            // onBindViewHolder later checks to choose its cast.
            MaterialSegmentControlViewHolder.typeThreeSegments, MaterialSegmentControlViewHolder.typeTwoSegments -> {
                return MaterialSegmentControlViewHolder(parent)
            }
            R.layout.line_score_football_item -> {
                // The lifecycle owner and the nullable team listener are given to this holder only
                // when it is built. A recycled line-score holder keeps the values from when it was
                // built.
                return LineScoreViewHolder(parent = parent, lifecycleOwner = lifeCycleOwner, teamSelectedListener = teamSelectedListener)
            }
            GametrackerAttributionViewHolder.type -> {
                return GametrackerAttributionViewHolder(parent = parent)
            }
            R.layout.baseball_boxscore_table_row_header_item -> {
                return TableHeaderViewHolder(parent = parent)
            }
            R.layout.baseball_boxscore_team_row_header_item -> {
                return TeamHeaderViewHolder(parent = parent)
            }
            R.layout.boxscore_empty_player_item -> {
                return EmptyPlayerViewHolder(parent = parent)
            }
            // Calls the same function getItemViewType used. This must give the same value at both
            // call sites.
            LiveSingleVideoViewHolder.getType() -> {
                // The live-video listeners are fixed when the holder is built, and
                // onBindViewHolder passes only the model.
                return LiveSingleVideoViewHolder(parent = parent, videoItemSelectionListener = liveVideoItemSelectionListener, videoItemCloseListener = liveVideoItemCloseListener)
            }
            // The article-video holder is built with no listeners. onBindViewHolder passes all
            // three video listeners on every bind.
            ArticleVideosViewHolder.type -> {
                return ArticleVideosViewHolder(parent = parent)
            }
            R.layout.football_boxscore_passing_header_item -> {
                // Header, stats, empty and team rows for passing, rushing and receiving take
                // leagueInt, and player rows take the player-click listener instead.
                return PassingHeaderViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_passing_player_item -> {
                return PassingPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_passing_stats_item -> {
                return PassingPlayerStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_passing_empty_item -> {
                return PassingEmptyViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_passing_team_stat_item -> {
                return PassingTeamStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_rushing_header_item -> {
                return RushingHeaderViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_rushing_player_item -> {
                return RushingPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_rushing_stats_item -> {
                return RushingPlayerStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_rushing_empty_item -> {
                return RushingEmptyViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_rushing_team_stat_item -> {
                return RushingTeamStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_receiving_header_item -> {
                return ReceivingHeaderViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_receiving_player_item -> {
                return ReceivingPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_receiving_stats_item -> {
                return ReceivingPlayerStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_receiving_empty_item -> {
                return ReceivingEmptyViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_receiving_team_stat_item -> {
                return ReceivingTeamStatsViewHolder(parent = parent, leagueInt = leagueInt)
            }
            R.layout.football_boxscore_fumbles_header_item -> {
                // Fumbles and the categories after it build their non-player holders from parent
                // alone.
                return FumblesHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_fumbles_player_item -> {
                return FumblesPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_fumbles_stats_item -> {
                return FumblesPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_fumbles_empty_item -> {
                return FumblesEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_fumbles_team_stat_item -> {
                return FumblesTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_interceptions_header_item -> {
                return InterceptionsHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_interceptions_player_item -> {
                return InterceptionsPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_interceptions_stats_item -> {
                return InterceptionsPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_interceptions_empty_item -> {
                return InterceptionsEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_interceptions_team_stat_item -> {
                return InterceptionsTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_defense_header_item -> {
                return DefenseHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_defense_player_item -> {
                return DefensePlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_defense_stats_item -> {
                return DefensePlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_defense_empty_item -> {
                return DefenseEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_defense_team_stat_item -> {
                return DefenseTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kicking_header_item -> {
                return KickingHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kicking_player_item -> {
                return KickingPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_kicking_stats_item -> {
                return KickingPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kicking_empty_item -> {
                return KickingEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kicking_team_stat_item -> {
                return KickingTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_punting_header_item -> {
                return PuntingHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_punting_player_item -> {
                return PuntingPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_punting_stats_item -> {
                return PuntingPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_punting_empty_item -> {
                return PuntingEmptyViewHolder(parent = parent)
            }
            // Must use the same team_stats id that getItemViewType returns for
            // PuntingTeamStatsModel.
            R.layout.football_boxscore_punting_team_stats_item -> {
                return PuntingTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kickoffreturns_header_item -> {
                return KickoffReturnsHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kickoffreturns_player_item -> {
                return KickoffReturnsPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_kickoffreturns_stats_item -> {
                return KickoffReturnsPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kickoffreturns_empty_item -> {
                return KickoffReturnsEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_kickoffreturns_team_stat_item -> {
                return KickoffReturnsTeamStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_puntreturns_header_item -> {
                return PuntReturnsHeaderViewHolder(parent = parent)
            }
            R.layout.football_boxscore_puntreturns_player_item -> {
                return PuntReturnsPlayerViewHolder(parent = parent, playerClickedListener = playerClickedListener)
            }
            R.layout.football_boxscore_puntreturns_stats_item -> {
                return PuntReturnsPlayerStatsViewHolder(parent = parent)
            }
            R.layout.football_boxscore_puntreturns_empty_item -> {
                return PuntReturnsEmptyViewHolder(parent = parent)
            }
            R.layout.football_boxscore_puntreturns_team_stat_item -> {
                return PuntReturnsTeamStatsViewHolder(parent = parent)
            }
            R.layout.baseball_boxscore_team_header_item -> {
                // These three holders come from the shared game box-score package, not the
                // football package.
                return TeamSegmentHeaderViewHolder(parent = parent)
            }
            R.layout.baseball_boxscore_team_comparison_item -> {
                return TeamSegmentStatComparisonViewHolder(parent = parent)
            }
            R.layout.baseball_boxscore_team_comparison_sub_item -> {
                return TeamSegmentSubStatComparisonViewHolder(parent = parent)
            }
            InlineAdViewHolder.type -> {
                // The ad handler is given both to the holder here and to each bind through
                // getAdView.
                return InlineAdViewHolder(parent, adHelper)
            }
            else -> {
                // Reached only if getItemViewType returned a value with no branch here. That means
                // the two methods have gone out of step.
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }
    }

    /**
     * Dispatches on the holder's class, not the view type, and casts the item to the model that
     * class expects. The casts hold only while getItemViewType and onCreateViewHolder map each
     * model to its own holder. For example, a LineScoreModel gives type line_score_football_item,
     * which builds a LineScoreViewHolder, which casts to LineScoreModel. A null item fails the
     * cast with an exception. The first matching check wins and returns at once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read once and shared by every branch below. It can be null only if RecyclerView asks for
        // a position outside the differ's current list.
        val item = getItem(position)

        // Holders with no check below get no bind call and show only what they set up when built.
        // These are the attribution, team-header and empty-player holders, and the header and
        // empty holders of every stat category.
        if (holder is MaterialSegmentControlViewHolder) {
            holder.bind(item as MaterialSegmentControlModel)
            return
        }
        if (holder is LineScoreViewHolder) {
            holder.bind(item as LineScoreModel)
            return
        }
        if (holder is TableHeaderViewHolder) {
            holder.bind(item as TableHeaderModel)
            return
        }
        // Only the model is passed, because this holder got its listeners when it was built.
        if (holder is LiveSingleVideoViewHolder) {
            holder.bind(item as SingleLiveVideoItem)
            return
        }
        if (holder is ArticleVideosViewHolder) {
            // Unlike the live-video holder, this holder receives all three video listeners on
            // every bind, including the selection listener for recorded video.
            holder.bind(item as ArticleVideosItem, videoItemSelectionListener, liveVideoItemSelectionListener, liveVideoItemCloseListener)
            return
        }
        // Each stat category binds its player, player-stats and team-stats holders here. Its
        // header and empty holders are not bound.
        if (holder is PassingPlayerViewHolder) {
            holder.bind(item as PassingPlayerModel)
            return
        }
        if (holder is PassingPlayerStatsViewHolder) {
            holder.bind(item as PassingPlayerStatsModel)
            return
        }
        if (holder is PassingTeamStatsViewHolder) {
            holder.bind(item as PassingTeamStatsModel)
            return
        }
        if (holder is RushingPlayerViewHolder) {
            holder.bind(item as RushingPlayerModel)
            return
        }
        if (holder is RushingPlayerStatsViewHolder) {
            holder.bind(item as RushingPlayerStatsModel)
            return
        }
        if (holder is RushingTeamStatsViewHolder) {
            holder.bind(item as RushingTeamStatsModel)
            return
        }
        if (holder is ReceivingPlayerViewHolder) {
            holder.bind(item as ReceivingPlayerModel)
            return
        }
        if (holder is ReceivingPlayerStatsViewHolder) {
            holder.bind(item as ReceivingPlayerStatsModel)
            return
        }
        if (holder is ReceivingTeamStatsViewHolder) {
            holder.bind(item as ReceivingTeamStatsModel)
            return
        }
        if (holder is FumblesPlayerViewHolder) {
            holder.bind(item as FumblesPlayerModel)
            return
        }
        if (holder is FumblesPlayerStatsViewHolder) {
            holder.bind(item as FumblesPlayerStatsModel)
            return
        }
        if (holder is FumblesTeamStatsViewHolder) {
            holder.bind(item as FumblesTeamStatsModel)
            return
        }
        if (holder is InterceptionsPlayerViewHolder) {
            holder.bind(item as InterceptionsPlayerModel)
            return
        }
        if (holder is InterceptionsPlayerStatsViewHolder) {
            holder.bind(item as InterceptionsPlayerStatsModel)
            return
        }
        if (holder is InterceptionsTeamStatsViewHolder) {
            holder.bind(item as InterceptionsTeamStatsModel)
            return
        }
        if (holder is DefensePlayerViewHolder) {
            holder.bind(item as DefensePlayerModel)
            return
        }
        if (holder is DefensePlayerStatsViewHolder) {
            holder.bind(item as DefensePlayerStatsModel)
            return
        }
        if (holder is DefenseTeamStatsViewHolder) {
            holder.bind(item as DefenseTeamStatsModel)
            return
        }
        if (holder is KickingPlayerViewHolder) {
            holder.bind(item as KickingPlayerModel)
            return
        }
        if (holder is KickingPlayerStatsViewHolder) {
            holder.bind(item as KickingPlayerStatsModel)
            return
        }
        if (holder is KickingTeamStatsViewHolder) {
            holder.bind(item as KickingTeamStatsModel)
            return
        }
        if (holder is PuntingPlayerViewHolder) {
            holder.bind(item as PuntingPlayerModel)
            return
        }
        if (holder is PuntingPlayerStatsViewHolder) {
            holder.bind(item as PuntingPlayerStatsModel)
            return
        }
        if (holder is PuntingTeamStatsViewHolder) {
            holder.bind(item as PuntingTeamStatsModel)
            return
        }
        if (holder is KickoffReturnsPlayerViewHolder) {
            holder.bind(item as KickoffReturnsPlayerModel)
            return
        }
        if (holder is KickoffReturnsPlayerStatsViewHolder) {
            holder.bind(item as KickoffReturnsPlayerStatsModel)
            return
        }
        if (holder is KickoffReturnsTeamStatsViewHolder) {
            holder.bind(item as KickoffReturnsTeamStatsModel)
            return
        }
        if (holder is PuntReturnsPlayerViewHolder) {
            holder.bind(item as PuntReturnsPlayerModel)
            return
        }
        if (holder is PuntReturnsPlayerStatsViewHolder) {
            holder.bind(item as PuntReturnsPlayerStatsModel)
            return
        }
        if (holder is PuntReturnsTeamStatsViewHolder) {
            holder.bind(item as PuntReturnsTeamStatsModel)
            return
        }
        // The segment header, regular comparison and sub-stat comparison holders are bound below.
        // Both comparison holders take the same model class.
        if (holder is TeamSegmentHeaderViewHolder) {
            holder.bind(item as TeamSegmentHeaderModel)
            return
        }
        if (holder is TeamSegmentStatComparisonViewHolder) {
            holder.bind(item as TeamSegmentComparisonModel)
            return
        }
        // Reached for TeamSegmentComparisonModel rows whose isSubStat was true when the type was
        // chosen.
        if (holder is TeamSegmentSubStatComparisonViewHolder) {
            holder.bind(item as TeamSegmentComparisonModel)
            return
        }
        if (holder is InlineAdViewHolder) {
            // model.position is a field of the ad model, not the adapter position passed to this
            // method. It is the key used to get the ad view from the handler.
            val model = item as InlineAdModel
            // The ad view comes from adHelper on every bind, so a recycled ad holder gets the view
            // for its current model, not the view it showed before.
            holder.bind(model, adHelper.getAdView(model.position), true)
            return
        }
    }

    /**
     * Reads the differ's current list, which AsyncListDiffer keeps as an empty list before
     * anything is submitted and after null is submitted, so this returns 0 in those cases.
     */
    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * Returns null for any position outside the current list instead of throwing. For example,
     * with 5 rows, positions 0 to 4 return items, and 5 or -1 return null. getItemViewType and
     * onBindViewHolder both use this to read their rows.
     */
    fun getItem(position: Int): IFootballBoxScoreItem? {
        if (position >= 0 && position < asyncListDiffer.currentList.size) {
            return asyncListDiffer.currentList[position]
        }
        // Callers must handle null. getItemViewType turns it into an IllegalStateException, and
        // onBindViewHolder's casts fail on it.
        return null
    }
}
