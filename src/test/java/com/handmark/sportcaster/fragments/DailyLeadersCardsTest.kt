package com.handmark.sportcaster.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TableLayout
import com.cysario.sclib.R
import com.handmark.data.Constants
import com.handmark.sportcaster.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Daily leaders on an extra-large landscape screen lays its categories out as cards in three equal columns.
 * A class of its own: the app reads the screen size once per process (com.handmark.data.Configuration).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class DailyLeadersCardsTest {
    @Test
    fun oneCategoryCardTakesItsThirdOfTheRow() {
        val app = RuntimeEnvironment.getApplication()
        val cats = """[{"category":"passing","label":"Passing","player":[]}]"""
        val intent = Intent(app, FragmentActivity::class.java).putExtra("classname", DailyLeadersFragment::class.java.name)
            .putExtra("arguments", Bundle().apply { putString("leadersPayload", cats); putInt("leagueInt", Constants.leagueFromCode("nfl")); putInt("position", 0) })
        val page = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
        val table = page.findViewById(R.id.card_table) as TableLayout
        // the card's cell and two invisible spacers share the row
        val cell = table.findViewWithTag<View>("Passing")!!.parent as View
        val inner = table.width - table.paddingLeft - table.paddingRight
        assertTrue("table $inner px wide", inner > 0)
        assertEquals("card cell of a $inner px row", inner / 3f, cell.width.toFloat(), inner / 30f)
    }
}
