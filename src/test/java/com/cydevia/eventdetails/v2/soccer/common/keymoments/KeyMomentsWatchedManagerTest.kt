package com.cydevia.eventdetails.v2.soccer.common.keymoments

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Key moments the user has watched stay marked watched, also when two are marked one right after the other. */
@RunWith(RobolectricTestRunner::class)
class KeyMomentsWatchedManagerTest {

    @Test
    fun twoMomentsWatchedInARowAreBothMarked() {
        KeyMomentsWatchedManager.setMomentWatched("goal-12")
        KeyMomentsWatchedManager.setMomentWatched("goal-57")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(KeyMomentsWatchedManager.hasMomentBeenWatched("goal-12"))
        assertTrue(KeyMomentsWatchedManager.hasMomentBeenWatched("goal-57"))
    }
}
