/*
 * Builds the match-details card that the soccer preview, recap and summary lists show, from a
 * League and the game's tracker meta model. The build function reads both payloads, picks
 * officials and labels by league id, hides weather once the game has finished and joins the
 * stadium parts into one location string. The diff methods let list adapters treat any two
 * instances as the same item and refresh it when the shown fields change.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.navigation.model.League
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.MatchDetailsPayload
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchDetailsModel(
    val leagueDesc: String,
    val leagueLogoUrl: String?,
    val leagueName: String,
    val leagueMeta: String?,
    val weatherIconResId: Int?,
    val weather: String?,
    val date: String?,
    val time: String?,
    val location: String?,
    val gameOfficials: String?,
    val tvNetwork: String?,
    val gameOfficialType: String?,
    val firstPitch: String?,
    val duration: String?,
    val attendance: String?,
    val headerText: String?
) : ISoccerPreviewItem, ISummaryItem, ISoccerRecapItem, IPreviewItem, IRecapItem {

    /**
     * Only one details card appears per list, so any two MatchDetailsModel instances count as the
     * same item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is MatchDetailsModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws for null or any other type, so callers must check areItemsSame first.
        other as MatchDetailsModel
        // Only the fields listed here are compared; leagueDesc, gameOfficialType, firstPitch,
        // duration, attendance and headerText take no part in the check.
        return leagueLogoUrl == other.leagueLogoUrl &&
            leagueName == other.leagueName &&
            leagueMeta == other.leagueMeta &&
            weatherIconResId == other.weatherIconResId &&
            weather == other.weather &&
            date == other.date &&
            time == other.time &&
            location == other.location &&
            gameOfficials == other.gameOfficials &&
            tvNetwork == other.tvNetwork
    }

    companion object {
        fun build(league: League, gameMetaModel: GameTrackerMetaModel): MatchDetailsModel {
            val matchDetailsPayload = gameMetaModel.matchDetailsPayload
            val additionalInfoPayload = gameMetaModel.additionalInfoPayload

            // Header text is the game type for the baseball league (id 3), otherwise the league name
            val headerText =
                if (gameMetaModel.leagueId == 3) {
                    gameMetaModel.additionalInfoPayload?.gameType
                } else {
                    league.displayName
                }
            // For league id 3 with a non-empty doubleHeader value, the value goes into a formatted
            // doubleheader string; in every other case the game type description is used.
            val leagueMeta = if ((gameMetaModel.leagueId == 3) &&
                additionalInfoPayload?.doubleHeader.isNullOrEmpty().not()
            ) {
                SportCaster.getInstance().getString(
                    R.string.match_details_doubleheader,
                    additionalInfoPayload?.doubleHeader
                )
            } else {
                // The description is dropped only when it reads "Regular Season" in any letter
                // case, so "regular season" gives null while "Playoffs" is kept; a null
                // description stays null.
                matchDetailsPayload.gameTypeDescription.takeIf {
                    !"Regular Season".equals(it, true)
                }
            }

            return MatchDetailsModel(
                leagueDesc = league.leagueDesc,
                leagueLogoUrl = league.getLeagueLogo(false),
                leagueName = league.displayName,
                leagueMeta = leagueMeta,
                weatherIconResId = matchDetailsPayload.weather.takeIf {
                    // Weather icon and text are shown only while the game has not finished, and
                    // both become null once it has.
                    EventStatus.hasFinished(gameMetaModel.gameStatus).not()
                }?.icon,
                weather = additionalInfoPayload.takeIf {
                    EventStatus.hasFinished(gameMetaModel.gameStatus).not()
                }?.weather,
                date = matchDetailsPayload.date,
                time = matchDetailsPayload.time,
                location = buildLocation(matchDetailsPayload),
                gameOfficials = getGameOfficials(gameMetaModel),
                tvNetwork = matchDetailsPayload.tvNetwork,
                gameOfficialType = getGameOfficialType(gameMetaModel.leagueId),
                firstPitch = additionalInfoPayload?.firstPitchTime,
                duration = additionalInfoPayload?.gameDuration,
                attendance = additionalInfoPayload?.attendance,
                headerText = headerText
            )
        }

        private fun getGameOfficials(gameMetaModel: GameTrackerMetaModel): String? {
            // League id 3 uses the umpires text from the additional payload, which may be null
            // when that payload is absent.
            return if (gameMetaModel.leagueId == 3) {
                gameMetaModel.additionalInfoPayload?.umpires
            } else {
                // Only the first referee's full name is used, and a null or empty referee list
                // gives null.
                gameMetaModel.matchDetailsPayload.referees?.firstOrNull()?.fullName
            }
        }

        private fun getGameOfficialType(leagueId: Int?): String {
            // Every id other than 3, including null, gets the referee label.
            return if (leagueId != 3) {
                SportCaster.getInstance().getString(R.string.match_details_label_referee)
            } else {
                SportCaster.getInstance().getString(R.string.match_details_label_umpires)
            }
        }
        /**
         * Joins the stadium name, city and state with ", ", leaving out null or empty parts, so a
         * null name with city "Austin" and state "TX" gives "Austin, TX".
         */
        private fun buildLocation(matchDetailsPayload: MatchDetailsPayload): String? {
            val location = StringBuilder()

            location.append(matchDetailsPayload.stadiumName ?: "")
            if (matchDetailsPayload.stadiumCity.isNullOrEmpty().not()) {
                // The separator is added only when text is already present, so the string never
                // starts with a comma.
                if (location.isNotEmpty()) {
                    location.append(", ")
                }
                location.append(matchDetailsPayload.stadiumCity)
            }
            if (matchDetailsPayload.stadiumState.isNullOrEmpty().not()) {
                if (location.isNotEmpty()) {
                    location.append(", ")
                }
                location.append(matchDetailsPayload.stadiumState)
            }

            // When all three parts are null or empty the result is null rather than an empty
            // string.
            return location.takeIf { it.isNotEmpty() }?.toString()
        }
    }
}
