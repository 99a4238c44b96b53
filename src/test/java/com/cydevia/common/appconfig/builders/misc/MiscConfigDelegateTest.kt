package com.cydevia.common.appconfig.builders.misc

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Without a config, the UFC game's registration link is its own bundled default, not the UCL game's. */
@RunWith(RobolectricTestRunner::class)
class MiscConfigDelegateTest {

    @Test
    fun theUfcGameHasItsOwnDefaultRegistrationUrl() {
        assertEquals("http://localhost/default-registration/ufcgame", MiscConfigDelegate().getUfcGameRegistrationUrl())
    }
}
