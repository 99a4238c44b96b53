package com.handmark.data.sports

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A position built from a plain string reads back as that position. */
@RunWith(RobolectricTestRunner::class)
class SportsPositionTest {
    @Test
    fun positionFromStringReadsBack() {
        assertEquals("QB", SportsPosition("QB").getPosition())
    }
}
