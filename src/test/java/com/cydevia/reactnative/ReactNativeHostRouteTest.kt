/*
 * Launches ReactNativeHostActivity twice, first with a route and its params and then with neither,
 * and reads BrownfieldState after each launch. This checks that the first launch's route values
 * are cleared. launch replaces rnInitializer with a no-op before setup, so no JavaScript runtime
 * starts, and takes each activity through its full lifecycle to destroy.
 */
package com.cydevia.reactnative

import android.content.Intent
import expo.modules.brownfield.BrownfieldState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A launch without a route opens the React Native start screen, not the route of an earlier launch. */
@RunWith(RobolectricTestRunner::class)
class ReactNativeHostRouteTest {

    /** What the host has handed to the JavaScript side. */
    @Suppress("UNCHECKED_CAST")
    private fun state(): Map<String, Any> =
        BrownfieldState::class.java.getDeclaredField("values").apply { isAccessible = true }.get(BrownfieldState) as Map<String, Any>

    private fun launch(intent: Intent) {
        val controller = Robolectric.buildActivity(ReactNativeHostActivity::class.java, intent)
        // Set before setup so that onCreate sees the no-op initializer.
        controller.get().rnInitializer = {}
        controller.setup()
        // The first activity is destroyed before the second launch, so anything left over can only
        // come through BrownfieldState, which is an object and outlives the activity.
        controller.pause().stop().destroy()
    }

    @Test
    fun aLaunchWithoutRouteDropsTheEarlierRoute() {
        val app = RuntimeEnvironment.getApplication()
        launch(Intent(app, ReactNativeHostActivity::class.java)
            .putExtra(ReactNativeHostActivity.EXTRA_INITIAL_ROUTE, "fight")
            .putExtra(ReactNativeHostActivity.EXTRA_ROUTE_PARAMS, hashMapOf("fightId" to "42")))
        assertEquals("fight", state()["initialRoute"])
        assertEquals(mapOf("fightId" to "42"), state()["routeParams"])

        // With no extras, both keys must read as null from the map.
        launch(Intent(app, ReactNativeHostActivity::class.java))
        assertNull(state()["initialRoute"])
        assertNull(state()["routeParams"])
    }
}
