/*
 * Pairs the current weather with a forecast list; either may be null.
 */
package com.cydevia.leaguesections.scores.server.models

data class WeatherMetaData(
        val current: WeatherMeta?,
        val forecast: List<WeatherMeta>?
)
