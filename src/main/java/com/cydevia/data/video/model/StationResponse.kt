package com.cydevia.data.video.model

/**
 * Response holding the DMA stations.
 */
data class StationResponse(
    val dmas: List<DmaStation>?
)

/**
 * Get all station call sign IDs, filtered for non-null values; null when there are none.
 */
fun StationResponse.getCallSignIds(): List<String>? {
    return dmas?.mapNotNull { it.callSignId }?.takeIf { it.isNotEmpty() }
}

/**
 * Get the primary DMA ID from the first station.
 */
fun StationResponse.getPrimaryDmaId(): String? {
    // Null when dmas is null, when it is empty, or when the first station has no dma.
    return dmas?.firstOrNull()?.dma
}
