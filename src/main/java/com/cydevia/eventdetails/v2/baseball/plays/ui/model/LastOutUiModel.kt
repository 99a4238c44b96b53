/*
 * Builds the plays-list row for the last out. It has a styled name-and-position text, the play
 * description, the stance and batting order, and an image URL built from league and player ids.
 * `build` makes the span for the name before it appends the position, so only the name gets the
 * semibold font and primary color. The diff callbacks treat any two instances as one item and
 * compare the text of that spanned value rather than its styling.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class LastOutUiModel(
    val nameAndPosition: CharSequence?,
    val description: String?,
    val battingStance: String?,
    val playerImageUrl: String?,
    val battingOrder: String?,
) : BaseballPlaysAdapter.IBaseballPlayItem {
    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        // Any `LastOutUiModel` counts as the same item, so a new last out updates the one row in
        // place.
        return newItem is LastOutUiModel
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        // This relies on `areItemsSame` having returned true first; any other type would throw
        // `ClassCastException`.
        newItem as LastOutUiModel
        // Comparing `toString` values checks only the visible text and ignores the spans, so the
        // same text with freshly built styling counts as equal.
        return nameAndPosition.toString() == newItem.nameAndPosition.toString() &&
                description == newItem.description &&
                battingStance == newItem.battingStance &&
                playerImageUrl == newItem.playerImageUrl &&
                battingOrder == newItem.battingOrder
    }

    companion object {
        fun build(
            leagueId: Int,
            playerId: String,
            name: String?,
            position: String?,
            description: String?,
            battingStance: String?,
            playerOrder: String?,
        ): LastOutUiModel {
            return LastOutUiModel(
                nameAndPosition = SpannableStringBuilder().also { builder ->
                    val start = builder.length
                    name?.let {
                        builder.append(it)
                    }
                    val end = builder.length
                    // the name is shown in semibold, the position after it stays plain
                    builder.setSpan(
                        CustomTypefaceTextAppSpan(
                            ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                            Typeface.NORMAL,
                            -1,
                            ContextCompat.getColor(SportCaster.getInstance(), R.color.text_primary_light),
                            null
                        ),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The position is appended after the span's end, and
                    // `SPAN_INCLUSIVE_EXCLUSIVE` does not grow at its end, so it stays plain.
                    // Example: "J. Smith" and "SS" give "J. Smith SS", styled over 0 to 8.
                    position?.let {
                        builder.append(" $it")
                    }
                },
                description = description,
                battingStance = battingStance,
                playerImageUrl = PlayerImageHelper.getPlayerImageUrl(
                    leagueId = leagueId,
                    playerId = playerId
                ),
                battingOrder = playerOrder
            )
        }
    }
}
