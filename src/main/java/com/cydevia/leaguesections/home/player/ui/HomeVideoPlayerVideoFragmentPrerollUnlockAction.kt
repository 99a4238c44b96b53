/*
 * Callable that re-enables swiping on the parent HomeVideoPlayerFragment; it does nothing when
 * there is no parent or the parent is another type.
 */
package com.cydevia.leaguesections.home.player.ui

private class HomeVideoPlayerVideoFragmentPrerollUnlockAction(
    private val videoFragment: HomeVideoPlayerVideoFragment,
) : () -> Unit {
    override fun invoke() {
        (videoFragment.parentFragment as? HomeVideoPlayerFragment)
            ?.setUserSwipeEnabled(true)
    }
}
