/*
 * Holds one shared Firebase Performance trace for opening home scores, an attribute key, and a
 * flag callers set once that trace has started.
 */
package com.cydevia.common.performance

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

object Traces {
    // parameter key
    const val DAYS_REQUESTED_ATTRIBUTE: String = "daysRequested"

    // traces
    val homeScoresTrace: Trace = Firebase.performance.newTrace("homeScoresOpen")

    var isHomeScoresTraceStarted: Boolean = false
        get() = field
        set(value) { field = value }
}
