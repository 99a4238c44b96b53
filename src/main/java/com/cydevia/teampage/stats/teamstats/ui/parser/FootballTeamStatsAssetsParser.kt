package com.cydevia.teampage.stats.teamstats.ui.parser

import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.football.FootballTeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsDefense
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsOverAll
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsPassing
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsReturns
import com.cydevia.teampage.stats.teamstats.server.model.football.StatsRushing
import com.cysario.sclib.R

import java.util.ArrayList

/**
 * FootballTeamStatsAssetsParser is responsible for converting FootballTeamAssets into an ArrayList of strings, used in
 * the stats list view.
 */
class FootballTeamStatsAssetsParser {
    
    /**
     * Placeholder for every missing stat. It is looked up from the SportCaster string resources on
     * first use, not when the parser is created. Every later row on every list from this instance
     * reuses the same value.
     */
    private val emptyString: String by lazy {
        val sc = SportCaster.getInstance()
        sc.getString(R.string.empty_data)
    }
    
    /**
     * Returns an ArrayList of Strings for use in the stats list for teams on the home team
     * when this is a college game.
     */
    fun getCollegeHomeStats(assets: FootballTeamAssets): ArrayList<String> {
        // The list has no labels, so each value's index is its row. Adding, removing or reordering
        // one add() shifts every later row for the college home layout. getCollegeOpponentStats
        // must keep the same order.
        val list = ArrayList<String>()

        // The sack and sack-yard rows in the top section come from the opponent's defense. They
        // show sacks taken by this team, not sacks it made. The other defense block feeds
        // addFootballSacksAndInterceptions further down.
        addFootballTopStats(
            assets.teamStatsOverall,
            assets.teamStatsPassing,
            assets.teamStatsRushing,
            assets.opponentStatsDefense,
            list
        )

        // Overall touchdowns
        val overallTouchdowns = assets.teamStatsOverall?.overallTouchdowns?.touchdowns ?: emptyString
        // Any null along the chain, including a null stats block, gives the placeholder. No row is
        // ever skipped, so the list length stays fixed.
        list.add(overallTouchdowns)

        // Passing touchdowns
        val passingTouchdowns = assets.teamStatsPassing?.touchdowns?.touchdowns ?: emptyString
        // Passing and rushing touchdowns were already added by addFootballTopStats. These are
        // second entries at their own positions, so removing either would shift later rows.
        list.add(passingTouchdowns)

        // Rushing touchdowns
        val rushingTouchdowns = assets.teamStatsRushing?.touchdowns?.touchdowns ?: emptyString
        list.add(rushingTouchdowns)

        // Field goals made/attempted
        val fieldGoalsMade = assets.teamStatsKicking?.fieldGoals?.made ?: emptyString
        val fieldGoalsAttempted = assets.teamStatsKicking?.fieldGoals?.attempted ?: emptyString
        // Each side falls back on its own. Made 7 with attempts missing shows "7/" followed by the
        // placeholder. Both missing shows the placeholder twice around the slash.
        list.add("$fieldGoalsMade/$fieldGoalsAttempted")

        // Extra points made/attempted
        val extraPointsMade = assets.teamStatsKicking?.extraPoints?.made ?: emptyString
        val extraPointsAttempted = assets.teamStatsKicking?.extraPoints?.attempted ?: emptyString
        list.add("$extraPointsMade/$extraPointsAttempted")

        // true selects the college interception rows: defensive interception touchdowns and
        // interceptionYards.long.
        addFootballSacksAndInterceptions(true, assets.teamStatsDefense, list)

        // Punts
        val punts = assets.teamStatsPunting?.punts?.punts ?: emptyString
        list.add(punts)

        // Punt yards
        val puntYards = assets.teamStatsPunting?.puntYards?.yards ?: emptyString
        list.add(puntYards)

        // Punt average
        val puntAverage = assets.teamStatsPunting?.puntYards?.average ?: emptyString
        list.add(puntAverage)

        // true splits first downs using the overall block's pass, rush and penalty fields. No
        // arithmetic is done here.
        addFootballBottomStats(
            true,
            assets.teamStatsOverall,
            assets.teamStatsPassing,
            assets.teamStatsReturns,
            assets.teamStatsRushing,
            list
        )

        // Fumbles
        val overallFumbles = assets.teamStatsOverall?.fumbles?.fumbles ?: emptyString
        // Total fumbles must stay just before addFootballOtherStats, which continues with fumbles
        // lost.
        list.add(overallFumbles)

        // Always the last rows of every layout, from the same side's overall block.
        addFootballOtherStats(assets.teamStatsOverall, list)

        // A new list is built on each call, so callers never share one.
        return list
    }

