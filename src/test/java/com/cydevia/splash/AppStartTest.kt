package com.cydevia.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.InitializationProvider
import com.cydevia.api.Api
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.LocalServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start: launches the splash screen with the manifest's Application, follows the screens the app's code starts
 * (first run: the FTUE, then the main screen) and writes a PNG of each to target/screens. The app's hosts point at
 * this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashLeadsToTheFirstRunScreens() {
        LocalServer().use { server ->
            Api.host = server.url
            // The manifest's providers, which the device starts with the process and Robolectric leaves to the test.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.handmark.sportcaster.firebaseinitprovider")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.handmark.sportcaster.androidx-startup")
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
            assertEquals("SplashActivity", reached.first())
            assertNotNull(reached.getOrNull(1))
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
