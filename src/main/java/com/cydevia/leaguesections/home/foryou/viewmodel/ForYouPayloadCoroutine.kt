/*
 * Builds a payload from a supplied debug query result, which must be non-null, posts it to the
 * view model's LiveData, then refreshes related games from it.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import com.cydevia.helios.CmsComponentsForHomeQuery

internal class ForYouPayloadCoroutine(
    private val debugPayload: CmsComponentsForHomeQuery.Data?,
    private val viewModel: ForYouViewModel
) {
    suspend operator fun invoke() {
        val payload = ForYouPayload.build(debugPayload!!, null, null)

        viewModel.payloadLiveData.postValue(payload)
        viewModel.refreshRelatedGames(payload)
    }
}
