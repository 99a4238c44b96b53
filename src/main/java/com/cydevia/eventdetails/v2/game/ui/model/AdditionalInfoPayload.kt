/*
 * Turns one game's raw data and its tracker metadata into ready-to-show text fields for a game
 * details section: umpire list, venue line, date, start time, attendance, doubleheader note,
 * first-pitch time, a league-specific game-type label, a soccer week and weather. The constructor
 * is private, so the only way in is the companion's buildAdditionalInfo. It builds each field in
 * turn from nullable parts of GameData and GameTrackerMetaModel and then passes them all to the
 * constructor. Localized wording comes from string resources read through
 * SportCaster.getInstance() at build time. The game-type label is the most involved part: it
 * branches by league id into per-sport rules and several post-season helpers, which share
 * getPostSeasonGameDisplay and getPostSeasonLeague.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.events.WeatherModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.GameMeta
import com.cydevia.eventdetails.v2.game.model.TeamRankingMetaData
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formatted game details (game type, date, time, venue, umpires, weather, etc.) built from [GameData].
 */
class AdditionalInfoPayload private constructor(
    val gameType: String?,
    val doubleHeader: String?,
    val dateString: String?,
    val timeString: String?,
    val tvNetwork: String?,
    val location: String?,
    val umpires: String?,
    val attendance: String?,
    val gameDuration: String?,
    val firstPitchTime: String?,
    val week: String?,
    val weather: String? = null
) {

    /**
     * Holds the factory and its formatting helpers. No state is kept between calls: every field
     * starts from a fresh local value and every date formatter is created inside the call that
     * uses it.
     */
    companion object {

        /**
         * Shared by the scheduled start time and the first-pitch time. It gives the hour without a
         * leading zero, two-digit minutes and the AM/PM marker with no space, so 19:05 becomes
         * "7:05PM" before the callers lowercase it.
         */
        private const val TIME_FORMAT_PATTERN = "h:mmaa"

        /**
         * Most fields start as "" and stay that way when their source is missing, while
         * attendance, TV network, game duration and weather can stay null. The field builds don't
         * depend on one another, except that the game-type and week labels both read
         * gameMetaModel.leagueId.
         */
        fun buildAdditionalInfo(
            gameData: GameData,
            gameMetaModel: GameTrackerMetaModel
        ): AdditionalInfoPayload {

            // build umpires
            var umps = ""
            // Each umpire slot adds its name, its position label and a newline, but only when the
            // name is non-null and non-empty, so absent slots leave no blank lines. For example,
            // only home "A" and third "B" give two lines, and the trailing newline is removed by
            // umps.trim() when the constructor is called.
            gameData.scoring?.boxscores?.boxScoreGameData?.umpires?.let { ump ->

                ump.home?.let {
                    if (it.isNotEmpty()) {
                        umps += "${it}, ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_hp)
                        }\n"
                    }
                }

                ump.first?.let {
                    if (it.isNotEmpty()) {
                        umps += "${ump.first},  ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_1b)
                        }\n"
                    }
                }

                ump.second?.let {
                    if (it.isNotEmpty()) {
                        umps += "${ump.second},  ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_2b)
                        }\n"
                    }
                }

                ump.third?.let {
                    if (it.isNotEmpty()) {
                        umps += "${ump.third},  ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_3b)
                        }\n"
                    }

                }

                ump.left?.let {
                    if (it.isNotEmpty()) {
                        umps += "${ump.left},  ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_lf)
                        }\n"
                    }
                }

                // The right-field entry comes last and adds no trailing newline. When it is
                // absent, the previous entry's newline is dropped by the trim at construction.
                ump.right?.let {
                    if (it.isNotEmpty()) {
                        umps += "${ump.right},  ${
                            SportCaster.getInstance()
                                .getString(R.string.lbl_umpire_rf)
                        }"
                    }
                }
            }

            // build location
            var location = ""
            // Joins name, city and state with ", ". A separator is added only when the string
            // already holds something, so empty parts never leave a leading or doubled comma. Name
            // "Park", empty city and state "CA" give "Park, CA"; no name with city "Springfield"
            // gives just "Springfield".
            gameData.venue?.let { venue ->
                venue.name?.let {
                    if (it.isNotEmpty()) {
                        location += "${venue.name}"
                    }
                }
                venue.city?.let {
                    if (it.isNotEmpty()) {
                        if (location.isNotEmpty()) {
                            location += ", "
                        }
                        location += "${venue.city}"
                    }
                }
                venue.state?.let {
                    if (it.isNotEmpty()) {
                        if (location.isNotEmpty()) {
                            location += ", "
                        }
                        location += "${venue.state}"
                    }
                }
            }

            // build date
            var dateString = ""
            // Uses the device locale, so weekday and month names follow the user's language. With
            // no scheduled time the field stays "".
            gameData.scheduledTimeDate?.let { date ->
                try {
                    val initFormat = SimpleDateFormat(
                        "EEEE, MMMM d, yyyy",
                        Locale.getDefault()
                    )
                    // The pattern yields the full weekday name, the full month name, the day of
                    // month without padding and a four-digit year, in the device's default time
                    // zone.
                    dateString = initFormat.format(date)
                } catch (e: ParseException) {
                    Diagnostics.e("AdditionalInfoPayload", e)
                }
            }

            // build time; status 7 is TBA
            var formattedTimeStringLowercase = ""
            // The TBA check comes before any formatting, so a game in that status shows the
            // resource text even when scheduledTimeDate is set.
            if (7 == gameMetaModel.gameStatus) {
                formattedTimeStringLowercase = SportCaster.getInstance()
                    .getString(R.string.schedule_status_tba)
            } else {
                gameData.scheduledTimeDate?.let { date ->
                    try {
                        val initFormat = SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.getDefault())
                        val formattedTimeString = initFormat.format(date)
                        // The time is formatted in the device's default time zone and locale, then
                        // lowercased, so "7:05PM" is shown as "7:05pm".
                        formattedTimeStringLowercase = formattedTimeString.lowercase()
                    } catch (e: ParseException) {
                        Diagnostics.e("AdditionalInfoPayload", e)
                    }
                }
            }

            // build attendance
            val attendanceGameData =
                gameData.scoring?.boxscores?.boxScoreGameData?.attendance?.toIntOrNull()
            // Attendance appears only when the raw text parses as a whole Int. "41234" is grouped
            // into thousands, while text that is already grouped such as "41,234", or any other
            // non-numeric text, makes toIntOrNull return null, so the field stays null rather than
            // empty.
            val attendanceString =
                if (gameData.scoring?.boxscores?.boxScoreGameData != null && gameData.scoring?.boxscores?.boxScoreGameData?.attendance != null && attendanceGameData != null) {
                    // DecimalFormat built from a pattern alone uses the default locale's symbols,
                    // so the grouping separator follows the device locale.
                    val df = DecimalFormat("#,###,###")
                    df.format(attendanceGameData)
                } else {
                    null
                }

            // build doubleheader
            val doubleHeader = if (gameData.meta?.doubleHeader == true) {
                // Only a meta flagged true produces text, with doubleHeaderGameNumber filled into
                // the resource format. A null meta or a false flag gives "".
                SportCaster.getInstance().getString(
                    R.string.game_details_double_header_format,
                    gameData.meta?.doubleHeaderGameNumber
                )
            } else {
                ""
            }

            // build first pitch time
            var firstPitchTime = ""
            // The raw first-pitch time is read as 24-hour "HH:mm" and rewritten with
            // TIME_FORMAT_PATTERN, both in Locale.US, so the marker is always AM or PM. Both
            // formatters use the same default time zone, so the hour is not shifted. "19:05"
            // becomes "7:05PM" and is lowercased later, at construction.
            gameData.scoring?.boxscores?.boxScoreGameData?.timeOfFirstPitch?.let { timeString ->
                val sdf = SimpleDateFormat("HH:mm", Locale.US)
                val sdfOut = SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.US)
                // Text that does not parse throws ParseException. It is caught with no logging,
                // and firstPitchTime keeps its "" start value.
                try {
                    val date = sdf.parse(timeString)
                    val out = date?.let { sdfOut.format(date).toString() }
                    out?.let {
                        firstPitchTime = out
                    }
                } catch (e: ParseException) {
                }

            }

            // The label depends on the league id and on the season flags in gameData.meta; see
            // buildGameTypeLabel.
            val gameType = buildGameTypeLabel(gameMetaModel, gameData)

            // Weather combines the tracker's start time with the raw weather data. When
            // WeatherModel.build gives null, the display string stays null, which matches the
            // constructor's default.
            val weather = WeatherModel.build(gameMetaModel.startTime, gameData.weather)
            val weatherDisplayString = weather?.let {
                WeatherDisplayHelper.buildWeatherDisplayInfo(it)
            }

            val tvNetwork = gameMetaModel.tvNetworkString

            // Arguments are positional and must stay in the constructor's parameter order. The
            // umpire text is trimmed and the first-pitch time lowercased here, and the week label
            // is computed inline.
            return AdditionalInfoPayload(
                gameType,
                doubleHeader,
                dateString,
                formattedTimeStringLowercase,
                tvNetwork,
                location,
                umps.trim(),
                attendanceString,
                gameData.scoring?.boxscores?.boxScoreGameData?.gameDuration,
                firstPitchTime.lowercase(),
                buildWeekLabel(gameMetaModel.leagueId, gameData),
                weatherDisplayString
            )
        }

        /**
         * Only soccer leagues get a week label, and only when weekNumber parses as an Int. So "03"
         * is passed on as "3", while "3a" or a missing value gives "".
         */
        private fun buildWeekLabel(leagueId: Int, gameData: GameData): String {

            return if (Constants.isSoccerLeague(leagueId)) {
                val weekNumStr = gameData.meta?.weekNumber?.toIntOrNull()
                weekNumStr?.let {
                    SportCaster.getInstance()
                        .getString(R.string.game_details_soccer_week, weekNumStr.toString())
                } ?: ""
            } else ""

        }

        /**
         * Each league branch either returns directly or falls out of the when and reaches the
         * final return "". So a null meta, or a case no branch covers (such as an NFL
         * regular-season game whose week isn't numeric), yields "".
         */
        private fun buildGameTypeLabel(
            gameMetaModel: GameTrackerMetaModel,
            gameData: GameData
        ): String {

            // Typed Any so it can hold either the empty-string default or the Int computed for the
            // pre-season week.
            var weekNum: Any = ""
            val leagueId = gameMetaModel.leagueId

            when (leagueId) {
                // NFL
                0 -> {

                    // pre-season weekNum logic is different than anything else
                    gameData.meta?.let { meta ->
                        if (meta.isExhibitionGame) {
                            // The Hall of Fame check runs before the week math, so that game shows
                            // gameTypeDetail instead of a pre-season week.
                            return if (meta.isHallOfFameGame) {
                                gameData.meta?.gameTypeDetail ?: ""
                            } else {
                                // The pre-season week is shifted down by one: weekNumber "2" gives
                                // weekNum 1. When weekNumber is missing or non-numeric, weekNum
                                // keeps its "" default, and that empty value goes into the format.
                                gameData.meta?.weekNumber?.toIntOrNull()
                                    ?.let { weeknum -> weekNum = weeknum.minus(1) }
                                SportCaster.getInstance()
                                    .getString(
                                        R.string.game_details_pre_season_and_week_format,
                                        weekNum
                                    )
                            }
                        } else if (meta.isRegularSeason) {
                            // The regular-season label needs a numeric week. Otherwise this branch
                            // returns nothing and control reaches the method's closing return "".
                            gameData.meta?.weekNumber?.toIntOrNull()
                                ?.let { weeknumber ->
                                    return SportCaster.getInstance()
                                        .getString(
                                            R.string.game_details_regular_season_and_week_format,
                                            weeknumber.toString()
                                        )
                                }
                        } else if (gameData.isPostSeason) {
                            // Post-season prefers gameTypeDetail and uses gameType only when the
                            // detail is null or empty. The post-season flag is read from gameData,
                            // while the other flags come from meta.
                            return if (gameData.meta?.gameTypeDetail.isNullOrEmpty()) gameData.meta?.gameType
                                ?: "" else gameData.meta?.gameTypeDetail ?: ""
                        }
                    }

                }
                // college football
                1 -> {
                    // Regular-season games show gameTypeDetail. Post-season games prefer bowlName
                    // and fall back to gameTypeDetail when the bowl name is null or empty. Any
                    // other phase falls through to "".
                    gameData.meta?.let { meta ->
                        if (meta.isRegularSeason) {
                            return meta.gameTypeDetail ?: ""
                        } else if (gameData.isPostSeason) {
                            return if (gameData.meta?.bowlName.isNullOrEmpty()) gameData.meta?.gameTypeDetail
                                ?: "" else gameData.meta?.bowlName ?: ""
                        }
                    }
                }
                // NHL
                2 -> {
                    gameData.meta?.let { gameMeta ->
                        return when {
                            // Pre-season and regular-season games both show gameType unchanged, or
                            // "" when it is null.
                            gameMeta.isPreseason || gameMeta.isRegularSeason -> {
                                gameMeta.gameType ?: ""
                            }
                            gameData.isPostSeason -> {
                                // Compares against the fixed text ignoring case. A null
                                // postSeasonGameType is treated as no match and goes to the
                                // generic playoff label.
                                if (gameMeta.postSeasonGameType?.equals(
                                        "Stanley Cup Final",
                                        ignoreCase = true
                                    ) == true
                                ) {
                                    // The final-series label is filled only with the game number;
                                    // league and type are not shown.
                                    SportCaster.getInstance()
                                        .getString(
                                            R.string.game_details_nhl_post_season_cup,
                                            gameMeta.postSeasonGameNumber
                                        )
                                } else {
                                    // Other playoff games need game number, league and type. The
                                    // lambda ignores its arguments and
                                    // buildPostSeasonHockeyGameDisplay reads them again from
                                    // gameMeta. A null result from safeLet falls back to "".
                                    safeLet(
                                        gameMeta.postSeasonGameNumber,
                                        gameMeta.postSeasonGameLeague,
                                        gameMeta.postSeasonGameType
                                    ) { _: String, _: String, _: String ->
                                        buildPostSeasonHockeyGameDisplay(
                                            gameMeta
                                        )
                                    } ?: ""
                                }
                            }
                            else -> ""
                        }
                    }
                }
                // MLB
                3 -> {
                    gameData.meta?.let { gameMeta ->
                        return when {
                            // All-star and regular-season flags are checked before post-season, so
                            // a game flagged both all-star and post-season shows gameType. Spring
                            // training is reached only when none of the earlier cases match.
                            gameMeta.isAllStar || gameMeta.isRegularSeason -> {
                                gameMeta.gameType ?: ""
                            }
                            gameData.isPostSeason -> {
                                // Post-season text combines game number and league; see
                                // buildPostSeasonMlbGameDisplay.
                                buildPostSeasonMlbGameDisplay(gameMeta)
                            }
                            gameMeta.isSpringTraining -> {
                                SportCaster.getInstance()
                                    .getString(R.string.game_details_spring_training)
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }

                // 4 and 34 use the NBA rules, 5 and 6 the college basketball rules
                4, 34,
                5, 6 -> {
                    // isNba separates the two leagues that share this branch. The when takes the
                    // first matching flag, in the order pre-season, NBA all-star, exhibition,
                    // regular season, post-season. College all-star games skip the all-star case
                    // and go on to the later checks.
                    val isNba = leagueId == 4 || leagueId == 34
                    gameData.meta?.let { meta ->
                        return when {
                            meta.isPreseason -> {
                                meta.gameType ?: ""
                            }
                            isNba && meta.isAllStar -> {
                                meta.gameType ?: ""
                            }
                            meta.isExhibitionGame -> {
                                meta.gameType ?: ""
                            }
                            meta.isRegularSeason -> {
                                if (isNba) {
                                    meta.gameType ?: ""
                                } else {
                                    // College regular-season games show tournamentName when it
                                    // isn't blank, otherwise the generic regular-season resource.
                                    // A name of only spaces counts as missing.
                                    if (!meta.tournamentName.isNullOrBlank()) {
                                        meta.tournamentName!!
                                    } else {
                                        SportCaster.getInstance()
                                            .getString(R.string.game_details_ncaab_regular_season)
                                    }
                                }
                            }
                            gameData.isPostSeason -> {
                                if (isNba) {
                                    // Finals gets a special case
                                    if (meta.isFinals(meta.postSeasonGameLeague)) {
                                        // The finals label needs only the game number; without one
                                        // it is "".
                                        meta.postSeasonGameNumber?.let {
                                            SportCaster.getInstance()
                                                .getString(
                                                    R.string.game_details_nba_post_season_finals,
                                                    meta.postSeasonGameNumber
                                                )
                                        } ?: ""
                                    } else {
                                        // Other playoff games need number, league and round name.
                                        // buildPostSeasonNbaGameDisplay then reads all three again
                                        // from meta.
                                        safeLet(
                                            meta.postSeasonGameNumber,
                                            meta.postSeasonGameLeague,
                                            meta.postSeasonGameRoundName
                                        ) { _: String, _: String, _: String ->
                                            buildPostSeasonNbaGameDisplay(meta)
                                        } ?: ""
                                    }

                                } else {

                                    // only use the round workflow for the NCAA tournament
                                    if (isNcaaTournament(meta.tournamentId)) {
                                        // Round codes are the strings "1" to "7"; any other value,
                                        // including null, gives "". Rounds "2" to "5" put both the
                                        // tournament name and the home team's region into the
                                        // text, so if either is missing the label is "".
                                        when (gameData.meta?.tournamentRound) {
                                            "1" -> {
                                                SportCaster.getInstance()
                                                    .getString(R.string.scores_ncaab_first_four)
                                            }
                                            "2" -> {
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, region: String ->

                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_region_round_1,
                                                            name,
                                                            region
                                                        )
                                                } ?: ""
                                            }
                                            "3" -> {
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, region: String ->

                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_region_round_2,
                                                            name,
                                                            region
                                                        )
                                                } ?: ""
                                            }
                                            "4" -> {
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, region: String ->

                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_region_sweet_16,
                                                            name,
                                                            region
                                                        )
                                                } ?: ""
                                            }
                                            "5" -> {
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, region: String ->
                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_region_elite_8,
                                                            name,
                                                            region
                                                        )
                                                } ?: ""
                                            }
                                            "6" -> {
                                                // Rounds "6" and "7" show only the tournament name.
                                                // The safeLet still requires homeTeamMetaData and
                                                // its regionName, so without them the label is "".
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, _: String ->
                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_final_four,
                                                            name
                                                        )
                                                } ?: ""
                                            }
                                            "7" -> {
                                                safeLet(
                                                    meta.tournamentName,
                                                    meta.homeTeamMetaData,
                                                    meta.homeTeamMetaData?.regionName
                                                ) { name: String, _: TeamRankingMetaData, _: String ->
                                                    SportCaster.getInstance()
                                                        .getString(
                                                            R.string.game_details_ncaab_championship,
                                                            name
                                                        )
                                                } ?: ""
                                            }
                                            else -> {
                                                ""
                                            }
                                        }
                                    } else {
                                        // Post-season games outside the id-1 tournament show just
                                        // tournamentName, or "" when it is null.
                                        meta.tournamentName ?: ""
                                    }

                                }
                            }

                            else -> {
                                ""
                            }
                        }
                    }
                }
                else -> if (Constants.isSoccerLeague(leagueId)) {

                    // The soccer label starts from gameTypeDescription, defaulting to "" so the
                    // comparisons below never see null.
                    val gameTypeString = gameData.meta?.gameTypeDescription ?: ""

                    // A description equal to "Final" in any case gets a league prefix. Listed
                    // league ids use their own resource text; any other id uses the league
                    // description from Constants, uppercased with the root locale.
                    return if ("Final".equals(gameTypeString,true)) {
                        // override "Final" with localized string for league
                        val shortGameTypeString = when (gameMetaModel.leagueId) {
                            23 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_chlg_final_league)

                            24 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_uefa_final_league)

                            26 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_liga_mx_final_league)

                            // Ids 32 and 39 share one resource string.
                            32,
                            39 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_world_cup_final_league)

                            3117132 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_chlg_w_final_league)

                            3117133 -> SportCaster.getInstance()
                                .getString(R.string.scoreboard_efl_championship_final_league)

                            else -> Constants.leagueDescFromId(gameMetaModel.leagueId)
                                .uppercase(Locale.ROOT)
                        }

                        // The prefix is used only when it is non-empty and not "unknown" in any
                        // case. A prefix "ABC" with description "final" gives "ABC final", keeping
                        // the description's own casing.
                        if (shortGameTypeString.isNotEmpty()) {
                            if (!shortGameTypeString.equals("unknown", true)) {
                                "$shortGameTypeString $gameTypeString"
                            } else {
                                gameTypeString
                            }
                        } else {
                            gameTypeString
                        }
                    } else {
                        // Check for sporting events that need aggregate score display
                        val awayAggregateOutcomeScore = gameData.meta?.awayTeamMetaData?.aggregateOutcomeScore
                            ?: "0"
                        // Missing aggregate scores default to "0", so the aggregate text always
                        // receives two score values.
                        val homeAggregateOutcomeScore = gameData.meta?.homeTeamMetaData?.aggregateOutcomeScore
                            ?: "0"

                        // The away side is checked first and returns at once on an exact,
                        // case-sensitive "Win". The winner's score is always passed before the
                        // loser's: a home team winning 3 to 2 passes its name, "3", "2". The
                        // resource text is appended directly to gameTypeString.
                        gameData.meta?.awayTeamMetaData?.aggregateOutcome?.let { sportEventOutcomeWin ->
                            if ("Win" == sportEventOutcomeWin) {
                                return gameTypeString + SportCaster.getInstance().getString(
                                    R.string.game_details_soccer_aggregate_win,
                                    gameMetaModel.awayTeam.preferredLongName,
                                    awayAggregateOutcomeScore, homeAggregateOutcomeScore
                                )
                            }
                        }

                        // Reached only when the away team's outcome is missing or isn't "Win".
                        gameData.meta?.homeTeamMetaData?.aggregateOutcome?.let { sportEventOutcomeWin ->
                            if ("Win" == sportEventOutcomeWin) {
                                return gameTypeString + SportCaster.getInstance().getString(
                                    R.string.game_details_soccer_aggregate_win,
                                    gameMetaModel.homeTeam.preferredLongName,
                                    homeAggregateOutcomeScore, awayAggregateOutcomeScore
                                )
                            }
                        }

                        // With no aggregate winner, the plain description is shown, which may be
                        // "".
                        gameTypeString
                    }
                }
            }
            // Reached for non-soccer league ids outside the listed ones, for a null meta, and for
            // cases where a branch didn't return.
            return ""
        }

        /**
         * The league part becomes the combined league-and-type text when both exist, just gameType
         * when only the type exists, or just the league otherwise. The game part is then joined in
         * when present. With game "4", league "L" and type "T", the bottom format gets the game
         * text and the combined "L"/"T" text; with no game number, only the combined text is
         * returned.
         */
        private fun buildPostSeasonMlbGameDisplay(gameMeta: GameMeta): String {
            val postSeasonGameDisplay = getPostSeasonGameDisplay(gameMeta)
            var postSeasonLeague = getPostSeasonLeague(gameMeta)
            postSeasonLeague = if (!gameMeta.gameType.isNullOrEmpty()) {
                if (postSeasonLeague.isEmpty()) gameMeta.gameType ?: "" else
                    SportCaster.getInstance()
                    .getString(
                        R.string.scores_postseason_league_and_type_format,
                        postSeasonLeague,
                        gameMeta.gameType
                    )
            } else {
                postSeasonLeague.ifEmpty { "" }
            }
            return if (postSeasonGameDisplay.isEmpty())
            {
                postSeasonLeague.ifEmpty { "" }
            }
            else {
                if (postSeasonLeague.isNotEmpty()) {
                    SportCaster.getInstance()
                        .getString(
                            R.string.scores_postseason_game_bottom_format,
                            postSeasonGameDisplay,
                            postSeasonLeague
                        )
                } else {
                    postSeasonGameDisplay
                }
            }
        }

        /**
         * Always fills the generic post-season string with game part, league and round name, even
         * when the game part or league came back empty. An "IL" league is dropped by
         * getPostSeasonLeague.
         */
        private fun buildPostSeasonNbaGameDisplay(gameMeta: GameMeta): String {
            val postSeasonGameDisplay = getPostSeasonGameDisplay(gameMeta)
            val postSeasonLeague = getPostSeasonLeague(gameMeta)
            return SportCaster.getInstance()
                .getString(
                    R.string.game_details_generic_post_season,
                    postSeasonGameDisplay,
                    postSeasonLeague,
                    gameMeta.postSeasonGameRoundName
                )
        }

        /**
         * Game number "5" with postSeasonGameIfNecessary "TRUE" formats "5" and "*". Any other
         * flag value, including null, gives an empty marker. A null or empty number returns ""
         * without formatting.
         */
        private fun getPostSeasonGameDisplay(gameMeta: GameMeta): String {
            val gameNumber = gameMeta.postSeasonGameNumber ?: ""
            return if (gameNumber.isNotEmpty()) {
                SportCaster.getInstance()
                    .getString(
                        R.string.scores_postseason_game_format,
                        gameNumber,
                        if ("true".equals(gameMeta.postSeasonGameIfNecessary, true)) "*" else ""
                    )
            } else {
                ""
            }
        }

        /**
         * Unlike the NBA builder, this passes the league straight from gameMeta, so an "IL" league
         * is not removed here. A null type becomes "".
         */
        private fun buildPostSeasonHockeyGameDisplay(gameMeta: GameMeta): String {
            val postSeasonGameDisplay = getPostSeasonGameDisplay(gameMeta)
            return SportCaster.getInstance()
                .getString(
                    R.string.game_details_generic_post_season,
                    postSeasonGameDisplay,
                    gameMeta.postSeasonGameLeague,
                    gameMeta.postSeasonGameType ?: ""
                )
        }

        /**
         * Null, or "IL" in any case, becomes "", so callers can test isEmpty() to decide whether
         * to show a league at all.
         */
        private fun getPostSeasonLeague(gameMeta: GameMeta): String {
            return if (gameMeta.postSeasonGameLeague == null || "IL".equals(
                    gameMeta.postSeasonGameLeague,
                    true
                )
            ) {
                ""
            } else {
                gameMeta.postSeasonGameLeague ?: ""
            }
        }

        /**
         * Only tournament id 1 takes the round-by-round workflow; null and every other id return
         * false.
         */
        private fun isNcaaTournament(tournamentId: Int?): Boolean {
            return tournamentId != null && tournamentId == 1
        }
    }
}
