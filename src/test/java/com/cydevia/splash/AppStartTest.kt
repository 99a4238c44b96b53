package com.cydevia.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.cydevia.api.Api
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start: launches the splash screen with the manifest's Application, follows the screens the app's code starts
 * (first run: the FTUE, which waits for the user) and writes a PNG of each to target/screens. The app's hosts point at
 * a server on this machine that answers from the files of the folder named by the system property sportcaster.data
 * (see ContentServer); the requests it could not answer and the bodies posted to it are listed at the end.
 * The manifest's providers start before the Application, as on a device (TestSportCaster).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashLeadsToTheFirstRunScreens() {
        ContentServer(File(System.getProperty("sportcaster.data", "target/data"))).use { server ->
            Api.host = server.url
            val reached = mutableListOf<String>()
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                settle()
                save(activity, reached)
                val next: Intent = shadowOf(activity).nextStartedActivity ?: break
                if (reached.size > 3) break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            server.requests.filter { it.body.isNotEmpty() && it.status != 404 }.forEach { println("Posted: $it") }
            server.unanswered().forEach { println("Not in the data folder: $it") }
            assertEquals(listOf("SplashActivity", "FtueActivity"), reached.take(2))
        }
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(200)
        }
    }

    private fun save(activity: Activity, reached: MutableList<String>) {
        val root = activity.window.decorView
        val width = 1080
        val height = 2340
        root.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val name = activity.javaClass.simpleName
        val file = File(dir, "${reached.size + 1}-$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        reached += name
        println("Reached $name: ${file.path}")
    }
}
