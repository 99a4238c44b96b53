package com.handmark.data

import com.handmark.data.sports.SportsObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A show that starts or ends at midnight is labelled with twelve o'clock, not with hour zero. */
@RunWith(RobolectricTestRunner::class)
class RadioShowTimeTest {
    @Test
    fun midnightReadsTwelveAm() {
        val slot = SportsObject()
        slot.setProperty("StartTime", "0")
        slot.setProperty("EndTime", "300")
        val show = RadioShow()
        show.setProperty("ShowID", "301")
        show.addShowTime(slot)

        assertEquals("12:00AM ET - 3:00AM ET", show.getShowTime())
    }
}
