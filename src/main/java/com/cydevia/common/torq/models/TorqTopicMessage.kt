package com.cydevia.common.torq.models

/**
 * Define subscribe message model
 */
abstract class TorqTopicMessage {

    /**
     * Both fields start null and have no setter visible to Kotlin code.
     */
    val topic: String? = null
    val eventType: String? = null
}
