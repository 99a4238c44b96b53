package com.cydevia.common.knockout.viewmodel

/**
 * Construction marks at most one round in roundData as active, so the order of roundData decides
 * which.
 */
class KnockoutSeason(val roundData: List<KnockoutRound>,
                     val regionTopLeft: KnockoutPosition,
                     val regionTopRight: KnockoutPosition,
                     val regionBottomLeft: KnockoutPosition,
                     val regionBottomRight: KnockoutPosition,
                     val semiFinalsPosition: KnockoutPosition,
                     val consolationPosition: KnockoutPosition) {

    init {
        // A region with neither round list present fails this check.
        if (areRoundOneGamesPopulatedForGroup(regionTopLeft)
                && areRoundOneGamesPopulatedForGroup(regionTopRight)
                && areRoundOneGamesPopulatedForGroup(regionBottomLeft)
                && areRoundOneGamesPopulatedForGroup(regionBottomRight)) {
            // Every region has its first round populated: the first incomplete round becomes active.
            roundData.firstOrNull {!it.isRoundComplete}?.isRoundActive = true
        }
        else if (roundData.any {it.isRoundComplete}) {
            // At least one round is complete; no round is marked active here.
        }
        else {
            // No round is complete yet: the lowest round other than consolation becomes active.
            roundData.firstOrNull {it.round != KnockoutRoundEnum.CONSOLATION}?.isRoundActive = true
        }
    }

    companion object {

        fun areRoundOneGamesPopulatedForGroup(group: KnockoutPosition): Boolean {
            // With round of 32 games present, every one of them needs both teams assigned. Otherwise exactly two
            // round of 16 games need non-negative team ids on both sides.
            val firstRoundGames = group.gamesMap[KnockoutRoundEnum.ROUND_OF_32]?.filterNotNull() ?: emptyList()
            // Null games are dropped first; a team id that is missing or zero fails.
            return if (firstRoundGames.isNotEmpty()) {
                firstRoundGames.all { (it.leftTeamId ?: 0) > 0 && (it.rightTeamId ?: 0) > 0 }
            } else {
                // Elvis binds tighter than ==, so a missing round of 16 list counts as zero games
                // and fails.
                group.gamesMap[KnockoutRoundEnum.ROUND_OF_16]?.count {
                    (it.leftTeamId?:-1) > -1 && (it.rightTeamId?:-1) > -1
                } ?: 0 == 2
            }
        }
    }
}
