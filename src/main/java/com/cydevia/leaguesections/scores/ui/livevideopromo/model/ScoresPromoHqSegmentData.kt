/*
 * Holds the segment texts shown in a live video promo, with value equality that compares the
 * optional previous and upcoming segment lists element by element.
 */
package com.cydevia.leaguesections.scores.ui.livevideopromo.model

/**
 * The generated hashCode still covers all four properties, and the lists hash by content, so
 * objects equal under the custom equals also share a hash.
 */
data class ScoresPromoHqSegmentData(
    val currentSegmentText: String,
    val isCurrentLiveSegmentCommercial: Boolean,
    val previousSegmentsText: ArrayList<String>?,
    val upcomingSegmentsText: ArrayList<String>?,
) {

    // Segment lists only count as different when exactly one side is null or both are set with different contents.
    override fun equals(other: Any?): Boolean {
        // Lists are compared in order, so ["A","B"] and ["B","A"] are not equal, while two null
        // lists of the same kind count as equal.
        if (other !is ScoresPromoHqSegmentData) return false
        if (previousSegmentsText == null && other.previousSegmentsText != null
            || previousSegmentsText != null && other.previousSegmentsText == null
        ) return false
        if (upcomingSegmentsText == null && other.upcomingSegmentsText != null
            || upcomingSegmentsText != null && other.upcomingSegmentsText == null
        ) return false
        return currentSegmentText == other.currentSegmentText
                && isCurrentLiveSegmentCommercial == other.isCurrentLiveSegmentCommercial
                && (previousSegmentsText == null || other.previousSegmentsText == null
                || previousSegmentsText.toTypedArray().contentDeepEquals(other.previousSegmentsText.toTypedArray()))
                && (upcomingSegmentsText == null || other.upcomingSegmentsText == null
                || upcomingSegmentsText.toTypedArray().contentDeepEquals(other.upcomingSegmentsText.toTypedArray()))
    }
}