    /**
     * Returns an ArrayList of Strings for use in the stats list for teams on the opponent team
     * when this is a college game.
     */
    fun getCollegeOpponentStats(assets: FootballTeamAssets): ArrayList<String> {
        val list = ArrayList<String>()

        // Mirror of the home list: the opponent's sacks-taken rows are read from this team's
        // defense.
        addFootballTopStats(
            assets.opponentStatsOverall,
            assets.opponentStatsPassing,
            assets.opponentStatsRushing,
            assets.teamStatsDefense,
            list
        )

        // Overall touchdowns
        val overallTouchdowns = assets.opponentStatsOverall?.overallTouchdowns?.touchdowns ?: emptyString
        list.add(overallTouchdowns)

        // Passing touchdowns
        val passingTouchdowns = assets.opponentStatsPassing?.touchdowns?.touchdowns ?: emptyString
        list.add(passingTouchdowns)

        // Rushing touchdowns
        val rushingTouchdowns = assets.opponentStatsRushing?.touchdowns?.touchdowns ?: emptyString
        list.add(rushingTouchdowns)

        // Field goals made/attempted
        val fieldGoalsMade = assets.opponentStatsKicking?.fieldGoals?.made ?: emptyString
        val fieldGoalsAttempted = assets.opponentStatsKicking?.fieldGoals?.attempted ?: emptyString
        list.add("$fieldGoalsMade/$fieldGoalsAttempted")

        // Extra points made/attempted
        val extraPointsMade = assets.opponentStatsKicking?.extraPoints?.made ?: emptyString
        val extraPointsAttempted = assets.opponentStatsKicking?.extraPoints?.attempted ?: emptyString
        list.add("$extraPointsMade/$extraPointsAttempted")

        addFootballSacksAndInterceptions(true, assets.opponentStatsDefense, list)

        // Punts
        val punts = assets.opponentStatsPunting?.punts?.punts ?: emptyString
        list.add(punts)

        // Punt Yards
        val puntYards = assets.opponentStatsPunting?.puntYards?.yards ?: emptyString
        list.add(puntYards)

        // Punt average
        val puntAverage = assets.opponentStatsPunting?.puntYards?.average ?: emptyString
        list.add(puntAverage)

        addFootballBottomStats(
            true,
            assets.opponentStatsOverall,
            assets.opponentStatsPassing,
            assets.opponentStatsReturns,
            assets.opponentStatsRushing,
            list
        )

        // Fumbles
        val overallFumbles = assets.opponentStatsOverall?.fumbles?.fumbles ?: emptyString
        list.add(overallFumbles)

        addFootballOtherStats(assets.opponentStatsOverall, list)

        return list
    }

