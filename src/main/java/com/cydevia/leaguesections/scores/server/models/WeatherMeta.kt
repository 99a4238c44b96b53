/*
 * One weather reading, current or for one forecast day, with every field a nullable string.
 */
package com.cydevia.leaguesections.scores.server.models

data class WeatherMeta(
        val temperature: String?,
        val highTemperature: String?,
        val description: String?,
        val icon: String?,
        val dayOfWeek: String?,
        val windSpeed: String?,
        val wind: String?
)
