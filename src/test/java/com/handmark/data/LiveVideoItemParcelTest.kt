/*
 * Builds a LiveVideoItem around an empty SportsObject, adds a Banner content item, and sends the
 * item through a Parcel and back via CREATOR. The copy must still report isCbsSN and return that
 * banner.
 */
package com.handmark.data

import android.os.Parcel
import com.handmark.data.sports.SportsObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A network schedule item keeps its network flag and content items through a parcel. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoItemParcelTest {
    @Test
    fun networkItemSurvivesAParcel() {
        val item = LiveVideoItem(SportsObject())
        val banner = SportsObject()
        banner.setProperty("MediaType", "Banner")
        item.contentitems.add(banner)

        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Reading has to start from position 0; otherwise createFromParcel would start at the end
        // of the data just written.
        parcel.setDataPosition(0)
        val copy = LiveVideoItem.CREATOR.createFromParcel(parcel)
        // The copy is fully read before the parcel is recycled.
        parcel.recycle()

        assertTrue(copy.isCbsSN)
        assertEquals("Banner", copy.getBannerItem(null)?.getPropertyValue("MediaType"))
    }
}
