package com.cydevia.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stats row shows a player whose feed gives no last name, instead of failing to build the row. */
@RunWith(RobolectricTestRunner::class)
class PlayerNameSpanTest {

    @Test
    fun aPlayerWithoutLastNameShowsTheInitial() {
        val name = PlayerUtils.getPlayerNameInitialLastPositionSpan("N", null, null)

        assertEquals("N. ", name.toString())
    }
}
