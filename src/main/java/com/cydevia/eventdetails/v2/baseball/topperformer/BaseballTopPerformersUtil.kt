package com.cydevia.eventdetails.v2.baseball.topperformer

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.baseball.ui.model.BaseballTopPerformerStats
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils.buildAbbreviatedPlayerName
import com.cydevia.utils.PlayerUtils.convertDecimalToPercentSimple
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * Builds top performer models whose stat lines are "value label" segments joined by ", ", with
 * each label tinted in the theme's secondary text color.
 */
object BaseballTopPerformersUtil {

    /**
     * Builds a full top performer from the hitting aspect.
     *
     * @param topPerformer The base stats for the hitter.
     * @param teamColor The color to use for the player's team
     * @return The object model representing the passed top performer hitter
     */
    fun buildBaseballHittingTopPerformer(topPerformer: BaseballTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        // Returns null for a null performer. The return inside run exits the whole function with
        // the built model.
        return topPerformer?.run {
            val abbrName = buildAbbreviatedPlayerName(initial, lastName)
            val spanForHitter = buildSpanForHitter(this, context)
            val playerImageUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, id.toString())
            // An absent or non-numeric id becomes a null Int for the model, while the image URL is
            // built from the id's string form.
            return GameTopPerformer(abbrName, fullName, id?.toIntOrNull(), jerseyNumber, spanForHitter, teamColor = teamColor, playerHeadshotUrl = playerImageUrl)
        }
    }

    /**
     * Builds a full top performer from the pitching aspect.
     *
     * @param topPerformer The base stats for the pitcher.
     * @param teamColor The color to use for the player's team
     * @return The object model representing the passed top performer pitcher
     */
    fun buildBaseballPitchingTopPerformer(topPerformer: BaseballTopPerformerStats?, teamColor: Int, leagueInt: Int, context: Context): GameTopPerformer? {
        return topPerformer?.run {
            val abbrName = buildAbbreviatedPlayerName(initial, lastName)
            val spanForPitcher = buildSpanForPitcher(this, context)
            val playerImageUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, id.toString())
            return GameTopPerformer(abbrName, fullName, id?.toIntOrNull(), jerseyNumber, spanForPitcher, teamColor = teamColor, playerHeadshotUrl = playerImageUrl)
        }
    }

    /**
     * Builds the statline for a pitcher.
     *
     * @param stats The stats for the pitcher.
     * @return The formatted spannable for the player's game statline
     */
    private fun buildSpanForPitcher(stats: BaseballTopPerformerStats, context: Context): SpannableStringBuilder {
        // store all stat labels
        val inningsPitchedLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_innings_pitched_label)
        val earnedRunsAllowedLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_earned_runs_label)
        val strikeoutsLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_strikeout_label)
        var stringBuilder = StringBuilder("")
        var showInningsPitched: Boolean = false
        var showStrikeouts: Boolean = false

        // always show earned runs allowed
        // hide innings pitched if it's 0
        if (stats.inningsPitched.toFloatOrNull() != 0.0f) {
            // The span offsets below call this same formatter again to measure the value, so the
            // call here and those calls must keep producing the same text.
            stringBuilder.append(convertDecimalToPercentSimple(stats.inningsPitched, false) + " " + inningsPitchedLabel)
            showInningsPitched = true
        }

        // depending on whether or not top performers has innings pitched, add or remove a comma and a space
        if (showInningsPitched) {
            stringBuilder.append(", " + stats.earnedRunsAllowed + " " + earnedRunsAllowedLabel)
        } else {
            // Earned runs are appended without a zero check, so the pitcher line is never empty.
            // This branch puts the ER value first, with no leading separator.
            stringBuilder.append(stats.earnedRunsAllowed + " " + earnedRunsAllowedLabel)
        }

        // hide strikeouts if it's 0
        if (stats.strikeouts.toFloatOrNull() != 0.0f) {
            stringBuilder.append(", " + stats.strikeouts + " " + strikeoutsLabel)
            showStrikeouts = true
        }

        // use these to determine where to set the color span
        val defaultStatTextSize: Int =
                Configuration.getDimenAsPx(SportCaster.getInstance(), R.dimen.stats_top_performer_text_size)
        val strToSet = stringBuilder.toString()
        val spannable = SpannableStringBuilder(strToSet)
        // Each branch must match exactly which segments were appended, because every offset below
        // is counted by hand from segment lengths. Only the labels turn grey, the values keep the
        // default color, and the last label always runs to the end of the text.
        if (showInningsPitched && showStrikeouts) {
            // set IP label, ER label, and SO label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    convertDecimalToPercentSimple(stats.inningsPitched, false).length + 1,
                    convertDecimalToPercentSimple(stats.inningsPitched, true).length + 1 + inningsPitchedLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The ER label offset adds up the IP value, its space, the IP label, the ", "
            // separator, the ER value and its space, in the same order the text was assembled
            // above.
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    convertDecimalToPercentSimple(stats.inningsPitched, false).length + 1 +
                            inningsPitchedLabel.length + 2 + stats.earnedRunsAllowed.length + 1,
                    convertDecimalToPercentSimple(stats.inningsPitched, true).length + 1 +
                            inningsPitchedLabel.length + 2 + stats.earnedRunsAllowed.length + 1 + earnedRunsAllowedLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    convertDecimalToPercentSimple(stats.inningsPitched, false).length + 1 +
                            inningsPitchedLabel.length + 2 + stats.earnedRunsAllowed.length + 1 + earnedRunsAllowedLabel.length + 2 + stats.strikeouts.length + 1,
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (!showInningsPitched && showStrikeouts) {
            // set ER label, SO label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.earnedRunsAllowed.length + 1,
                    stats.earnedRunsAllowed.length + 1 + earnedRunsAllowedLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // With no IP segment the text starts at the ER value, so both offsets are counted from
            // the ER value length rather than from the IP text.
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.earnedRunsAllowed.length + 1 + earnedRunsAllowedLabel.length + 2 + stats.strikeouts.length + 1,
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (showInningsPitched && !showStrikeouts) {
            // set IP label, ER label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    convertDecimalToPercentSimple(stats.inningsPitched, false).length + 1,
                    convertDecimalToPercentSimple(stats.inningsPitched, true).length + 1 + inningsPitchedLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    convertDecimalToPercentSimple(stats.inningsPitched, false).length + 1 +
                            inningsPitchedLabel.length + 2 + stats.earnedRunsAllowed.length + 1,
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            // set ER label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.earnedRunsAllowed.length + 1, strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Builds the statline for a hitter.
     *
     * @param stats The stats for the hitter.
     * @return The formatted spannable for the player's game statline
     */
    private fun buildSpanForHitter(stats: BaseballTopPerformerStats, context: Context): SpannableStringBuilder {
        // store all stat labels
        val hitLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_hits_label)
        val rbiLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_rbi_label)
        val hrLabel = SportCaster.getInstance().getString(R.string.baseball_top_performers_homerun_label)
        var stringBuilder = StringBuilder("")
        var showHits: Boolean = false
        var showRBI: Boolean = false
        var showHR: Boolean = false

        // show hits if it is not 0
        if (stats.hits.toFloatOrNull() != 0.0f) {
            // The first appended segment carries no separator. Each later segment is prefixed with
            // ", " only when an earlier one was shown.
            stringBuilder.append(stats.hits + " " + hitLabel)
            showHits = true
        }

        // show rbi if it is not 0
        if (stats.rbi.toFloatOrNull() != 0.0f) {
            // The separator depends on showHits having been set just above, so the hits check must
            // run before this one.
            if (showHits)
                stringBuilder.append(", " + stats.rbi + " " + rbiLabel)
            else
                stringBuilder.append(stats.rbi + " " + rbiLabel)
            showRBI = true
        }

        // show hr if it is not 0
        if (stats.homeRuns.toFloatOrNull() != 0.0f) {
            // A ", " separator is needed whenever hits or RBI was appended before. Otherwise the
            // home run segment is the first one and starts the text.
            if (!showHits && !showRBI)
                stringBuilder.append(stats.homeRuns + " " + hrLabel)
            else
                stringBuilder.append(", " + stats.homeRuns + " " + hrLabel)
            showHR = true
        }

        // use these to determine where to set the color span
        val strToSet = stringBuilder.toString()
        val spannable = SpannableStringBuilder(strToSet)
        // When hits, RBI and home runs all parse to zero, nothing was appended and none of the
        // branches below matches, so an empty spannable is returned.
        if (showHits && showRBI && showHR) {
            // set derived stats labels grey with all stats showing
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1,
                    stats.hits.length + 1 + hitLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The RBI label starts just past the RBI value's trailing space. For hits "2", RBI "1"
            // and a one-character hits label, that is 1 + 1 + (1 + 2) + (1 + 1) = 7, the index of
            // the first RBI label character in "2 X, 1 ...".
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1 + (hitLabel.length + 2) + (stats.rbi.length + 1),
                    stats.hits.length + 1 + (hitLabel.length + 2) + (stats.rbi.length + 1) + rbiLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1 + (hitLabel.length + 2) + (stats.rbi.length + 1) + (rbiLabel.length + 2) + stats.homeRuns.length + 1,
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (!showHits && showRBI && showHR) {
            // set RBI label and hr label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.rbi.length + 1, stats.rbi.length + 1 + rbiLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without hits, RBI is the first segment. The HR label begins after the RBI label, the
            // ", " separator, and the HR value plus its space.
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.rbi.length + 1 + (rbiLabel.length + 2) + (stats.homeRuns.length + 1),
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (!showHits && !showRBI && showHR) {
            // set hr label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.homeRuns.length + 1, strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (!showHits && showRBI && !showHR) {
            // set rbi label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.rbi.length + 1, strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (showHits && !showRBI && !showHR) {
            // set hits label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1, strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (showHits && !showRBI && showHR) {
            // set hits label grey, hr label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1,
                    stats.hits.length + 1 + hitLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // With RBI hidden, the HR segment follows the hits segment directly, so the RBI
            // lengths are left out of this offset.
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1 + (hitLabel.length + 2) + (stats.homeRuns.length + 1),
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else if (showHits && showRBI && !showHR) {
            // set hits label grey, set rbi label grey
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1,
                    stats.hits.length + 1 + hitLabel.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                    stats.hits.length + 1 + (hitLabel.length + 2) + (stats.rbi.length + 1),
                    strToSet.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
