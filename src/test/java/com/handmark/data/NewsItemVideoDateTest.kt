/*
 * Switches the default locale to France, sets an English pubDate on a NewsItem marked as video,
 * and checks the resulting timestamp in epoch milliseconds. The previous locale is restored in
 * finally.
 */
package com.handmark.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** A video's English pubDate keeps its time on a device set to another language. */
@RunWith(RobolectricTestRunner::class)
class NewsItemVideoDateTest {
    @Test
    fun videoDateParsesOnAFrenchDevice() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            val item = NewsItem("v1")
            item.setVideoItemOn()
            item.setProperty("pubDate", "Mon, 05 Jan 2015 18:30:00 GMT")

            // The expected value is the pubDate above, read as GMT, in milliseconds since the
            // epoch.
            assertEquals(1420482600000L, item.getTimestampLong())
        } finally {
            // Restoring the locale keeps other tests in the same JVM from seeing France.
            Locale.setDefault(before)
        }
    }
}
