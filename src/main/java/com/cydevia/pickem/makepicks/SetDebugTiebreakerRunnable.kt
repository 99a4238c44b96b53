package com.cydevia.pickem.makepicks

/**
 * Runnable that sets the debug tiebreaker on the view model.
 */
class SetDebugTiebreakerRunnable(private val fragment: PicksMakePicksFragment) : Runnable {
    override fun run() {
        // This does nothing while the fragment has no view model.
        fragment.makePicksViewModel?.setDebugTiebreaker()
    }
}
