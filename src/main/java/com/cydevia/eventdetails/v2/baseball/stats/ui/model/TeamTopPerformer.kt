package com.cydevia.eventdetails.v2.baseball.stats.ui.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes

import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

data class TeamTopPerformer(
    val playerId: Int?,
    val playerName: String,
    val playerStat: String,
    val playerImageUrl: String?
) {
    companion object {
        /**
         * Strings are resolved through SportCaster's instance, not a passed Context.
         */
        @StringRes
        private val emptyDataResId = R.string.empty_data

        /**
         * Builds a top performer data object from primpy team player object
         * @param player player object
         * @param statValue stat display string
         * @param leagueInt league int for creation of player image url
         * @return top performer for UI display
         */
        fun build(player: PrimpyGameDetailsStatsPlayer?, statValue: CharSequence, leagueInt: Int): GameTopPerformer {
            // The URL is built only when both the player and its id are present. The id goes in as
            // its decimal string.
            val playerImageUrl =
                if (player != null && player.playerId != null)
                    PlayerImageHelper.getPlayerImageUrl(leagueInt, player.playerId.toString())
                else
                    null

            // Build player name
            val playerName = PlayerUtils.buildAbbreviatedPlayerName(player?.firstName, player?.lastName)
                ?: SportCaster.getInstance().getString(emptyDataResId)

            return GameTopPerformer(
                    playerDisplayName = playerName,
                    playerFullName = if (player != null) PlayerUtils.buildFullName(player.firstName, player.lastName) else null,
                    playerId = player?.playerId,
                    jerseyNumber = null,
                    playerStatsRow1 = statValue,
                    playerStatsRow2 = null,
                    teamColor = -1,
                    playerHeadshotUrl = playerImageUrl)
        }

        /**
         * Formats a stat value for display, e.g. "1.000 AVG", or "1 HR"
         * @param statResId stat resource
         * @param statValue stat value
         * @param context context
         * @return formatted char-sequence
         */
        fun formatStat(@StringRes statResId: Int, statValue: String?, context: Context): CharSequence {
            // A null or empty value shows only the empty-data string, so the stat label from
            // statResId is dropped too.
            val mainStat = if (statValue.isNullOrEmpty())
                SportCaster.getInstance().getString(emptyDataResId)
            else
                SportCaster.getInstance().getString(statResId, statValue)
            return SpannableStringBuilder(mainStat)
                .apply {
                    // Everything from the first space to the end takes the secondary colour. For
                    // "1.000 AVG" the space is at 5, so " AVG" (5..9) is coloured. With no space,
                    // no span is set. INCLUSIVE_EXCLUSIVE lets text inserted at the span start
                    // take the colour, while text appended at the end does not.
                    val index = indexOf(' ')
                    if (index != -1) {
                        setSpan(
                            ForegroundColorSpan(ArrowheadThemeUtils.getTextColorSecondary(context)),
                            index,
                            mainStat.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
        }

        /**
         * Formats a stat value for display, e.g. "1.000 AVG", or "1 HR", removing leading zero, e.g. "0.345" becomes ".345"
         * @param statResId stat resource
         * @param statValue stat value
         * @param context context
         * @return formatted char-sequence
         */
        fun formatStatOmitLeadingZero(@StringRes statResId: Int, statValue: String?, context: Context): CharSequence {
            // Trimming happens before formatStat, so a null or empty result still falls back to
            // the empty-data string.
            return formatStat(statResId, StatsUtils.trimLeadingZero(statValue, 1, ""), context)
        }
    }
}
