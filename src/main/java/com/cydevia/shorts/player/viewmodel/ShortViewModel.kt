package com.cydevia.shorts.player.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds the loop count of a single short.
 */
class ShortViewModel: ViewModel() {
    /**
     * A plain var, so changing it notifies no observers.
     */
    var loopCount = 0
}
