/*
 * Saves regular picks after posting PROGRESS. Weighted pools are first checked for zero-weight
 * selections and then go through the weighted request, while other pools go through the unweighted
 * request; either result is written into the shared Ref.ObjectRef.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.common.Consumable
import com.cydevia.pickem.makepicks.server.SavePicksErrorTypeEnum
import com.cydevia.pickem.makepicks.ui.model.MakePicksPayload
import com.cydevia.pickem.poolsettings.common.RequestResult
import com.cydevia.picks.SavePicksMutation
import kotlin.jvm.internal.Ref

class SaveWeightedPicksAction(
    private val viewModel: MakePicksViewModel,
    private val payload: MakePicksPayload,
    private val unsavedPicks: List<OPMPick>,
    private val savePicksResult: Ref.ObjectRef<RequestResult<SavePicksMutation.Data>>,
    private val poolPeriodId: String
) {

    suspend operator fun invoke() {
        viewModel.saveStateLiveData.postValue(SavePicksStateEnum.PROGRESS)

        if (payload.poolMetaInfo.isWeighted) {
            // A selected team must not carry a zero weight
            for (pick in unsavedPicks) {
                // A pick with weight 0 and a null pickableTeamId is an empty slot and passes, but
                // weight 0 with a team set fails.
                if (pick.weight == 0 && pick.pickableTeamId != null) {
                    viewModel.savePicksErrorLiveData.postValue(Consumable(SavePicksErrorTypeEnum.ZERO_WEIGHT))
                    // The early return skips the request, so savePicksResult keeps whatever
                    // element it held before.
                    return
                }
            }

            savePicksResult.element = viewModel.requestSaveWeightedPicks(
                unsavedPicks, payload, poolPeriodId, payload.isManagerModeActive
            )
        } else {
            // Unweighted pools skip the zero-weight check entirely.
            savePicksResult.element = viewModel.requestSaveUnweightedPicks(
                unsavedPicks, payload, poolPeriodId, payload.isManagerModeActive
            )
        }
    }
}
