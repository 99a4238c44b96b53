/*
 * Carries optional server settings for event logging: endpoint URLs by key, queue limits, and
 * impression and dwell thresholds; absent keys stay null.
 */
package com.cydevia.common.appconfig.server.model.configurations.ecs

class EcsConfig(
    val enabled: Boolean?,
    val logEventEndpointUrls: Map<String, String>?,
    val queueFlushIntervalMs: Long?,
    val queueMaxSize: Int?,
    val queueMaxRetries: Int?,
    val queueMaxAgeHrs: Int?,
    val impressionMinMs: Long?,
    val impressionThresholdPct: Double?,
    val dwellMinMs: Long?,
    val dwellMaxMs: Long?
)
