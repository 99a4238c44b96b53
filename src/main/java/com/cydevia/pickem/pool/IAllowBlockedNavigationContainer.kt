package com.cydevia.pickem.pool

/**
 * Containing fragment can execute navigation and also as define a blocker function in order to
 * "allow" navigation. Can be used for example when for 1st navigation attempt in some contexts user needs to be
 * present some sort of dialog to acknowledge the potential implications and then if confirmed perform the navigation.
 */
interface IAllowBlockedNavigationContainer {
    /**
     * The hint names the navigation that was held back, so the same value is used to resume it.
     */
    fun continueNavigation(navHint: Int)
    fun setNavigationBlocker(navBlocker: ((navHint: Int) -> Unit)?)
}
