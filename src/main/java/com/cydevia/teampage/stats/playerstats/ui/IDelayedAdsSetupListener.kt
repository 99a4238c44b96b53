/*
 * Callback contract for a component to run its deferred ad setup.
 */
package com.cydevia.teampage.stats.playerstats.ui

interface IDelayedAdsSetupListener {
    fun delayedAdSetup()
}
