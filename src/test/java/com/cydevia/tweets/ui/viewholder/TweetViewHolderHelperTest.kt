/*
 * Builds a basic tweet row inside a real activity, binds it to a tweet carrying one team colour,
 * and checks the centre pixel of both the left and the right colour bar. The FrameLayout parent is
 * the activity's content view, which gives the row a window so that layout runs and the bars get
 * real sizes. The main looper is idled after bind so that posted work is done before drawing.
 * Native graphics mode makes drawing into a Bitmap produce real pixels.
 */
package com.cydevia.tweets.ui.viewholder

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import com.cydevia.tweets.ui.model.BasicTweetUiModel
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.TweetInfo
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A tweet row's team colour bars show the team's colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TweetViewHolderHelperTest {

    @Test
    fun teamColorBarsShowTheTeamColor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = BasicTweetViewHolder(parent, object : OnTweetClickedListener {
            override fun onTweetClicked(trackingTweetPosition: Int, nativeUrl: String, webUrl: String, tweetId: String) {}
        })
        parent.addView(holder.itemView)
        val teamColor = Color.rgb(0xE3, 0x18, 0x37)
        // The same colour is passed in both colour positions of TweetInfo, so whichever one each
        // bar reads, the expected pixel is the same.
        holder.bind(BasicTweetUiModel(TweetInfo("1", "Chiefs", "@Chiefs", null, null, "Kickoff", "", "", teamColor, teamColor, 0)))
        shadowOf(Looper.getMainLooper()).idle()

        for (id in intArrayOf(R.id.left_team_color, R.id.right_team_color)) {
            val bar = holder.itemView.findViewById<android.view.View>(id)
            // Each bar is drawn into a bitmap of its laid-out size, and createBitmap throws on a
            // zero width or height. The test therefore also fails if layout never sized a bar.
            val bitmap = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)
            bar.draw(Canvas(bitmap))
            // The centre pixel is read, for example (3, 20) for a 6 by 40 bar. It is compared as a
            // packed ARGB int, so the alpha must also be the fully opaque alpha that Color.rgb
            // gives.
            assertEquals(teamColor, bitmap.getPixel(bar.width / 2, bar.height / 2))
        }
    }
}
