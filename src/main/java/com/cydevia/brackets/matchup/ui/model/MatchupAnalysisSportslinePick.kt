/*
 * Builds the single pick row of matchup analysis from the prediction in the query payload. The
 * companion build derives a display percent string, a 0–1 ratio and the upsell and note texts.
 * Subscriber details are built only when the subscriber flag is true. The comparison methods treat
 * any two picks as the same item and detect changes through their displayed values.
 */
package com.cydevia.brackets.matchup.ui.model

import com.cydevia.brackets.matchup.ui.adapter.MatchupAnalysisRecyclerAdapter
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.picks.MatchupAnalysisQuery
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchupAnalysisSportslinePick(
    val isSportslineSubscriber : Boolean,
    val confidencePercentText : String,
    val confidenceRatio : Float?,
    val aboutSportslineText : String,
    val nonSubscriberMatchupNote : String,
    val subscriberInformation : MatchupAnalysisSportslineSubscriberInformation?,
    val leagueId : Int) : MatchupAnalysisRecyclerAdapter.IMatchupAnalysisItem {

    companion object {
        fun build(leagueCode : Int,
                  payload: MatchupAnalysisQuery.MatchupAnalysis,
                  matchupSelectionStateModel: MatchupAnalysisSelectionStateModel): MatchupAnalysisSportslinePick {
            // Shared fallback text for the percent and for the subscriber details.
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data)

            // Kept as a nullable flag here, while subscriber details below require it to be
            // exactly true.
            val isSportslineSubscriber = payload.sportslinePrediction.isSubscriber
            val confidencePercentText = buildConfidencePercent(payload, emptyData)
            // Percent is scaled to a fraction, e.g. 65 becomes 0.65f; a null percent gives a null
            // ratio.
            val confidenceRatio = payload.sportslinePrediction.confidencePercent?.let { it.toFloat() / 100.0F }
            val aboutSportslineText = payload.sportslinePrediction.upsellCopy
            val nonSubscriberMatchupNote = payload.sportslinePrediction.matchupNote
            // A null or false flag means no subscriber details.
            val subscriberInformation = if (payload.sportslinePrediction.isSubscriber == true) MatchupAnalysisSportslineSubscriberInformation.build(leagueCode, payload, matchupSelectionStateModel, emptyData) else null

            return MatchupAnalysisSportslinePick(isSportslineSubscriber, confidencePercentText, confidenceRatio, aboutSportslineText, nonSubscriberMatchupNote, subscriberInformation, leagueCode)
        }

        /**
         * toInt drops any fraction before formatting, e.g. 72.9 shows as 72. A null percent, or a
         * null string back, falls through to emptyData.
         */
        private fun buildConfidencePercent(payLoad: MatchupAnalysisQuery.MatchupAnalysis, emptyData: String): String {
            return if(payLoad.sportslinePrediction.confidencePercent != null) {
                SportCaster.getInstance().getString(R.string.matchup_analysis_sportsline_pick_percent, payLoad.sportslinePrediction.confidencePercent!!.toInt())
            } else {
                null
            } ?: emptyData
        }
    }

    /**
     * The pick counts as a single slot: any other pick is the same item, and updates show only
     * through areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisSportslinePick
    }

    /**
     * Compares every shown value; leagueId is left out, and subscriber details are compared
     * through their own equality.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is MatchupAnalysisSportslinePick &&
               isSportslineSubscriber == other.isSportslineSubscriber &&
               nonSubscriberMatchupNote == other.nonSubscriberMatchupNote &&
               aboutSportslineText == other.aboutSportslineText &&
               confidencePercentText == other.confidencePercentText &&
               confidenceRatio == other.confidenceRatio &&
               subscriberInformation == other.subscriberInformation
    }
}
