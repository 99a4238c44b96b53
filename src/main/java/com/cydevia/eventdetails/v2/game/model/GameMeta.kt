/*
 * Carries extra game metadata such as stream links, game type, post-season and tournament details
 * and each team's ranking data. The derived flags each test one string field against a fixed
 * constant, ignoring case, and a null or blank field always gives false.
 */
package com.cydevia.eventdetails.v2.game.model

class GameMeta (
    val streamInfo: List<StreamInfo>,
    val gameType : String?,
    val weekNumber : String?,
    val gameTypeDetail : String?,
    val bowlName : String?,
    val series : String?,
    val doubleHeader : Boolean?,
    val doubleHeaderGameNumber : String?,
    val postSeasonGameIfNecessary : String?,
    val postSeasonGameNumber : String?,
    val postSeasonGameLeague : String?,
    val postSeasonGameType : String?,
    val homeTeamMetaData : TeamRankingMetaData?,
    val awayTeamMetaData : TeamRankingMetaData?,
    val tournamentRound : String?,
    val tournamentName : String?,
    val postSeasonGameRoundName : String?,
    val postSeasonGameRound : Int?,
    val tournamentId : Int?,
    val gameTypeDescription : String?
) {
    class StreamInfo (
        val provider : String?,
        val url : String?
    )

    val isAllStar : Boolean
        get() = !gameType.isNullOrBlank() && gameType.equals(GAME_TYPE_ALL_STAR, true)

    val isExhibitionGame : Boolean
        get() = !gameType.isNullOrBlank() && gameType.equals(GAME_TYPE_EXHIBITION, true)

    /**
     * Unlike the other flags, this one reads gameTypeDetail rather than gameType.
     */
    val isHallOfFameGame : Boolean
        get() = !gameTypeDetail.isNullOrBlank() && gameTypeDetail.equals(GAME_TYPE_HALL_OF_FAME, true)

    val isRegularSeason : Boolean
        get() = !gameType.isNullOrBlank() && gameType.equals(GAME_TYPE_REGULAR_SEASON, true)

    val isPreseason : Boolean
        get() = !gameType.isNullOrBlank() && gameType.equals(GAME_TYPE_PRESEASON, true)

    /**
     * Reads only its argument, not the postSeasonGameLeague field it shadows; true just when the
     * argument equals "IL" ignoring case, so "il" passes while null or blank fails.
     */
    fun isFinals(postSeasonGameLeague: String?) : Boolean {
        return !postSeasonGameLeague.isNullOrBlank() && postSeasonGameLeague.equals(NBA_POSTSEASON_NON_FINALS_RETURN_STRING, true)
    }

    /**
     * The whole value must equal "Spring" ignoring case; a longer value that merely contains it
     * does not match.
     */
    val isSpringTraining : Boolean
        get() = !gameType.isNullOrBlank() && gameType.equals(GAME_TYPE_SPRING_TRAINING, true)


    companion object {
        private const val GAME_TYPE_ALL_STAR = "all-star"
        private const val GAME_TYPE_EXHIBITION = "Exhibition"
        private const val GAME_TYPE_HALL_OF_FAME = "Hall of Fame Game"
        const val GAME_TYPE_REGULAR_SEASON = "Regular Season"
        private const val GAME_TYPE_PRESEASON = "Preseason"
        private const val GAME_TYPE_SPRING_TRAINING = "Spring"

        const val NHL_STANLEY_CUP = "Stanley Cup Final"

        const val NCAA_TOURNAMENT_ID = 1

        // Tournament round codes are strings that rise from "1" for the first round listed to "7"
        // for the championship.
        const val NCAA_TOURNAMENT_FIRST_FOUR = "1"
        const val NCAA_TOURNAMENT_REGION_ROUND_1 = "2"
        const val NCAA_TOURNAMENT_REGION_ROUND_2 = "3"
        const val NCAA_TOURNAMENT_SWEET_16 = "4"
        const val NCAA_TOURNAMENT_ELITE_8 = "5"
        const val NCAA_TOURNAMENT_FINAL_FOUR = "6"
        const val NCAA_TOURNAMENT_CHAMPIONSHIP = "7"

        // NBA Postseason
        const val NBA_POSTSEASON_NON_FINALS_RETURN_STRING = "IL"
    }

}
