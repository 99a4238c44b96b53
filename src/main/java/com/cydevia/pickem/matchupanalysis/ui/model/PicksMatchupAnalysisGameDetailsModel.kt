/*
 * Turns a football matchup event plus its two teams into the display strings for a game-details
 * row: start date and time, up to one or two TV channels, venue location, and a weather
 * description with an icon. The companion's build is the only entry point; it reads app-wide
 * singletons for favorite teams, screen size and string resources. The resulting model is an
 * IPicksMatchupAnalysisItem, so a list diff compares instances through areItemsSame and
 * areContentsSame.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import androidx.annotation.DrawableRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.TvInfo
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

class PicksMatchupAnalysisGameDetailsModel(val startString: String?,
                                           val tvChannelsCommaSeparated: String?,
                                           val location: String?,
                                           val weatherDescription: String?,
                                           @DrawableRes val weatherIcon: Int?) : IPicksMatchupAnalysisItem {


    /**
     * Compares every displayed field, so any change in text or icon makes the diff rebind the row.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        if (other !is PicksMatchupAnalysisGameDetailsModel) {
            return false
        }
        return startString == other.startString &&
                location == other.location &&
                weatherDescription == other.weatherDescription &&
                weatherIcon == other.weatherIcon &&
                tvChannelsCommaSeparated == other.tvChannelsCommaSeparated
    }

    /**
     * Any two game-details models count as the same item whatever their content, so a diff pairs
     * old and new instances and then relies on areContentsSame alone.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksMatchupAnalysisGameDetailsModel
    }

    companion object {
        /**
         * Formats epoch milliseconds as abbreviated weekday, month and day in US English, using
         * the default time zone; a new SimpleDateFormat on each call avoids sharing that
         * non-thread-safe class.
         */
        private fun buildStartDate(startTime: Long): String {
            val date = Date(startTime)
            val formatter = SimpleDateFormat("EEE, MMM d", Locale.US)
            return formatter.format(date)
        }

        /**
         * Same input as a 12-hour clock with AM/PM and no space, for example "7:30PM".
         */
        private fun buildStartTime(startTime: Long): String {
            val date = Date(startTime)
            val formatter = SimpleDateFormat("h:mma", Locale.US)
            return formatter.format(date)
        }

        /**
         * Caps on how many channels are joined: two normally, one on a small-screen layout.
         */
        private const val MAX_TV_STATIONS = 2
        private const val MAX_TV_STATIONS_SMALL_SCREEN = 1

        /**
         * Passes the ids of whichever teams are favorites to ChannelUtils.getTvStations, returns
         * null when that yields nothing, and otherwise joins at most the cap.
         */
        private fun buildTvChannelsCommaSeparated(homeTeam: CommonTeam, awayTeam: CommonTeam, stations: List<TvInfo>): String? {
            val favoriteTeams = ArrayList<Int>()
            if (FavoritesManager.getInstance().isTeamFavorite(homeTeam.cbsTeamId.toString())) {
                favoriteTeams.add(homeTeam.cbsTeamId)
            }
            if (FavoritesManager.getInstance().isTeamFavorite(awayTeam.cbsTeamId.toString())) {
                favoriteTeams.add(awayTeam.cbsTeamId)
            }

            val filteredStations = ChannelUtils.getTvStations(stations, favoriteTeams)
            if (filteredStations.isEmpty()) {
                return null
            }

            val max = if (Configuration.isSmallScreenLayout(SportCaster.getInstance())) {
                MAX_TV_STATIONS_SMALL_SCREEN
            } else {
                MAX_TV_STATIONS
            }

            // joinToString uses its default ", " separator, so three stations on a normal screen
            // give "A, B".
            return filteredStations.subList(0, min(filteredStations.size, max)).joinToString {  it }
        }

        fun build(event: FootballPickemMatchupAnalysisQuery.Event, homeTeam: CommonTeam, awayTeam: CommonTeam): PicksMatchupAnalysisGameDetailsModel {

            // Every network listed on the event is kept here; filtering happens only in
            // buildTvChannelsCommaSeparated.
            val stations = event.tvNetworks.map { TvInfo(it.callLetters, it.countryName, it.typeName, it.team?.cbsTeamId) }
            // Exact, case-sensitive match; any other stadium type, or none, counts as outdoors.
            val isIndoor = event.venueInformation?.stadiumType == "Indoor"
            val weatherTemp = event.weather?.formattedFahrenheitTemperature

            val weatherDescription = if (!isIndoor) {
                var formattedWeatherDesc = StringBuilder()

                val weatherDesc = event.weather?.description

                if (!weatherDesc.isNullOrEmpty()) {
                    // Strip out appended "."
                    var strLength = weatherDesc.length - 1
                    // Trailing periods are trimmed only when a temperature exists: "Cloudy.." with
                    // a temperature becomes "Cloudy" followed by ", " and the temperature, while
                    // without one it stays "Cloudy..".
                    while (strLength > -1 && weatherTemp != null && weatherDesc[strLength] == '.') {
                        strLength--
                    }
                    formattedWeatherDesc = formattedWeatherDesc.append(when {
                        strLength > -1 -> weatherDesc.substring(0, strLength + 1)
                        else -> ""
                    })
                }

                weatherTemp?.let {
                    if (!weatherDesc.isNullOrEmpty()) {
                        formattedWeatherDesc.append(", ")
                    }
                    // The temperature text comes from the scoreboard_lbl_temp resource, so its
                    // exact wording lives in resources.
                    formattedWeatherDesc.append(SportCaster.getInstance().getString(R.string.scoreboard_lbl_temp, it.toString()))
                }
                // Yields an empty string, not null, when the event has neither description nor
                // temperature.
                formattedWeatherDesc.toString()
            } else {
                // Indoor games show a fixed label and ignore any weather data.
                SportCaster.getInstance().getString(R.string.picks_matchup_analysis_indoor_game)
            }

            val weatherIcon = WeatherDisplayHelper.determineWeatherIcon(event.weather?.icon, event.venueInformation?.stadiumType)

            // City and state are joined with ", ", so "Denver" and "CO" give "Denver, CO"; with
            // neither present the location stays empty.
            var location = ""

            if (!event.venueInformation?.stadiumCity.isNullOrEmpty()) {
                if (location.isNotEmpty()) {
                    location += ", "
                }
                location += event.venueInformation?.stadiumCity
            }

            if (!event.venueInformation?.stadiumState.isNullOrEmpty()) {
                if (location.isNotEmpty()) {
                    location += ", "
                }
                location += event.venueInformation?.stadiumState
            }

            // startsAt is read as epoch milliseconds and rendered as the date, " - ", then the
            // time.
            val startDateString = "${buildStartDate(event.startsAt.toLong())} - ${buildStartTime(event.startsAt.toLong())}"
            // A trailing " - " is added whenever the event lists any network, before favorite
            // filtering, so the channel text can follow it.
            val startString = if (stations.isNotEmpty()) "$startDateString - " else startDateString
            return PicksMatchupAnalysisGameDetailsModel(
                startString,
                buildTvChannelsCommaSeparated(homeTeam, awayTeam, stations),
                location,
                weatherDescription,
                weatherIcon
            )
        }
    }

}
