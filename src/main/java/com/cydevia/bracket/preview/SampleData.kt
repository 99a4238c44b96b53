/*
 * Builds fixed tournament data for previews: single matchups in various states, a fully played
 * reference bracket, variants of it in mid-tournament, and a conversion into a centered layout.
 * generateSampleBracketRef writes every round by hand and links each later matchup to its two
 * feeder matchups through sourceMatchupIds. The _QFActive, _R16Active and _R16Start functions all
 * start from that reference and then reset, blank or drop rounds. generateSampleCenteredBracket
 * splits every round except the last into left and right halves around the final, and derives a
 * third-place matchup from the semifinal losers when the bracket has none. generateSampleBracket
 * builds an unplayed bracket from COUNTRY_CODES.
 */
package com.cydevia.bracket.preview

import com.cydevia.bracket.model.Bracket
import com.cydevia.bracket.model.BracketRound
import com.cydevia.bracket.model.CenteredBracket
import com.cydevia.bracket.model.Matchup
import com.cydevia.bracket.model.MatchupSide

/**
 * Holds 24 codes that generateSampleBracket reads modulo its size, so first-round slots past 24
 * wrap around. With 16 first-round matchups (32 slots), matchup 12 takes indices 24 and 25, which
 * become 0 and 1, so USA plays GER again.
 */
private val COUNTRY_CODES = listOf(
    "USA",
    "GER",
    "BRA",
    "FRA",
    "ARG",
    "ESP",
    "ITA",
    "ENG",
    "MEX",
    "CAN",
    "JPN",
    "KOR",
    "NED",
    "BEL",
    "POR",
    "CRO",
    "URU",
    "SUI",
    "DEN",
    "SWE",
    "POL",
    "SEN",
    "MAR",
    "GHA",
)

/**
 * Preview-only favorite set used to mark favorite teams in the sample data
 * (see [generateSampleBracketRef] and [completedMatchup]).
 */
private val PREVIEW_FAVORITE_COUNTRY_CODES = setOf(
    "FRA", "USA", "ARG", "JPN", "GER", "BRA", "ESP", "MEX", "CAN", "NED", "ITA", "POR",
)

/**
 * Does an exact, case-sensitive lookup in the preview set. Codes that are absent from the set,
 * such as "GHA" or "CRO", give false.
 */
private fun previewIsFavoriteCountry(code: String): Boolean = code in PREVIEW_FAVORITE_COUNTRY_CODES

/**
 * Generates a complete sample bracket with all rounds. Round count is derived from
 * [firstRoundSize] — each round halves until a single matchup remains, so 16
 * first-round matchups yield 5 rounds.
 *
 * @param firstRoundSize number of matchups in the first round
 * @param roundLabels labels for each round (index 0 to N-1); missing labels fall back to "Round N"
 */
