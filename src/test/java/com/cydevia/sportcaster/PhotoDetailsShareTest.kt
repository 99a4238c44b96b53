package com.cydevia.sportcaster

import android.content.Intent
import android.view.View
import com.cysario.sclib.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The photo screen opened as a tweet card opens it, here for a card whose picture has no address, keeps running when its share button is tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PhotoDetailsShareTest {
    @Test
    fun sharingWithNoPhotoDoesNotCrash() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PhotoDetails::class.java).putExtra("image-url", null as String?).putExtra("league", "nfl")
        val screen = Robolectric.buildActivity(PhotoDetails::class.java, intent).setup().visible().get()
        val share = screen.findViewById<View>(R.id.ab_share)!!
        assertTrue(share.isShown)

        share.performClick()

        assertFalse(screen.isFinishing)
    }
}
