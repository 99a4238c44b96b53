package com.cydevia.common

/**
 * Wrapper object for values that must be consumed exactly once.
 */
class Consumable<T>(val data: T) {
    /**
     * Never reset, so consume() can be called repeatedly with the same effect.
     */
    private var consumed = false

    fun consume() {
        consumed = true
    }

    fun isConsumed(): Boolean {
        return consumed
    }
}