private fun generateSampleBracket(
    firstRoundSize: Int = 16,
    roundLabels: List<String> = listOf(
        "Round of 32", "Round of 16",
        "Quarterfinals", "Semifinals", "Final"
    ),
): Bracket {
    // Rounds are appended in order, so each round's position in this list equals its roundIndex.
    val rounds = mutableListOf<BracketRound>()
    // The counter is shared across all rounds, so matchup ids are unique in the whole bracket.
    // With 16 first-round matchups, round 0 uses matchup-0 to matchup-15, round 1 uses matchup-16
    // to matchup-23, and the final is matchup-30.
    var matchupCounter = 0

    // First round: pair up teams
    val firstRoundMatchups = buildList {
        // Matchup i takes the teams at slots 2i and 2i+1. For i = 3 that gives slots 6 and 7,
        // which are ITA and ENG.
        for (i in 0 until firstRoundSize) {
            // The modulo keeps both indices inside COUNTRY_CODES, so getOrNull finds a code
            // whenever the list is non-empty.
            val homeIdx = (i * 2) % COUNTRY_CODES.size
            val awayIdx = (i * 2 + 1) % COUNTRY_CODES.size
            // First-round sides start unplayed: no score, neither side lost, not favorite. They
            // have no source matchups because round 0 has no feeders.
            add(
                Matchup(
                    id = "matchup-${matchupCounter++}",
                    roundIndex = 0,
                    indexInRound = i,
                    homeSide = MatchupSide(
                        teamLabel = COUNTRY_CODES.getOrNull(homeIdx) ?: "Team ${i * 2 + 1}",
                        lost = false,
                        isFavorite = false,
                        countryCode = COUNTRY_CODES.getOrNull(homeIdx),
                    ),
                    awaySide = MatchupSide(
                        teamLabel = COUNTRY_CODES.getOrNull(awayIdx) ?: "Team ${i * 2 + 2}",
                        lost = false,
                        isFavorite = false,
                        countryCode = COUNTRY_CODES.getOrNull(awayIdx),
                    ),
                    sourceMatchupIds = null,
                ),
            )
        }
    }

    // An empty roundLabels list gives the fallback "Round 0" for the first round. If
    // firstRoundSize is 0, the first round has no matchups and the loop below never runs.
    val firstRoundLabel = if (roundLabels.isNotEmpty()) roundLabels[0] else "Round 0"
    rounds.add(BracketRound(id = "round-0", label = firstRoundLabel, roundIndex = 0, matchups = firstRoundMatchups))

    // Subsequent rounds: halve each time until one matchup remains
    var previousMatchups = rounds[0].matchups
    // Later rounds are numbered from 1 so that roundIdx matches both the label index and the
    // roundIndex stored on each matchup.
    var roundIdx = 1

    // Each pass reads matchups i and i+1 of the previous round. Every round must therefore have an
    // even size until one matchup remains, which holds when firstRoundSize is a power of two.
    while (previousMatchups.size >= 2) {
        val currentMatchups = buildList {
            // Each pair of feeders becomes one matchup at index i / 2. For example, i = 4 gives
            // indexInRound 2, fed by the previous round's matchups 4 and 5.
            for (i in 0 until previousMatchups.size step 2) {
                add(
                    Matchup(
                        id = "matchup-${matchupCounter++}",
                        roundIndex = roundIdx,
                        indexInRound = i / 2,
                        homeSide = MatchupSide(
                            teamLabel = "TBD",
                            lost = false,
                            isFavorite = false,
                            countryCode = null,
                        ),
                        awaySide = MatchupSide(
                            teamLabel = "TBD",
                            lost = false,
                            isFavorite = false,
                            countryCode = null,
                        ),
                        sourceMatchupIds = Pair(
                            previousMatchups[i].id,
                            previousMatchups[i + 1].id,
                        ),
                    ),
                )
            }
        }

        // With the default five labels, roundIdx 4 takes "Final". A sixth round would fall back to
        // "Round 5".
        val label = when {
            roundIdx >= 0 && roundIdx < roundLabels.size -> roundLabels[roundIdx]
            else -> "Round $roundIdx"
        }

        rounds.add(
            BracketRound(
                id = "round-$roundIdx",
                label = label,
                roundIndex = roundIdx,
                matchups = currentMatchups,
            ),
        )

        // The round just built becomes the feeder list for the next pass. The loop ends once it
        // holds a single matchup.
        previousMatchups = currentMatchups
        roundIdx++
    }

    // Only rounds are passed, so every other Bracket field keeps its default.
    return Bracket(rounds = rounds)
}

/**
 * Converts a [Bracket] into a [CenteredBracket] layout — splits left and right
 * match regions in each round, with the championship in the center.
 *
 * @param from source bracket (defaults to [generateSampleBracketRef])
 */
