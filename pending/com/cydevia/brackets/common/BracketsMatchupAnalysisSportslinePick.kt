/*
 * Models the SportsLine pick row of the matchup analysis list and supplies the identity and
 * content checks the list adapter uses for diffing. The companion build merges the analysis query
 * payload, an optional SportsLine prediction payload and the current left/right team selection
 * into one instance. Three inputs captured at build time later decide, through showPickErrorState,
 * whether the row shows its error state instead of a pick.
 */
package com.cydevia.brackets.common

import android.content.Context
import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisSportslineSubscriberInformation
import com.cydevia.data.Configuration
import com.cydevia.picks.BracketsMatchupAnalysisQuery
import com.cydevia.picks.BracketsSportsLineQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class BracketsMatchupAnalysisSportslinePick(
    val isSportslineSubscriber: Boolean,
    val aboutSportslineText: String?,
    val nonSubscriberMatchupNote: String?,
    val subscriberInformation: MatchupAnalysisSportslineSubscriberInformation?,
    val leagueId: Int,
    val upsellCopy: String?,
    val leftSideTeamName: String?,
    val rightSideTeamName: String?,
    val leftSideTeamRank: String?,
    val rightSideTeamRank: String?,
    private val sportsLinePredictionAvailable: Boolean,
    private val hasGameAnalysis: Boolean,
    private var sportsLineError: Boolean = false
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    /**
     * Error when the prediction payload was absent, when a subscriber has no picked team, or when
     * there is no game analysis; e.g. a non-subscriber with no pick but hasGameAnalysis true is
     * not an error, while a subscriber in the same case is.
     */
    fun showPickErrorState(): Boolean = sportsLineError || (isSportslineSubscriber && !sportsLinePredictionAvailable) || !hasGameAnalysis

    /**
     * Any two instances count as the same item whatever their fields, so whether the row must be
     * rebound is decided only by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BracketsMatchupAnalysisSportslinePick

    /**
     * Data class equality compares every constructor property, the private error inputs included,
     * so a change in any of them counts as changed content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = other is BracketsMatchupAnalysisSportslinePick && this == other

    companion object {
        fun build(
            leagueCode: Int,
            analysisPayload: BracketsMatchupAnalysisQuery.MatchupAnalysis,
            sportslinePredictionPayload: BracketsSportsLineQuery.SportslinePrediction?,
            matchupSelectionStateModel: MatchupAnalysisSelectionStateModel
        ): BracketsMatchupAnalysisSportslinePick {
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data_double)

            // A missing payload counts as a subscriber; the null-payload error flag set at
            // construction still forces the error state.
            val isSubscriber = sportslinePredictionPayload?.isSubscriber?: true

            val upsellCopy = sportslinePredictionPayload?.upsellCopy

            val matchupNote = sportslinePredictionPayload?.matchupNote

            val subscriberInformation =
                    MatchupAnalysisSportslineSubscriberInformation.build(
                            leagueCode,
                            analysisPayload,
                            sportslinePredictionPayload,
                            matchupSelectionStateModel,
                            emptyData
                    )

            val pickUpsellCopy = sportslinePredictionPayload?.upsellCopy

            val leagueId = leagueCode

            val aiPickTeam = sportslinePredictionPayload?.pickedTeamAbbrev

            // Both null and an empty abbreviation mean no prediction is available.
            val sportsLinePredictionAvailable = !aiPickTeam.isNullOrEmpty()

            // Tablet layouts show the medium team name, other layouts the short one; seeds are
            // passed through unchanged.
            val leftSideTeamName = if (Configuration.isTabletLayout(SportCaster.getInstance() as Context)) {
                matchupSelectionStateModel.leftTeam.mediumName
            } else {
                matchupSelectionStateModel.leftTeam.shortName
            }

            val leftSideTeamRank = matchupSelectionStateModel.leftTeam.seed

            val rightSideTeamName = if (Configuration.isTabletLayout(SportCaster.getInstance() as Context)) {
                matchupSelectionStateModel.rightTeam.mediumName
            } else {
                matchupSelectionStateModel.rightTeam.shortName
            }

            val rightSideTeamRank = matchupSelectionStateModel.rightTeam.seed

            // A missing payload or a missing flag gives false, which on its own makes
            // showPickErrorState return true.
            val hasGameAnalysis = (sportslinePredictionPayload?.hasGameAnalysis) ?: false

            // Arguments are positional: upsellCopy fills aboutSportslineText, matchupNote fills
            // nonSubscriberMatchupNote, pickUpsellCopy fills upsellCopy, and the last argument is
            // true only when no prediction payload was given.
            return BracketsMatchupAnalysisSportslinePick(
                isSubscriber,
                upsellCopy,
                matchupNote,
                subscriberInformation,
                leagueId,
                pickUpsellCopy,
                leftSideTeamName,
                rightSideTeamName,
                leftSideTeamRank,
                rightSideTeamRank,
                sportsLinePredictionAvailable,
                hasGameAnalysis,
                sportslinePredictionPayload == null
            )
        }
    }
}
