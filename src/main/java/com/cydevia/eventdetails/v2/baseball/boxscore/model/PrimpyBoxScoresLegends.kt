/*
 * Gson model of a box score's legend notes, split into batting, fielding and pitching groups that
 * map JSON keys to player lists. All inning-bearing players extend LegendsPlayer, which holds
 * names, id and season and game totals. Per-inning data comes in two shapes: compound entries with
 * a batter and an error, or plain strings. Double and triple plays carry only last names.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

class PrimpyBoxScoresLegends(val batting: LegendsBatting?, val fielding: LegendsFielding?, val pitching: LegendsPitching?) {

    /**
     * Open so the inning-bearing player classes inherit these fields; every parameter defaults to
     * null, so those subclasses call the no-argument constructor.
     */
    open class LegendsPlayer(
        @SerializedName("first_name") val firstName: String? = null,
        @SerializedName("last_name") val lastName: String? = null,
        val id: String? = null,
        @SerializedName("season_total") val seasonTotal: String? = null,
        @SerializedName("game_total") val gameTotal: String? = null
    )

    class PlayerListWithTotals(
        @SerializedName("player") val players: List<LegendsPlayer>?
    )

    class PlayerListWithInnings(
        @SerializedName("player") val players: List<LegendPlayerWithCompoundInning>?
    )

    class PlayerListWithStringInning(
        @SerializedName("player") val players: List<LegendPlayerWithStringInning>?
    )

    /**
     * Each entry in player is one participant, identified only by last name.
     */
    class PlayerListWithMultiPlayerPlays(
        val player: List<SimplePlayer>
    )

    /**
     * innings maps JSON object keys, read as strings, to compound entries; a null map means the
     * key was absent.
     */
    class LegendPlayerWithCompoundInning(val innings: HashMap<String, CompoundInning>?) : LegendsPlayer()

    /**
     * Both parts are optional, so an entry may name a batter, give an error, both, or neither.
     */
    class CompoundInning(val batter: Batter?, val error: String?)

    class Batter(val name: String?)

    /**
     * Same as the compound variant, but each inning key maps straight to a single string.
     */
    class LegendPlayerWithStringInning(val innings: HashMap<String, String>?) : LegendsPlayer()

    /**
     * Each list element is a separate player group with its own player list.
     */
    class MultiPlayerPlayLists(
        @SerializedName("double_play") val doublePlayList: List<PlayerListWithMultiPlayerPlays>?,
        @SerializedName("triple_play") val triplePlayList: List<PlayerListWithMultiPlayerPlays>?
    )

    class SimplePlayer(@SerializedName("last_name") val lastName: String)

    /**
     * Every batting category uses the same totals shape, a player list with season and game
     * totals.
     */
    class LegendsBatting(
        @SerializedName("runs_batted_in") val runsBattedIn: PlayerListWithTotals?,
        @SerializedName("stolen_bases") val stolenBases: PlayerListWithTotals?,
        @SerializedName("homeruns") val homeRuns: PlayerListWithTotals?,
        val doubles: PlayerListWithTotals?,
        val triples: PlayerListWithTotals?,
        @SerializedName("rbi_2out") val rbiTwoOuts: PlayerListWithTotals?,
        @SerializedName("caught_stealing") val caughtStealing: PlayerListWithTotals?,
        @SerializedName("picked_off") val pickedOff: PlayerListWithTotals?,
        @SerializedName("lob_2out") val lobTwoOuts: PlayerListWithTotals?,
        @SerializedName("sacrifice_flies") val sacrificeFlies: PlayerListWithTotals?,
        @SerializedName("sacrifice_hits") val sacrificeHits: PlayerListWithTotals?
    )

    /**
     * Errors use compound per-inning entries, passed balls use string per-inning entries, and
     * double and triple plays use the multi-player lists, so each field needs its own reader.
     */
    class LegendsFielding(
        val errors: PlayerListWithInnings?,
        @SerializedName("outfield_assists") val outFieldAssists: PlayerListWithTotals,
        @SerializedName("double_plays") val doublePlays: MultiPlayerPlayLists,
        @SerializedName("triple_plays") val triplePlays: MultiPlayerPlayLists,
        @SerializedName("passed_balls") val passedBalls: PlayerListWithStringInning
    )

    /**
     * Intentional walks and hit-by-pitch carry compound per-inning entries; every other pitching
     * category carries only totals.
     */
    class LegendsPitching(
        @SerializedName("wild_pitches") val wildPitches: PlayerListWithTotals?,
        @SerializedName("intentional_walks") val intentionalWalks: PlayerListWithInnings?,
        @SerializedName("hit_by_pitch") val hitByPitch: PlayerListWithInnings?,
        @SerializedName("pitches_strikes") val pitchesStrikes: PlayerListWithTotals?,
        @SerializedName("groundballs_flyballs") val groundBallsFlyBalls: PlayerListWithTotals?,
        @SerializedName("batters_faced_pitching") val battersFaced: PlayerListWithTotals?,
        @SerializedName("balks") val balks: PlayerListWithTotals?
    )
}
