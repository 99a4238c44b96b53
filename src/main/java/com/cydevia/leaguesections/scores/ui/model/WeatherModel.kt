/*
 * Turns server weather data into display values for one event. Both builders first choose a single
 * WeatherMeta reading, either the current one or the forecast entry whose dayOfWeek matches the
 * start date. They then convert it to a PrimpyWeatherMeta and pass its fields through
 * WeatherDisplayHelper. When no reading is chosen, the builder returns null instead of a model.
 * The general builder chooses by how far away the start time is, and the golf builder chooses by a
 * status code.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.events.PrimpyWeatherMeta
import com.cydevia.leaguesections.scores.server.models.WeatherMeta
import com.cydevia.leaguesections.scores.server.models.WeatherMetaData
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.WeatherDisplayHelper.Companion.convertWindSpeed
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineTemperatureValue
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineWeatherIcon
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineWindDirectionAbbrev
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the weather display values for an event.
 */
class WeatherModel(
        val temp: String?,
        val icon: Int?,
        val windSpeed: String?,
        val windDirection: String?
) {
    companion object {
        fun build(startTimeDate: Date?, meta: WeatherMetaData?) : WeatherModel? {
            // A null from determineWeatherData leaves through the labeled return, so build returns
            // null rather than a model with empty fields.
            return safeLet(startTimeDate, meta) { startTime, weather ->
                with (determineWeatherData(startTime, weather) ?: return@safeLet null) {
                    // Temperature and wind direction are read from the converted
                    // PrimpyWeatherMeta, while icon and wind speed pass the raw WeatherMeta
                    // strings to the helper.
                    val primpyMeta = toPrimpyWeatherMeta()
                    val temp = determineTemperatureValue(primpyMeta)
                    val icon = determineWeatherIcon(this.icon)
                    val windSpeed = convertWindSpeed(this.windSpeed)
                    val windDirection = determineWindDirectionAbbrev(primpyMeta)

                    WeatherModel(temp, icon, windSpeed, windDirection)
                }
            }
        }

        /**
         * Same conversion as build; only the choice of reading differs, and
         * determineWeatherDataGolf makes it from the status code.
         */
        fun buildGolfModel(status: Int?, startTimeDate: Date?, meta: WeatherMetaData?): WeatherModel? {
            return safeLet(status, startTimeDate, meta) { golfStatus, startTime, weather ->
                with(determineWeatherDataGolf(golfStatus, startTime, weather)
                        ?: return@safeLet null) {
                    val primpyMeta = toPrimpyWeatherMeta()
                    val temp = determineTemperatureValue(primpyMeta)
                    val icon = determineWeatherIcon(this.icon)
                    val windSpeed = convertWindSpeed(this.windSpeed)
                    val windDirection = determineWindDirectionAbbrev(primpyMeta)

                    WeatherModel(temp, icon, windSpeed, windDirection)
                }
            }
        }

        // WeatherDisplayHelper reads the common PrimpyWeatherMeta, which has the same fields.
        private fun WeatherMeta.toPrimpyWeatherMeta() = PrimpyWeatherMeta(
            temperature, highTemperature, description, icon, dayOfWeek, windSpeed, wind
        )

        private fun determineWeatherData(startTime: Date, weather: WeatherMetaData?) : WeatherMeta? {
            // Inside this block, this is the start time in epoch milliseconds.
            return with (startTime.time)  {
                if (weather != null) {
                    // If the event start time is less than an hour away, we want to show the current weather.
                    val msDiff = this.minus(System.currentTimeMillis())
                    // A start more than one hour ahead uses the forecast. A start within the hour,
                    // exactly one hour away, or already past uses the current reading.
                    if (msDiff > 0 && msDiff > TimeUnit.HOURS.toMillis(1)) {
                        val forecast = weather.forecast
                        if (forecast != null && forecast.isNotEmpty()) {
                            // Calendar.getInstance uses the default time zone, so the weekday
                            // follows the device's zone. DAY_OF_WEEK runs from Sunday as 1 to
                            // Saturday as 7, so a start three hours from now on a Tuesday gives 3
                            // and matches an entry whose dayOfWeek is "3".
                            val cal = Calendar.getInstance()
                            cal.timeInMillis = this
                            val iDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)

                            // A dayOfWeek that is not numeric makes toInt throw
                            // NumberFormatException. When no day matches, the whole function
                            // returns null.
                            forecast.firstOrNull { weatherMeta ->
                                weatherMeta.dayOfWeek?.toInt() == iDayOfWeek
                            } ?: return null
                        } else {
                            // A missing or empty forecast gives null even when a current reading
                            // exists.
                            null
                        }
                    } else {
                        weather.current
                    }
                } else {
                    null
                }
            }
        }

        /**
         * Logic for golf weather display is different then other sports in some situations.
         */
        private fun determineWeatherDataGolf(status: Int, startDate: Date, weather: WeatherMetaData): WeatherMeta? {
            val sdt = startDate.time
            // Unlike determineWeatherData, the start time does not matter here. Statuses 1 and 3
            // use the current weather, 2 shows none, and every other status looks up the forecast
            // by weekday.
            return when (status) {
                1, 3 -> weather.current
                2 -> null
                else -> {
                    val forecast = weather.forecast
                    if (!forecast.isNullOrEmpty()) {
                        val gameCal = Calendar.getInstance()
                        gameCal.timeInMillis = sdt
                        val gameDayOfWeek = gameCal.get(Calendar.DAY_OF_WEEK)

                        // Same weekday match as determineWeatherData; when no entry matches, the
                        // function returns null.
                        forecast.firstOrNull {
                            it.dayOfWeek?.toInt() == gameDayOfWeek
                        } ?: return null
                    } else {
                        null
                    }
                }
            }
        }
    }
}
