/*
 * Maps each of three generated layout bindings onto the common GolfEventHeaderViews, so one
 * holder's bind code can fill any of these layouts. The plain and active layouts map field for
 * field onto the same ids.
 */
@file:JvmName("GolfEventHeaderViewsKt")

package com.cydevia.leaguesections.golfschedule.ui

import com.cysario.sclib.databinding.GolfEventActiveBinding
import com.cysario.sclib.databinding.GolfEventBinding
import com.cysario.sclib.databinding.GolfEventLiveBinding

fun GolfEventBinding.toHeaderViews() = GolfEventHeaderViews(
    itemRoot = root,
    clickRoot = golfEventRoot,
    labelFinal = golfEventFinal,
    eventDate = golfEventDate,
    eventTvStations = golfEventTvstations,
    info = GolfEventInfoViews.from(golfEventInfoWrapper),
)

fun GolfEventActiveBinding.toHeaderViews() = GolfEventHeaderViews(
    itemRoot = root,
    clickRoot = golfEventRoot,
    labelFinal = golfEventFinal,
    eventDate = golfEventDate,
    eventTvStations = golfEventTvstations,
    info = GolfEventInfoViews.from(golfEventInfoWrapper)
)

/**
 * The live layout may hold either of two info includes, and the first one present is used. A
 * layout with neither throws IllegalStateException. labelFinal is null here, so bind's safe call
 * skips the final label.
 */
fun GolfEventLiveBinding.toHeaderViews(): GolfEventHeaderViews {
    val info = when {
        golfEventInfoWrapper != null -> GolfEventInfoViews.from(golfEventInfoWrapper)
        golfEventInfoLiveWrapper != null -> GolfEventInfoViews.from(golfEventInfoLiveWrapper)
        else -> error("Missing golf event info include")
    }
    return GolfEventHeaderViews(
        itemRoot = root,
        clickRoot = golfEventRoot,
        labelFinal = null,
        eventDate = golfEventDate,
        eventTvStations = golfEventTvstations,
        info = info
    )
}
