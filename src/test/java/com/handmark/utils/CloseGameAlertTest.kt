package com.handmark.utils

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A team whose only alert is Close Game, stored as the alerts screen stores it, counts as having alerts (bell on, push tags sent). */
@RunWith(RobolectricTestRunner::class)
class CloseGameAlertTest {

    @Test
    fun closeGameAloneCountsAsAnAlert() {
        Preferences.setSimplePref("12-nfl-close-game", true)

        assertTrue(Preferences.teamAlertsSet(RuntimeEnvironment.getApplication(), "12-nfl"))
    }
}