fun generateSampleCenteredBracket(
    from: Bracket = generateSampleBracketRef(),
): CenteredBracket {
    // The last round is treated as the championship round. All earlier rounds are split around it.
    val allRounds = from.rounds
    // With no rounds there is no final to center, so a placeholder matchup with null team labels
    // and id "empty" is returned.
    if (allRounds.isEmpty()) {
        return CenteredBracket(
            leftRounds = emptyList(),
            finalMatchup = Matchup(
                id = "empty",
                roundIndex = 0,
                indexInRound = 0,
                homeSide = MatchupSide(teamLabel = null, lost = false, isFavorite = false, countryCode = null),
                awaySide = MatchupSide(teamLabel = null, lost = false, isFavorite = false, countryCode = null),
                sourceMatchupIds = null,
            ),
            rightRounds = emptyList(),
            finalRoundLabel = "Final",
        )
    }

    // The championship matchup is the single matchup in the last round
    val championshipRound = allRounds.last()
    // The last round must contain at least one matchup, because first() is called on it. Any
    // further matchups in that round are ignored.
    val championshipMatchup = championshipRound.matchups.first()
    val championshipLabel = championshipRound.label

    // Split other rounds into left and right halves
    val leftRounds = mutableListOf<BracketRound>()
    // Left and right rounds stay parallel: entry k of each list comes from the same source round.
    val rightRounds = mutableListOf<BracketRound>()

    // The split uses integer division. A 16-matchup round gives 8 left and 8 right, while an odd
    // round of 3 gives 1 left and 2 right.
    for (round in allRounds.dropLast(1)) {
        val half = round.matchups.size / 2
        // copy keeps the round's id, label and roundIndex and only replaces its matchups with one
        // half.
        leftRounds.add(round.copy(matchups = round.matchups.subList(0, half)))
        rightRounds.add(round.copy(matchups = round.matchups.subList(half, round.matchups.size)))
    }

    // activeColumnIndex is not passed here, so callers that need it set it afterwards with copy.
    return CenteredBracket(
        leftRounds = leftRounds,
        finalMatchup = championshipMatchup,
        rightRounds = rightRounds,
        finalRoundLabel = championshipLabel,
        // Without an explicit third-place matchup, build one from the two semifinal losers
        thirdPlaceMatchup = from.thirdPlaceMatchup ?: run {
            // The semifinal is taken to be the second-to-last round. For the five-round reference
            // that is index 3. A one-round bracket gives getOrNull(-1), which is null, so no
            // third-place matchup is derived.
            val semiFinalRound = allRounds.getOrNull(allRounds.size - 2)
            val semiFinalMatchups = semiFinalRound?.matchups
            // A third-place matchup is derived only when the first two semifinal matchups each
            // have a side flagged as lost. Only those two semifinal matchups are checked.
            if (semiFinalMatchups != null && semiFinalMatchups.size >= 2 &&
                (semiFinalMatchups[0].homeSide.lost || semiFinalMatchups[0].awaySide.lost) &&
                (semiFinalMatchups[1].homeSide.lost || semiFinalMatchups[1].awaySide.lost)
            ) {
                // The home side is preferred: if both sides of a semifinal were flagged lost, the
                // home side is taken as the loser.
                val loser1 = if (semiFinalMatchups[0].homeSide.lost) semiFinalMatchups[0].homeSide else semiFinalMatchups[0].awaySide
                val loser2 = if (semiFinalMatchups[1].homeSide.lost) semiFinalMatchups[1].homeSide else semiFinalMatchups[1].awaySide
                // The derived matchup is unplayed: it carries no scores and no result. The
                // roundIndex of -1 keeps this matchup outside the round list.
                Matchup(
                    id = "third-place",
                    roundIndex = -1,
                    indexInRound = 0,
                    homeSide = MatchupSide(teamLabel = loser1.teamLabel ?: "TBD", isFavorite = loser1.isFavorite, countryCode = loser1.countryCode),
                    awaySide = MatchupSide(teamLabel = loser2.teamLabel ?: "TBD", isFavorite = loser2.isFavorite, countryCode = loser2.countryCode),
                    sourceMatchupIds = null,
                    status = null,
                    eventStatus = 0,
                )
            } else {
                // No third-place matchup is produced while either semifinal has no loser yet.
                null
            }
        },
    )
}

// ==================== Helpers ====================

private fun completedMatchup(
    id: String,
    roundIndex: Int,
    indexInRound: Int,
    teamA: Pair<String, Int>,
    teamB: Pair<String, Int>,
    winnerIsA: Boolean,
    favoriteA: Boolean = previewIsFavoriteCountry(teamA.first),
    favoriteB: Boolean = previewIsFavoriteCountry(teamB.first),
    sourceMatchupIds: Pair<String, String>? = null,
) = Matchup(
    id = id,
    roundIndex = roundIndex,
    indexInRound = indexInRound,
    homeSide = MatchupSide(
        teamLabel = teamA.first,
        lost = !winnerIsA,
        isFavorite = favoriteA,
        score = teamA.second,
        countryCode = teamA.first,
    ),
    awaySide = MatchupSide(
        teamLabel = teamB.first,
        lost = winnerIsA,
        isFavorite = favoriteB,
        score = teamB.second,
        countryCode = teamB.first,
    ),
    sourceMatchupIds = sourceMatchupIds,
    status = "FT",
    eventStatus = 2,
)

