/*
 * Rebuilds the trending list from a payload plus the current ViewModel and app config state, and
 * stores it in the caller-supplied Ref holder instead of returning it.
 */
package com.cydevia.leaguesections.home.trending.ui

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.home.trending.ui.adapter.TrendingDataList
import com.cydevia.leaguesections.home.trending.viewmodel.TrendingPayload
import kotlin.jvm.internal.Ref

/**
 * Builds the trending data list from the payload and the current ViewModel state.
 */
internal fun TrendingFragment.buildDataListEntries(dataList: Ref.ObjectRef<TrendingDataList>, payload: TrendingPayload?) {
    // If viewModel is null, expanded ids become an empty set, the LiveData values pass as null and
    // the stale flag is false, since null == false is false; only an explicit false from
    // isCurrentSlateFresh marks the slate stale.
    dataList.element = TrendingDataList.build(
            requireContext(),
            payload,
            viewModel?.expandedDescriptionIds ?: emptySet(),
            firstInlineAdModel,
            AppConfigManager.getTrendingInlineAdInsertIndex(),
            viewModel?.contentRelatedGamesLiveData?.value,
            viewModel?.nextPageRequestStateLiveData?.value,
            viewModel?.requestErrorLiveData?.value,
            viewModel?.isCurrentSlateFresh() == false,
            viewModel?.draftEntryDelegate?.draftComponentLiveData?.value
    )
}
