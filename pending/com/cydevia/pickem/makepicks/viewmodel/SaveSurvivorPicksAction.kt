/*
 * Saves survivor picks: it marks the view model's save state as PROGRESS, then awaits the view
 * model's survivor save request and writes the result into the shared Ref.ObjectRef.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.makepicks.ui.model.MakePicksPayload
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SaveSurvivorPicksMutation
import kotlin.jvm.internal.Ref

class SaveSurvivorPicksAction(
    private val viewModel: MakePicksViewModel,
    private val saveSurvivorPickResult: Ref.ObjectRef<RequestResult<SaveSurvivorPicksMutation.Data>>,
    private val unsavedPicks: List<OPMPick>,
    private val payload: MakePicksPayload,
    private val poolPeriodId: String
) {

    suspend operator fun invoke() {
        viewModel.saveStateLiveData.postValue(SavePicksStateEnum.PROGRESS)

        // The caller reads the result through its own reference to this holder once invoke
        // returns.
        saveSurvivorPickResult.element = viewModel.requestSaveSurvivorPicks(
            unsavedPicks, payload, poolPeriodId, payload.isManagerModeActive
        )
    }
}
