/*
 * Turns a Sportsline analysis query result into one diffable list item that shows a confidence
 * percentage, an unavailable notice or an error notice. build reads the query data, sets the error
 * and unavailable flags, and derives both a 0–1 confidence ratio and a formatted percent string;
 * buildError makes the error item without any data. DebugSettingsRepository.forceSportslineUi can
 * override either flag. getNoPickText then maps the two flags to the message text.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class MatchupAnalysisSportslineNoPickModel(
    val isSportslineSubscriber: Boolean,
    val aboutSportslineText: String?,
    val confidenceRatio: Float?,
    val confidencePercentText: String,
    val isError: Boolean,
    val isUnavailable: Boolean,
    val noPickText: String? = null
) : IPicksMatchupAnalysisItem, MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {
    /**
     * Any two instances count as the same item whatever their fields, so field changes are found
     * only through areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisSportslineNoPickModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        if (other !is MatchupAnalysisSportslineNoPickModel) return false

        // Data-class equals compares all seven constructor properties.
        return equals(other)
    }

    companion object {
        /**
         * Error state with no data: no CTA text, no ratio, an empty percent string and the error
         * message.
         */
        fun buildError(): MatchupAnalysisSportslineNoPickModel {
            return MatchupAnalysisSportslineNoPickModel(
                false,
                null,
                null,
                "",
                true,
                false,
                getNoPickText(true, false)
            )
        }

        fun build(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data): MatchupAnalysisSportslineNoPickModel {
            val sportslinePrediction = sportslineResponse.footballMatchupAnalysisSportsLine?.prediction
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
            val isUnavailable = displaySubscriberUnavailable(sportslineResponse.footballMatchupAnalysisSportsLine)
            val isError = displaySportslineError(sportslinePrediction)
            val ctaText = sportslinePrediction?.upsellCopy
            // Divided by 100, so a confidencePercent of 72 gives 0.72f; a missing prediction or
            // percent leaves the ratio null.
            val confidenceRatio = sportslinePrediction?.confidencePercent?.toFloat()?.div(100)
            val confidenceText = buildConfidencePercent(sportslinePrediction, emptyData)

            // The subscriber argument is false; the response's isSubscriber value feeds only the
            // unavailable check.
            return MatchupAnalysisSportslineNoPickModel(
                false,
                ctaText,
                confidenceRatio,
                confidenceText,
                isError,
                isUnavailable,
                getNoPickText(isError, isUnavailable)
            )
        }

        /**
         * Error takes precedence over unavailable; with neither flag set the text is null.
         */
        private fun getNoPickText(isError: Boolean, isUnavailable: Boolean): String? {
            if (isError) {
                return SportCaster.getInstance().getString(R.string.picks_matchup_analysis_sportsline_error)
            }
            if (isUnavailable) {
                return SportCaster.getInstance()
                    .getString(R.string.picks_matchup_analysis_sportsline_pick_unavailable)
            }
            return null
        }

        private fun displaySubscriberUnavailable(sportslinePrediction: FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine?): Boolean {
            // A non-null debug override alone decides the result: UNAVAILABLE gives true, any
            // other value gives false, and the response is ignored.
            return if (DebugSettingsRepository.forceSportslineUi != null) {
                DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.UNAVAILABLE
            } else {
                // True only for a subscriber whose prediction reports hasGameAnalysis as false; a
                // null prediction or null hasGameAnalysis gives false.
                sportslinePrediction?.isSubscriber == true
                        && sportslinePrediction.prediction?.hasGameAnalysis == false
            }
        }

        private fun displaySportslineError(sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?): Boolean {
            // A debug override of another type does not suppress this check: a missing prediction
            // is an error whatever the override.
            return DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.ERROR
                    || sportslinePrediction == null
        }

        private fun buildConfidencePercent(
            sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?,
            emptyData: String
        ): String {
            return sportslinePrediction?.confidencePercent
                ?.let { SportCaster.getInstance().getString(R.string.matchup_analysis_sportsline_pick_percent, it.toDouble().toInt()) }
                ?: emptyData
        }
    }
}