    /**
     * Returns an ArrayList of Strings for use in the stats list for teams on the home team
     * when this is a pro game.
     */
    fun getNflHomeStats(assets: FootballTeamAssets): ArrayList<String> {
        // The pro layout adds rows the college one lacks: defensive touchdowns, three-and-outs,
        // safeties, extra punt rows, time of possession and forced fumbles. Its indices therefore
        // differ from the college lists from this point on.
        val list = ArrayList<String>()

        addFootballTopStats(
            assets.teamStatsOverall,
            assets.teamStatsPassing,
            assets.teamStatsRushing,
            assets.opponentStatsDefense,
            list
        )

        // Overall touchdowns
        val overallTouchdowns = assets.teamStatsOverall?.overallTouchdowns?.touchdowns ?: emptyString
        list.add(overallTouchdowns)

        // Passing touchdowns
        val passingTouchdowns = assets.teamStatsPassing?.touchdowns?.touchdowns ?: emptyString
        list.add(passingTouchdowns)

        // Rushing touchdowns
        val rushingTouchdowns = assets.teamStatsRushing?.touchdowns?.touchdowns ?: emptyString
        list.add(rushingTouchdowns)

        // Defensive touchdowns
        val defenseTouchdowns = assets.teamStatsDefense?.touchdowns?.touchdowns ?: emptyString
        list.add(defenseTouchdowns)

        // Three and out drives
        val drives = assets.teamStatsOverall?.threeAndOutDrives?.drives ?: emptyString
        list.add(drives)

        // Field goals made/attempted
        val fieldGoalsMade = assets.teamStatsKicking?.fieldGoals?.made ?: emptyString
        val fieldGoalsAttempted = assets.teamStatsKicking?.fieldGoals?.attempted ?: emptyString
        list.add("$fieldGoalsMade/$fieldGoalsAttempted")

        // Extra points made/attempted
        val extraPointsMade = assets.teamStatsKicking?.extraPoints?.made ?: emptyString
        val extraPointsAttempted = assets.teamStatsKicking?.extraPoints?.attempted ?: emptyString
        list.add("$extraPointsMade/$extraPointsAttempted")

        // Safeties
        val safeties = assets.teamStatsDefense?.safeties?.safeties ?: emptyString
        list.add(safeties)

        // false selects the pro interception rows: interceptions.touchdowns and
        // interceptionLong.yards.
        addFootballSacksAndInterceptions(false, assets.teamStatsDefense, list)

        // Punts
        val punts = assets.teamStatsPunting?.punts?.punts ?: emptyString
        list.add(punts)

        // Punt yards
        val puntYards = assets.teamStatsPunting?.puntYards?.yards ?: emptyString
        list.add(puntYards)

        // Punt average
        val puntAverage = assets.teamStatsPunting?.puntYards?.average ?: emptyString
        list.add(puntAverage)

        // Punts inside 20 yard
        val puntsInside20 = assets.teamStatsPunting?.puntsInside20?.punts ?: emptyString
        list.add(puntsInside20)

        // Blocked punts
        val blockedPunts = assets.teamStatsPunting?.blockedPunts?.punts ?: emptyString
        list.add(blockedPunts)

        // Touchbacks
        val touchbacks = assets.teamStatsPunting?.touchbacks?.touchbacks ?: emptyString
        list.add(touchbacks)

        // false reads passing and rushing first downs from their own blocks and derives the
        // penalty count.
        addFootballBottomStats(
            false,
            assets.teamStatsOverall,
            assets.teamStatsPassing,
            assets.teamStatsReturns,
            assets.teamStatsRushing,
            list
        )

        // Time of possession total
        val totalMinutes = assets.teamStatsOverall?.timeOfPossession?.totalMinutes ?: emptyString
        val totalSeconds = assets.teamStatsOverall?.timeOfPossession?.totalSeconds ?: emptyString
        // Minutes and seconds are joined exactly as given, with no padding. "30" and "5" display
        // as "30:5".
        list.add("$totalMinutes:$totalSeconds")

        // Time of possession per game
        val perGameMinutes = assets.teamStatsOverall?.timeOfPossession?.perGameMinutes ?: emptyString
        val perGameSeconds = assets.teamStatsOverall?.timeOfPossession?.perGameSeconds ?: emptyString
        list.add("$perGameMinutes:$perGameSeconds")

        // Fumbles Forced
        val forced = assets.teamStatsOverall?.fumbles?.forced ?: emptyString
        list.add(forced)

        // Fumbles
        val overallFumbles = assets.teamStatsOverall?.fumbles?.fumbles ?: emptyString
        list.add(overallFumbles)

        addFootballOtherStats(assets.teamStatsOverall, list)

        return list
    }

