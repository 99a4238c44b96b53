package com.cydevia.data.video.transforms

import com.cydevia.data.video.model.EventData

/**
 * Interface that specifies contract for transforming Event data.
 */
interface IEventTransform {
    /**
     * Input may contain nulls. The shown implementations return a new list without them.
     */
    fun applyTransform(events: List<EventData?>) : List<EventData?>
}