// ==================== MATCHUP COMPACT PREVIEW ====================

val sampleMatchupUpcoming = Matchup(
    id = "sample-upcoming",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "BRA", lost = false, isFavorite = false, score = null, countryCode = "BRA"),
    awaySide = MatchupSide(teamLabel = "ARG", lost = false, isFavorite = true, score = null, countryCode = "ARG"),
    sourceMatchupIds = null,
    status = "Jun 15, 3:00pm",
    eventStatus = 0,
)

/**
 * The live sample has a running score and neither side lost. It uses eventStatus 1, as the
 * half-time, penalty and stoppage samples also do.
 */
val sampleMatchupLive = Matchup(
    id = "sample-live",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "FRA", lost = false, isFavorite = true, score = 1, countryCode = "FRA"),
    awaySide = MatchupSide(teamLabel = "ENG", lost = false, isFavorite = false, score = 0, countryCode = "ENG"),
    sourceMatchupIds = null,
    status = "23'",
    eventStatus = 1,
)

/**
 * The score is level at 1-1 and neither side is flagged lost, so the level score alone decides
 * nothing.
 */
val sampleMatchupHalfTime = Matchup(
    id = "sample-ht",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "GER", lost = false, isFavorite = true, score = 1, countryCode = "GER"),
    awaySide = MatchupSide(teamLabel = "ESP", lost = false, isFavorite = false, score = 1, countryCode = "ESP"),
    sourceMatchupIds = null,
    status = "HT",
    eventStatus = 1,
)

/**
 * The shoot-out is still running: regular score 1-1, penaltyScore 3-2, and no loser is set yet.
 */
val sampleMatchupPenalties = Matchup(
    id = "sample-pen",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "POR", lost = false, isFavorite = true, score = 1, countryCode = "POR", penaltyScore = 3),
    awaySide = MatchupSide(teamLabel = "ITA", lost = false, isFavorite = false, score = 1, countryCode = "ITA", penaltyScore = 2),
    sourceMatchupIds = null,
    status = "PEN",
    eventStatus = 1,
)

/**
 * This finished sample shows a regular win. Only the away side is flagged lost, matching the 2-1
 * score.
 */
val sampleMatchupFt = Matchup(
    id = "sample-ft",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "USA", lost = false, isFavorite = true, score = 2, countryCode = "USA"),
    awaySide = MatchupSide(teamLabel = "MEX", lost = true, isFavorite = false, score = 1, countryCode = "MEX"),
    sourceMatchupIds = null,
    status = "FT",
    eventStatus = 2,
)

/**
 * This sample matches sampleMatchupFt in shape and differs only in the status text.
 */
val sampleMatchupFtEt = Matchup(
    id = "sample-ftet",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "NED", lost = false, isFavorite = true, score = 2, countryCode = "NED"),
    awaySide = MatchupSide(teamLabel = "CRO", lost = true, isFavorite = false, score = 1, countryCode = "CRO"),
    sourceMatchupIds = null,
    status = "FT/ET",
    eventStatus = 2,
)

/**
 * The status is the plain "FT" used by sampleMatchupFt. A level 2-2 score with penaltyScore 5-4
 * and a loser flag is what marks this one as decided on penalties.
 */
val sampleMatchupFtPenalties = Matchup(
    id = "sample-ft-pen",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "ARG", lost = false, isFavorite = true, score = 2, countryCode = "ARG", penaltyScore = 5),
    awaySide = MatchupSide(teamLabel = "ITA", lost = true, isFavorite = false, score = 2, countryCode = "ITA", penaltyScore = 4),
    sourceMatchupIds = null,
    status = "FT",
    eventStatus = 2,
)

/**
 * This sample has no scores. eventStatus 5 is used here with the "Canceled" text.
 */
val sampleMatchupCancelled = Matchup(
    id = "sample-cancelled",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "JPN", lost = false, isFavorite = false, score = null, countryCode = "JPN"),
    awaySide = MatchupSide(teamLabel = "KOR", lost = false, isFavorite = false, score = null, countryCode = "KOR"),
    sourceMatchupIds = null,
    status = "Canceled",
    eventStatus = 5,
)

