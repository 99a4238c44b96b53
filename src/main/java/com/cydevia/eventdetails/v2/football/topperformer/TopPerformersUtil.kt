/*
 * Turns nullable football top-performer stats into GameTopPerformer display models, one builder
 * for each stat category: passing, rushing, receiving, tackles, sacks and interceptions. Every
 * builder returns null for null input. Otherwise it formats one or two stat rows from string
 * resources through the SportCaster instance and wraps each row in a SpannableStringBuilder. It
 * then colours the label parts with the theme's secondary text colour, using offsets computed from
 * string lengths. The builders end the same way: they abbreviate the name, parse the id and build
 * the image URL, with the label fields shared across calls.
 */
package com.cydevia.eventdetails.v2.football.topperformer

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.cydevia.eventdetails.v2.football.ui.model.FootballTopPerformerStats
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * The label fields are resolved once, when the object is first accessed, so the SportCaster
 * instance must already be usable by then. Every later call reuses that text.
 */
object TopPerformersUtil {
    /**
     * Used by the passing, rushing, receiving and interceptions rows. The span math depends on its
     * length, so it must be the exact string inserted into those rows.
     */
    private val yardsLabel = SportCaster.getInstance().getString(R.string.football_top_performers_yards_label)
    private val touchDownsLabel = SportCaster.getInstance().getString(R.string.football_top_performers_touchdown_label)
    private val attemptedLabel = SportCaster.getInstance().getString(R.string.football_top_performers_attempted_label)
    private val receptionsLabel = SportCaster.getInstance().getString(R.string.football_top_performers_receptions_label)

    /**
     * Row 1 is an optional "completed/attempts," prefix plus yards and the yards label. Row 2 is
     * touchdowns with their label, then interceptions with the intercepts label.
     */
    fun buildPassingTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            showCompletedAttemptedStat: Boolean,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {
            // With the flag off the prefix is empty, so the first span below starts at index 0.
            // With completed 20 and attempts 31 the prefix is "20/31,", which is six characters
            // long.
            val completeAndInterceptionsInt = if (showCompletedAttemptedStat) {
                StringBuilder().append(topPerformer.completed)
                        .append("/")
                        .append(topPerformer.attempts)
                        .append(",")
                        .toString()
            } else {
                ""
            }

            // Fetched on every call rather than held as a field, unlike the other labels.
            val intercepts = SportCaster.getInstance().getString(R.string.football_top_performers_intercepts_label)

            val row1 = SportCaster.getInstance().getString(R.string.football_top_performers_passing_stat_row_1,
                    completeAndInterceptionsInt,
                    topPerformer.yards,
                    yardsLabel)
            val sb1 = SpannableStringBuilder(row1)
            // Colours the single character at index prefix length, which is the first character
            // after the prefix. For "20/31," that is index 6; for an empty prefix it is index 0.
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    completeAndInterceptionsInt.length, completeAndInterceptionsInt.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Colours the last yardsLabel.length characters. The offsets only line up if the
            // formatted row ends exactly with the yards label.
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row1.length - yardsLabel.length, row1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val row2 = SportCaster.getInstance().getString(R.string.football_top_performers_stat_row_2_content,
                    topPerformer.touchDowns,
                    touchDownsLabel,
                    topPerformer.interceptions,
                    intercepts)

            val sb2 = SpannableStringBuilder(row2)
            // Starts right after the touchdown value and covers the touchdown label plus one extra
            // character. With touchDowns "2" and a three-letter label the span is [1, 5). This
            // requires the row to open with the touchdown value.
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    topPerformer.touchDowns.length, topPerformer.touchDowns.length + touchDownsLabel.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The trailing span assumes the row ends with the intercepts label. The same pattern
            // is repeated for the attempts and receptions labels in the rushing and receiving
            // builders.
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row2.length - intercepts.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // toIntOrNull yields null for a missing or non-numeric id. The URL call instead
            // receives id.toString(), which for a null id is the text "null".
            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    sb2,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }

    /**
     * Row 1 is yards only. Row 2 reuses the passing row-2 format with attempts in place of
     * interceptions.
     */
    fun buildRushingTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {

            val row1 = SportCaster.getInstance().getString(R.string.football_top_performers_yards,
                    topPerformer.yards,
                    yardsLabel)
            val sb1 = SpannableStringBuilder(row1)
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row1.length - yardsLabel.length, row1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Same format as passing row 2, so the touchdown span offsets below follow the same
            // rule.
            val row2 = SportCaster.getInstance().getString(R.string.football_top_performers_stat_row_2_content,
                    topPerformer.touchDowns,
                    touchDownsLabel,
                    topPerformer.attempts,
                    attemptedLabel)

            val sb2 = SpannableStringBuilder(row2)
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    topPerformer.touchDowns.length, topPerformer.touchDowns.length + touchDownsLabel.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row2.length - attemptedLabel.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    sb2,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }

