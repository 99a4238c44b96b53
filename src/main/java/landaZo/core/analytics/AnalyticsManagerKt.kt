@file:JvmName("AnalyticsManagerKt")

package landaZo.core.analytics

import landaZo.core.data.remote.model.analytics.AnalyticEvent

// Batches hold between 10 and 50 events; smaller lists are not uploaded yet.
internal fun List<AnalyticEvent>.getBatchForUpload(): List<AnalyticEvent> = when {
    // Nine or fewer events give an empty batch. With 60 stored, only the first 50 go per upload.
    size < 10 -> emptyList()
    size <= 50 -> this
    else -> take(50)
}
