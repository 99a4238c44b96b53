/*
 * Checks that PicksCardHelper.buildCardLongName, for the American-football sport constant and a
 * team whose location is null, returns only the nickname, not the short or medium name.
 */
package com.cydevia.leaguesections.picks

import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.ui.model.PicksCardHelper
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksTeamModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picks cards: a team sent without a location shows its nickname alone as its long name. */
@RunWith(RobolectricTestRunner::class)
class PicksCardHelperTest {

    @Test
    fun longNameWithoutLocationShowsNicknameOnly() {
        val team = TopPicksTeamModel(
            id = "409", shortName = "Chicago", nickName = "Bears", mediumName = "Chicago Bears",
            location = null, abbrev = "CHI", colorHex = null
        )
        assertEquals("Bears", PicksCardHelper.buildCardLongName(Constants.SPORT_AMERICAN_FOOTBALL, team))
    }
}
