/*
 * Builds hyphen-joined tag strings for alert subscriptions from a prefix, a league description
 * looked up by league number, and an id. League 29 switches the prefix words. The full participant
 * and event tags take the matching prefix and add a suffix that AlertsManager derives from a key
 * name.
 */
package com.cydevia.data.persistence.alerts.repository

import com.cydevia.data.Constants

class UaTagHelper {
    companion object {
        const val MUTE_GAME_PREFIX = "muteGame"
        private const val TEAM_PREFIX_UA = "team"

        fun buildTeamUaTag(teamCbsId: String, leagueInt: Int): String {
            val strLeague = Constants.getUATagDescriptionForLeague(leagueInt)
            return "$TEAM_PREFIX_UA-$strLeague-$teamCbsId"
        }

        // League 29 is tagged by player rather than by team
        fun buildParticipantNewsUaTagPrefix(participantCbsId: String, leagueInt: Int): String {
            val strLeague = Constants.getUATagDescriptionForLeague(leagueInt)
            // Only the news prefix drops the league description for league 29, so id 42 gives
            // news-player-42.
            val prefix = if (leagueInt == 29) "news-player" else "news-team"
            return if (leagueInt == 29) {
                "$prefix-$participantCbsId"
            } else {
                "$prefix-$strLeague-$participantCbsId"
            }
        }

        fun buildParticipantUaTagPrefix(participantCbsId: String, leagueInt: Int): String {
            val strLeague = Constants.getUATagDescriptionForLeague(leagueInt)
            // Unlike the news prefix, league 29 keeps the league description here, giving
            // event-player-<description>-<id>.
            val prefix = if (leagueInt == 29) "event-player" else "game-team"
            return "$prefix-$strLeague-$participantCbsId"
        }

        fun buildEventUaTagPrefix(eventId: String, leagueInt: Int): String {
            val strLeague = Constants.getUATagDescriptionForLeague(leagueInt)
            val prefix = if (leagueInt == 29) "event-league" else "game-league"
            return "$prefix-$strLeague-$eventId"
        }

        /**
         * Unlike the other tags, this one has no league part: event 7 gives muteGame-7.
         */
        fun buildMuteGameTag(eventId: String): String {
            return "$MUTE_GAME_PREFIX-$eventId"
        }

        fun buildParticipantUaTag(keyName: String, cbsId: String, leagueId: Int): String {
            return String.format("%s-%s", buildParticipantUaTagPrefix(cbsId, leagueId),
                    AlertsManager.getUaTagSuffixFromKeyName(leagueId, keyName))
        }

        /**
         * The cbsId argument is passed in as the event id of the prefix.
         */
        fun buildEventUaTag(keyName: String, cbsId: String, leagueId: Int): String{
            return String.format("%s-%s", buildEventUaTagPrefix(cbsId, leagueId),
                    AlertsManager.getUaTagSuffixFromKeyName(leagueId, keyName))
        }
    }
}
