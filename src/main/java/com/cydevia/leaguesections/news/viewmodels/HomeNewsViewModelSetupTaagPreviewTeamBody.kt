/*
 * Resolves the TAAG preview team from the user DMA's zip code, or else posts a no-preview payload
 * with fallback logos.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.data.video.model.UserDMA
import com.cydevia.news.teamoverview.TeamOverviewPayload

internal suspend fun HomeNewsViewModel.setupTaagPreviewTeamBody(userDma: UserDMA?, requestPreviewContent: Boolean) {
    val userDmaZip : String? = userDma?.zip
    // A null DMA and a missing zip both take the no-preview path.
    if (userDmaZip != null) {
        requestTaagPreviewTeamByLocationOrZip(zip = userDmaZip, requestPreviewContent = requestPreviewContent)
    } else {
        val newsPayload = TeamOverviewPayload.buildNoPreviewTeam(getNoTeamsCtaLogos()) // Show no preview team data with close teams logo CTA
        teamsOverviewPayloadResponseLiveData.postValue(newsPayload)
    }
}
