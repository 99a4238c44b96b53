/*
 * Gives each pool setting the key string it is sent under in a create-pool request's settings map.
 * ApolloPicksCreatePoolRequestManager reads value to build nested maps: for example, FINANCES
 * holds FINANCES_FEES, which holds FINANCES_ENTRY_FEES.
 */
package com.cydevia.pickem.createpool.server

enum class OPMPoolSettings(val value: String) {
    NAME("name"),
    SPREAD_TYPE("spreadType"),
    TIEBREAKER("tiebreaker"),
    MISSED_PERIODS("missedPeriods"),
    /**
     * Enum names don't always match their keys; this one is sent as totalScore. Code must
     * therefore use value, not name.
     */
    TIEBREAKER_TOTAL_SCORE("totalScore"),
    SHOW_PICK_PERCENTAGES("showPickPercentages"),
    SPORT_TYPES("sportTypes"),
    NUM_PICKS_PER_PERIOD_COUNT("numPicksPerPeriodCount"),
    GAMES_PER_PERIOD("gamesPerPeriod"),
    //weighting
    WEIGHTS("weights"),
    WEIGHTS_OPTION("weightingOption"),
    //finances
    FINANCES("finances"),
    FINANCES_FEES("fees"),
    FINANCES_ENTRY_FEES("entryFee"),
    FINANCES_FEES_FREQUENCY("frequency"),
    FINANCES_MANAGER_PLAY_FOR_FREE("managerPlaysForFree"),
    FINANCES_PAYOUT("payout"),
    FINANCES_TRACK_WINNINGS("trackWinnings"),
    FINANCES_PAYOUT_WEEKLY("weekly"),
    FINANCES_PAYOUT_SEASON("season"),
    FINANCES_USE_WEEKLY_PAYOUT("usesWeeklyPayout"),
    FINANCES_USE_SEASON_PAYOUT("usesSeasonPayout"),
    FINANCES_PAYOUT_PRIZES("prizes"),
    FINANCES_DISTRIBUTION_UNIT("distributionUnit"),
    FINANCES_INCLUDE_NFL_POSTSEASON("includeNFLPostseason"),

    //playoffs
    PLAYOFFS("playoffs"),
    PLAYOFFS_INCLUDE_PLAYOFFS("includePlayoffs"),
    PLAYOFFS_SPORTS_TO_INCLUDE("sportTypesToInclude"),
    RESTART_POOL_IF_WINNER("restartPoolIfWinner"),
    TIES_COUNT_AS_WINS("countTiesAsWins"),
    PICK_DEADLINE("picksDeadlineType"),
    CONTINUE_IF_ALL_LOSE("continuePlayingIfAllAliveLose"),
    OPEN_INVITES("openInvites"),
    NUMBER_OF_MULLIGANS("numMulligans"),
    START_WEEK("startWeek")
}
