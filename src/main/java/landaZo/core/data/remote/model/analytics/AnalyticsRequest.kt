/*
 * Gson request body that sends analytic events as a JSON "events" array.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

internal data class AnalyticsRequest(
    @SerializedName("events")
    val events: List<AnalyticEvent>
)
