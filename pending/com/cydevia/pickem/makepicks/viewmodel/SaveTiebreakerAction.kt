/*
 * Saves one tiebreaker answer: it clears any earlier tiebreaker error, then asks the view model's
 * tiebreaker request manager to save the value for the selected entry and stores the result in the
 * shared Ref.ObjectRef.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation
import kotlin.jvm.internal.Ref

class SaveTiebreakerAction(
    private val viewModel: MakePicksViewModel,
    private val saveTiebreakerResult: Ref.ObjectRef<RequestResult<SaveEntryTiebreakerAnswerMutation.Data>>,
    private val poolPeriod: String,
    private val eventId: String,
    private val tiebreakerValue: Int
) {

    suspend operator fun invoke() {
        viewModel.saveTiebreakerErrorLiveData.postValue(null)

        // The manager-mode flag here comes from the view model rather than from a payload.
        saveTiebreakerResult.element = viewModel.saveTiebreakerRequestManager.saveTiebreaker(
            viewModel.makePicksManagerModeState.selectedEntryId,
            poolPeriod, eventId, tiebreakerValue, viewModel.isManagerModeActive()
        )
    }
}
