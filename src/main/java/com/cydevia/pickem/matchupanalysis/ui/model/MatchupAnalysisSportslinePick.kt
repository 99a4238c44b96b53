/*
 * Builds one matchup analysis list row for a football Sportsline pick from the Sportsline and
 * matchup analysis responses. The prediction's confidence percent becomes both display text and a
 * 0-1 ratio. The subscriber block is delegated to
 * MatchupAnalysisSportslineSubscriberInformation.build. Both item interfaces are implemented so a
 * diffing adapter can compare this row with others.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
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
        val upsellCopy: String?,
) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem, IPicksMatchupAnalysisItem {
    companion object {
        fun buildFootballSubscriber(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
                                    matchupAnalysisResponse: FootballPickemMatchupAnalysisQuery.Data,
                                    awayTeamLogoUrl: String?,
                                    homeTeamLogoUrl: String?,
                                    leagueInt: Int,
                                    isSpreadPool: Boolean): MatchupAnalysisSportslinePick {
            // Read once and passed down, so every missing value in this row and its subscriber
            // block shows the same placeholder.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
            val prediction = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction
            // The row is always marked as a subscriber one. aboutSportslineText and upsellCopy
            // both take the prediction's upsell copy, and each prediction field is null when the
            // Sportsline block or its prediction is missing.
            return MatchupAnalysisSportslinePick(
                    true,
                    confidencePercentText = buildConfidencePercentText(prediction?.confidencePercent, emptyData),
                    confidenceRatio = buildConfidencePercentFloat(prediction?.confidencePercent),
                    aboutSportslineText = prediction?.upsellCopy,
                    nonSubscriberMatchupNote = prediction?.matchupNote,
                    subscriberInformation = MatchupAnalysisSportslineSubscriberInformation.build(matchupAnalysisResponse, sportslineResponse, emptyData,
                            homeTeamLogoUrl, awayTeamLogoUrl, isSpreadPool),
                    leagueId = leagueInt,
                    upsellCopy = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction?.upsellCopy
            )
        }

        private fun buildConfidencePercentText(confidencePercent: Double?, emptyData: String): String {
            // The percent is truncated, not rounded: 72.9 formats as 72, and a null percent yields
            // the empty-data string.
            return confidencePercent?.let { SportCaster.getInstance().getString(R.string.matchup_analysis_sportsline_pick_percent, it.toInt()) }
                    ?: emptyData
        }

        // Converts a 0-100 percentage into a 0-1 ratio.
        private fun buildConfidencePercentFloat(confidencePercent: Double?): Float? {
            // For example 72.9 gives 0.729f, and null stays null.
            return confidencePercent?.let { (it.toFloat() / 100f) }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two rows of this type count as the same item, so the adapter treats it as a single
        // row whose content may change.
        return other is MatchupAnalysisSportslinePick
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Data class equality compares all eight fields, including the nested subscriber
        // information, so any changed value marks the content as different.
        return other is MatchupAnalysisSportslinePick && this == other
    }

}
