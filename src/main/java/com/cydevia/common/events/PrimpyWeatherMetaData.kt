/*
 * Pairs the current reading with a forecast list; both are nullable.
 */
package com.cydevia.common.events

data class PrimpyWeatherMetaData(
        val current: PrimpyWeatherMeta?,
        val forecast: List<PrimpyWeatherMeta>?)
