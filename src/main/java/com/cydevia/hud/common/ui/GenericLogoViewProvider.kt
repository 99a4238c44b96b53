package com.cydevia.hud.common.ui

import com.cysario.sclib.databinding.HudV2GenericLeftTeamLogoBinding
import com.cysario.sclib.databinding.HudV2GenericRightTeamLogoBinding

/**
 * Whenever a team doesn't have a logo, we will display the team name. This generic interface provides
 * the left or right team name layout bindings, and inflates them if needed.
 */
interface GenericLogoViewProvider {
    /**
     * Passing false lets callers check for an existing view without inflating it; null means it
     * was never inflated.
     */
    fun getLeftGenericBinding(inflateIfNeeded: Boolean): HudV2GenericLeftTeamLogoBinding?
    fun getRightGenericBinding(inflateIfNeeded: Boolean): HudV2GenericRightTeamLogoBinding?
}