    /**
     * Mirrors the rushing builder, except that row 2 shows receptions with the receptions label.
     */
    fun buildReceivingTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {

            val row1 = SportCaster.getInstance().getString(R.string.football_top_performers_yards,
                    topPerformer.yards,
                    yardsLabel)
            val sb1 = SpannableStringBuilder(row1)
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row1.length - yardsLabel.length, row1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val row2 = SportCaster.getInstance().getString(R.string.football_top_performers_stat_row_2_content,
                    topPerformer.touchDowns,
                    touchDownsLabel,
                    topPerformer.receptions,
                    receptionsLabel)

            val sb2 = SpannableStringBuilder(row2)
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    topPerformer.touchDowns.length, topPerformer.touchDowns.length + touchDownsLabel.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row2.length - receptionsLabel.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    sb2,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }

    /**
     * Both rows go through the same tackles format: solo tackles in row 1 and assists in row 2.
     * Neither row contains yards or touchdowns.
     */
    fun buildTacklesTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {

            // Labels are fetched per call; only the last soloLabel.length characters of row 1 are
            // coloured.
            val soloLabel = SportCaster.getInstance().getString(R.string.football_stats_tackle_header_field_solo)
            val row1 = SportCaster.getInstance().getString(R.string.football_top_performers_tackles,
                    topPerformer.solo,
                    soloLabel)
            val sb1 = SpannableStringBuilder(row1)
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row1.length - soloLabel.length, row1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val assistsLabel = SportCaster.getInstance().getString(R.string.football_stats_tackle_header_field_assist)
            // Reusing the tackles format keeps row 2 laid out like row 1, value first and label
            // last, which the trailing span relies on.
            val row2 = SportCaster.getInstance().getString(R.string.football_top_performers_tackles,
                    topPerformer.assist,
                    assistsLabel)

            val sb2 = SpannableStringBuilder(row2)
            sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row2.length - assistsLabel.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    sb2,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }

    /**
     * Produces only one row. The second row slot of GameTopPerformer is passed as null.
     */
    fun buildSacksTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {

            val sacksLabel = SportCaster.getInstance().getString(R.string.football_top_performers_header_field_sacks)
            // Built by direct concatenation instead of a format resource. Sacks "1.5" and a label
            // give "1.5 " followed by the label, and the span below colours just that trailing
            // label.
            val sacks = StringBuilder()
                    .append(topPerformer.sacks)
                    .append(" ")
                    .append(sacksLabel)
                    .toString()
            val sb1 = SpannableStringBuilder(sacks)
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    sacks.length - sacksLabel.length, sacks.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    null,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }

    /**
     * Row 1 reuses the yards format but fills it with the interception count and the intercepts
     * label. Row 2 shows return yards and, when non-zero, touchdowns.
     */
    fun buildInterceptionsTopPerformer(
            topPerformer: FootballTopPerformerStats?,
            teamColor: Int,
            leagueInt: Int,
            context: Context
    ): GameTopPerformer? {
        return if (topPerformer != null) {
            val intercepts = SportCaster.getInstance().getString(R.string.football_top_performers_intercepts_label)
            val touchdownLabel = SportCaster.getInstance().getString(R.string.football_top_performers_interceptions_touchdown_label)
            // The format only needs a value followed by a trailing label, which is why the yards
            // format also serves for interceptions.
            val row1 = SportCaster.getInstance().getString(R.string.football_top_performers_yards,
                    topPerformer.interceptions,
                    intercepts)
            val sb1 = SpannableStringBuilder(row1)
            sb1.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    row1.length - intercepts.length, row1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val row2: String
            // toIntOrNull returns null for text that isn't a whole number, and null is not equal
            // to 0. So only a touchdown value that parses to exactly zero drops the touchdown
            // part; "3" or any non-numeric text keeps it.
            if (topPerformer.touchDowns.toIntOrNull() != 0) { //zero touch downs, skip adding touch downs
                row2 = SportCaster.getInstance().getString(R.string.football_top_performers_interceptions_stat_row_2_content,
                        topPerformer.yards,
                        yardsLabel,
                        topPerformer.touchDowns,
                        touchdownLabel)

            } else {
                // Yards-only fallback, so the only label to colour is the yards label at the end.
                row2 = SportCaster.getInstance().getString(R.string.football_top_performers_yards,
                        topPerformer.yards,
                        yardsLabel)
            }
            val sb2 = SpannableStringBuilder(row2)
            // Repeats the check above so the span layout matches whichever row-2 format was
            // chosen. Both conditions must change together.
            if (topPerformer.touchDowns.toIntOrNull() != 0) { //zero touch downs, skip adding touch downs
                // Starts right after the yards value and covers the yards label plus one
                // character. With yards "45" and a three-letter label the span is [2, 6), so the
                // row must open with the yards value.
                sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                        topPerformer.yards.length, topPerformer.yards.length + yardsLabel.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                        row2.length - touchdownLabel.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                sb2.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                        row2.length - yardsLabel.length, row2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Same result assembly as the other builders, with both rows present.
            GameTopPerformer(PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    sb1,
                    sb2,
                    teamColor,
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString()))
        } else null
    }
}
