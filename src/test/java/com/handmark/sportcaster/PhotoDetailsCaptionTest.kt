/*
 * Starts PhotoDetails at position 1 with two image URLs on a LocalServer and a caption array whose
 * first entry is null. It then finds each page in the pager by its URL tag and reads that page's
 * caption view. The fixed screen qualifiers give the pager a definite size, and visible() attaches
 * the window before the looper is idled.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** A story's photos opened as the older news story opens them (a cover without a caption, then the body photo with one) each show their own caption. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PhotoDetailsCaptionTest {
    @Test
    fun eachPhotoShowsItsOwnCaption() {
        LocalServer().use { server ->
            val cover = server.url + "/img/cover.png"
            val body = server.url + "/img/body.png"
            // The arrays are parallel: index 0 is the cover with a null caption, index 1 the body
            // photo with its caption, and position 1 opens on the body photo.
            val intent = Intent(RuntimeEnvironment.getApplication(), PhotoDetails::class.java)
                .putExtra("image-position", 1)
                .putExtra("image-caption-array", arrayOf<String?>(null, "Barkley breaks loose for a 60-yard score"))
                .putExtra("image-url-array", arrayOf(cover, body))
                .putExtra("league", "nfl")
            val screen = Robolectric.buildActivity(PhotoDetails::class.java, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val pager = screen.findViewById(R.id.view_pager) as ViewGroup
            // Pages are found by URL tag, so both the current page and its neighbour must be in
            // the pager; the !! fail the test if a page or its caption view is missing.
            fun caption(url: String) = pager.findViewWithTag<View>(url)!!.findViewById<TextView>(R.id.caption)!!.text.toString()

            assertEquals("Barkley breaks loose for a 60-yard score", caption(body))
            // The cover's null caption must not show the neighbouring photo's text.
            assertNotEquals("Barkley breaks loose for a 60-yard score", caption(cover))
        }
    }
}
