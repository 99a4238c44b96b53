/*
 * Turns weather metadata into a display model of formatted strings and a drawable id. build picks
 * a reading by time to start. If the start is more than an hour ahead, it uses the forecast entry
 * for the start's weekday; otherwise it uses current. buildGolfModel picks the reading by a status
 * code instead. Both pass the chosen reading through the same WeatherDisplayHelper formatters, and
 * both return null when no reading is chosen.
 */
package com.cydevia.common.events

import androidx.annotation.DrawableRes
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.WeatherDisplayHelper.Companion.convertWindSpeed
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineTemperatureValue
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineWeatherIcon
import com.cydevia.utils.WeatherDisplayHelper.Companion.determineWindDirectionAbbrev
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * icon is a drawable resource id, as DrawableRes marks. Every value is nullable and comes straight
 * from the helper functions.
 */
class WeatherModel(val temp: String?, @param:DrawableRes val icon: Int?, val windSpeed: String?, val windDirection: String?, val description: String?) {

    companion object {

        fun build(startTimeDate: Date?, meta: PrimpyWeatherMetaData?): WeatherModel? {
            // safeLet hands the block non-null startTime and metaData, as the Date parameter of
            // determineWeatherData requires.
            return safeLet(startTimeDate, meta) { startTime, metaData ->
                determineWeatherData(startTime, metaData)?.let {
                    // return@safeLet leaves only the lambda and hands the model back as safeLet's
                    // result. Without a reading, the let is skipped and the block ends with the
                    // null below.
                    return@safeLet WeatherModel(
                        determineTemperatureValue(it),determineWeatherIcon(it.icon),
                        convertWindSpeed(it.windSpeed), determineWindDirectionAbbrev(it),
                        it.description
                    )
                }
                null
            }
        }

        /**
         * Chooses the reading by status rather than by time to start, then formats it exactly as
         * build does.
         */
        fun buildGolfModel(status: Int?, startTimeDate: Date?, meta: PrimpyWeatherMetaData?): WeatherModel? {
            return safeLet(status, startTimeDate, meta) { golfStatus, startTime, metaData ->
                determineWeatherDataGolf(golfStatus, startTime, metaData)?.let {
                    return@safeLet WeatherModel(
                        determineTemperatureValue(it),
                        determineWeatherIcon(it.icon),
                        convertWindSpeed(it.windSpeed),
                        determineWindDirectionAbbrev(it),
                        it.description)
                }
                null

            }
        }

        /**
         * Example: a start three hours ahead uses the forecast entry for that weekday. A start 30
         * minutes ahead, or one already past, uses current.
         */
        private fun determineWeatherData(startTime: Date, weather: PrimpyWeatherMetaData?): PrimpyWeatherMeta? {
            val startTimeMillis = startTime.time
            val currentTimeMillis = System.currentTimeMillis()
            if (weather == null) {
                return null
            }
            // More than an hour before the start, use the forecast for that day instead of the current weather
            if (startTimeMillis - currentTimeMillis > 0 && startTimeMillis - currentTimeMillis > TimeUnit.HOURS.toMillis(1)) {
                // A null forecast falls through to the null return below rather than back to
                // current; an empty one also gives null.
                weather.forecast?.let { forecast ->
                    if (forecast.isEmpty()) {
                        return null
                    }
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = startTimeMillis
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in the default
                    // time zone, so dayOfWeek strings must use that numbering to match.
                    val gameDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                    return forecast.firstOrNull {
                        // toInt throws NumberFormatException on a non-numeric dayOfWeek, and the
                        // exception propagates out of build. The first matching entry wins, and no
                        // match gives null.
                        it.dayOfWeek != null && it.dayOfWeek.toInt() == gameDayOfWeek
                    }
                }
                return null
            }
            return weather.current
        }

        /**
         * Statuses 1 and 3 use current and 2 yields no weather. Any other value looks up the
         * forecast entry for the start date's weekday, with no check of the time to start.
         */
        private fun determineWeatherDataGolf(status: Int, startDate: Date, weather: PrimpyWeatherMetaData): PrimpyWeatherMeta? {
            val startTimeMillis = startDate.time
            return when (status) {
                1 -> weather.current
                3 -> weather.current
                2 -> null
                else -> {
                    // A null or empty forecast gives null, as in determineWeatherData.
                    if (weather.forecast == null || weather.forecast.isEmpty()) {
                        return null
                    }
                    val caledar = Calendar.getInstance()
                    caledar.timeInMillis = startTimeMillis
                    val gameDayOfWeek = caledar.get(Calendar.DAY_OF_WEEK)
                    // Uses the same weekday match as determineWeatherData, including the
                    // NumberFormatException on a non-numeric dayOfWeek.
                    weather.forecast.firstOrNull {
                        it.dayOfWeek != null && it.dayOfWeek.toInt() == gameDayOfWeek
                    }
                }
            }
        }
    }
}
