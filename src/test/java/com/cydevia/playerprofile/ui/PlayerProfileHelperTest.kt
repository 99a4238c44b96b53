package com.cydevia.playerprofile.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** A player's birth date as the bio shows it: the formatted date and the age. */
@RunWith(RobolectricTestRunner::class)
class PlayerProfileHelperTest {

    @Test
    fun birthDateInAnotherFormatGivesNoDate() {
        assertNull(PlayerProfileHelper.formatBirthDate("07/03/1990"))
    }

    @Test
    fun ageTurnsOverOnTheBirthdayAfterALeapYear() {
        val birthday = Calendar.getInstance().apply { clear(); set(2023, Calendar.MARCH, 1, 12, 0) }
        assertEquals("23", PlayerProfileHelper.calculateAge("03-01-2000", birthday.timeInMillis))
    }
}
