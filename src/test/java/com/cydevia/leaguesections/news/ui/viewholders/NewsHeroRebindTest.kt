/*
 * Checks that bindHero drops the earlier headline's image request when it rebinds a NewsHero
 * binding to a headline that lacks that URL. Each test writes a small PNG to a temp file and binds
 * the row to a headline that points at it. It then starts a second load of the same file into a
 * separate ImageView and rebinds the row. The separate view is a witness: once it holds a
 * drawable, a load of that file has finished and been delivered, so a request still tied to the
 * row has had the same chance to land.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.cydevia.common.news.IHeadline
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cysario.sclib.databinding.NewsHeroV2Binding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A recycled hero row rebound to a headline without a thumbnail or logo URL keeps none of the earlier headline's images. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NewsHeroRebindTest {

    /**
     * Builds a NewsHero around a dynamic proxy of IHeadline. getThumbnailUrl and getRelatedLeague
     * return the given values, and methods with a primitive boolean return type answer false,
     * because a null there would fail to unbox. Every other method answers null. The team name and
     * league id arguments are set only when a logo URL is passed.
     */
    private fun hero(thumbnailUrl: String?, league: String? = null, teamLogoUrl: String? = null) = NewsHero(Proxy.newProxyInstance(IHeadline::class.java.classLoader, arrayOf(IHeadline::class.java)) { _, method, _ ->
        when {
            method.name == "getThumbnailUrl" -> thumbnailUrl
            method.name == "getRelatedLeague" -> league
            method.returnType == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    } as IHeadline, null, teamLogoUrl, teamLogoUrl?.let { "Bears" }, teamLogoUrl?.let { "nfl" }, null, null)

    /**
     * Writes a 16 by 16 ARGB bitmap as PNG to a new temp file and returns its file URI string, so
     * every load reads local bytes.
     */
    private fun imageUrl(): String = Uri.fromFile(File.createTempFile("image", ".png").apply {
        outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }).toString()

    /**
     * The real sleep gives background threads time to decode, and idleFor then runs main-looper
     * tasks due within the next 100 ms, which is where finished loads are posted.
     */
    private fun settle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theEarlierHeadlinesPendingThumbnailNeverFillsTheRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val url = imageUrl()
        val binding = NewsHeroV2Binding.inflate(LayoutInflater.from(activity), list, true)
        val other = ImageView(activity).also { list.addView(it, 16, 16) }

        bindHero(binding, hero(url))
        GlideWrapper.loadWith(activity, url).into(other)
        bindHero(binding, hero(null))
        // Polls up to 50 rounds, about five seconds of sleep, until the witness fills. Ten more
        // rounds then give a leftover row request the same time to deliver.
        repeat(50) { if (other.drawable == null) settle() }
        repeat(10) { settle() }

        assertNotNull(other.drawable)
        // The headline bound last has no thumbnail, so any drawable here could only come from the
        // earlier request.
        assertNull(binding.heroImage.drawable)
    }

    @Test
    fun theEarlierHeadlinesPendingTeamLogoNeverReplacesTheSoccerIcon() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val url = imageUrl()
        val binding = NewsHeroV2Binding.inflate(LayoutInflater.from(activity), list, true)
        val other = ImageView(activity).also { list.addView(it, 16, 16) }

        bindHero(binding, hero(null, teamLogoUrl = url))
        GlideWrapper.loadWith(activity, url).into(other)
        bindHero(binding, hero(null, league = "soccer"))
        // Captured straight after the rebind, so the check holds whatever the soccer binding put
        // into the logo view, without depending on which drawable that is.
        val soccerIcon = binding.heroTeamLeagueLogo.drawable
        repeat(50) { if (other.drawable == null) settle() }
        repeat(10) { settle() }

        assertNotNull(other.drawable)
        // assertSame requires the very same drawable object; a late team logo would replace it
        // with a different instance.
        assertSame(soccerIcon, binding.heroTeamLeagueLogo.drawable)
    }
}
