/*
 * Turns a Sportsline matchup analysis response into the row model for the no-pick state, or builds
 * a fixed error model. build derives an error flag and an unavailable flag, each first deferring
 * to a debug override, and picks the message from them. It also formats the confidence both as a
 * 0–1 ratio and as percent text. Strings come from the SportCaster instance, so it must be ready
 * before either builder runs. Diffing matches on type and compares contents by data-class
 * equality.
 */
package com.cydevia.pickem.matchupanalysis.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Data model for the Sportsline Matchup Analysis Disclaimer UI
 * This includes needed Sportsline copy for disclaimer if no pick is available text
 */
data class PicksMatchupAnalysisSportslineNoPickModel(
    val isSportslineSubscriber: Boolean,
    val aboutSportslineText: String?,
    val confidenceRatio: Float?,
    val confidencePercentText: String,
    val isError: Boolean,
    val isUnavailable: Boolean,
    val noPickText: String? = null
) : IPicksMatchupAnalysisItem {

    /**
     * Matches on type only, so any two instances count as the same item and field changes are left
     * to areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksMatchupAnalysisSportslineNoPickModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // as? yields null for null or any other type, giving false; otherwise equality compares
        // all seven constructor fields.
        val newModel = other as? PicksMatchupAnalysisSportslineNoPickModel ?: return false

        return this == newModel
    }

    companion object {

        /**
         * Fixed error state: no about text, no ratio and empty percent text, with the message from
         * getNoPickText(true, false).
         */
        fun buildError(): PicksMatchupAnalysisSportslineNoPickModel {
            return PicksMatchupAnalysisSportslineNoPickModel(
                    false,
                    null,
                    null,
                    "",
                    true,
                    false,
                    getNoPickText(true, false)
            )
        }


        fun build(sportslineResponse: FootballPickemSportslineAnalysisQuery.Data): PicksMatchupAnalysisSportslineNoPickModel {

            val sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction? =
                    sportslineResponse.footballMatchupAnalysisSportsLine?.prediction

            // Fetched up front as the fallback text when no confidence value exists.
            val emptyState = SportCaster.getInstance().getString(R.string.empty_data)
            val displaySubscriberUnavailable = displaySubscriberUnavailable(sportslineResponse.footballMatchupAnalysisSportsLine)
            val displaySportslineError = displaySportslineError(sportslinePrediction)
            val aboutText: String? = sportslinePrediction?.upsellCopy
            // For example, confidencePercent 72 becomes 0.72f. A missing prediction or percent
            // leaves this null.
            val confidenceRatio: Float? =
                    (sportslinePrediction?.confidencePercent?.toFloat())?.div(100.0f)
            val confidencePercent =
                    buildConfidencePercent(sportslinePrediction, emptyState)

            return PicksMatchupAnalysisSportslineNoPickModel(
                    false,
                    aboutText,
                    confidenceRatio,
                    confidencePercent,
                    displaySportslineError,
                    displaySubscriberUnavailable,
                    getNoPickText(displaySportslineError, displaySubscriberUnavailable)
            )
        }

        /**
         * Error takes priority over unavailable: when both are true the error string is returned,
         * and when neither is true the result is null.
         */
        private fun getNoPickText(isError: Boolean, isUnavailable: Boolean): String? {

            if (isError) {
                return SportCaster.getInstance()
                        .getString(R.string.picks_matchup_analysis_sportsline_error)
            }

            if (isUnavailable) {
                return SportCaster.getInstance()
                        .getString(R.string.picks_matchup_analysis_sportsline_pick_unavailable)
            }

            return null
        }

        /**
         * Takes the whole Sportsline section. When set, the debug override decides alone and gives
         * true only for UNAVAILABLE. Otherwise the result is true only for a subscriber whose
         * prediction reports hasGameAnalysis as false. A null section, null prediction or null
         * flag gives false.
         */
        private fun displaySubscriberUnavailable(sportslinePrediction: FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine?): Boolean {
            //check to see if the developer forced UI option for this interface
            DebugSettingsRepository.forceSportslineUi?.let {
                return it == SportslineDisplayType.UNAVAILABLE
            }

            if (sportslinePrediction?.isSubscriber == true) {
                if (sportslinePrediction.prediction?.hasGameAnalysis == false) {
                    return true
                }
            }

            return false
        }

        /**
         * checks to see if the Sportsline data is available in the response
         * @param sportslinePrediction data returned from Sportsline
         */
        private fun displaySportslineError(sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?): Boolean {
            //check to see if the developer forced UI option for this interface
            when (DebugSettingsRepository.forceSportslineUi) {
                // Only the ERROR override forces true. Any other override falls through to the
                // null check, so forcing UNAVAILABLE with a missing prediction still sets both
                // flags and shows the error text.
                SportslineDisplayType.ERROR -> return true
                else -> {}
            }

            return sportslinePrediction == null
        }

        private fun buildConfidencePercent(sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?, emptyData: String): String {
            // The percent is truncated with toInt and put into the template, so 72 shows through
            // the percent string. A missing prediction or value returns emptyData.
            return sportslinePrediction?.confidencePercent?.let {
                SportCaster.getInstance().getString(
                        R.string.matchup_analysis_sportsline_pick_percent,
                        it.toInt()
                )
            }
                    ?: emptyData
        }
    }
}
