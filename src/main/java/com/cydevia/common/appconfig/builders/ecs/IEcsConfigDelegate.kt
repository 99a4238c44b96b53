package com.cydevia.common.appconfig.builders.ecs

interface IEcsConfigDelegate{
    val isEcsEnabled: Boolean
    val ecsQueueFlushIntervalMs: Long
    val ecsQueueMaxSize: Int   // max number of events queued for logging
    val ecsQueueMaxAgeHrs: Int
    val ecsQueueMaxRetries: Int
    val ecsImpressionMinMs: Long
    /**
     * The resource default is a fraction, e.g. 0.5 rather than 50.
     */
    val ecsImpressionThresholdPct: Double
    val ecsDwellMinMs: Long    // minimum elapsed duration from imp to dwell
    val ecsDwellMaxMs: Long    // max elapsed duration from imp to dwell
}
