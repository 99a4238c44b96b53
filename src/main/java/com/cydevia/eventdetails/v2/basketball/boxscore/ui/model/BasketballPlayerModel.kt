/*
 * Turns a Player into a box score row that both the box score adapter and the shot chart can read.
 * The companion builder copies the player's identity fields. It also wraps the player's stats in a
 * BasketballPlayerStatsValuesModel under the same id. The constructor then builds a styled display
 * name once. Diffing keys rows on id and compares the name, jersey and position.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.model.playerstats.BasketballStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cysario.sclib.R

/**
 * Basketball player model class for adapter and view
 */
class BasketballPlayerModel(
    val id: String,
    val initial: String?,
    val firstName: String?,
    val lastName: String?,
    val position: String?,
    val jersey: String?,
    val stats: BasketballPlayerStatsValuesModel?,
    onCourt: Boolean
): IShotChartBoxScorePlayer, BasketballBoxScoreAdapter.IBasketballBoxScoreItem {
    companion object {
        /**
         * A null player id becomes an empty string, so all such players share one diff key. Stats
         * that are not BasketballStats reach the values model as null, which marks it empty.
         */
        fun build(player: Player, showMinutes: Boolean, onCourt: Boolean): BasketballPlayerModel {
            return BasketballPlayerModel(
                id = player.id.orEmpty(),
                initial = player.initial,
                firstName = player.firstName,
                lastName = player.lastName,
                position = player.position,
                jersey = player.jersey,
                stats = BasketballPlayerStatsValuesModel(
                    player.id.orEmpty(),
                    player.stats as? BasketballStats,
                    showMinutes
                ),
                onCourt = onCourt
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasketballPlayerModel && id == other.id
    }

    /**
     * Expects other to be a BasketballPlayerModel, as after a true areItemsSame; the cast throws
     * otherwise. The on-court flag is not stored, so a change in it shows up only through name.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherPlayer = other as BasketballPlayerModel
        return this.name == otherPlayer.name &&
                this.jersey == otherPlayer.jersey &&
                this.position == otherPlayer.position
    }

    val name: CharSequence = buildName(initial, lastName, position, onCourt)

    override val shotChartPlayerId: String get() = id

    override val shotChartInitial: String? get() = initial

    override val shotChartLastName: String? get() = lastName

    override val shotChartJerseyNumber: String? get() = jersey

    /**
     * Each part is appended only when it is present, and its separator goes with it, so with an
     * initial and a position but no last name the text reads like "J. , G".
     */
    private fun buildName(firstInitial: String?, lastName: String?, position: String?, onCourt: Boolean, @ColorRes positionColorInt: Int = R.color.grey_two): CharSequence {
        val builder = SpannableStringBuilder()

        if (!firstInitial.isNullOrBlank()) {
            builder
                .append(firstInitial)
                .append(". ")
        }

        if (!lastName.isNullOrBlank()) {
            builder.append(lastName)
        }

        if (!position.isNullOrBlank()) {
            builder.append(", ")
            // Trace: initial "J", last name "Smith", position "G" and on court give "J. Smith, "
            // of length 10 here, so the span covers 10 to 11, just "G". Because the span is
            // end-exclusive, the '*' appended later is not styled.
            builder.length.let {
                builder.append(position)
                builder.setSpan(
                    CustomTypefaceTextAppSpan(
                        ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
                        Typeface.NORMAL,
                        -1,
                        ContextCompat.getColor(SportCaster.getInstance(), positionColorInt),
                        null
                    ),
                    it,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        if (onCourt) {
            builder.append('*')
        }

        return builder
    }

}
