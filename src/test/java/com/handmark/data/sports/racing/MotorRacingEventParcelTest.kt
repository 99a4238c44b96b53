/*
 * Builds a NASCAR MotorRacingEvent, parses two lap leaders from SAX attributes, and writes the
 * event with writeParcelable before reading it back. The copy must be a MotorRacingEvent that
 * holds both leaders in parse order.
 */
package com.handmark.data.sports.racing

import android.os.Parcel
import com.handmark.data.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xml.sax.helpers.AttributesImpl

/** A race with lap leaders keeps them when it is passed on through a parcel. */
@RunWith(RobolectricTestRunner::class)
class MotorRacingEventParcelTest {
    @Test
    fun lapLeadersSurviveAParcel() {
        val event = MotorRacingEvent(Constants.SPORT_NASCAR)
        for (name in listOf("Driver A", "Driver B")) {
            val atts = AttributesImpl()
            // Only the name attribute is set, with an empty namespace URI and "name" as both its
            // local and qualified name.
            atts.addAttribute("", "name", "name", "CDATA", name)
            event.parseRaceLap(atts)
        }

        val parcel = Parcel.obtain()
        // writeParcelable stores the class name with the data, so readParcelable recreates that
        // class through the class loader it is given.
        parcel.writeParcelable(event, 0)
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<MotorRacingEvent>(MotorRacingEvent::class.java.classLoader)
        parcel.recycle()

        assertTrue(copy is MotorRacingEvent)
        val race = copy as MotorRacingEvent
        assertEquals(2, race.lapLeaderCount)
        // Index 1 is the second leader parsed.
        assertEquals("Driver B", race.getLapLeader(1)?.getPropertyValue("name"))
    }
}