/**
 * This sample has no scores. eventStatus 4 is used here with the "Postponed" text.
 */
val sampleMatchupPostponed = Matchup(
    id = "sample-postponed",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "MAR", lost = false, isFavorite = false, score = null, countryCode = "MAR"),
    awaySide = MatchupSide(teamLabel = "SEN", lost = false, isFavorite = false, score = null, countryCode = "SEN"),
    sourceMatchupIds = null,
    status = "Postponed",
    eventStatus = 4,
)

/**
 * The escaped quotes make the status text read 45' + 5'. The score is level and the sample uses
 * the same eventStatus as the other in-play samples.
 */
val sampleMatchupStoppage = Matchup(
    id = "sample-stoppage",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "ESP", lost = false, isFavorite = true, score = 1, countryCode = "ESP"),
    awaySide = MatchupSide(teamLabel = "CRO", lost = false, isFavorite = false, score = 1, countryCode = "CRO"),
    sourceMatchupIds = null,
    status = "45\' + 5\'",
    eventStatus = 1,
)

/**
 * AUS and NZL are not in the preview favorite set, and no scores are set. eventStatus 3 is used
 * with "Delayed".
 */
val sampleMatchupDelayed = Matchup(
    id = "sample-delayed",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "AUS", lost = false, isFavorite = false, score = null, countryCode = "AUS"),
    awaySide = MatchupSide(teamLabel = "NZL", lost = false, isFavorite = false, score = null, countryCode = "NZL"),
    sourceMatchupIds = null,
    status = "Delayed",
    eventStatus = 3,
)

/**
 * CMR does not appear in COUNTRY_CODES, so this sample sits outside the generated pool.
 * eventStatus 6 is used with "Suspended".
 */
val sampleMatchupSuspended = Matchup(
    id = "sample-suspended",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = "GHA", lost = false, isFavorite = false, score = null, countryCode = "GHA"),
    awaySide = MatchupSide(teamLabel = "CMR", lost = false, isFavorite = false, score = null, countryCode = "CMR"),
    sourceMatchupIds = null,
    status = "Suspended",
    eventStatus = 6,
)

/**
 * countryCode and eventStatus are not set, so their defaults apply.
 */
val sampleMatchupTbd = Matchup(
    id = "sample-tbd",
    roundIndex = 0,
    indexInRound = 0,
    homeSide = MatchupSide(teamLabel = null, lost = false, isFavorite = false, score = null),
    awaySide = MatchupSide(teamLabel = null, lost = false, isFavorite = false, score = null),
    sourceMatchupIds = null,
    status = null,
)

// ==================== BRACKET REFERENCE (16 First-Round Matchups, Tournament Over) ====================

/**
 * Generates a tournament bracket reference with 16 first-round matchups and completed scores.
 * 5 rounds: R32(16) → R16(8) → QF(4) → SF(2) → F(1), plus third place.
 */
