/*
 * Turns weather data from event models into display values: numeric temperature and wind strings,
 * a drawable for a condition code, short wind direction labels, a start date parsed from text, and
 * comma-joined summary strings. All helpers are in the companion object and keep no state, so each
 * can be called alone. The summary builders read string templates through
 * SportCaster.getInstance(), so that instance must be ready, while getDPValueForPadding takes a
 * Context. In the converters, null or non-numeric input gives null.
 */
package com.cydevia.utils

import android.content.Context
import com.cydevia.common.events.PrimpyWeatherMeta
import com.cydevia.common.events.WeatherModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlin.math.truncate

class WeatherDisplayHelper {
    companion object {
        private const val COMMA: String = ", "
        const val STADIUM_TYPE_INDOOR = "Indoor"
        private const val ROUND_UP_VAL: Double = .5
        /**
         * Truncates toward zero rather than rounding: "72.8" gives "72", "-3.7" gives "-3", and
         * "warm" gives null.
         */
        fun convertWeatherTemp (temp: String?) = temp?.toDoubleOrNull()?.let { truncate(it).toInt().toString() }
        /**
         * Rounds to the nearest whole number: "7.6" gives "8"; blank or non-numeric input gives
         * null.
         */
        fun convertWindSpeed (windSpeed: String?) = windSpeed.takeUnless { it.isNullOrBlank() }?.toFloatOrNull()?.roundToInt()?.toString()

        /**
         * The current temperature wins whenever it is non-null, even if it does not parse; only a
         * null temperature falls back to the high temperature.
         */
        fun determineTemperatureValue(weatherMeta: PrimpyWeatherMeta?): String? =
            when {
                weatherMeta?.temperature != null -> convertWeatherTemp(weatherMeta.temperature)
                weatherMeta?.highTemperature != null -> convertWeatherTemp(weatherMeta.highTemperature)
                else -> null
            }

        private const val WEATHER_CLOUDY = "cloudy"
        private const val WEATHER_FLOOD = "flood"
        private const val WEATHER_HAIL = "hail"
        private const val WEATHER_HEAVY_RAIN = "heavy_rain"
        private const val WEATHER_HEAVY_SNOW = "heavy_snow"
        private const val WEATHER_HIGH_CLOUDS = "high_clouds"
        private const val WEATHER_HURRICANE = "hurricane"
        private const val WEATHER_ICE_FOG = "ice_fog"
        private const val WEATHER_LIGHT_SNOW = "light_snow"
        private const val WEATHER_MOSTLY_CLOUDY = "mostly_cloudy"
        private const val WEATHER_MOSTLY_SUNNY = "mostly_sunny"
        private const val WEATHER_NIGHT_CLEAR = "night_clear"
        private const val WEATHER_NIGHT_HIGH_CLOUDS = "night_high_clouds"
        private const val WEATHER_NIGHT_MOSTLY_CLEAR = "night_mostly_clear"
        private const val WEATHER_NIGHT_MOSTLY_CLOUDY = "night_mostly_cloudy"
        private const val WEATHER_NIGHT_PARTLY_CLOUDY = "night_partly_cloudy"
        private const val WEATHER_NIGHT_SCATTERED_T_STORM = "night_scat_tstorms"
        private const val WEATHER_NIGHT_SHOWERS = "night_showers"
        private const val WEATHER_PARTLY_CLOUDY = "partly_cloudy"
        private const val WEATHER_RAIN = "rain"
        private const val WEATHER_SCATTERED_T_STORM = "scattered_tstorms"
        private const val WEATHER_SEVERE_T_STORM = "severe_tstorms"
        private const val WEATHER_SHOWERS = "showers"
        private const val WEATHER_SLEET = "sleet"
        private const val WEATHER_SNOW = "snow"
        private const val WEATHER_SNOW_RAIN_MIX = "snow_rain_mix"
        private const val WEATHER_SPRINKLES = "sprinkles"
        private const val WEATHER_SUNNY = "sunny"
        private const val WEATHER_TORNADO = "tornado"
        private const val WEATHER_T_STORM = "tstorms"

        /**
         * Codes must match exactly and case-sensitively; unknown codes give null, so callers must
         * handle a missing icon.
         */
        fun determineWeatherIcon (weatherIcon: String?, stadiumType: String? = null): Int? {
            // Checked first, so an indoor stadium always gets the dome icon, even with no weather
            // code.
            if(stadiumType == STADIUM_TYPE_INDOOR)
                return  R.drawable.ic_dome
            if(weatherIcon.isNullOrEmpty())
                return null

           when (weatherIcon) {
                WEATHER_CLOUDY, WEATHER_HIGH_CLOUDS, WEATHER_MOSTLY_CLOUDY, WEATHER_NIGHT_MOSTLY_CLOUDY, WEATHER_NIGHT_HIGH_CLOUDS, WEATHER_NIGHT_PARTLY_CLOUDY, WEATHER_PARTLY_CLOUDY -> return R.drawable.ic_weather_clouds
                WEATHER_SNOW, WEATHER_HAIL, WEATHER_LIGHT_SNOW, WEATHER_SNOW_RAIN_MIX, WEATHER_HEAVY_SNOW, WEATHER_ICE_FOG -> return R.drawable.ic_weather_snow
                WEATHER_SCATTERED_T_STORM, WEATHER_NIGHT_SCATTERED_T_STORM, WEATHER_T_STORM, WEATHER_RAIN, WEATHER_NIGHT_SHOWERS, WEATHER_FLOOD, WEATHER_SLEET, WEATHER_HEAVY_RAIN, WEATHER_SPRINKLES, WEATHER_SEVERE_T_STORM, WEATHER_SHOWERS -> return R.drawable.ic_weather_rain
                WEATHER_NIGHT_CLEAR, WEATHER_NIGHT_MOSTLY_CLEAR -> return R.drawable.ic_weather_night
                WEATHER_SUNNY, WEATHER_MOSTLY_SUNNY -> return R.drawable.ic_weather_sun
                WEATHER_TORNADO, WEATHER_HURRICANE -> return R.drawable.ic_weather_windy
                else -> return null
            }
        }

        /**
         * JvmStatic lets Java callers call it as a static method of WeatherDisplayHelper.
         */
        @JvmStatic
        fun buildGolfWeatherStringForDisplay(weatherModel: WeatherModel): String {
            val str = StringBuilder()
            if(!weatherModel.temp.isNullOrBlank())
                str.append(SportCaster.getInstance().getString(R.string.scoreboard_lbl_temp, weatherModel.temp))

            // Wind is added only when both speed and direction are present; the comma is added
            // only after a temperature, so either part alone has no separator, and with neither
            // the result is empty.
            if(!weatherModel.windSpeed.isNullOrBlank() && !weatherModel.windDirection.isNullOrBlank()) {
                if(str.isNotEmpty()) str.append(COMMA)
                str.append(SportCaster.getInstance().getString(
                    R.string.golf_event_details_weather_details, weatherModel.windSpeed, weatherModel.windDirection))
            }

            return str.toString()
        }

        fun buildWeatherDisplayInfo(weatherModel: WeatherModel?): String {
            val str = StringBuilder()
            if (weatherModel == null) return str.toString()

            if (!weatherModel.description.isNullOrEmpty()) {
                // The last character is dropped, so "Cloudy." becomes "Cloudy". A one-character
                // description adds nothing, so no comma precedes the temperature.
                str.append(weatherModel.description.dropLast(1))
            }
            if (!weatherModel.temp.isNullOrBlank()) {
                if (str.isNotEmpty()) str.append(COMMA)
                str.append(SportCaster.getInstance().getString(R.string.scoreboard_lbl_temp, weatherModel.temp))
            }

            return str.toString()
        }

        /**
         * Only these exact full names are shortened; any other value passes through unchanged, and
         * null gives "".
         */
        fun determineWindDirectionAbbrev(weatherMeta: PrimpyWeatherMeta): String =
            when (weatherMeta.wind) {
                "North" -> "N"
                "South" -> "S"
                "East" -> "E"
                "West" -> "W"
                "Northeast" -> "NE"
                "Northwest" -> "NW"
                "Southeast" -> "SE"
                "Southwest" -> "SW"
                else -> weatherMeta.wind ?: ""
            }

        /**
         * getDimensionPixelSize gives the dimension in whole pixels for the current display, not
         * in dp.
         */
        fun getDPValueForPadding(context: Context): Int {
            return context.resources.getDimensionPixelSize(R.dimen.weather_icon_padding)
        }
        fun createStartDate(startTime: String?): Date? {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // The month name is parsed in English, whatever the device locale.
            // X accepts zones such as Z, -08, -0800 or -08:00.
            val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ssX", Locale.US)
            // Stays null when the input is null or does not parse, since the ParseException is
            // swallowed.
            var startDate: Date? = null
            if (startTime != null) {
                try {
                    // DateFormat.parse(String) parses from the start of the text and ignores
                    // anything after a successful match.
                    startDate = dateFormat.parse(startTime)
                } catch (ignored: ParseException) {}
            }
            return startDate
        }
    }
}
