package com.cydevia.pickem.makepicks

/**
 * Runnable that scrolls the RV back to the top.
 *
 * We don't do scroll to top unless there is a global message to show.
 */
class ScrollToTopRunnable(private val fragment: PicksMakePicksFragment) : Runnable {
    override fun run() {
        // A missing view model fails both checks, because a null result never equals false.
        if (fragment.makePicksViewModel?.getGlobalMessage() != null &&
            fragment.makePicksViewModel?.shouldHideMakePicksGlobalMessage() == false)
            {
            fragment.binding?.recyclerView?.smoothScrollToPosition(0)
        }
    }
}
