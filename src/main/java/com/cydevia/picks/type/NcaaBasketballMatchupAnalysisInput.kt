/*
 * Carries matchup analysis arguments; gameInstanceUid stays Absent, and is omitted, unless given.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.Optional

data class NcaaBasketballMatchupAnalysisInput(
    val homeTeamAbbrev: String,
    val awayTeamAbbrev: String,
    val sportType: GameSportTypeEnumType,
    val gameInstanceUid: Optional<String?> = Optional.Absent
)
