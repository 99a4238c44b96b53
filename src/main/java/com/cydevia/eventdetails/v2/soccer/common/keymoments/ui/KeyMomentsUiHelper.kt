/*
 * Maps key-moment data to display resources for the UI layer. The two lookups turn a moment type
 * into an icon drawable or a localized label through exhaustive `when` expressions, so each
 * `MomentTypeEnum` constant must have a branch in both. The third returns a network label only
 * when the game meta model's network flag is set. All three are stateless companion functions, so
 * callers need no instance and no call order.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui

import android.content.Context
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.MomentTypeEnum
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class KeyMomentsUiHelper {

    companion object {

        /**
         * Picks the icon from the moment's type. GOAL and GOAL_PENALTY share the same goal icon,
         * so only own goals get a distinct goal icon.
         */
        fun getIconResIdForActionType(payloadMoment: KeyMoment): Int {
            return when (payloadMoment.type) {
                MomentTypeEnum.GOAL -> R.drawable.ic_soccer_player_goal
                MomentTypeEnum.GOAL_OWN -> R.drawable.ic_soccer_player_own_goal
                MomentTypeEnum.GOAL_PENALTY -> R.drawable.ic_soccer_player_goal
                MomentTypeEnum.SHOT -> R.drawable.ic_soccer_player_missed_sog
                MomentTypeEnum.PENALTY_SHOT_MADE -> R.drawable.ic_soccer_player_penalty_shot_made
                MomentTypeEnum.PENALTY_SHOT_MISSED -> R.drawable.ic_soccer_player_penalty_shot_missed
                MomentTypeEnum.RED_CARD -> R.drawable.ic_soccer_player_red_card
                MomentTypeEnum.YELLOW_CARD -> R.drawable.ic_soccer_player_yellow_card
            }
        }

        /**
         * Resolves the label through the caller's Context, so the text follows that Context's
         * locale and resources.
         */
        fun getStringForActionType(momentTypeEnum: MomentTypeEnum, context: Context): String {
            return when (momentTypeEnum) {
                MomentTypeEnum.GOAL -> context.getString(R.string.key_moment_goal)
                MomentTypeEnum.GOAL_OWN -> context.getString(R.string.key_moment_goal_own)
                MomentTypeEnum.GOAL_PENALTY -> context.getString(R.string.key_moment_goal_penalty)
                MomentTypeEnum.SHOT -> context.getString(R.string.key_moment_shot)
                MomentTypeEnum.PENALTY_SHOT_MADE -> context.getString(R.string.key_moment_penalty_shot_made)
                MomentTypeEnum.PENALTY_SHOT_MISSED -> context.getString(R.string.key_moment_shot_penalty_shot_missed)
                MomentTypeEnum.RED_CARD -> context.getString(R.string.key_moment_red_card)
                MomentTypeEnum.YELLOW_CARD -> context.getString(R.string.key_moment_yellow_card)
            }
        }

        /**
         * Returns null when the meta model is null or its network flag is false, and the network
         * label string otherwise.
         */
        fun getKeyMomentNetwork(gameTrackerMetaModel: GameTrackerMetaModel?): String? {
            // `takeIf` turns a false flag into null, so the `let` block and its string lookup run
            // only for flagged games; the label comes from the application-wide instance, not a
            // passed Context.
            return gameTrackerMetaModel?.takeIf { it.isOnParamountPlusNetwork }?.let {
                SportCaster.instance.getString(R.string.key_moments_paramount_plus_network)
            }
        }
    }
}