    /**
     * Returns an ArrayList of Strings for use in the stats list for teams on the opponent team
     * when this is a pro game.
     */
    fun getNflOpponentStats(assets: FootballTeamAssets): ArrayList<String> {
        val list = ArrayList<String>()

        addFootballTopStats(
            assets.opponentStatsOverall,
            assets.opponentStatsPassing,
            assets.opponentStatsRushing,
            assets.teamStatsDefense,
            list
        )

        // Overall touchdowns
        val overallTouchdowns = assets.opponentStatsOverall?.overallTouchdowns?.touchdowns ?: emptyString
        list.add(overallTouchdowns)

        // Passing touchdowns
        val passingTouchdowns = assets.opponentStatsPassing?.touchdowns?.touchdowns ?: emptyString
        list.add(passingTouchdowns)

        // Rushing touchdowns
        val rushingTouchdowns = assets.opponentStatsRushing?.touchdowns?.touchdowns ?: emptyString
        list.add(rushingTouchdowns)

        // Defensive touchdowns
        val defenseTouchdowns = assets.opponentStatsDefense?.touchdowns?.touchdowns ?: emptyString
        list.add(defenseTouchdowns)

        // Three and out drives
        val drives = assets.opponentStatsOverall?.threeAndOutDrives?.drives ?: emptyString
        list.add(drives)

        // Field goals made/attempted
        val fieldGoalsMade = assets.opponentStatsKicking?.fieldGoals?.made ?: emptyString
        val fieldGoalsAttempted = assets.opponentStatsKicking?.fieldGoals?.attempted ?: emptyString
        list.add("$fieldGoalsMade/$fieldGoalsAttempted")

        // Extra points made/attempted
        val extraPointsMade = assets.opponentStatsKicking?.extraPoints?.made ?: emptyString
        val extraPointsAttempted = assets.opponentStatsKicking?.extraPoints?.attempted ?: emptyString
        list.add("$extraPointsMade/$extraPointsAttempted")

        // Safeties
        val safeties = assets.opponentStatsDefense?.safeties?.safeties ?: emptyString
        list.add(safeties)

        addFootballSacksAndInterceptions(false, assets.opponentStatsDefense, list)

        // Punts
        val punts = assets.opponentStatsPunting?.punts?.punts ?: emptyString
        list.add(punts)

        // Punt yards
        val puntYards = assets.opponentStatsPunting?.puntYards?.yards ?: emptyString
        list.add(puntYards)

        // Punt average
        val puntAverage = assets.opponentStatsPunting?.puntYards?.average ?: emptyString
        list.add(puntAverage)

        // Punts inside 20 yard
        val puntsInside20 = assets.opponentStatsPunting?.puntsInside20?.punts ?: emptyString
        list.add(puntsInside20)

        // Blocked punts
        val blockedPunts = assets.opponentStatsPunting?.blockedPunts?.punts ?: emptyString
        list.add(blockedPunts)

        // Touchbacks
        val touchbacks = assets.opponentStatsPunting?.touchbacks?.touchbacks ?: emptyString
        list.add(touchbacks)

        addFootballBottomStats(
            false,
            assets.opponentStatsOverall,
            assets.opponentStatsPassing,
            assets.opponentStatsReturns,
            assets.opponentStatsRushing,
            list
        )

        // Time of possession total
        val totalMinutes = assets.opponentStatsOverall?.timeOfPossession?.totalMinutes ?: emptyString
        val totalSeconds = assets.opponentStatsOverall?.timeOfPossession?.totalSeconds ?: emptyString
        list.add("$totalMinutes:$totalSeconds")

        // Time of possession per game
        val perGameMinutes = assets.opponentStatsOverall?.timeOfPossession?.perGameMinutes ?: emptyString
        val perGameSeconds = assets.opponentStatsOverall?.timeOfPossession?.perGameSeconds ?: emptyString
        list.add("$perGameMinutes:$perGameSeconds")

        // Fumbles Forced
        val forced = assets.opponentStatsOverall?.fumbles?.forced ?: emptyString
        list.add(forced)

        // Fumbles
        val overallFumbles = assets.opponentStatsOverall?.fumbles?.fumbles ?: emptyString
        list.add(overallFumbles)

        addFootballOtherStats(assets.opponentStatsOverall, list)

        return list
    }

