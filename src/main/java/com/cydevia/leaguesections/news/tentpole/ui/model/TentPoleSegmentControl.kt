/*
 * Tent-pole segment control item that holds the segments, the selected segment's dynamic topic id
 * and the Omniture fields. It derives the names to show and the selected segment's name once, at
 * construction. Identity is the tent pole id, and content compares every segment by position plus
 * the selection and Omniture fields.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel

public class TentPoleSegmentControl(
    @NonNull public final val tentPoleId: String,
    @NonNull public final val segments: List<TentPoleSegmentModel>,
    @NonNull public final val selectedSegmentDynamicTopicId: String,
    @NonNull public final val omnitureModuleName: String,
    @Nullable public final val omnitureLeague: String?
) : ITentPoleItem {

    @NonNull public final val segmentNames: List<String> = segments.map { it.segmentName }
    /**
     * If no segment has the selected id, the first segment's name is used, so segments A, B and C
     * with an unmatched id give A. With no segments the name is empty.
     */
    @NonNull public final val selectedSegmentName: String = (segments.find { it.dynamicTopicId == selectedSegmentDynamicTopicId }
        ?.segmentName ?: segments.firstOrNull()?.segmentName) ?: ""

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleSegmentControl) {
            this.tentPoleId == other.tentPoleId
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val segmentControl = other as TentPoleSegmentControl

        if (segments.size != segmentControl.segments.size) {
            return false
        }

        for (i in segments.indices) {
            val segment = segments[i]
            val newSegment = segmentControl.segments[i]
            // Segments are compared with equals, position by position.
            if (segment != newSegment) {
                return false
            }
        }

        return selectedSegmentDynamicTopicId == segmentControl.selectedSegmentDynamicTopicId &&
               selectedSegmentName == segmentControl.selectedSegmentName &&
               omnitureModuleName == segmentControl.omnitureModuleName &&
               omnitureLeague == segmentControl.omnitureLeague
    }
}