fun generateSampleBracketRef(): Bracket {
    // Round 0: Round of 32 (16 matchups), all completed
    val r32Data = listOf(
        Triple(Pair("USA", 2), Pair("GHA", 0), true),
        Triple(Pair("MEX", 2), Pair("POL", 1), true),
        Triple(Pair("CAN", 3), Pair("JAM", 2), true),
        Triple(Pair("BRA", 1), Pair("ECU", 0), true),
        Triple(Pair("ARG", 2), Pair("COL", 1), true),
        Triple(Pair("URU", 1), Pair("KOR", 0), true),
        Triple(Pair("ESP", 3), Pair("SUI", 1), true),
        Triple(Pair("ENG", 2), Pair("DEN", 0), true),
        Triple(Pair("FRA", 2), Pair("BEL", 1), true),
        Triple(Pair("POR", 2), Pair("AUT", 0), true),
        Triple(Pair("GER", 4), Pair("SCO", 1), true),
        Triple(Pair("NED", 2), Pair("TUN", 0), true),
        Triple(Pair("ITA", 1), Pair("IRN", 0), true),
        Triple(Pair("JPN", 3), Pair("AUS", 2), true),
        Triple(Pair("CRO", 2), Pair("EGY", 1), true),
        Triple(Pair("MAR", 2), Pair("NZL", 0), true),
    )
    // The Triple's third value being true means the home side is not flagged lost and the away
    // side is. For example, USA 2 v GHA 0 with true flags GHA as lost. Favorites come from the
    // preview set.
    val r32Matchups = r32Data.mapIndexed { i, (home, away, homeLost) ->
        Matchup(
            id = "r32-n$i",
            roundIndex = 0,
            indexInRound = i,
            homeSide = MatchupSide(teamLabel = home.first, lost = !homeLost, isFavorite = previewIsFavoriteCountry(home.first), score = home.second, countryCode = home.first),
            awaySide = MatchupSide(teamLabel = away.first, lost = homeLost, isFavorite = previewIsFavoriteCountry(away.first), score = away.second, countryCode = away.first),
            sourceMatchupIds = null,
            status = "FT",
            eventStatus = 2,
        )
    }

    // Round 1: Round of 16 (8 matchups) — completed with SourceMatchupIds
    val r16Data = listOf(
        Triple(Pair("USA", 2), Pair("MEX", 1), true),
        Triple(Pair("CAN", 1), Pair("BRA", 3), false),
        Triple(Pair("ARG", 2), Pair("URU", 0), true),
        Triple(Pair("ESP", 0), Pair("ENG", 1), false),
        Triple(Pair("FRA", 2), Pair("POR", 1), true),
        Triple(Pair("GER", 2), Pair("NED", 0), true),
        Triple(Pair("ITA", 1), Pair("JPN", 2), false),
        Triple(Pair("CRO", 2), Pair("MAR", 0), true),
    )
    // Round-of-16 matchup i is fed by first-round matchups 2i and 2i+1. For example, r16-n1 (CAN v
    // BRA) is fed by r32-n2 and r32-n3, whose winners are CAN and BRA. Its value of false flags
    // CAN, the home side, as lost.
    val r16Matchups = r16Data.mapIndexed { i, (home, away, homeLost) ->
        Matchup(
            id = "r16-n$i",
            roundIndex = 1,
            indexInRound = i,
            homeSide = MatchupSide(teamLabel = home.first, lost = !homeLost, isFavorite = previewIsFavoriteCountry(home.first), score = home.second, countryCode = home.first),
            awaySide = MatchupSide(teamLabel = away.first, lost = homeLost, isFavorite = previewIsFavoriteCountry(away.first), score = away.second, countryCode = away.first),
            sourceMatchupIds = Pair(r32Matchups[i * 2].id, r32Matchups[i * 2 + 1].id),
            status = "FT",
            eventStatus = 2,
        )
    }

    // completedMatchup marks side B as lost when winnerIsA is true, sets status "FT", and fills
    // favorites from the preview set. For example, in qf-n3 JPN is a favorite and CRO is not.
    val qfMatchups = listOf(
        completedMatchup(
            id = "qf-n0",
            roundIndex = 2,
            indexInRound = 0,
            teamA = Pair("USA", 1),
            teamB = Pair("BRA", 0),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                r16Matchups[0].id,
                r16Matchups[1].id,
            ),
        ),
        completedMatchup(
            id = "qf-n1",
            roundIndex = 2,
            indexInRound = 1,
            teamA = Pair("ARG", 2),
            teamB = Pair("ENG", 1),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                r16Matchups[2].id,
                r16Matchups[3].id,
            ),
        ),
        completedMatchup(
            id = "qf-n2",
            roundIndex = 2,
            indexInRound = 2,
            teamA = Pair("FRA", 2),
            teamB = Pair("GER", 1),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                r16Matchups[4].id,
                r16Matchups[5].id,
            ),
        ),
        completedMatchup(
            id = "qf-n3",
            roundIndex = 2,
            indexInRound = 3,
            teamA = Pair("JPN", 1),
            teamB = Pair("CRO", 0),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                r16Matchups[6].id,
                r16Matchups[7].id,
            ),
        ),
    )

    // Sides are not ordered by source: semi-1 puts ARG, the winner of qf-n1, at home, even though
    // its first source is qf-n0. USA and JPN lose here, which makes them the third-place pair
    // below.
    val sfMatchups = listOf(
        completedMatchup(
            id = "semi-1",
            roundIndex = 3,
            indexInRound = 0,
            teamA = Pair("ARG", 2),
            teamB = Pair("USA", 1),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                qfMatchups[0].id,
                qfMatchups[1].id,
            ),
        ),
        completedMatchup(
            id = "semi-2",
            roundIndex = 3,
            indexInRound = 1,
            teamA = Pair("FRA", 2),
            teamB = Pair("JPN", 1),
            winnerIsA = true,
            sourceMatchupIds = Pair(
                qfMatchups[2].id,
                qfMatchups[3].id,
            ),
        ),
    )

    // The final is built directly because it needs penaltyScore, which completedMatchup does not
    // accept. The score is level at 2-2, and the 5-4 shoot-out lets FRA carry the loser flag.
    val finalMatchup = Matchup(
        id = "final-1",
        roundIndex = 4,
        indexInRound = 0,
        homeSide = MatchupSide(teamLabel = "ARG", lost = false, isFavorite = previewIsFavoriteCountry("ARG"), score = 2, countryCode = "ARG", penaltyScore = 5),
        awaySide = MatchupSide(teamLabel = "FRA", lost = true, isFavorite = previewIsFavoriteCountry("FRA"), score = 2, countryCode = "FRA", penaltyScore = 4),
        sourceMatchupIds = Pair(
            sfMatchups[0].id,
            sfMatchups[1].id,
        ),
        status = "FT",
        eventStatus = 2,
    )

    // An explicit third-place result means generateSampleCenteredBracket uses this played matchup
    // instead of deriving an unplayed one. Its roundIndex of -1 and lack of sources keep it
    // outside the round chain.
    val thirdPlace = completedMatchup(
        id = "third-place",
        roundIndex = -1,
        indexInRound = 0,
        teamA = Pair("USA", 2),
        teamB = Pair("JPN", 1),
        winnerIsA = true,
    )

    // The variants below reach rounds by position 0 to 4 (for example, rounds[2] for the
    // quarterfinals), so this order must be kept.
    val rounds = listOf(
        BracketRound("r0", "Round of 32", 0, r32Matchups),
        BracketRound("r1", "Round of 16", 1, r16Matchups),
        BracketRound("r2", "Quarterfinals", 2, qfMatchups),
        BracketRound("r3", "Semifinals", 3, sfMatchups),
        BracketRound("r4", "Final", 4, listOf(finalMatchup)),
    )

    // This is the only reference function here that sets thirdPlaceMatchup to a value.
    return Bracket(
        rounds = rounds,
        thirdPlaceMatchup = thirdPlace,
    )
}

