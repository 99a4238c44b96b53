/*
 * Turns the starred-player entries of a hockey recap into a HockeyThreeStarsModel, pairing each
 * entry with the box-score player that has the same id. Each star becomes a HockeyStarPlayer whose
 * stats depend on position: goalies get saves and save percentage, others get goals and assists.
 * Every label is a two-part spannable string, with a font and colour for each part, built from
 * resources fetched through the SportCaster instance. That instance must be available whenever
 * build runs.
 */
package com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.events.PrimpyStarPlayer
import com.cydevia.eventdetails.v2.game.boxscore.BoxScoreHelper
import com.cydevia.eventdetails.v2.game.model.playerstats.HockeyStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.StringUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

object HockeyThreeStarsBuilder {

    fun build(leagueInt: Int, primpyThreeStars: List<PrimpyStarPlayer>, players: List<Player>): HockeyThreeStarsModel? {
        // With fewer than three entries there is no model at all, and any entries after the third
        // are ignored.
        return if (primpyThreeStars.size < 3) null else {
            // A star with no matching player id gets a null Player, which keeps the star but
            // leaves its stat values and labels empty.
            val firstStarPlayer = createStarPlayerModel(leagueInt, primpyThreeStars[0], players.firstOrNull { it.id == primpyThreeStars[0].id })
            val secondStarPlayer = createStarPlayerModel(leagueInt, primpyThreeStars[1], players.firstOrNull { it.id == primpyThreeStars[1].id })
            val thirdStarPlayer = createStarPlayerModel(leagueInt, primpyThreeStars[2], players.firstOrNull { it.id == primpyThreeStars[2].id })
            HockeyThreeStarsModel(firstStarPlayer, secondStarPlayer, thirdStarPlayer)
        }
    }

    /**
     * Returns null when the entry or its id is null, so the three-star model can hold empty slots.
     */
    private fun createStarPlayerModel(leagueInt: Int, model: PrimpyStarPlayer?, player: Player?): HockeyStarPlayer? {
        return model?.id?.let {
            val pictureUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, it)
            // Only the exact position "G" marks a goalie; a null position counts as not a goalie.
            val position = model.position?.equals("G") ?: false
            // Stats of any type other than HockeyStats are handled like missing stats.
            val stats = player?.stats as? HockeyStats
            var stat1Value = ""
            var stat1DisplayName: CharSequence = ""
            var stat2Value = ""
            var stat2DisplayName: CharSequence = ""
            if (stats != null) {
                if (model.position == "G") {
                    stat1Value = BoxScoreHelper.dashIfNullOrEmpty(stats.saves)
                    stat1DisplayName = buildTwoPartsString(stat1Value, SportCaster.getInstance().getString(R.string.game_tracker_recap_three_stars_saves))
                    stat2Value = BoxScoreHelper.dashIfNullOrEmpty(stats.savePercentage)
                    // Only the label text goes through removeLeadingZerosFromNumber; stat2Value
                    // keeps the string returned by dashIfNullOrEmpty.
                    stat2DisplayName = buildTwoPartsString(StringUtils.removeLeadingZerosFromNumber(stat2Value), SportCaster.getInstance().getString(R.string.hockey_boxscore_goalie_stats_column_save_percentage))
                } else {
                    stat1Value = BoxScoreHelper.dashIfNullOrEmpty(stats.goals)
                    // The number only picks the plural form. A value that does not parse as an
                    // integer falls back to 1, so "2" selects the quantity-2 form and "abc"
                    // selects the quantity-1 form.
                    val goalsInt = stat1Value.toIntOrNull() ?: 1
                    stat1DisplayName = buildTwoPartsString(stat1Value, SportCaster.getInstance().resources.getQuantityString(R.plurals.game_tracker_recap_three_stars_goals, goalsInt))
                    stat2Value = BoxScoreHelper.dashIfNullOrEmpty(stats.assists)
                    val assistsInt = stat2Value.toIntOrNull() ?: 1
                    stat2DisplayName = buildTwoPartsString(stat2Value, SportCaster.getInstance().resources.getQuantityString(R.plurals.game_tracker_recap_three_stars_assists, assistsInt))
                }

            }
            HockeyStarPlayer(id = it,
                    displayName = PlayerUtils.buildPlayerNameWithInitialAndLastName(model.initial, model.lastName),
                    fullName = PlayerUtils.buildFullName(model.firstName, model.lastName),
                    teamAbbrAndPosition = buildTwoPartsString(model.teamAbbr, model.position),
                    isGoalie = position,
                    pictureUrl = pictureUrl,
                    stat1Value = stat1Value,
                    stat2Value = stat2Value,
                    stat1 = stat1DisplayName,
                    stat2 = stat2DisplayName)
        }
    }

    /**
     * Joins two optional parts with one space. Null or blank parts are skipped, so when both are
     * blank the result is an empty sequence.
     */
    private fun buildTwoPartsString(part1: String?, part2: String?): CharSequence {
        val builder = SpannableStringBuilder()
        if (!part1.isNullOrBlank()) {
            builder.append(part1)
            // SPAN_INCLUSIVE_EXCLUSIVE gives text inserted at the start of the first part that
            // part's style.
            builder.setSpan(CustomTypefaceTextAppSpan(ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                    0, 0, ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_25), null), 0, part1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The space is added only when a second part follows, so a lone first part has no
            // trailing space.
            if (!part2.isNullOrBlank()) {
                builder.append(" ")
            }
        }
        if (!part2.isNullOrBlank()) {
            // The second span starts after the first part and its space; for example, "TOR" and
            // "C" give a span from 4 to 5.
            val p1Length = builder.length
            builder.append(part2)
            builder.setSpan(CustomTypefaceTextAppSpan(ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_reg),
                    0, 0, ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_two), null), p1Length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }
}
