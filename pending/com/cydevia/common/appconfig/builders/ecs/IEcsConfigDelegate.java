package com.cydevia.common.appconfig.builders.ecs;


public interface IEcsConfigDelegate {
    boolean isEcsEnabled();

    long getEcsQueueFlushIntervalMs();

    int getEcsQueueMaxSize();

    int getEcsQueueMaxAgeHrs();

    int getEcsQueueMaxRetries();

    long getEcsImpressionMinMs();

    /**
     * The resource default is a fraction, e.g. 0.5 rather than 50.
     */
    double getEcsImpressionThresholdPct();

    long getEcsDwellMinMs();

    long getEcsDwellMaxMs();
}
