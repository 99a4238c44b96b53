/*
 * Converts a raw BracketsMatchupAnalysisQuery result into a MatchupAnalysisModel through build.
 * Callers then hold only the converted model.
 */
package com.cydevia.brackets.matchup.viewmodel

import com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel
import com.cydevia.picks.BracketsMatchupAnalysisQuery

class MatchupAnalysisPayload(val data: MatchupAnalysisModel) {
    companion object {
        fun build(data: BracketsMatchupAnalysisQuery.Data): MatchupAnalysisPayload {
            return MatchupAnalysisPayload(MatchupAnalysisModel.build(data))
        }
    }
}
