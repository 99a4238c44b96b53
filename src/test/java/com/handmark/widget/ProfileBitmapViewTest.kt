package com.handmark.widget

import android.graphics.Bitmap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A logo that the image loader hands over stays drawable after the view shows another logo. */
@RunWith(RobolectricTestRunner::class)
class ProfileBitmapViewTest {
    @Test
    fun loaderLogoIsNotRecycledWhenReplaced() {
        val view = ProfileBitmapView(RuntimeEnvironment.getApplication())
        val first = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val second = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        // the loader delivers a cached logo, then the row is bound to another team's logo
        ProfileBitmapView.ImageCallback("http://localhost/a.png", view).onExisting(first)
        ProfileBitmapView.ImageCallback("http://localhost/b.png", view).onExisting(second)
        assertFalse("the first logo, still in the loader's cache, was recycled", first.isRecycled)
    }
}
