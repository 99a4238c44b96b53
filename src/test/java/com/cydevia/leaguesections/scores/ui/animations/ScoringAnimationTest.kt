package com.cydevia.leaguesections.scores.ui.animations

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A scoring animation moves its text in, then out, then fades the team row back in: three 300 ms phases in turn. */
@RunWith(RobolectricTestRunner::class)
class ScoringAnimationTest {

    @Test
    fun phasesPlayOneAfterAnother() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val container = View(activity).also { root.addView(it) }
        val stub = ViewStub(activity).also { root.addView(it) }
        val animation = ScoringAnimation.ScoringAnimationBuilder(stub)
                .setTitle("TOUCHDOWN")
                .setSubTitle("Chiefs")
                .setContainerView(container)
                .build()!!

        animation.animate()
        // the test application runs animators at once, so the played set is read instead of the screen
        val played = ScoringAnimation::class.java.getDeclaredField("animatorSet").apply { isAccessible = true }.get(animation) as AnimatorSet
        assertEquals(900L, played.totalDuration)
    }
}
