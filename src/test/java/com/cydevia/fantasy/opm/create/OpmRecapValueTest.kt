/*
 * Calls OpmCreateUtils.recapValue with a null value for the weights and custom_day settings and
 * expects "None" for both. Config swaps the app's Application for the platform's plain one, and
 * the Robolectric application serves as the context.
 */
package com.cydevia.fantasy.opm.create

import android.app.Application
import com.cydevia.fantasy.opm.OpmConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The office pool's settings recap: a setting the league has not set reads "None". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpmRecapValueTest {

    @Test
    fun unsetWeightsAndCustomDayReadNone() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("None", OpmCreateUtils.recapValue(null, OpmConstants.SettingsKey.weights, null, context))
        assertEquals("None", OpmCreateUtils.recapValue(null, OpmConstants.SettingsKey.custom_day, null, context))
    }
}
