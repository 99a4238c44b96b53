package com.cydevia.common

/**
 * Wrapper object for values that must be consumed exactly once by multiple consumers.
 * This is an alternative to Consumable that tracks consumption by a name.
 */
class MultiConsumable<T>(val consumable: T) {
    private val consumers = HashMap<String, Boolean>()

    fun consume(consumerName: String) {
        consumers[consumerName] = true
    }

    fun isConsumed(consumerName: String): Boolean {
        // Each name is tracked separately; a name never passed to consume() reads as not consumed.
        return consumers[consumerName] ?: false
    }
}