// ==================== BRACKET REFERENCE VARIANTS ====================

/**
 * Reference bracket with the quarterfinals in progress: the last two quarterfinals are reset
 * to unplayed, and the semifinals and final are TBD.
 */
fun generateSampleBracketRef_QFActive(): Bracket {
    // Starts from the full reference and rebuilds rounds 2 to 4. Rounds 0 and 1 are reused
    // unchanged.
    val bracket = generateSampleBracketRef()
    // Quarterfinals 2 and 3 (FRA v GER, JPN v CRO) lose their scores, loser flags and status but
    // keep team labels, codes and favorites. Quarterfinals 0 and 1 stay played.
    val qfMatchups = bracket.rounds[2].matchups.mapIndexed { i, matchup ->
        if (i >= 2) {
            matchup.copy(
                homeSide = matchup.homeSide.copy(lost = false, score = null),
                awaySide = matchup.awaySide.copy(lost = false, score = null),
                status = null,
                eventStatus = 0,
            )
        } else {
            matchup
        }
    }
    // Fresh MatchupSide values drop the country code and favorite flag as well as scores. copy
    // keeps each semifinal's id and sourceMatchupIds.
    val sfMatchups = bracket.rounds[3].matchups.map { matchup ->
        matchup.copy(
            homeSide = MatchupSide(teamLabel = "TBD"),
            awaySide = MatchupSide(teamLabel = "TBD"),
            status = null,
            eventStatus = 0,
        )
    }
    // The final is blanked the same way as the semifinals and keeps its id and sources.
    val finalMatchup = bracket.rounds[4].matchups.first().copy(
        homeSide = MatchupSide(teamLabel = "TBD"),
        awaySide = MatchupSide(teamLabel = "TBD"),
        status = null,
        eventStatus = 0,
    )
    // Clearing thirdPlaceMatchup makes the centered conversion try to derive one from the blanked
    // semifinals. activeColumnIndex 2 is the quarterfinal round's index.
    return bracket.copy(
        rounds = listOf(
            bracket.rounds[0],
            bracket.rounds[1],
            bracket.rounds[2].copy(matchups = qfMatchups),
            bracket.rounds[3].copy(matchups = sfMatchups),
            bracket.rounds[4].copy(matchups = listOf(finalMatchup)),
        ),
        thirdPlaceMatchup = null,
        activeColumnIndex = 2,
    )
}

