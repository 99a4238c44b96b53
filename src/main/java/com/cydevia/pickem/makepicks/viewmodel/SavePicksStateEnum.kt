/*
 * Maps the outcome of a picks save and a tiebreaker save onto a save-button state.
 * getSaveButtonStateOnResponse only ever returns HIDDEN, SAVE_TEXT or SAVE_SUCCESS, never
 * PROGRESS.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation
import com.cydevia.picks.SavePicksMutation

enum class SavePicksStateEnum {
    HIDDEN, PROGRESS, SAVE_TEXT, SAVE_SUCCESS;

    companion object {
        fun getSaveButtonStateOnResponse(savePicksResult: RequestResult<SavePicksMutation.Data?>?, saveTiebreakerResult: RequestResult<SaveEntryTiebreakerAnswerMutation.Data?>?): SavePicksStateEnum {
            var homeState = HIDDEN
            // Error code 6006 on either result hides the button, and this check wins even when the
            // other result carries data.
            if (savePicksResult?.errorCode != null && savePicksResult.errorCode == 6006 || saveTiebreakerResult?.errorCode != null && saveTiebreakerResult.errorCode == 6006) {
                homeState = HIDDEN
            } else if (savePicksResult?.data != null && saveTiebreakerResult?.data != null || savePicksResult == null && saveTiebreakerResult?.data != null || saveTiebreakerResult == null && savePicksResult?.data != null) {
                homeState = SAVE_SUCCESS
            } else {
                homeState = SAVE_TEXT
            }
            return homeState
        }
    }
}