    /**
     * Adds to the items ArrayList, the data required for the other stats for both
     * college and pro football that is used in the stats list.
     */
    private fun addFootballOtherStats(
        statsOverAll: StatsOverAll?,
        items: ArrayList<String>
    ) {
        // Fumbles lost
        val lost = statsOverAll?.fumbles?.lost ?: emptyString
        // Starts from the fumbles the caller has just added. A null overall block makes all five
        // rows the placeholder.
        items.add(lost)

        // Fumble touchdowns
        val fumblesTouchdowns = statsOverAll?.fumbles?.touchdowns ?: emptyString
        items.add(fumblesTouchdowns)

        // Penalties
        val penaltiesCount = statsOverAll?.penalties?.penalties ?: emptyString
        items.add(penaltiesCount)

        // Penalty yards
        val penaltyYards = statsOverAll?.penalties?.yards ?: emptyString
        items.add(penaltyYards)

        // Takeaways
        val takeawaysCount = statsOverAll?.takeaways?.takeaways ?: emptyString
        items.add(takeawaysCount)
    }

    /**
     * Since pro and college have a slightly different sacks and interceptions section,
     * this method helps to consolidate that duplicated logic.
     */
    private fun addFootballSacksAndInterceptions(
        college: Boolean,
        teamStatsDefense: StatsDefense?,
        items: ArrayList<String>
    ) {
        // Sacks
        val sacks = teamStatsDefense?.sacks?.sacks ?: emptyString
        items.add(sacks)

        // Interceptions
        val interceptions = teamStatsDefense?.interceptions?.interceptions ?: emptyString
        items.add(interceptions)

        // Interception Yards
        val interceptionYards = teamStatsDefense?.interceptionYards?.yards ?: emptyString
        items.add(interceptionYards)

        // INT Yards returned for TD vs Longest
        if(college) {
            // College Layout
            // Defensive Interception TDs
            val defensiveInterceptionTouchdowns =
                teamStatsDefense?.defensiveInterceptionTouchdowns?.touchdowns ?: emptyString
            // Reads a dedicated defensive interception touchdown block, not
            // interceptions.touchdowns as in the pro layout.
            items.add(defensiveInterceptionTouchdowns)

            // Longest Interception Return
            val interceptionYardsLong = teamStatsDefense?.interceptionYards?.long ?: emptyString
            // Longest return comes from interceptionYards here, but from the separate
            // interceptionLong block in the pro layout.
            items.add(interceptionYardsLong)

        } else {
            // NFL Layout
            // Interception TDs
            val interceptionTouchdowns = teamStatsDefense?.interceptions?.touchdowns ?: emptyString
            items.add(interceptionTouchdowns)

            // Longest Interception Return
            val interceptionLongYards = teamStatsDefense?.interceptionLong?.yards ?: emptyString
            items.add(interceptionLongYards)
        }
    }

