package com.cydevia.eventdetails.v2.tennis.ui.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.eventdetails.v2.tennis.viewmodel.TennisTournamentDateMatchesPayload
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisEvent
import com.cydevia.leaguesections.scores.ui.model.TennisMatchSortComparator
import com.cydevia.leaguesections.scores.ui.model.TennisNoMatchesMessageModel
import com.cysario.sclib.R

/**
 * Defines the items shown in the tournament date matches list.
 */
class TennisTournamentDateMatchesDataList(val items: List<ITennisTournamentMatchesItem>) {
    companion object {
        /**
         * Build a list for all data, whether the payload has actual matches in it or not.
         * The same code is shared for all cases, so that error cases can show the proper error messages.
         *
         * Note that if there are real matches to be displayed, we DON'T also add the error messages.
         */
        fun build(payload: TennisTournamentDateMatchesPayload?, userSelectedSegment: CompetitionType?): TennisTournamentDateMatchesDataList {
            val finalList = arrayListOf<ITennisTournamentMatchesItem>()

            // A null payload gives an empty list, without even the no-matches message.
            payload?.let {
                // Accepted competition types of the segments, without duplicates, in their natural order.
                val competitionTypes = payload.segments.mapNotNull { segment ->
                    segment.type.takeIf {
                        ScoreboardTennisEvent.ACCEPTED_COMPETITION_TYPES.contains(it)
                    }
                }.distinct().sorted()

                // A user choice wins even if no segment has that type; the lookup then finds
                // nothing and the no-matches message is shown.
                val selectedSegment = userSelectedSegment ?: competitionTypes.firstOrNull()

                if (selectedSegment != null) {
                    // Searches all segments, not only accepted types; only the first segment of a
                    // given type is used.
                    val segment = payload.segments.firstOrNull { (it.type == selectedSegment) }

                    segment?.let {
                        val sortedMatches = it.matches.values.sortedWith(TennisMatchSortComparator())
                        for (match in sortedMatches) {
                            val pseudoEvent = ScoreboardEventFactory.createTennisModel(payload.tournamentId, payload.tournamentName, payload.seasonId, payload.leagueInt, segment.childTournamentName.orEmpty(), match, DEFAULT_SCOREBOARD_CONFIG, segment.type)
                            // Matches the factory returns null for are skipped, not shown as
                            // placeholders.
                            pseudoEvent?.let {
                                finalList.add(it)
                            }
                        }
                    }

                    // Also covers a segment whose matches were all skipped. The message is added
                    // only when no match row was built, so it never appears beside real matches.
                    if (finalList.isEmpty()) {
                        finalList.add(TennisNoMatchesMessageModel())
                    }
                } else {
                    // No segment to show matches for, so show a message
                    finalList.add(TennisNoMatchesMessageModel())
                }
            }

            return TennisTournamentDateMatchesDataList(finalList)
        }

        /**
         * A single error row, distinct from the no-matches message that build gives for empty
         * data.
         */
        fun buildError() = TennisTournamentDateMatchesDataList(listOf(CommonInlineMessageModel(null, R.string.no_data, R.string.tennis_tournament_info_missing, null, InlineMessageType.ERROR)))
    }
}
