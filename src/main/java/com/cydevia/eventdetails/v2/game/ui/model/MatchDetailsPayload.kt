/*
 * Builds a display-ready set of match details from a game's data and its tracker metadata:
 * formatted date and time, venue fields, officials, weather and TV network. All the work happens
 * in the companion build method. The class only holds the results, and any of them may be null
 * when the source field is missing.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.events.PrimpyOfficial
import com.cydevia.common.events.WeatherModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val TAG = "MatchDetailsPayload"

class MatchDetailsPayload(val gameTypeDescription: String?,
                          val weather: WeatherModel?,
                          val date: String?,
                          val time: String?,
                          val stadiumName: String?,
                          val stadiumCity: String?,
                          val stadiumState: String?,
                          val referees: List<PrimpyOfficial>?,
                          val tvNetwork: String?) {

    companion object {
        fun build(gameData: GameData, gameMetaModel: GameTrackerMetaModel): MatchDetailsPayload {
            val dateString: String? = gameData.scheduledTimeDate?.let {
                try {
                    // Formats in the device locale as full weekday, full month name, day and
                    // four-digit year. A new formatter is made on each call, so nothing is shared
                    // between threads.
                    val sdf = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault())
                    sdf.format(it)
                } catch (e: ParseException) {
                    Diagnostics.e(TAG, e)

                    null
                }
            }

            // Status 7 means the start time is still to be announced
            val time: String? = if (gameMetaModel.gameStatus == 7) {
                SportCaster.getInstance().getString(R.string.schedule_status_tba)
            } else {
                gameData.scheduledTimeDate?.let{
                    try {
                        // Gives the hour without a leading zero, then minutes and the AM/PM
                        // marker, then lowercases with Locale.US. An English-locale "7:05PM"
                        // becomes "7:05pm".
                        val sdf = SimpleDateFormat("h:mmaa", Locale.getDefault())
                        sdf.format(it).lowercase(Locale.US)
                    } catch (e: ParseException) {
                        Diagnostics.e(TAG, e)

                        null
                    }
                }
            }

            val gameTypeDescription = gameData.meta?.gameTypeDescription
            val weather = WeatherModel.build(gameMetaModel.startTime, gameData.weather)
            val stadiumName = gameData.venue?.name
            val stadiumCity = gameData.venue?.city
            val stadiumState = gameData.venue?.state
            // Null if any link in the chain is null. Otherwise null entries are dropped, so the
            // result may be an empty list.
            val scheduleOfficials: List<PrimpyOfficial>? = gameData.scoring?.gameStatus?.officials?.filterNotNull()
            val tvNetwork = gameMetaModel.tvNetworkString
            return MatchDetailsPayload(
                gameTypeDescription,
                weather,
                dateString,
                time,
                stadiumName,
                stadiumCity,
                stadiumState,
                scheduleOfficials,
                tvNetwork
            )
        }
    }
}
