/*
 * Checks that the live video config's title is the video's title and its segment title joined by a
 * hyphen, with no spaces around it. The same activity serves as both constructor arguments of the
 * helper.
 */
package com.cydevia.eventdetails.v1.common.helpers

import androidx.activity.ComponentActivity
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.utils.OmnitureData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A game's live video plays under its title followed by its segment's title. */
@RunWith(RobolectricTestRunner::class)
class GameDetailsLiveVideoHelperTest {

    @Test
    fun theLiveVideoTitleEndsWithItsSegmentTitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Only the about block is served; every other field is left at Gson's defaults.
        val video = Gson().fromJson("""{"about":{"title":"Celtics at Knicks","segmentTitle":"Spanish"}}""", LiveVideoData::class.java)
        // The analytics data is all nulls, since only the title is checked.
        val config = GameDetailsLiveVideoHelper(activity, activity).getLiveVideoConfig(OmnitureData(null, null, null), video)
        assertEquals("Celtics at Knicks-Spanish", config.title)
    }
}
