/*
 * Holds one weather reading as strings. WeatherModel parses dayOfWeek as an integer Calendar
 * weekday to pick forecast entries.
 */
package com.cydevia.common.events

data class PrimpyWeatherMeta(val temperature: String?,
                             val highTemperature: String?,
                             val description: String?,
                             val icon: String?,
                             val dayOfWeek: String?,
                             val windSpeed: String?,
                             val wind: String?)
