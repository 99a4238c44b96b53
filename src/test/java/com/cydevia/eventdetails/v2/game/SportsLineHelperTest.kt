/*
 * Checks that the forecast URL built for league id 6 carries the womens-college-basketball path
 * segment, then the game id, then the given ttag query value.
 */
package com.cydevia.eventdetails.v2.game

import org.junit.Assert.assertEquals
import org.junit.Test

class SportsLineHelperTest {

    @Test
    fun womensCollegeBasketballForecastUrlHasItsLeaguePath() {
        assertEquals(
            "https://www.sportsline.com/womens-college-basketball/game-forecast/ncaaw_1?ttag=cbssn/navbet",
            SportsLineHelper.buildGameForecastUrl(6, "ncaaw_1", "cbssn/navbet")
        )
    }
}
