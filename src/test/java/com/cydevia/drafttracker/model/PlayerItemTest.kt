/*
 * Checks how draft prospects order, build their display names and survive a parcel round trip. A
 * single helper builds players that differ only in id, rank and name parts. One test sorts a mixed
 * list and reads back ids and full names. The other writes a prospect into a Parcel and reads it
 * back through CREATOR, once with a rank and once without.
 */
package com.cydevia.drafttracker.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Draft prospects: ordered by overall rank, named for display, and passed between screens in parcels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerItemTest {

    /**
     * Every field except id, rank and the two name parts is fixed, so the parcel check can compare
     * them against known values.
     */
    private fun player(id: Int, rank: Int?, first: String?, last: String?) =
        PlayerItem("nfl", id, first, last, "QB", rank, 12, "UGA", "Georgia", "6-3", "220")

    @Test
    fun prospectsSortUnrankedFirstThenByRank() {
        // Ranks 10, none and 3 sort as ids 2, 3, 1: the unranked prospect comes first, then
        // ascending rank.
        val sorted = listOf(player(1, 10, "A", "B"), player(2, null, null, "Lee"), player(3, 3, "Sam", null)).sorted()
        assertEquals(listOf(2, 3, 1), sorted.map { it.id })
        // A missing first or last name leaves only the other part with no stray space; both parts
        // are joined by one space.
        assertEquals(listOf("Lee", "Sam", "A B"), sorted.map { it.playerFullName })
        // The id-only constructor must give an empty position, not null.
        assertEquals("", PlayerItem(4).playerPosition)
    }

    @Test
    fun prospectSurvivesAParcelWithOrWithoutARank() {
        // The rank is nullable, so both the present and the absent case must round-trip.
        for (rank in listOf(5, null)) {
            val original = player(9, rank, "Jo", "Ray").apply { logoUrl = "http://logo" }
            val parcel = Parcel.obtain()
            original.writeToParcel(parcel, 0)
            // Writing leaves the read position at the end; it must return to 0 before
            // createFromParcel reads.
            parcel.setDataPosition(0)
            val copy = PlayerItem.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            // The rank comes back as text, or null when there was none.
            assertEquals(rank?.toString(), copy.getOverallRank())
            assertEquals(listOf("Jo Ray", "QB", "UGA", "12", "Georgia", "6-3", "220", "nfl", "http://logo"),
                listOf(copy.playerFullName, copy.playerPosition, copy.playerTeam, copy.teamCbsId, copy.schoolName,
                    copy.height, copy.weight, copy.draftLeague, copy.logoUrl))
        }
        // A prospect built from its id alone has no rank.
        assertNull(PlayerItem(1).getOverallRank())
    }
}
