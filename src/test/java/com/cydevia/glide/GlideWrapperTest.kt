package com.cydevia.glide

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A row whose screen has already been destroyed can still have its image cleared. */
@RunWith(RobolectricTestRunner::class)
class GlideWrapperTest {

    @Test
    fun clearAfterTheScreenIsDestroyedDoesNotCrash() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().destroy().get()

        GlideWrapper.clear(screen, ImageView(screen))
    }
}
