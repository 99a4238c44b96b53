/*
 * Runs a transform and drops null entries from its result.
 */
package com.cydevia.data.video.transforms

import com.cydevia.data.video.model.EventData

fun List<EventData?>.applyTransform(iEventTransform: IEventTransform): List<EventData> = iEventTransform.applyTransform(this).filterNotNull()
