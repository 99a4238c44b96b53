/*
 * Turns a Sportsline analysis query result into a matchup analysis list item for when no pick can
 * be shown. The item carries either an error message, an unavailable message or no message. build
 * derives the error and unavailable flags from the response and debug settings, then chooses the
 * text from those flags. buildError produces the error item directly for a failed request. Diff
 * comparisons treat any two instances as the same row and compare contents with data class
 * equality.
 */
package com.cydevia.common.matchupanalysis.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Model to condense Sportsline stats for the purpose of displaying the Sportsline component when there
 * isn't enough data to display a percentage or a pick
 */
data class MatchupAnalysisSportslineNoPickModel(
    val isSportslineSubscriber: Boolean,
    val aboutSportslineText: String?,
    val confidenceRatio: Float?,
    val confidencePercentText: String,
    val isError: Boolean,
    val isUnavailable: Boolean,
    val noPickText: String? = null
) : IPicksMatchupAnalysisItem, MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    companion object {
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

            val displaySubscriberUnavailable = displaySubscriberUnavailable(sportslineResponse.footballMatchupAnalysisSportsLine)
            val displaySportslineError = displaySportslineError(sportslinePrediction)

            val sportslineAboutText = sportslinePrediction?.upsellCopy
            // confidencePercent is on a 0 to 100 scale. For example, 72 becomes 0.72f, and a
            // missing value leaves the ratio null.
            val confidenceRatio = sportslinePrediction?.confidencePercent?.let { it.toFloat() / 100f }
            val confidencePercentText = buildConfidencePercent(sportslinePrediction, emptyData)
            val noPickText = getNoPickText(displaySportslineError, displaySubscriberUnavailable)

            // isSportslineSubscriber is false here and in buildError alike.
            return MatchupAnalysisSportslineNoPickModel(
                false,
                sportslineAboutText,
                confidenceRatio,
                confidencePercentText,
                displaySportslineError,
                displaySubscriberUnavailable,
                noPickText
            )
        }

        /**
         * The error text wins when both flags are true. With neither flag set, the text is null.
         */
        private fun getNoPickText(isError: Boolean, isUnavailable: Boolean): String? {
            return when {
                isError -> {
                    SportCaster.getInstance().getString(R.string.picks_matchup_analysis_sportsline_error)
                }
                isUnavailable -> {
                    SportCaster.getInstance().getString(R.string.picks_matchup_analysis_sportsline_pick_unavailable)
                }
                else -> null
            }
        }

        /**
         * Any forced debug value overrides the response, and it yields true only when it is
         * UNAVAILABLE. Otherwise the item is unavailable only for a subscriber whose prediction
         * exists but has no game analysis. A null prediction falls through to false here and is
         * reported as an error instead.
         */
        private fun displaySubscriberUnavailable(sportslinePrediction: FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine?): Boolean {
            return when {
                DebugSettingsRepository.forceSportslineUi != null -> {
                    DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.UNAVAILABLE
                }
                sportslinePrediction != null && sportslinePrediction.isSubscriber -> {
                    val prediction = sportslinePrediction.prediction
                    prediction != null && !prediction.hasGameAnalysis
                }
                else -> false
            }
        }

        /**
         * Unlike the unavailable check, a forced debug value other than ERROR does not hide real
         * data problems. A null prediction, which includes a null
         * footballMatchupAnalysisSportsLine, is still an error.
         */
        private fun displaySportslineError(sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?): Boolean {
            return when {
                DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.ERROR -> true
                sportslinePrediction == null -> true
                else -> false
            }
        }

        /**
         * toInt drops any fractional part, so a value such as 72.6 is formatted as 72. Without a
         * percent, the caller's empty_data string is used instead.
         */
        private fun buildConfidencePercent(sportslinePrediction: FootballPickemSportslineAnalysisQuery.Prediction?, default: String) : String {
            return if (sportslinePrediction?.confidencePercent != null) {
                SportCaster.getInstance().getString(
                    R.string.matchup_analysis_sportsline_pick_percent, sportslinePrediction.confidencePercent.toInt()
                )
            } else {
                default
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchupAnalysisSportslineNoPickModel
    }

    /**
     * Both branches reduce to data class equality, which is false whenever other is a different
     * type.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is MatchupAnalysisSportslineNoPickModel) {
            other == this
        } else {
            this == other
        }
    }
}
