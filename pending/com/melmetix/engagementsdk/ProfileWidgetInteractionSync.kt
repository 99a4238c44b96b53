package com.melmetix.engagementsdk

import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes [ContentSession.currentProfileOnce] and syncs widget interactions:
 * - On first init (null -> valid), fetches interactions from server.
 * - On profile change (valid -> different valid), clears stale data.
 */
internal suspend fun CoroutineScope.syncWidgetInteractionsOnProfileChange(session: ContentSession) {
    // Null until the first profile with a non-empty id arrives; that first profile is the only one
    // that triggers a server fetch.
    var previousProfileId: String? = null

    session.currentProfileOnce.flow().filterNotNull().collect { profile ->
        session.analyticService.trackUsername(profile.nickname)
        val profileId = profile.id
        // Empty ids are skipped before previousProfileId is set, so the next profile with a real
        // id still counts as first init.
        if (profileId.isNotEmpty().not()) return@collect

        if (previousProfileId == null) {
            // First init — fetch from server
            session.publishedWidgetListResponse?.widgetInteractionsUrlTemplate?.let { template ->
                try {
                    val url = template.replace("{profile_id}", profileId)
                    session.widgetInteractionRepository
                        .fetchAndStoreWidgetInteractions(url, profile.accessToken)
                } catch (e: Exception) {
                    log(LogLevel.Error) { "Failed to fetch widget interactions after profile init: ${e.message}" }
                }
            }
        } else if (previousProfileId != profileId) {
            // Profile changed — clear interaction data stored for the previous profile
            session.widgetInteractionRepository.clearInteractionMap()
        }

        // Recorded even when the fetch failed or no URL template exists, so a repeat emission of
        // the same profile never retries.
        previousProfileId = profileId
    }
}
