/*
 * Builds a moneyline from the tracker meta of a soccer game that is still in progress, and checks
 * that its draw line is not flagged as the winner.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.model

import com.cydevia.common.game.OddsDrawInfo
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoneylineUiModelTest {

    @Test
    fun drawLineIsNoWinnerWhileTheGameIsInProgress() {
        // Only gameStatus is set from this JSON, and "P" is the in-progress status that the test
        // name refers to.
        val gameData = Gson().fromJson("""{"gameStatus":"P"}""", GameData::class.java)
        val meta = GameTrackerMetaModel(gameData, Constants.SPORT_EPL, "g1")
        meta.drawOddsInfo = OddsDrawInfo("+220", "+240")
        // The !! makes the test fail when buildMoneyline returns no draw info at all, so setting
        // draw odds on the meta must produce some.
        assertFalse(MoneylineUiModel.buildMoneyline(meta, null).drawMoneylineInfo!!.isWinner)
    }
}
