package com.cydevia.eventdetails.redzone.viewmodel

import com.cydevia.eventdetails.redzone.RedZoneScoresProvider

/**
 * Implemented by hosts that provide red zone scores.
 */
interface RedZoneScoresHostContainer {

    /**
     * Null when the host has no red zone scores provider, so callers must check for it.
     */
    fun getRedZoneScoresProvider(): RedZoneScoresProvider?
}