    /**
     * Adds the bottom consistent section of the team stats for football on the list.
     */
    private fun addFootballBottomStats(
        college: Boolean,
        teamStatsOverall: StatsOverAll?,
        teamStatsPassing: StatsPassing?,
        teamStatsReturns: StatsReturns?,
        teamStatsRushing: StatsRushing?,
        items: ArrayList<String>
    ) {
        // Kick return yards
        val kickReturnYards = teamStatsReturns?.kickReturnYards?.yards ?: emptyString
        items.add(kickReturnYards)

        // Kick returns
        val kickReturns = teamStatsReturns?.kickReturns?.returns ?: emptyString
        items.add(kickReturns)

        // Kick return touchdowns
        val kickReturnTouchdowns = teamStatsReturns?.kickReturnTouchdowns?.touchdowns ?: emptyString
        items.add(kickReturnTouchdowns)

        // Kick return long
        val kickReturnLong = teamStatsReturns?.kickReturnLong?.long ?: emptyString
        items.add(kickReturnLong)

        // Punt return yards
        val puntReturnYards = teamStatsReturns?.puntReturnYards?.yards ?: emptyString
        items.add(puntReturnYards)

        // Punt returns
        val puntReturns = teamStatsReturns?.puntReturns?.returns ?: emptyString
        items.add(puntReturns)

        // Punt return touchdowns
        val puntReturnTouchdowns = teamStatsReturns?.puntReturnTouchdowns?.touchdowns ?: emptyString
        items.add(puntReturnTouchdowns)

        // Punt return long
        val puntReturnLong = teamStatsReturns?.puntReturnLong?.long ?: emptyString
        items.add(puntReturnLong)

        // 1st downs
        val overallFirstDowns = teamStatsOverall?.firstDowns?.firstDowns ?: emptyString
        // The total always precedes the three breakdown rows, whichever layout follows.
        items.add(overallFirstDowns)

        // 1st downs section separates college and nfl
        if(college) {
            // College Layout
            // 1st downs pass
            val pass = teamStatsOverall?.firstDowns?.pass ?: emptyString
            items.add(pass)

            // 1st downs rush
            val rush = teamStatsOverall?.firstDowns?.rush ?: emptyString
            items.add(rush)

            // 1st downs penalty
            val penalty = teamStatsOverall?.firstDowns?.penalty ?: emptyString
            items.add(penalty)

        } else {
            // NFL Layout

            // 1st down passing
            val passingFirstDowns = teamStatsPassing?.firstDowns?.firstDowns ?: emptyString
            items.add(passingFirstDowns)

            // Rushing 1st downs
            val rushingFirstDowns = teamStatsRushing?.firstDowns?.firstDowns ?: emptyString
            items.add(rushingFirstDowns)

            // 1st down penalties determined by 1st downs adjusted for passing & rushing
            val overallFirstDownsCount = teamStatsOverall?.firstDowns?.firstDowns?.toIntOrNull() ?: 0
            val passingFirstDownsCount = teamStatsPassing?.firstDowns?.firstDowns?.toIntOrNull() ?: 0
            val rushingFirstDownsCount = teamStatsRushing?.firstDowns?.firstDowns?.toIntOrNull() ?: 0

            // Penalty first downs are never read from the feed in the pro layout. They are what is
            // left after passing and rushing first downs are taken from the total. Each count goes
            // through toIntOrNull, so a missing or non-numeric value counts as 0. For example, 20
            // overall, 12 passing and 6 rushing gives 2. Math.abs keeps the row non-negative: with
            // overall missing, the same 12 and 6 give abs(0 - 12 - 6) = 18. This row is always a
            // number and never the empty-data placeholder.
            val penalties1stDowns = Math.abs(overallFirstDownsCount - passingFirstDownsCount - rushingFirstDownsCount)
            items.add(penalties1stDowns.toString())
        }

        // 3rd downs percentage
        val thirdDownPercent = teamStatsOverall?.thirdDownEfficiency?.percent ?: emptyString
        items.add(thirdDownPercent)

        // 3rd downs made/attempted
        val thirdDownMade = teamStatsOverall?.thirdDownEfficiency?.made ?: emptyString
        val thirdDownAttempts = teamStatsOverall?.thirdDownEfficiency?.attempts ?: emptyString
        // Made and attempted fall back separately, as with field goals.
        items.add("$thirdDownMade/$thirdDownAttempts")

        // 4th downs percentage
        val fourthDownPercent = teamStatsOverall?.fourthDownEfficiency?.percent ?: emptyString
        items.add(fourthDownPercent)

        // 4th downs made/attempted
        val fourthDownMade = teamStatsOverall?.fourthDownEfficiency?.made ?: emptyString
        val fourthDownAttempts = teamStatsOverall?.fourthDownEfficiency?.attempts ?: emptyString
        items.add("$fourthDownMade/$fourthDownAttempts")
    }

