package com.cydevia.picks

import com.apollographql.apollo.api.Query

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data> {
    /**
     * The pickem game instances select this shape, including isPlayOff and playoffWeekNumber.
     * playoffWeekNumber is nullable, so regular-season weeks may carry null.
     */
    data class Combo(
        val id: String,
        val isCurrent: Boolean,
        val order: Int,
        val startsAt: Double,
        val endsAt: Double,
        val isPlayOff: Boolean,
        val playoffWeekNumber: Int?
    )

    /**
     * Same fields as Combo. Keep the two in step if the week selection changes.
     */
    data class Combo1(
        val id: String,
        val isCurrent: Boolean,
        val order: Int,
        val startsAt: Double,
        val endsAt: Double,
        val isPlayOff: Boolean,
        val playoffWeekNumber: Int?
    )

    /**
     * The pool-type fragments apply only when __typename matches FootballPickemManagerPool or
     * FootballSurvivorPool. For any other type, both stay null.
     */
    data class CommonPool(
        val __typename: String,
        val name: String,
        val season: Season,
        val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
        val onFootballSurvivorPool: OnFootballSurvivorPool?
    )

    /**
     * Only the survivor pool fragment selects currentPoolPeriod.
     */
    data class CurrentPoolPeriod(
        val order: Int
    )

    /**
     * allWeeksFor is nullable because the query selects fields only on AllWeeksForOPM. Other
     * runtime types yield no weeks.
     */
    data class CurrentSeason(
        val id: String,
        val allWeeksFor: AllWeeksFor?
    )

    data class CurrentSeason1(
        val id: String,
        val allWeeksFor: AllWeeksFor1?
    )

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query PickemPoolSettingsQuery(\$poolId: ID!, \$pickemGame: GameInstanceUidInputType!, \$survivorGame: GameInstanceUidInputType!, \$includeSimulatedSeasons: Boolean!, \$simulatedPickemGame: GameInstanceUidInputType!, \$simulatedSurvivorGame: GameInstanceUidInputType!, \$includeSurvivorSeason: Boolean!, \$includePickemSeason: Boolean!) { commonPool(id: \$poolId) { __typename name season { id maxGamesToPickFrom { __typename ... on MaxGamesToPickFromOPMPickem { custom { combo ncaaf nfl } cbs { combo ncaaf nfl } } } } ... on FootballPickemManagerPool { hasEnded password usesMagicLink constitution canPoolStillEditSettings hasAnyGameStarted myMembership { id isManager } settingsLockedStatus { sportTypes spreadType startWeek gamesPerPeriod weights missedPeriods tiebreaker playoffs } poolSettings { openInvites sportTypes periodLength spreadType includeMessageBoard picksDeadlineType maxEntriesPerUser gamesPerPeriod showPickPercentages numPicksPerPeriodCount missedPeriods enableAutoPilot startWeek playoffs { sportTypesToInclude includePlayoffs } tiebreaker { totalScore } pickemFinances: finances { fees { entryFee frequency } managerPlaysForFree payout { season { distributionUnit prizes usesSeasonPayout } weekly { distributionUnit includeNFLPostseason prizes usesWeeklyPayout } } trackWinnings } weights { weightingOption } } managersForPool { name } } ... on FootballSurvivorPool { hasEnded password usesMagicLink constitution canPoolStillEditSettings hasAnyGameStarted mulliganStats { maxUsed } myMembership { id isManager } winnerCount currentPoolPeriod { order } settingsLockedStatus { spreadType startWeek gamesPerPeriod tiebreaker playoffs restartPoolIfWinner countTiesAsWins continuePlayingIfAllAliveLose picksDeadlineType numMulligans } poolSettings { openInvites sportTypes periodLength spreadType includeMessageBoard picksDeadlineType maxEntriesPerUser gamesPerPeriod showPickPercentages numByeWeeks restartPoolIfWinner continuePlayingIfAllAliveLose countTiesAsWins numPicksByPeriod numMulligans enableAutoPilot startWeek survivorFinances: finances { fees { entryFee frequency } managerPlaysForFree } } managersForPool { name } } } pickemGameInstance: gameInstance(game: \$pickemGame) @include(if: \$includePickemSeason) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } survivorGameInstance: gameInstance(game: \$survivorGame) @include(if: \$includeSurvivorSeason) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } simPickemGameInstance: gameInstance(game: \$simulatedPickemGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } combo { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } ncaaf { id isCurrent order startsAt endsAt isPlayOff playoffWeekNumber } } } } } simSurvivorGameInstance: gameInstance(game: \$simulatedSurvivorGame) @include(if: \$includeSimulatedSeasons) { currentSeason { id allWeeksFor { __typename ... on AllWeeksForOPM { nfl { id isCurrent order startsAt endsAt } } } } } }"
    }

}
