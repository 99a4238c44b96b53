/*
 * Supplies the event-logging queue, impression and dwell settings, each taken from the server-sent
 * ECS configuration when present and otherwise from bundled app resources. Only the enabled flag's
 * default is read once at construction; every other fallback is read from resources on each
 * property access.
 */
package com.cydevia.common.appconfig.builders.ecs

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.ecs.EcsConfig
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/*
    This class will provide access to all ECS related configuration items.
 */
class EcsConfigDelegate(appConfig: AppConfig? = null) : IEcsConfigDelegate {
    /**
     * Null when no AppConfig is given or it has no ECS section, in which case every property below
     * returns its resource default.
     */
    private val ecsConfig: EcsConfig? = appConfig?.configurations?.ecs

    private val isEcsEnabledDefault = SportCaster.instance.resources.getBoolean(R.bool.default_ecs_log_event_enabled)

    override val isEcsEnabled: Boolean
        get() = ecsConfig?.enabled ?: isEcsEnabledDefault


    override val ecsQueueFlushIntervalMs: Long
        get() = ecsConfig?.queueFlushIntervalMs ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_queue_flush_interval_ms).toLong()

    override val ecsQueueMaxSize: Int
        get() = ecsConfig?.queueMaxSize ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_queue_max_size)

    override val ecsQueueMaxRetries: Int
        get() = ecsConfig?.queueMaxRetries ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_queue_max_retries)

    override val ecsQueueMaxAgeHrs: Int
        get() = ecsConfig?.queueMaxAgeHrs ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_queue_max_age_hrs)

    override val ecsImpressionMinMs: Long
        get() = ecsConfig?.impressionMinMs ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_impression_min_ms).toLong()

    /**
     * The resource default is stored as a whole percentage and divided by 100.0, so a resource
     * value of 50 yields 0.5; the server value is returned unchanged.
     */
    override val ecsImpressionThresholdPct: Double
        get() = ecsConfig?.impressionThresholdPct ?: (SportCaster.instance.resources.getInteger(R.integer.default_ecs_impression_view_threshold_pct)/100.0)

    override val ecsDwellMinMs: Long
        get() = ecsConfig?.dwellMinMs ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_dwell_min_ms).toLong()

    override val ecsDwellMaxMs: Long
        get() = ecsConfig?.dwellMaxMs ?: SportCaster.instance.resources.getInteger(R.integer.default_ecs_dwell_max_ms).toLong()
}
