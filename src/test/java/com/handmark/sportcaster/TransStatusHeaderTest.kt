/*
 * Launches FragmentActivity hosting TeamWarromFragment with the translucent-status layout and
 * flag. It makes the activity visible so views get real positions, then checks that the title sits
 * inside the title bar below its top padding.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cysario.sclib.R
import com.handmark.sportcaster.fragments.TeamWarromFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older War Room, opened as the draft picks open it (translucent status bar), shows its title inside the grown title bar. */
@RunWith(RobolectricTestRunner::class)
class TransStatusHeaderTest {
    @Test
    fun warRoomTitleSitsInsideTheTitleBar() {
        val app = RuntimeEnvironment.getApplication()
        // classname picks the fragment to host, and the arguments bundle gives it a team and a
        // league.
        val intent = Intent(app, FragmentActivity::class.java).putExtra("classname", TeamWarromFragment::class.java.name)
            .putExtra("activity-layout-id", R.layout.activity_trans_status).putExtra("extraTransStatus", true)
            .putExtra("arguments", Bundle().apply { putString("teamabbr", "KC"); putString("league", "nfl") })
        val room = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
        val header = room.findViewById(R.id.titlebar_layout)!!
        val title = header.findViewById<View>(R.id.title)
        // The title's vertical midpoint must lie below the top padding and its bottom within the
        // bar: with paddingTop 72 and height 200, a title at 80 to 130 has midpoint 105 and
        // passes, while one at 20 to 70 fails.
        assertTrue("title ${title.top}-${title.bottom} in header ${header.height} padded ${header.paddingTop}",
            (title.top + title.bottom) / 2 > header.paddingTop && title.bottom <= header.height)
    }
}
