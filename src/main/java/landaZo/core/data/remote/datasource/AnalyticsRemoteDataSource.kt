/*
 * Sends a list of analytics events for a post to the analytics service in a single request and
 * reports the outcome as a LandaZoResponse instead of throwing.
 */
package landaZo.core.data.remote.datasource

import javax.inject.Inject

import landaZo.core.data.api.service.AnalyticsService
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticsRequest
import landaZo.core.data.remote.model.responses.LandaZoResponse

internal class AnalyticsRemoteDataSource
    @Inject
    constructor(
        private val analyticsService: AnalyticsService,
    ) {
        suspend fun sendEventsBatch(
            postId: String,
            events: List<AnalyticEvent>,
        ): LandaZoResponse<Unit> =
            try {
                val request = AnalyticsRequest(events)
                // The service's return value is ignored; the call counts as a success whenever it
                // finishes without an exception.
                analyticsService.sendEventsBatchAsync(postId, request)
                LandaZoResponse.Success(Unit)
            } catch (ex: Exception) {
                // Unlike the other data sources here, the exception is wrapped straight into
                // LandaZoResponse.Error and does not go through debugHandlingException.
                LandaZoResponse.Error(ex)
            }
    }
