/*
 * A single player row. At construction it turns the player's plays into a spannable string of
 * event icons, one icon for each recognised play type, in the order the plays arrive. For diffing,
 * rows are identified by player id, and their contents compare jersey, name, position and the list
 * of icon resource ids. The icons are then redrawn when a new card, goal or substitution arrives.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.LineupRecyclerAdapter
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlay
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class LineupPlayerModel(
    val playerId: String,
    val jerseyNumber: String,
    val playerName: String,
    val position: String?,
    plays: List<SoccerPlay>?
) : LineupRecyclerAdapter.ISoccerLineup {

    /**
     * Each icon takes two characters: a plain space as a gap, then a space carrying the image
     * span.
     */
    val iconString: SpannableStringBuilder = SpannableStringBuilder()

    /**
     * Kept as resource ids, not drawables, so areContentsSame can compare two rows' icons with
     * list equality.
     */
    private val iconIds: List<Int> = getPlayerIconsToDisplay(plays)

    init {
        val icons = getPlayerIconsToDisplay(plays)
        if (icons.isNotEmpty()) {
            // Every icon is drawn as a square whose side is the margin_full dimension in pixels.
            val iconSize = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.margin_full)
            icons.forEach { iconId ->
                val icon = ContextCompat.getDrawable(SportCaster.getInstance(), iconId) ?: return@forEach
                icon.setBounds(0, 0, iconSize, iconSize)
                val imageSpan = ImageSpan(icon)
                // After two icons the text is four spaces, with spans at 1 to 2 and 3 to 4. The
                // span covers only the newly appended last character.
                iconString.append("  ")
                iconString.setSpan(
                    imageSpan,
                    iconString.length - 1,
                    iconString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun getPlayerIconsToDisplay(plays: List<SoccerPlay>?): List<Int> {
        val icons = mutableListOf<Int>()
        // Play types: 0 goal, 1 substitution out, 2 substitution in, 3 yellow card, 4 red card, 6 own goal
        plays?.forEach {
            // Play types with no branch here add nothing, so they show no icon and do not affect
            // the content comparison.
            when {
                it.playType == 0 -> icons += R.drawable.goal_40
                it.playType == 1 -> icons += R.drawable.sub_out_40
                it.playType == 2 -> icons += R.drawable.sub_in_40
                it.playType == 3 -> icons += R.drawable.yellow_card_40
                it.playType == 4 -> icons += R.drawable.red_card_40
                it.playType == 6 -> icons += R.drawable.own_goal_40
            }
        }
        return icons
    }

    // ISoccerLineup/IDiffCompare
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is LineupPlayerModel && playerId == other.playerId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (jerseyNumber == (other as LineupPlayerModel).jerseyNumber &&
                playerName == other.playerName &&
                position == other.position &&
                iconIds == other.iconIds)
    }
}
