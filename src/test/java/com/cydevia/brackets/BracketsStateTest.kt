/*
 * Runs under a plain Application, so none of the app's own startup runs. Covers three things:
 * values written to a Parcel and read back through their CREATOR, BracketPosition's lookup from a
 * position string, and ScrollContext's fade fraction checked at a few offsets.
 */
package com.cydevia.brackets

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.bracket.ui.ScrollContext
import com.cydevia.brackets.entry.viewmodel.EntryPick
import com.cydevia.brackets.server.model.BracketPosition
import com.cydevia.brackets.settings.ui.model.BracketsPoolMetaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bracket picks, pool settings and positions handed between screens in parcels; the bracket's scroll fade. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BracketsStateTest {

    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Reading starts at the parcel's current position, which sits after the written data,
            // so the position is rewound to 0 first. The finally block recycles the parcel even
            // when createFromParcel throws.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun poolSettingsKeepUnsetValuesApartFromFalse() {
        val full = BracketsPoolMetaData("p1", "2025", 42, "Office", true, false, "http://pool", true,
            PoolType.MANAGER, false, true, "pw")
        assertEquals(full, roundTrip(full, BracketsPoolMetaData.CREATOR))
        // Here the nullable fields are null. Equality with the original fails if any of them comes
        // back as false, zero or empty.
        val sparse = BracketsPoolMetaData("p2", null, null, null, false, true, null, false, null, null, null)
        assertEquals(sparse, roundTrip(sparse, BracketsPoolMetaData.CREATOR))
    }

    @Test
    fun picksAndPositionsSurviveAParcel() {
        // A null inside the slot list and a null teamId must both come back as null.
        val pick = roundTrip(EntryPick(mutableListOf(3, null, 9), null), EntryPick.CREATOR)
        assertEquals(listOf(3, null, 9), pick.matchupSlots)
        assertNull(pick.teamId)
        assertEquals(7, roundTrip(EntryPick(mutableListOf(), 7), EntryPick.CREATOR).teamId)

        assertEquals(BracketPosition.FIRST_FOUR, BracketPosition.fromPosition("top"))
        // Lookup goes by the server's position string, so the enum constant's own name finds
        // nothing.
        assertNull(BracketPosition.fromPosition("FIRST_FOUR"))
        assertEquals(BracketPosition.FINAL_FOUR, roundTrip(BracketPosition.FINAL_FOUR, BracketPosition.CREATOR))
    }

    @Test
    fun roundsFadeOverAFifthOfAColumnPastTheirEdge() {
        // With the edge at 500, the asserts expect 0 before it, 0.5 at 50 past it, and a clamp at
        // 1 by 200 past.
        assertEquals(0.5f, ScrollContext(550, 500).fadeProgress(1), 0.0001f)
        assertEquals(0f, ScrollContext(450, 500).fadeProgress(1), 0f)
        assertEquals(1f, ScrollContext(700, 500).fadeProgress(1), 0f)
        // With columnLocal set, an offset of 50 in round 7 is expected to give the same half fade
        // that 550 gave in round 1.
        assertEquals(0.5f, ScrollContext(50, 500, columnLocal = true).fadeProgress(7), 0.0001f)
    }
}
