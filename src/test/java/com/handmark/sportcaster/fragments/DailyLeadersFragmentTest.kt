/*
 * Opens DailyLeadersFragment inside the generic FragmentActivity host, passing a leaders payload
 * of two categories with empty player lists, and lays the screen out visible. It then compares the
 * window positions of the tab header and the view pager, so the header must have height and must
 * end at or above the pager's top edge.
 */
package com.handmark.sportcaster.fragments

import android.content.Intent
import android.os.Bundle
import com.cysario.sclib.R
import com.handmark.data.Constants
import com.handmark.sportcaster.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Daily leaders, opened as the scores' leaders row opens it, keeps its category tabs on top of the leaders pages. */
@RunWith(RobolectricTestRunner::class)
class DailyLeadersFragmentTest {
    @Test
    fun categoryTabsStayAboveTheLeaders() {
        val app = RuntimeEnvironment.getApplication()
        val cats = """[{"category":"passing","label":"Passing","player":[]},{"category":"rushing","label":"Rushing","player":[]}]"""
        val intent = Intent(app, FragmentActivity::class.java).putExtra("classname", DailyLeadersFragment::class.java.name)
            .putExtra("arguments", Bundle().apply { putString("leadersPayload", cats); putInt("leagueInt", Constants.leagueFromCode("nfl")); putInt("position", 0) })
        val page = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
        val (header, pager) = listOf(R.id.header_layout, R.id.view_pager).map { page.findViewById(it)!! }
        // getLocationInWindow fills an [x, y] pair, so index 1 is the top edge: a header at y 63
        // with height 48 ends at 111, and the pager's top must then be 111 or more. Requiring a
        // positive height stops a collapsed header from passing.
        val (h, p) = listOf(header, pager).map { IntArray(2).also { xy -> it.getLocationInWindow(xy) } }
        assertTrue("header at ${h[1]}+${header.height}, pager at ${p[1]}", header.height > 0 && h[1] + header.height <= p[1])
    }
}
