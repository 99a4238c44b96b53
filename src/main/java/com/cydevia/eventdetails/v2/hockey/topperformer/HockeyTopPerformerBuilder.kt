/*
 * Turns one hockey player's stat record into a GameTopPerformer row for one stat category. Each
 * builder returns null for a null record. Otherwise it fetches a localized label, formats the stat
 * value and label into one row through the shared stat-row string resource, and tints part of that
 * row with the theme's secondary text colour from the given context. The row is then wrapped with
 * the abbreviated name, full name, parsed id, jersey number, team colour and headshot URL. The
 * builders share no state, so they can be called in any order.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.StringUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

object HockeyTopPerformerBuilder {
    /**
     * The points row is the only one that places its coloured span by measuring back from the end
     * of the row by the label's length, rather than forward from the value's length.
     */
    fun buildPointsTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        // A null record yields no row, so a caller can pass a missing performer straight through
        // and drop the null result.
        return if (topPerformer != null) {
            // Strings come from the SportCaster instance, while the context passed in is used only
            // to resolve the theme colour.
            val type = SportCaster.getInstance().getString(R.string.hockey_points_top_performers_lbl)
            // The points value is inserted as it is stored, with no reformatting, so an empty
            // default string becomes an empty value in the row.
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.points, type)

            val text = SpannableStringBuilder(details)
            // The span start is details.length minus type.length, which lines up with the label
            // only if the formatted row ends with the label. For example, an 8-character row
            // ending in a 3-character label is coloured from index 5 to 8. INCLUSIVE_EXCLUSIVE
            // means text inserted at the start is coloured and text inserted at the end is not.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), details.length - type.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // id?.toIntOrNull() gives null for a missing or non-numeric id. The headshot URL uses
            // id.toString(), so a null id is passed on as the text "null".
            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Assists row: the coloured span starts right after the raw assists string, so the value keeps
     * the default colour and everything after it is tinted.
     */
    fun buildAssistsTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_assists_top_performers_lbl)
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.assists, type)

            val text = SpannableStringBuilder(details)
            // For example, assists "12" starts the span at index 2 and runs it to the end of the
            // row. This lines up only when the formatted row begins with the value.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.assists.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Goals row, built the same way as the assists row with the goals string as the value.
     */
    fun buildGoalsTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_goals_top_performers_lbl)
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.goals, type)
            val text = SpannableStringBuilder(details)
            // The span starts at goals.length, so a value of "3" leaves index 0 in the default
            // colour and tints from index 1 onward.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.goals.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Goals-against row: the value is the goalsAgainst string as stored, and the span starts right
     * after it.
     */
    fun buildGoalsAgainstPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_goals_against_top_performers_lbl)
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.goalsAgainst, type)
            val text = SpannableStringBuilder(details)
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.goalsAgainst.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Save percentage row: unlike the other rows, it passes the value through two helpers before
     * formatting it.
     */
    fun buildSavePercentageTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_save_percentage_top_performers_lbl)
            // pivotTxt is what actually appears in the row, so every later length calculation must
            // use it rather than the raw savePercentage string.
            val pivotTxt = PlayerUtils.determineStatString(StringUtils.removeLeadingZerosFromNumber(topPerformer.savePercentage))
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, pivotTxt, type)
            val text = SpannableStringBuilder(details)
            // The span starts at pivotTxt.length, not savePercentage.length, because the helpers
            // may change the value's length and the offset must match the text that was inserted.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), pivotTxt.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Wins row: it adds two spans over the same range after the wins value.
     */
    fun buildWinsTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_wins_top_performers_lbl)
            // Wins is inserted unchanged, so an empty value makes the span start at index 0 and
            // colours the whole row.
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.wins, type)

            val text = SpannableStringBuilder(details)
            // This first span covers the same range as the next span with flags 0, so the value
            // itself keeps the default text colour.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.wins.length, details.length, 0)
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.wins.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Shutouts row, built with the same value-then-label span rule as the assists, goals and wins
     * rows.
     */
    fun buildShutOutTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_shut_out_top_performers_lbl)
            val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, topPerformer.shutouts, type)

            val text = SpannableStringBuilder(details)
            // For example, shutouts "1" tints from index 1 to the end of the row.
            text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), topPerformer.shutouts.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            GameTopPerformer(
                    PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                    topPerformer.playerFullName,
                    topPerformer.id?.toIntOrNull(),
                    topPerformer.jerseyNumber,
                    text,
                    null,
                    teamColor = teamColor,
                    playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
            )
        } else null
    }

    /**
     * Plus/minus row: the value is normalized to a signed integer, and unparseable input falls
     * back to a "-" placeholder row.
     */
    fun buildPlusMinusTopPerformer(topPerformer: HockeyTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return if (topPerformer != null) {
            val type = SportCaster.getInstance().getString(R.string.hockey_plus_minus_top_performers_lbl)
            // The value is parsed as a float and truncated toward zero, so "2.0" becomes 2, "-1.7"
            // becomes -1 and "0.4" becomes 0. Empty or non-numeric text becomes null.
            val value = topPerformer.plusMinus.toFloatOrNull()?.toInt()
            if (value != null) {
                // Only positive values get an explicit "+", so 3 shows as "+3", 0 as "0", and -2
                // keeps its own minus sign as "-2".
                val pivotTxt = if (value > 0) "+${value}" else "$value"
                val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, pivotTxt, type)

                val text = SpannableStringBuilder(details)
                text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), pivotTxt.length, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                GameTopPerformer(
                        PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                        topPerformer.playerFullName,
                        topPerformer.id?.toIntOrNull(),
                        topPerformer.jerseyNumber,
                        text,
                        null,
                        teamColor = teamColor,
                        playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
                )
            } else {
                // When parsing fails, the row still shows the performer but uses "-" as the value.
                val details = SportCaster.getInstance().getString(R.string.hockey_top_performers_stat_row_content, "-", type)

                val text = SpannableStringBuilder(details)
                // The span starts at 1 because that is the length of the "-" placeholder, matching
                // the value-then-label rule used in the parsed branch.
                text.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)), 1, details.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                GameTopPerformer(
                        PlayerUtils.buildAbbreviatedPlayerName(topPerformer.initial, topPerformer.lastName),
                        topPerformer.playerFullName,
                        topPerformer.id?.toIntOrNull(),
                        topPerformer.jerseyNumber,
                        text,
                        null,
                        teamColor = teamColor,
                        playerHeadshotUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, topPerformer.id.toString())
                )
            }

        } else null
    }
}
