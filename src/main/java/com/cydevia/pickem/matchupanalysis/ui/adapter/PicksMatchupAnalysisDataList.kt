/*
 * Flattens a matchup-analysis payload into one ordered list of row models for a RecyclerView, or
 * into a single error row. buildList appends sections in a fixed top-to-bottom order, and each
 * nullable payload part is skipped when absent. Where a section has a title, a header row goes in
 * first. A section that failed or has no data becomes a message row, and collapsed groups
 * contribute only their header row. buildPreviousGames handles the previous-games section, which
 * can be shown in full, shown as a message or hidden.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

import android.content.Context
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisHeaderModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMessageModel
import com.cydevia.pickem.matchupanalysis.viewmodel.PicksMatchupAnalysisPayload
import com.cysario.sclib.R

/**
 * Being a data class, two lists compare equal when their item lists are equal element by element.
 */
data class PicksMatchupAnalysisDataList(val items: List<IPicksMatchupAnalysisItem>) {
    companion object {
        /**
         * The order of the appends below is the on-screen order. Because expansion state is read
         * here, the list must be rebuilt whenever a group is expanded or collapsed.
         */
        fun buildList(payload: PicksMatchupAnalysisPayload, context: Context): PicksMatchupAnalysisDataList {
            val items = mutableListOf<IPicksMatchupAnalysisItem>()

            payload.gameDetailsModel?.let(items::add)
            // Only the pick model's comparison item is shown, not the pick model itself.
            payload.userPickModel?.comparisonItem?.let(items::add)

            // The odds header carries the odds model's partner-logo flag, so the header and its
            // section agree on showing the logo.
            payload.oddsModel?.let {
                items += MatchupAnalysisHeaderModel(
                        context.getString(R.string.picks_matchup_analysis_latest_odds_header),
                        it.isBettingPartnerLogoEnabled
                )
                items += it
            }

            payload.sportslinePickModel?.let(items::add)

            payload.teamComparisonModel?.let {
                items += MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_team_comparison_header))
                items.addAll(it.comparisonItems)
            }

            // The value is not used; the null check only gates the call, and buildPreviousGames
            // reads the model from the payload again.
            payload.previousGamesComponentModel?.let {
                items.addAll(buildPreviousGames(context, payload))
            }

            payload.expertPicksModel?.let {
                items += MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_expert_picks_header))
                // comingSoon is checked first, so if both flags are true the coming-soon message
                // wins over the no-picks message.
                items += when {
                    it.comingSoon -> PicksMatchupAnalysisMessageModel(context.getString(R.string.picks_matchup_analysis_expert_picks_coming_soon))
                    it.error -> PicksMatchupAnalysisMessageModel(context.getString(R.string.picks_matchup_analysis_expert_picks_no_picks))
                    else -> it
                }
            }

            // The matchup section has no null check: its header and both offence-versus-defence
            // rows are always added, and only their stats lists are optional.
            items += MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_matchup_header))
            items += payload.picksAwayOffenseVsHomeDefenseModel
            payload.picksAwayOffenseVsHomeDefenseModel.stats?.let(items::addAll)
            items += payload.picksAwayDefenseVsHomeOffenseModel
            payload.picksAwayDefenseVsHomeOffenseModel.stats?.let(items::addAll)

            payload.injuriesModel?.let { injuriesModel: PicksMatchupAnalysisInjuriesModel ->
                items += MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_injuries_header))
                // Only when both teams are unavailable does the section collapse to one message.
                // If just one team is unavailable, both team rows are still added.
                if (injuriesModel.awayInjuries.isUnavailable && injuriesModel.homeInjuries.isUnavailable) {
                    items += PicksMatchupAnalysisMessageModel(context.getString(R.string.picks_matchup_analysis_injuries_not_available))
                } else {
                    items += injuriesModel.awayInjuries
                    // A team's individual injury rows follow its team row only while that team is
                    // expanded.
                    if (injuriesModel.awayInjuries.isExpanded) items += injuriesModel.awayInjuries.injuries
                    items += injuriesModel.homeInjuries
                    if (injuriesModel.homeInjuries.isExpanded) items += injuriesModel.homeInjuries.injuries
                }
            }

            payload.postseasonFooterModel?.let(items::add)

            return PicksMatchupAnalysisDataList(items)
        }

        private fun buildPreviousGames(context: Context, payload: PicksMatchupAnalysisPayload): List<IPicksMatchupAnalysisItem> {
            // Should not happen, fail safe
            val previousGames = payload.previousGamesComponentModel ?: return emptyList()

            // Both requests failed: the result is a header plus a not-available message, with no
            // team rows.
            if (previousGames.awayTeamHeader.isRequestFailure && previousGames.homeTeamHeader.isRequestFailure) {
                return mutableListOf<IPicksMatchupAnalysisItem>().apply {
                    add(MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_previous_games)))
                    add(PicksMatchupAnalysisMessageModel(context.getString(R.string.picks_matchup_analysis_previous_games_not_available)))
                }
            }

            // Both requests succeeded but neither team has games: the whole section, header
            // included, is omitted. For example, if away failed and home succeeded with an empty
            // list, neither early return applies and both team headers are shown.
            if (
                    (!previousGames.awayTeamHeader.isRequestFailure && !previousGames.homeTeamHeader.isRequestFailure) &&
                    (previousGames.homeTeamItems.isNullOrEmpty() && previousGames.awayTeamItems.isNullOrEmpty())
            ) {
                return emptyList()
            }

            return mutableListOf<IPicksMatchupAnalysisItem>().apply {
                add(MatchupAnalysisHeaderModel(context.getString(R.string.picks_matchup_analysis_previous_games)))
                add(previousGames.awayTeamHeader)
                // A team's games are added only when its header is expanded and the list is
                // non-null and non-empty. Otherwise only the header row appears.
                if (previousGames.awayTeamHeader.isExpanded && !previousGames.awayTeamItems.isNullOrEmpty()) addAll(previousGames.awayTeamItems)
                add(previousGames.homeTeamHeader)
                if (previousGames.homeTeamHeader.isExpanded && !previousGames.homeTeamItems.isNullOrEmpty()) addAll(previousGames.homeTeamItems)
            }
        }

        /**
         * Builds the list used when the payload cannot be shown: a single inline error row that
         * uses the unavailable title and description strings and the retry label.
         */
        fun buildError(): PicksMatchupAnalysisDataList {
            return PicksMatchupAnalysisDataList(
                    mutableListOf<IPicksMatchupAnalysisItem>(
                            CommonInlineMessageModel(
                                    null,
                                    R.string.picks_matchup_unavailable,
                                    R.string.picks_matchup_unavailable_description,
                                    R.string.retry,
                                    InlineMessageType.ERROR,
                                    null,
                                    false
                            )
                    )
            )
        }
    }
}
