/*
 * Builds the immutable list row for a SportsLine pick in matchup analysis, either from a
 * SportsLine prediction payload or from the two football pick'em query results. Each factory reads
 * the empty-data string once. It then derives both the display text and a 0-1 ratio from the same
 * confidence percent through the private helpers. It passes the empty-data string down as the
 * fallback for missing values. The two diff methods let a list adapter treat this row as one
 * stable item whose contents may change.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel
import com.cydevia.brackets.matchup.viewmodel.SportsLinePredictionPayload
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class MatchupAnalysisSportslinePick(
        val isSportslineSubscriber: Boolean,
        val confidencePercentText: String,
        val confidenceRatio: Float?,
        val aboutSportslineText: String?,
        val nonSubscriberMatchupNote: String?,
        val subscriberInformation: MatchupAnalysisSportslineSubscriberInformation?,
        val leagueId: Int,
        val upsellCopy: String?) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem, IPicksMatchupAnalysisItem {
    /**
     * Any other instance of this class counts as the same item, whatever its fields hold, so a
     * changed pick is reported as a content change rather than a new row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisSportslinePick
    }

    /**
     * Uses data-class equality over all eight constructor properties, so a change in any field,
     * including the nested subscriber information, marks the contents as different.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisSportslinePick && equals(other)
    }

    companion object {
        fun build(leagueCode: Int,
                  sportsLinePredictionPayload: SportsLinePredictionPayload,
                  payload: MatchupAnalysisModel,
                  matchupSelectionStateModel: MatchupAnalysisSelectionStateModel): MatchupAnalysisSportslinePick {

            // Fetched once and passed to both the text helper and the subscriber builder, so every
            // missing value in the row shows the same placeholder.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
            return MatchupAnalysisSportslinePick(
                    isSportslineSubscriber = sportsLinePredictionPayload.data?.isSubscriber == true,
                    confidencePercentText = buildConfidencePercentText(sportsLinePredictionPayload.data?.prediction?.confidencePercent, emptyData),
                    confidenceRatio = buildConfidencePercentFloat(sportsLinePredictionPayload.data?.prediction?.confidencePercent),
                    aboutSportslineText = sportsLinePredictionPayload.data?.prediction?.upsellCopy,
                    nonSubscriberMatchupNote = sportsLinePredictionPayload.data?.prediction?.matchupNote,
                    subscriberInformation = if (sportsLinePredictionPayload.data?.isSubscriber == true) MatchupAnalysisSportslineSubscriberInformation.build(
                            leagueCode,
                            payload,
                            sportsLinePredictionPayload.data,
                            matchupSelectionStateModel,
                            emptyData) else null,
                    leagueId = leagueCode,
                    upsellCopy = sportsLinePredictionPayload.data?.prediction?.upsellCopy
            )
        }

        /**
         * Unlike build, this always marks the row as a subscriber and always builds subscriber
         * information, even when the SportsLine prediction is null. In that case the text falls
         * back to the empty-data string and the ratio is null.
         */
        fun buildFootballSubscriber(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                                    matchupAnalysisResponse: FootballPickemMatchupAnalysisQuery.Data,
                                    awayTeamLogoUrl: String?,
                                    homeTeamLogoUrl: String?,
                                    leagueInt: Int,
                                    isSpreadPool: Boolean): MatchupAnalysisSportslinePick {
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
            val sportslineMatchupAnalysis = sportslineResponse.footballMatchupAnalysisSportsLine
            val prediction = sportslineMatchupAnalysis?.prediction
            return MatchupAnalysisSportslinePick(
                    isSportslineSubscriber = true,
                    confidencePercentText = buildConfidencePercentText(prediction?.confidencePercent, emptyData),
                    confidenceRatio = buildConfidencePercentFloat(prediction?.confidencePercent),
                    aboutSportslineText = prediction?.upsellCopy,
                    nonSubscriberMatchupNote = prediction?.matchupNote,
                    subscriberInformation = MatchupAnalysisSportslineSubscriberInformation.build(
                                matchupAnalysisResponse,
                                sportslineResponse,
                                emptyData,
                                homeTeamLogoUrl,
                                awayTeamLogoUrl,
                                isSpreadPool
                    ),
                    leagueId = leagueInt,
                    upsellCopy = prediction?.upsellCopy
            )
        }

        // Converts a 0-100 percentage into a 0-1 ratio
        private fun buildConfidencePercentFloat(confidencePercent: Double?): Float? {
            // For example, 72.5 becomes 0.725, and a null percent stays null instead of becoming
            // zero.
            return confidencePercent?.toFloat()?.div(100f)
        }

        private fun buildConfidencePercentText(confidencePercent: Double?, emptyData: String): String {
            val firstBody = confidencePercent?.let {
                // toInt truncates rather than rounds, so 72.9 is formatted as 72. A null percent
                // skips formatting and yields the empty-data string.
                SportCaster.getInstance().getString(R.string.matchup_analysis_sportsline_pick_percent, it.toInt())
            } ?: emptyData

            return firstBody
        }
    }
}
