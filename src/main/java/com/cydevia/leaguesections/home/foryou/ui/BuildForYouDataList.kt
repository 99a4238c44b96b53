/*
 * Builds the For You list from a snapshot of the view model's LiveData values, the app config's
 * inline ad index, the fragment's first inline ad model and the given top games config. The result
 * is stored in the passed ObjectRef rather than returned. Every value is read once before the
 * build, so the list reflects a single moment, and a later change needs another call.
 */
package com.cydevia.leaguesections.home.foryou.ui

import android.content.Context

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouDataList
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesConfig

import kotlin.collections.emptySet
import kotlin.jvm.internal.Ref

internal fun ForYouFragment.buildForYouDataList(dataList: Ref.ObjectRef<ForYouDataList>, nonNullContext: Context, topGamesConfig: TopGamesConfig?) {
    // Snapshot the current view model state; a missing view model yields empty inputs
    val forYouPayload = viewModel?.getForYouPayloadLiveData()?.value
    val fastChannelPayload = viewModel?.getFASTChannelPayloadLiveData()?.value
    val expandedDescriptionIds = viewModel?.getExpandedDescriptionIds() ?: emptySet()
    val saagGames = viewModel?.saagGamesLiveData?.value
    val gameCommentInfo = viewModel?.getGameCommentInfoLiveData()?.value
    val forYouInlineAdInsertIndex = AppConfigManager.getForYouInlineAdInsertIndex()
    val northStarGameStreams = viewModel?.getActiveNorthStars(nonNullContext, "home")
    val relatedGames = viewModel?.relatedGamesLiveData?.value
    val nextPageRequestState = viewModel?.nextPageRequestStateLiveData?.value
    val requestError = viewModel?.requestErrorLiveData?.value
    val inlineAdModel = firstInlineAdModel
    // Outdated only when a view model exists and reports a stale slate; a missing view model
    // counts as not outdated.
    val isOutdatedDataList = viewModel?.isCurrentSlateFresh() == false
    val liveDraftBannerData = viewModel?.draftEntryDelegate?.draftComponentLiveData?.value
    val tentPolePayload = viewModel?.tentPolePayloadLiveData?.value
    val tentPoleContentMap = viewModel?.tentPoleContentMapLiveData?.value
    val tentPoleGroupingSelections = viewModel?.tentPoleGroupingSelectionsLiveData?.value
    // A missing view model counts as tent poles disabled.
    val tentPolesEnabled = viewModel?.areTentPolesEnabledForDevice() == true

    // The arguments are positional, so their order must match ForYouDataList.build.
    dataList.element = ForYouDataList.build(
            nonNullContext, forYouPayload, fastChannelPayload, expandedDescriptionIds, inlineAdModel,
            forYouInlineAdInsertIndex, topGamesConfig, saagGames, gameCommentInfo,
            northStarGameStreams, relatedGames, nextPageRequestState, requestError,
            isOutdatedDataList, liveDraftBannerData, tentPolePayload, tentPoleContentMap,
            tentPoleGroupingSelections, tentPolesEnabled
    )
}
