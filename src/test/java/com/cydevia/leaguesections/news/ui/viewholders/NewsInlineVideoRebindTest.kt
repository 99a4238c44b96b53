/*
 * Checks that NewsInlineVideoViewHolder does not let an earlier video's thumbnail load fill a
 * recycled row. The test binds a video whose large thumbnail is a local PNG and loads the same
 * file into a witness ImageView. It then rebinds with a null thumbnail, waits until the witness
 * has a drawable plus a few more rounds, and expects the row's image to hold no bitmap.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** A recycled inline video row rebound to a video without a thumbnail URL keeps none of the earlier video's thumbnail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class NewsInlineVideoRebindTest {

    /**
     * Only largeThumbnail comes from the argument; the title is fixed, so the two bound videos
     * differ only in their thumbnail.
     */
    private fun video(thumbnailUrl: String?) = NewsInlineVideo(RelatableVideo(videoTitle = "Highlights", image = VideoModel.Image(largeThumbnail = thumbnailUrl)))

    /**
     * Writes a 16 by 16 PNG to a fresh temp file and returns its file URI, so the load needs no
     * network.
     */
    private fun imageUrl(): String = Uri.fromFile(File.createTempFile("image", ".png").apply {
        outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }).toString()

    /**
     * Alternates a real sleep for background decoding with 100 ms of main-looper time, in which
     * decoded results are delivered.
     */
    private fun settle() {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theEarlierVideosPendingThumbnailNeverFillsTheRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val url = imageUrl()
        // Every listener call answers null, which serves for methods without a return value;
        // nothing in this test selects an item.
        val listener = Proxy.newProxyInstance(INewsListItemSelectionListener::class.java.classLoader,
            arrayOf(INewsListItemSelectionListener::class.java)) { _, _, _ -> null } as INewsListItemSelectionListener
        // The holder builds its own itemView, and adding it to the list puts it in the visible
        // activity's view tree beside the witness.
        val holder = NewsInlineVideoViewHolder(list, listener).also { list.addView(it.itemView) }
        val other = ImageView(activity).also { list.addView(it, 16, 16) }

        holder.bind(video(url))
        GlideWrapper.loadWith(activity, url).into(other)
        holder.bind(video(null))
        // Waits up to 50 rounds for the witness, then ten more so a stray row request could also
        // have arrived.
        repeat(50) { if (other.drawable == null) settle() }
        repeat(10) { settle() }

        assertNotNull(other.drawable)
        // The row's setImageBitmap(null) leaves a BitmapDrawable without a bitmap.
        assertNull((holder.itemView.findViewById<ImageView>(com.cysario.sclib.R.id.image).drawable as BitmapDrawable).bitmap)
    }
}
