/*
 * Writes a 400×200 PNG into a temp directory, serves it, and asks ImageLoader to load it into an
 * ImageView. The callback names the URL and a 100×100 box, and whichever of existing or ready
 * fires, the bitmap it receives is kept. The test waits for that bitmap and then checks its size.
 * Native graphics mode makes the PNG really encoded and decoded.
 */
package com.handmark.server

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.widget.ImageView
import com.handmark.data.ImageLoader
import com.handmark.data.LoadImageCallback
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** An image the older screens load for a given box arrives scaled down to fit that box. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageResizeTest {

    @Test
    fun imageLoadedForABoxFitsIt() {
        val dir = Files.createTempDirectory("images").toFile()
        FileOutputStream(File(dir, "photo.png")).use {
            // A blank image twice as wide as it is tall.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        ContentServer(dir).use { server ->
            var loaded: Bitmap? = null
            val callback = object : LoadImageCallback() {
                override fun getUrl() = "${server.url}/photo.png"
                override fun getScaledRect() = Rect(0, 0, 100, 100)
                override fun existing(bitmap: Bitmap) { loaded = bitmap }
                override fun ready(bitmap: Bitmap) { loaded = bitmap }
                // Errors are ignored, so a failed load surfaces as a null-pointer failure at the
                // check below.
                override fun error(statusCode: Int) {}
            }
            ImageLoader.displayImage(callback, ImageView(RuntimeEnvironment.getApplication()))
            // Up to 50 rounds of 100 ms of looper time plus a 100 ms sleep, about 10 s at most.
            // Rounds after the bitmap arrives do nothing.
            repeat(50) { if (loaded == null) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS); Thread.sleep(100) } }

            // Fitting 400×200 into a 100×100 box keeps the 2:1 ratio. The width is the limit,
            // giving a factor of 1/4 and so 100×50.
            assertEquals(100 to 50, loaded!!.width to loaded!!.height)
        }
    }
}
