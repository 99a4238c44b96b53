/*
 * Wraps one HUD's view bindings for its pre-game, mid-game or post-game state and derives shared
 * bindings from whichever root is present. The common include, the name-with-rank, score and
 * post-state bindings all bind to that one root at construction. The generic left and right
 * team-name layouts are inflated from view stubs only on request and then cached in their mutable
 * fields.
 */
package com.cydevia.hud.common

import android.view.View
import androidx.viewbinding.ViewBinding
import com.cydevia.hud.common.ui.GenericLogoViewProvider
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsHudPreEventBinding
import com.cysario.sclib.databinding.GameDetailsHudV2CommonIncludeBinding
import com.cysario.sclib.databinding.GameDetailsHudV2GameCommonPostStateBinding
import com.cysario.sclib.databinding.GameDetailsHudV2PostGameBinding
import com.cysario.sclib.databinding.GameDetailsHudV2TeamNameWithRankBinding
import com.cysario.sclib.databinding.HudV2CommonGamePostStateScoresBinding
import com.cysario.sclib.databinding.HudV2GenericLeftTeamLogoBinding
import com.cysario.sclib.databinding.HudV2GenericRightTeamLogoBinding

/**
 * View bindings used by all HUDs that are dealing with views on 2 positions.
 */
class HudBinding<out T : ViewBinding>(
    val preGameBinding: GameDetailsHudPreEventBinding?,
    val midGameBinding: T?,
    val postGameBinding: GameDetailsHudV2PostGameBinding?,
) : GenericLogoViewProvider {
    /**
     * The root is taken in the order pre-game, post-game, mid-game; if all three bindings are
     * null, the not-null assertion on the mid-game binding throws during construction.
     */
    val commonBinding =
        GameDetailsHudV2CommonIncludeBinding.bind(preGameBinding?.root ?: postGameBinding?.root ?: midGameBinding!!.root)

    val bindingNameWithRank = GameDetailsHudV2TeamNameWithRankBinding.bind(commonBinding.root)
    /**
     * Bound only when there is no pre-game binding and the chosen layout really contains the left
     * score view; otherwise this is null rather than a failed bind.
     */
    val bindingScores = if (preGameBinding == null && commonBinding.root.findViewById<View?>(R.id.hud_left_team_score) != null) {
        HudV2CommonGamePostStateScoresBinding.bind(commonBinding.root)
    } else null

    /**
     * Same rule as the scores, keyed on the live animator view.
     */
    val postStateCommon = if (preGameBinding == null && commonBinding.root.findViewById<View?>(R.id.hud_game_live_torq_animator) != null) {
        GameDetailsHudV2GameCommonPostStateBinding.bind(commonBinding.root)
    } else null

    var leftTeamGenericBinding: HudV2GenericLeftTeamLogoBinding? = null
    var rightTeamGenericBinding: HudV2GenericRightTeamLogoBinding? = null

    override fun getLeftGenericBinding(inflateIfNeeded: Boolean): HudV2GenericLeftTeamLogoBinding? {
        // A view stub can be inflated only once, so the cached binding is reused; with
        // inflateIfNeeded false the result stays null until some caller has asked for inflation.
        if (leftTeamGenericBinding == null && inflateIfNeeded) {
            leftTeamGenericBinding =
                HudV2GenericLeftTeamLogoBinding.bind(commonBinding.leftTeamGenericLogoStub.inflate())
        }
        return leftTeamGenericBinding
    }

    override fun getRightGenericBinding(inflateIfNeeded: Boolean): HudV2GenericRightTeamLogoBinding? {
        if (rightTeamGenericBinding == null && inflateIfNeeded) {
            rightTeamGenericBinding =
                HudV2GenericRightTeamLogoBinding.bind(commonBinding.rightTeamGenericLogoStub.inflate())
        }
        return rightTeamGenericBinding
    }
}