    /**
     * Adds the top consistent section of the team stats for football on the list.
     */
    private fun addFootballTopStats(
        teamStatsOverAll: StatsOverAll?,
        teamStatsPassing: StatsPassing?,
        teamStatusRushing: StatsRushing?,
        teamStatsDefense: StatsDefense?,
        items: ArrayList<String>
    ) {
        // Total yards
        val overallYards = teamStatsOverAll?.yards?.yards ?: emptyString
        // Passing fields are read from the passing block, and rushing fields from the block passed
        // as teamStatusRushing. A null block makes all of its rows the placeholder.
        items.add(overallYards)

        // Total plays
        val plays = teamStatsOverAll?.plays?.plays ?: emptyString
        items.add(plays)

        // Yards per game
        val yardsPerGame = teamStatsOverAll?.yards?.yardsPerGame ?: emptyString
        items.add(yardsPerGame)

        // Total points
        val points = teamStatsOverAll?.points?.points ?: emptyString
        items.add(points)

        // Points per game
        val pointsPerGame = teamStatsOverAll?.points?.pointsPerGame ?: emptyString
        items.add(pointsPerGame)

        // Passing yards
        val passingYards = teamStatsPassing?.yards?.yards ?: emptyString
        items.add(passingYards)

        // Completions/attempts
        val completions = teamStatsPassing?.completions?.completions ?: emptyString
        val attempts = teamStatsPassing?.attempts?.attempts ?: emptyString
        // Completions and attempts come from different blocks, so either side of the slash can be
        // the placeholder on its own.
        items.add("$completions/$attempts")

        // Passing yards per game
        val passingYardsPerGame = teamStatsPassing?.yards?.yardsPerGame ?: emptyString
        items.add(passingYardsPerGame)

        // Passing yards per attempt
        val yardsPerAttempt = teamStatsPassing?.yards?.yardsPerAttempt ?: emptyString
        items.add(yardsPerAttempt)

        // Completion percentage
        val percentage = teamStatsPassing?.completions?.percentage ?: emptyString
        items.add(percentage)

        // Passing interceptions thrown
        val passingInterceptions = teamStatsPassing?.interceptions?.interceptions ?: emptyString
        items.add(passingInterceptions)

        // Passing touchdowns
        val passingTouchdowns = teamStatsPassing?.touchdowns?.touchdowns ?: emptyString
        items.add(passingTouchdowns)

        // Quarterback rating
        val rating = teamStatsPassing?.qbRating?.rating ?: emptyString
        items.add(rating)

        // Rushing yards
        val rushingYards = teamStatusRushing?.yards?.yards ?: emptyString
        items.add(rushingYards)

        // Rushing attempts
        val rushingAttempts = teamStatusRushing?.attempts?.attempts ?: emptyString
        items.add(rushingAttempts)

        // Rushing yards per game
        val rushingYardsPerGame = teamStatusRushing?.yards?.yardsPerGame ?: emptyString
        items.add(rushingYardsPerGame)

        // Rushing yards per attempt
        val rushingYardsPerAttempt = teamStatusRushing?.yards?.yardsPerAttempt ?: emptyString
        items.add(rushingYardsPerAttempt)

        // Rushing touchdowns
        val rushingTouchdowns = teamStatusRushing?.touchdowns?.touchdowns ?: emptyString
        items.add(rushingTouchdowns)

        // Rushing Long
        val rushingLong = teamStatusRushing?.long?.long ?: emptyString
        items.add(rushingLong)

        // Sacks
        val sacks = teamStatsDefense?.sacks?.sacks ?: emptyString
        // Sacks here are whichever defense the caller passes. The public methods pass the other
        // team's, as the sacks-taken rows.
        items.add(sacks)

        // Sack yards
        val sackYards = teamStatsDefense?.sackYards?.yards ?: emptyString
        items.add(sackYards)
    }

}