/**
 * The conversion does not carry activeColumnIndex across, so the wrapper sets it again on the
 * CenteredBracket.
 */
fun generateSampleCenteredBracket_QFActive(): CenteredBracket =
    generateSampleCenteredBracket(generateSampleBracketRef_QFActive()).copy(activeColumnIndex = 2)

/**
 * Reference bracket with the round of 16 in progress: the last four round-of-16 matchups are
 * reset to unplayed, and every later round is TBD.
 */
fun generateSampleBracketRef_R16Active(): Bracket {
    // Starts from the full reference. Round 0 stays played, and every round after the round of 16
    // is blanked.
    val bracket = generateSampleBracketRef()
    // Round-of-16 matchups 4 to 7 (FRA v POR, GER v NED, ITA v JPN, CRO v MAR) are reset to
    // unplayed. Matchups 0 to 3 keep their results.
    val r16Matchups = bracket.rounds[1].matchups.mapIndexed { i, matchup ->
        if (i >= 4) {
            matchup.copy(
                homeSide = matchup.homeSide.copy(lost = false, score = null),
                awaySide = matchup.awaySide.copy(lost = false, score = null),
                status = null,
                eventStatus = 0,
            )
        } else {
            matchup
        }
    }
    // drop(2) covers the quarterfinals, semifinals and final. Each of their matchups gets fresh
    // TBD sides but keeps its id and sources.
    val laterRounds = bracket.rounds.drop(2).map { round ->
        round.copy(
            matchups = round.matchups.map { matchup ->
                matchup.copy(
                    homeSide = MatchupSide(teamLabel = "TBD"),
                    awaySide = MatchupSide(teamLabel = "TBD"),
                    status = null,
                    eventStatus = 0,
                )
            },
        )
    }
    // activeColumnIndex 1 is the round-of-16 index. The third-place matchup is cleared as in the
    // quarterfinal variant.
    return bracket.copy(
        rounds = listOf(
            bracket.rounds[0],
            bracket.rounds[1].copy(matchups = r16Matchups),
        ) + laterRounds,
        thirdPlaceMatchup = null,
        activeColumnIndex = 1,
    )
}

/**
 * The active column is set again on the centered result, as in the quarterfinal wrapper.
 */
fun generateSampleCenteredBracket_R16Active(): CenteredBracket =
    generateSampleCenteredBracket(generateSampleBracketRef_R16Active()).copy(activeColumnIndex = 1)

/**
 * Here the active column is set to null, since the reference has no round in progress.
 */
fun generateSampleCenteredBracket_TournamentOver(): CenteredBracket =
    generateSampleCenteredBracket(generateSampleBracketRef()).copy(activeColumnIndex = null)

/**
 * Reference bracket starting at the round of 16: the first round is dropped, the remaining
 * rounds are re-indexed from 0 and the new first round has no source matchups.
 */
fun generateSampleBracketRef_R16Start(): Bracket {
    // The third-place matchup and the round ids and labels carry over unchanged. Only indexes and
    // the first round's sources change.
    val bracket = generateSampleBracketRef()
    // After drop(1), old round k becomes round k-1. For example, the quarterfinals go from index 2
    // to 1. Only the new round 0 loses its sources; later rounds still point at the r16-n and
    // later ids, which remain in the bracket.
    return bracket.copy(
        rounds = bracket.rounds.drop(1).mapIndexed { i, round ->
            round.copy(
                roundIndex = i,
                matchups = round.matchups.map { matchup ->
                    matchup.copy(
                        roundIndex = i,
                        sourceMatchupIds = if (i == 0) null else matchup.sourceMatchupIds,
                    )
                },
            )
        },
    )
}
