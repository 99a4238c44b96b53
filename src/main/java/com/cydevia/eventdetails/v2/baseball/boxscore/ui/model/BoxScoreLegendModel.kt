/*
 * Builds the text for the legend rows shown under a baseball box score, and lets the list adapter
 * diff those rows. There are five build overloads, one for each shape of legend data. Each returns
 * null when its data is missing or empty. Otherwise it starts with a styled label from
 * addLegendPrefixSpan and appends comma-separated player entries. Each LegendType constant is
 * handled by exactly one overload. The finished SpannableStringBuilder becomes legendDescription,
 * and the diff methods compare legendId, that text and the firstModel/lastModel flags.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresLegends
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

import kotlin.annotation.AnnotationRetention

/**
 * An SpannedStringBuilder of text for dynamically generating a boxscore "legend" item for the bottom of the boxscore.
 */
class BoxScoreLegendModel(@LegendType val legendId: Int, val legendDescription: CharSequence) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    /**
     * Marks Int parameters that are meant to hold one of the constants below. SOURCE retention
     * means it only guides lint and the IDE, and nothing checks the value at runtime. The numbers
     * don't follow the groups: stolen bases is 24, and wild pitches (17) is listed under fielding.
     * Each value still appears only once, in one overload's when.
     */
    @LegendType
    @Retention(AnnotationRetention.SOURCE)
    annotation class LegendType {
        companion object {
            // Base Running
            const val BASE_RUNNING_PICKED_OFF = 1
            const val BASE_RUNNING_CAUGHT_STEALING = 2
            const val BASE_RUNNING_STOLEN_BASES = 24

            // Fielding
            const val FIELDING_ERRORS = 3
            const val FIELDING_OUT_FIELD_ASSISTS = 4
            const val FIELDING_DOUBLE_PLAYS = 5
            const val FIELDING_TRIPLE_PLAYS = 6
            const val FIELDING_PASSED_BALLS = 7
            const val PITCHER_WILD_PITCHES = 17

            // Batting
            const val BATTING_DOUBLES = 8
            const val BATTING_TRIPLES = 9
            const val BATTING_HOME_RUNS = 10
            const val BATTING_SAC_FILES = 11
            const val BATTING_SAC_HITS = 12
            const val BATTING_RBIS = 13
            const val BATTING_RBIS_TWO_OUTS = 14
            const val BATTING_LOB_TWO_OUTS = 15
            const val BATTING_TEAM_LOB = 16

            // Pitching
            const val PITCHER_INTENTIONAL_WALKS = 18
            const val PITCHER_HIT_BATTER = 19
            const val PITCHER_PITCHES_STRIKES = 20
            const val PITCHER_GROUND_BALLS_FLY_BALLS = 21
            const val PITCHER_BATTERS_FACED = 22
            const val PITCHER_BALKS = 23
        }
    }

    /**
     * Flags for the row's position, taking part in areContentsSame. Changing either one makes an
     * otherwise identical legend count as changed content for the diff.
     */
    var firstModel = false
    var lastModel = false

    companion object {
        /**
         * Handles the legends that come as a player list with game and season totals. Most types
         * are just a label plus buildSimplePlayerTotalSpan. Pitches-strikes and
         * ground-balls/fly-balls write the game total verbatim instead of applying the
         * greater-than-one rule.
         */
        fun build(@LegendType legendType: Int, playersList: PrimpyBoxScoresLegends.PlayerListWithTotals?): BoxScoreLegendModel? {
            //handle list of players, it's possible to be empty, will return null in that case
            // otherwise will build out the span appropriately block by block
            val players = playersList?.players
            // A missing list and an empty list both give null, so callers can skip the row instead
            // of showing a bare label.
            if (players == null || players.isEmpty()) {
                return null
            }

            val spanBuilder = SpannableStringBuilder()
            when (legendType) {
                LegendType.BASE_RUNNING_PICKED_OFF -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_picked_off)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BASE_RUNNING_CAUGHT_STEALING -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_caught_stealing)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.FIELDING_OUT_FIELD_ASSISTS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_out_field_assists)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.PITCHER_WILD_PITCHES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_wild_pitches)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_DOUBLES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_doubles)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_TRIPLES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_triples)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_HOME_RUNS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_home_runs)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_SAC_FILES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_sacrifice_flies)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_SAC_HITS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_sacrifice_hits)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_RBIS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_rbi)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_RBIS_TWO_OUTS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_rbis_2_outs)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BATTING_LOB_TWO_OUTS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_lob_2_outs)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                // The game total is appended exactly as received, with no numeric parse and no
                // threshold, and no season total is added. For a game total of x the entry reads
                // "First Last x".
                LegendType.PITCHER_PITCHES_STRIKES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_pitches_strikes)
                    players.forEachIndexed { index, legendsPlayer ->
                        spanBuilder.append(legendsPlayer.firstName ?: "").append(" ").append(legendsPlayer.lastName ?: "").append(" ")
                                .append(legendsPlayer.gameTotal ?: "")
                        if (index < players.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                }
                LegendType.PITCHER_GROUND_BALLS_FLY_BALLS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_ground_balls_fly_balls)
                    players.forEachIndexed { index, legendsPlayer ->
                        spanBuilder.append(legendsPlayer.firstName ?: "").append(" ").append(legendsPlayer.lastName ?: "").append(" ")
                                .append(legendsPlayer.gameTotal ?: "")
                        // The season total follows the game total with no space between them. Game
                        // total x and season total y give "First Last x(y)".
                        legendsPlayer.seasonTotal?.let {
                            spanBuilder.append("($it)")
                        }
                        if (index < players.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                }
                LegendType.PITCHER_BATTERS_FACED -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_batters_faced)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.PITCHER_BALKS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_balks)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                LegendType.BASE_RUNNING_STOLEN_BASES -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_stolen_bases)
                    buildSimplePlayerTotalSpan(spanBuilder, players)
                }
                else -> {
                    // An unmatched type throws only when Diagnostics reports it is enabled.
                    // Otherwise the when does nothing and the method returns a model whose text is
                    // empty.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Invalid type/ list combo for $legendType")
                    }
                }
            }

            return BoxScoreLegendModel(legendType, spanBuilder)
        }

        /**
         * Handles errors, intentional walks and hit batters. Each of these carries a per-player
         * map of innings. Iterating innings.values relies on the map's own ordering, so the
         * entries come out in the map's iteration order.
         */
        fun build(@LegendType legendType: Int, playersList: PrimpyBoxScoresLegends.PlayerListWithInnings?): BoxScoreLegendModel? {
            val players = playersList?.players
            if (players == null || players.isEmpty()) {
                return null
            }

            val spanBuilder = SpannableStringBuilder()
            when (legendType) {
                LegendType.FIELDING_ERRORS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_errors)
                    players.forEachIndexed { index, legendsPlayer ->
                        spanBuilder.append(legendsPlayer.firstName ?: "").append(" ").append(legendsPlayer.lastName ?: "").append(" ")
                        // A game total of 1, or one that isn't a number, is left out, so only
                        // multiple errors show a count. A total of 2 gives "First Last 2".
                        legendsPlayer.gameTotal?.toIntOrNull()?.let {
                            if (it > 1) {
                                spanBuilder.append(it.toString())
                            }
                        }
                        // The inning values appear only inside the season-total parentheses. With
                        // no season total, inning details are dropped even when innings is
                        // present.
                        legendsPlayer.seasonTotal?.let { seasonTotal ->
                            spanBuilder.append("($seasonTotal")
                            legendsPlayer.innings?.let { inningMap ->
                                inningMap.values.withIndex().forEach {
                                    // The comma before the first inning value separates it from
                                    // the season total. Season 4 with inning errors 3 and 5 gives
                                    // "(4, 3, 5)".
                                    if (it.index == 0) {
                                        spanBuilder.append(", ")
                                    }
                                    spanBuilder.append(it.value.error)
                                    if (it.index < inningMap.size - 1) {
                                        spanBuilder.append(", ")
                                    }
                                }
                            }
                            spanBuilder.append(")")
                        }
                        if (index < players.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                }
                LegendType.PITCHER_INTENTIONAL_WALKS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_intentional_walks)
                    // Builds one "Batter (by PitcherLastName)" entry per inning record, with the
                    // player list being the pitchers. A batter with no name leaves an empty name
                    // before " (by ".
                    players.forEachIndexed { index, legendsPlayer ->
                        legendsPlayer.innings?.let { inningMap ->
                            inningMap.values.withIndex().forEach {
                                spanBuilder.append(it.value.batter?.name ?: "")
                                        .append(" (by ")
                                        .append(legendsPlayer.lastName ?: "")
                                        .append(")")
                                if (it.index < inningMap.size - 1) {
                                    spanBuilder.append(", ")
                                }
                            }
                        }
                        // The separator depends only on the player's position, so a player with
                        // null innings still adds a ", " between neighbours.
                        if (index < players.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                }
                LegendType.PITCHER_HIT_BATTER -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_hit_batter)
                    players.forEachIndexed { index, legendsPlayer ->
                        legendsPlayer.innings?.let { inningMap ->
                            inningMap.values.withIndex().forEach {
                                spanBuilder.append(it.value.batter?.name ?: "")
                                        .append(" (by ")
                                        .append(legendsPlayer.lastName ?: "")
                                        .append(")")
                                if (it.index < inningMap.size - 1) {
                                    spanBuilder.append(", ")
                                }
                            }
                        }
                        if (index < players.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                }
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Invalid type/ list combo for $legendType")
                    }
                }
            }

            return BoxScoreLegendModel(legendType, spanBuilder)
        }

        /**
         * Handles passed balls, whose players carry string innings. Unlike the other list
         * overloads, the list itself is non-null here and only its players field may be null.
         */
        fun build(
                @LegendType legendType: Int,
                playersList: PrimpyBoxScoresLegends.PlayerListWithStringInning
        ): BoxScoreLegendModel? {
            //handle list of players, it's possible to be empty, will return null in that case
            // otherwise will build out the span appropriately block by block
            val players = playersList.players
            // A null or empty players field returns null before any text is built.
            if (players == null || players.isEmpty()) {
                return null
            }

            val spanBuilder = SpannableStringBuilder()
            when (legendType) {
                LegendType.FIELDING_PASSED_BALLS -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_passed_balls)
                }
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Invalid type/ list combo for $legendType")
                    }
                }
            }

            // This loop sits after the when, so it appends player entries whatever happened in the
            // when. It uses the same rules as buildSimplePlayerTotalSpan: the game total only if
            // above one, and the season total in parentheses.
            players.forEachIndexed { index, legendsPlayer ->
                spanBuilder.append(legendsPlayer.firstName ?: "").append(" ").append(legendsPlayer.lastName ?: "")
                        .append(" ")
                legendsPlayer.gameTotal?.toIntOrNull()?.let {
                    if (it > 1) {
                        spanBuilder.append(it.toString())
                    }
                }
                legendsPlayer.seasonTotal?.let {
                    spanBuilder.append("($it)")
                }
                if (index < players.size - 1) {
                    spanBuilder.append(", ")
                }
            }

            return BoxScoreLegendModel(legendType, spanBuilder)
        }

        /**
         * Handles double and triple plays from a multi-play structure. The emptiness check is made
         * inside each branch against that branch's own list, so an empty list for the requested
         * type returns null from within the when.
         */
        fun build(@LegendType legendType: Int, multiPlayerList: PrimpyBoxScoresLegends.MultiPlayerPlayLists): BoxScoreLegendModel? {
            val spanBuilder = SpannableStringBuilder()
            when (legendType) {
                LegendType.FIELDING_DOUBLE_PLAYS -> {
                    val doublePlayList = multiPlayerList.doublePlayList
                    if (doublePlayList == null || doublePlayList.isEmpty()) {
                        return null
                    }
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_double_plays)
                    // The count of plays comes first, then each play's fielders. Two double plays
                    // by fielders A, B, C and B, C give "<label> - 2 (A-B-C, B-C)".
                    spanBuilder.append(doublePlayList.size.toString()).append(" (")
                    doublePlayList.forEachIndexed { index, it ->
                        it.player.forEachIndexed { i, player ->
                            spanBuilder.append(player.lastName)
                            // Hyphens join the fielders within one play, and ", " separates plays.
                            // The closing parenthesis is added once after all plays.
                            if (i < it.player.size - 1) {
                                spanBuilder.append("-")
                            }
                        }
                        if (index < doublePlayList.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                    spanBuilder.append(")")
                }
                LegendType.FIELDING_TRIPLE_PLAYS -> {
                    val triplePlayList = multiPlayerList.triplePlayList
                    if (triplePlayList == null || triplePlayList.isEmpty()) {
                        return null
                    }

                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_triple_plays)
                    spanBuilder.append(triplePlayList.size.toString()).append(" (")
                    triplePlayList.forEachIndexed { index, it ->
                        it.player.forEachIndexed { i, player ->
                            spanBuilder.append(player.lastName)
                            if (i < it.player.size - 1) {
                                spanBuilder.append("-")
                            }
                        }
                        if (index < triplePlayList.size - 1) {
                            spanBuilder.append(", ")
                        }
                    }
                    spanBuilder.append(")")
                }
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Invalid type/ list combo for $legendType")
                    }
                }
            }

            return BoxScoreLegendModel(legendType, spanBuilder)
        }

        /**
         * Handles the one legend built from a single string value, team left on base. An empty
         * string returns null.
         */
        fun build(@LegendType legendType: Int, simpleValue: String): BoxScoreLegendModel? {
            if (simpleValue.isEmpty()) {
                return null
            }

            val spanBuilder = SpannableStringBuilder()
            when (legendType) {
                LegendType.BATTING_TEAM_LOB -> {
                    addLegendPrefixSpan(spanBuilder, R.string.box_score_legend_team_lob)
                    // The value is appended after the label as given, with no player formatting.
                    spanBuilder.append(simpleValue)
                }
                else -> {
                    // The same diagnostics-only throw applies here, so with diagnostics off any
                    // other type yields a model with empty text.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Invalid type/ list combo for $legendType")
                    }
                }
            }

            return BoxScoreLegendModel(legendType, spanBuilder)
        }

        //==========================
        // HELPERS
        //==========================;

        /**
         * Appends each player's name, game total (only when above one) and season total, comma separated.
         */
        private fun buildSimplePlayerTotalSpan(spanBuilder: SpannableStringBuilder, players: List<PrimpyBoxScoresLegends.LegendsPlayer>) {
            players.forEachIndexed { index, player ->
                spanBuilder.append(player.firstName ?: "").append(" ").append(player.lastName ?: "").append(" ")
                // The space after the last name is always appended. An entry with game total 1 and
                // season 5 therefore reads "First Last (5)", and one with game total 3 reads
                // "First Last 3(5)".
                player.gameTotal?.toIntOrNull()?.let {
                    if (it > 1) {
                        spanBuilder.append(it.toString())
                    }
                }
                player.seasonTotal?.let {
                    spanBuilder.append("($it)")
                }
                // The comma goes between entries only, never after the last one.
                if (index < players.size - 1) {
                    spanBuilder.append(", ")
                }
            }
        }

        /**
         * Appends the localized label and " - ", fetching the string, font and colour through
         * SportCaster.getInstance() used as the Context. Every build calls this first on a new
         * builder, so the label always starts at index 0.
         */
        private fun addLegendPrefixSpan(spanBuilder: SpannableStringBuilder, @StringRes label: Int) {
            spanBuilder.append(SportCaster.getInstance().getString(label))
                    .append(" - ")
            // The span runs from 0 to the current length, which is just the label and dash because
            // nothing else has been appended yet. SPAN_INCLUSIVE_EXCLUSIVE keeps text appended
            // later at the end outside the span, so player names keep the default style.
            spanBuilder.setSpan(
                    CustomTypefaceTextAppSpan(
                            ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                            0, -1,
                            ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light),
                            null),
                    0,
                    spanBuilder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Identity for the diff is the legend type alone. Two models with the same legendId count as
     * the same row, and their text is compared in areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BoxScoreLegendModel &&
                this.legendId == other.legendId
    }

    /**
     * The argument is cast straight to BoxScoreLegendModel. The text is compared through
     * CharSequence equals on the two builders, together with both position flags.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as BoxScoreLegendModel
        return this.firstModel == model.firstModel &&
                this.lastModel == model.lastModel &&
                this.legendDescription == model.legendDescription
    }
}
