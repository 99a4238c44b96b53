/*
 * Wraps one player's pitching stats so a table can both show and sort them. At construction every
 * stat is turned into a display string, using a shared placeholder when a value is missing or
 * cannot be parsed. Sorting ignores those strings: compareTo reads the raw values from the wrapped
 * stats and looks up the active column and direction in the shared sortState, keyed by this
 * table's id. Because that map is read on every comparison, a caller can change the sort state and
 * re-sort without rebuilding these objects.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.baseball

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

/**
 * The sortState map is held by reference and read only inside compareTo, so two instances sort
 * against each other only when they hold the same map, or maps with the same entry for this table
 * id.
 */
class BaseballPlayerPitching(
    val lastName: String?,
    val firstName: String?,
    private val stats: BaseballPitching,
    private val sortState: SparseArray<SortState>,
) : IComparablePlayerStats<BaseballPlayerPitching> {

    companion object {
        /**
         * Resolved once, when the class is first initialized, through the SportCaster singleton,
         * so that singleton must be usable before the first instance is built; every instance
         * shares this one string.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * Innings pitched arrives as a string and is shown exactly as given, with no decimal
     * formatting; only the sort path parses it.
     */
    val inningsPitched = stats.inningsPitched ?: emptyData
    val wins = stats.wins?.toString() ?: emptyData
    val losses = stats.losses?.toString() ?: emptyData
    val saves = stats.saves?.toString() ?: emptyData
    /**
     * A value that is null or does not parse as a Double, for example a non-numeric string, falls
     * back to the placeholder; a numeric value is shown to two decimal places.
     */
    val era = stats.era?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 2) } ?: emptyData
    val walksAndHitsPerInningAverage =
        stats.walksAndHitsPerInningAverage?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 2) }
            ?: emptyData
    val strikeOuts = stats.strikeOuts?.toString() ?: emptyData
    val walksAllowed = stats.walksAllowed?.toString() ?: emptyData
    val hitsAllowed = stats.hitsAllowed?.toString() ?: emptyData
    val runsAllowed = stats.runsAllowed?.toString() ?: emptyData
    val earnedRunsAllowed = stats.earnedRunsAllowed?.toString() ?: emptyData
    val gamesPitched = stats.gamesPitched?.toString() ?: emptyData
    val gamesStarted = stats.gamesStarted?.toString() ?: emptyData
    val qualityStarts = stats.qualityStarts?.toString() ?: emptyData
    val completeGames = stats.completeGames?.toString() ?: emptyData
    val shutouts = stats.shutouts?.toString() ?: emptyData
    val blownSaves = stats.blownSaves?.toString() ?: emptyData
    val saveOpportunities = stats.saveOpportunities?.toString() ?: emptyData
    val holds = stats.holds?.toString() ?: emptyData
    val inheritedRunners = stats.inheritedRunners?.toString() ?: emptyData
    val inheritedRunnersStranded = stats.inheritedRunnersStranded?.toString() ?: emptyData
    /**
     * Unlike the other stats, a missing rate here is formatted as 0.0 rather than the placeholder.
     * It is shown to three places with the leading zero trimmed, the usual way rate stats are
     * printed.
     */
    val opponentBattingAverage =
        StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(stats.opponentBattingAverage ?: 0.0, 3))
    val onBaseAverage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(stats.onBaseAverage ?: 0.0, 3))
    val sluggingPercentage =
        StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(stats.sluggingPercentage ?: 0.0, 3))
    val doublesAllowed = stats.doublesAllowed?.toString() ?: emptyData
    val triplesAllowed = stats.triplesAllowed?.toString() ?: emptyData
    val homeruns = stats.homeruns?.toString() ?: emptyData
    /**
     * These per-nine, per-start and ratio values are shown through toString with no rounding, so
     * the number of decimal places follows whatever the source value holds.
     */
    val homerunsPerNine = stats.homerunsPerNine?.toString() ?: emptyData
    val intentionalWalksAllowed = stats.intentionalWalksAllowed?.toString() ?: emptyData
    val gidp = stats.gidp?.toString() ?: emptyData
    val stolenBasesAllowed = stats.stolenBasesAllowed?.toString() ?: emptyData
    val caughtStealing = stats.caughtStealing?.toString() ?: emptyData
    val pickoffs = stats.pickoffs?.toString() ?: emptyData
    val balks = stats.balks?.toString() ?: emptyData
    val wildPitches = stats.wildPitches?.toString() ?: emptyData
    val pitchCount = stats.pitchCount?.toString() ?: emptyData
    val pitchesPerStart = stats.pitchesPerStart?.toString() ?: emptyData
    val pitchesPerInning = stats.pitchesPerInning?.toString() ?: emptyData
    val strikeoutsPerNineAverage = stats.strikeoutsPerNineAverage?.toString() ?: emptyData
    val groundBallsAllowed = stats.groundBallsAllowed?.toString() ?: emptyData
    val flyBallsAllowed = stats.flyBallsAllowed?.toString() ?: emptyData
    val groundBallFlyBallAllowedRatio = stats.groundBallFlyBallAllowedRatio?.toString() ?: emptyData
    val runSupport = stats.runSupport?.toString() ?: emptyData

    /**
     * Last name followed by first name; a missing part counts as empty.
     */
    private var playerSortName: String = (lastName ?: "") + (firstName ?: "")

    /**
     * The trim applies to the joined string, so a missing first name leaves no trailing space, for
     * example lastName "Smith" with no first name gives "Smith". The two parts are joined with no
     * separator between them.
     */
    init {
        playerSortName = playerSortName.trim()
    }

    /**
     * This id is also the key used to look up this table's entry in sortState.
     */
    override fun getTableId(): Int = PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.getTableId()

    /**
     * The result comes from exactly one column. The branch matching the active column compares the
     * two players, and the sign is then flipped for direction 0. Ties on that column return 0,
     * with no secondary key.
     */
    override fun compareTo(other: BaseballPlayerPitching): Int {
        // When sortState has no entry for this table, the expression returns 0 for every pair, so
        // a stable sort leaves the input order unchanged.
        return sortState[getTableId()]?.let { state ->
            var comparison = 0

            // Sorting uses the raw stat values rather than the formatted display strings
            when (state.sortedColumn) {
                // compareValues treats null as smaller than any non-null value, so a player with a
                // missing stat sorts first in ascending order and last once the direction reverses
                // it.
                R.id.pstat_col_pitching_games_started -> comparison =
                    compareValues(stats.gamesStarted, other.stats.gamesStarted)
                R.id.pstat_col_pitching_caught_stealing -> comparison =
                    compareValues(stats.caughtStealing, other.stats.caughtStealing)
                // Innings are parsed as Doubles so that "10.1" sorts above "9.2", which a string
                // comparison would reverse; a string that fails to parse becomes null and ranks
                // lowest.
                R.id.pstat_col_pitching_innings_pitched ->
                    comparison = compareValues(
                        stats.inningsPitched?.toDoubleOrNull(),
                        other.stats.inningsPitched?.toDoubleOrNull(),
                    )
                R.id.pstat_col_pitching_wins -> comparison = compareValues(stats.wins, other.stats.wins)
                R.id.pstat_col_pitching_losses -> comparison = compareValues(stats.losses, other.stats.losses)
                R.id.pstat_col_pitching_saves -> comparison = compareValues(stats.saves, other.stats.saves)
                // ERA is compared as a parsed number rather than as the two-decimal display text;
                // unparseable values are treated like missing ones.
                R.id.pstat_col_pitching_era -> comparison =
                    compareValues(stats.era?.toDoubleOrNull(), other.stats.era?.toDoubleOrNull())
                // WHIP follows the same parse-then-compare rule as ERA, so "1.05" and "1.050"
                // compare as equal.
                R.id.pstat_col_pitching_whip -> comparison = compareValues(
                    stats.walksAndHitsPerInningAverage?.toDoubleOrNull(),
                    other.stats.walksAndHitsPerInningAverage?.toDoubleOrNull(),
                )
                R.id.pstat_col_pitching_strike_outs -> comparison =
                    compareValues(stats.strikeOuts, other.stats.strikeOuts)
                R.id.pstat_col_pitching_walks_allowed -> comparison =
                    compareValues(stats.walksAllowed, other.stats.walksAllowed)
                R.id.pstat_col_pitching_hits_allowed -> comparison =
                    compareValues(stats.hitsAllowed, other.stats.hitsAllowed)
                R.id.pstat_col_pitching_runs_allowed -> comparison =
                    compareValues(stats.runsAllowed, other.stats.runsAllowed)
                R.id.pstat_col_pitching_earned_runs_allowed -> comparison =
                    compareValues(stats.earnedRunsAllowed, other.stats.earnedRunsAllowed)
                R.id.pstat_col_pitching_games_pitched -> comparison =
                    compareValues(stats.gamesPitched, other.stats.gamesPitched)
                R.id.pstat_col_pitching_quality_starts -> comparison =
                    compareValues(stats.qualityStarts, other.stats.qualityStarts)
                R.id.pstat_col_pitching_complete_games ->
                    comparison = compareValues(stats.completeGames, other.stats.completeGames)
                R.id.pstat_col_pitching_shutouts -> comparison = compareValues(stats.shutouts, other.stats.shutouts)
                R.id.pstat_col_pitching_saves -> comparison = compareValues(stats.saves, other.stats.saves)
                R.id.pstat_col_pitching_blown_saves -> comparison =
                    compareValues(stats.blownSaves, other.stats.blownSaves)
                R.id.pstat_col_pitching_save_opportunities ->
                    comparison = compareValues(stats.saveOpportunities, other.stats.saveOpportunities)
                R.id.pstat_col_pitching_holds -> comparison = compareValues(stats.holds, other.stats.holds)
                R.id.pstat_col_pitching_inherited_runners ->
                    comparison = compareValues(stats.inheritedRunners, other.stats.inheritedRunners)
                R.id.pstat_col_pitching_inherited_runners_stranded ->
                    comparison = compareValues(stats.inheritedRunnersStranded, other.stats.inheritedRunnersStranded)
                // The three rate stats are compared on their raw values, so a missing rate ranks
                // below a real 0.0 even though both are displayed the same way.
                R.id.pstat_col_pitching_opponent_ba ->
                    comparison = compareValues(stats.opponentBattingAverage, other.stats.opponentBattingAverage)
                R.id.pstat_col_pitching_on_base_average -> comparison =
                    compareValues(stats.onBaseAverage, other.stats.onBaseAverage)
                R.id.pstat_col_pitching_slugging_percentage ->
                    comparison = compareValues(stats.sluggingPercentage, other.stats.sluggingPercentage)
                R.id.pstat_col_pitching_doubles_allowed ->
                    comparison = compareValues(stats.doublesAllowed, other.stats.doublesAllowed)
                R.id.pstat_col_pitching_triples_allowed -> comparison =
                    compareValues(stats.triplesAllowed, other.stats.triplesAllowed)
                R.id.pstat_col_pitching_home_runs_allowed -> comparison =
                    compareValues(stats.homeruns, other.stats.homeruns)
                R.id.pstat_col_pitching_homeruns_per_nine ->
                    comparison = compareValues(stats.homerunsPerNine, other.stats.homerunsPerNine)
                R.id.pstat_col_pitching_intentional_walks_allowed ->
                    comparison = compareValues(stats.intentionalWalksAllowed, other.stats.intentionalWalksAllowed)
                R.id.pstat_col_pitching_gidp -> comparison = compareValues(stats.gidp, other.stats.gidp)
                R.id.pstat_col_pitching_stolen_bases_allowed ->
                    comparison = compareValues(stats.stolenBasesAllowed, other.stats.stolenBasesAllowed)
                R.id.pstat_col_pitching_pickoffs -> comparison = compareValues(stats.pickoffs, other.stats.pickoffs)
                R.id.pstat_col_pitching_balks -> comparison = compareValues(stats.balks, other.stats.balks)
                R.id.pstat_col_pitching_wild_pitches -> comparison =
                    compareValues(stats.wildPitches, other.stats.wildPitches)
                R.id.pstat_col_pitching_pitch_count -> comparison =
                    compareValues(stats.pitchCount, other.stats.pitchCount)
                R.id.pstat_col_pitching_pitches_per_start ->
                    comparison = compareValues(stats.pitchesPerStart, other.stats.pitchesPerStart)
                R.id.pstat_col_pitching_pitches_per_inning ->
                    comparison = compareValues(stats.pitchesPerInning, other.stats.pitchesPerInning)
                // Parsed as Doubles here, so a value that does not parse compares as null and
                // lands with the missing entries.
                R.id.pstat_col_pitching_strikeouts_per_nine ->
                    comparison = compareValues(stats.strikeoutsPerNineAverage?.toDoubleOrNull(), other.stats.strikeoutsPerNineAverage?.toDoubleOrNull())
                R.id.pstat_col_pitching_ground_balls_allowed ->
                    comparison = compareValues(stats.groundBallsAllowed, other.stats.groundBallsAllowed)
                R.id.pstat_col_pitching_fly_balls_allowed ->
                    comparison = compareValues(stats.flyBallsAllowed, other.stats.flyBallsAllowed)
                // Compared on the raw ratio value, whose ordering comes from its own compareTo.
                R.id.pstat_col_pitching_gb_fb_ratio ->
                    comparison = compareValues(
                        stats.groundBallFlyBallAllowedRatio,
                        other.stats.groundBallFlyBallAllowedRatio,
                    )
                R.id.pstat_col_pitching_run_support -> comparison =
                    compareValues(stats.runSupport, other.stats.runSupport)
                // String.compareTo is case-sensitive and works on character codes, so "deGrom"
                // sorts after "Zimmer"; names are joined with no separator, last name first.
                R.id.pstat_col_player_name -> comparison = playerSortName.compareTo(other.playerSortName)
            }

            // Sort direction 0 reverses the natural order
            if (state.sortedDirection == 0) {
                -comparison
            } else {
                // Any direction value other than 0 keeps the natural order, and an unmatched
                // column leaves comparison at 0, so that column sorts as all ties.
                comparison
            }
        } ?: 0
    }
}
