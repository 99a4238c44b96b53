/*
 * Builds the tweet timeline adapter for a game tracker from the home and away teams' feeds and
 * attaches it to the given recycler view. getTimelines collects up to two JoinedFaniumList entries
 * and hands them to TweetsRecyclerAdapter. It then sets a listener that drives the optional
 * swipe-refresh spinner and shows a new-tweets banner, which a handler hides again after a delay.
 * League and team colours are set on the adapter before it is assigned to the recycler view.
 */
package com.cydevia.eventdetails.v2.game

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cydevia.data.JoinedFaniumList
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.ui.tweets.TweetsRecyclerAdapter
import com.cydevia.ui.tweets.TweetsRecyclerAdapter.OnTweetLoadedListener
import com.cydevia.utils.OmnitureData
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R

object GameTweetsHelper {
    private val tag = GameTweetsHelper::class.java.simpleName

    /**
     * Creates and initializes a TweetsRecyclerAdapter, to be used by the game tracker
     *
     * @param recyclerView recycler view to use.
     * @return return the adapter.
     */
    fun getTimelines(activity: Activity,
                     league: String,
                     gameMetadata: GameTrackerMetaModel,
                     recyclerView: RecyclerView,
                     refreshLayout: SwipeRefreshLayout?,
                     placeholderTweetsCountView: View,
                     tweetsCountView: TextView,
                     omnitureData: OmnitureData): TweetsRecyclerAdapter {
        /*
        add any tweets
        */
        val timelines = mutableListOf<JoinedFaniumList>()
        // A team whose fanium is null or empty is skipped, so the list holds zero, one or two
        // timelines. Home is always added before away, and the third argument is true only for the
        // home entry.
        if (!gameMetadata.homeTeam.fanium.isNullOrEmpty()) {
            val home = JoinedFaniumList(gameMetadata.homeTeam.fanium, activity.getString(R.string.load_more_tweets, gameMetadata.homeTeam.abbr), true)
            home.enabled = true
            timelines.add(home)
        }
        if (!gameMetadata.awayTeam.fanium.isNullOrEmpty()) {
            val away = JoinedFaniumList(gameMetadata.awayTeam.fanium, activity.getString(R.string.load_more_tweets, gameMetadata.awayTeam.abbr), false)
            away.enabled = true
            timelines.add(away)
        }

        Diagnostics.v(tag, "getTimelines ${timelines.size}")
        val adapter = TweetsRecyclerAdapter(activity, timelines, omnitureData)
        adapter.setOnTweetLoadedListener(object : OnTweetLoadedListener {
            // One handler per listener, so clearing its callbacks below only cancels this banner's
            // pending hide. The no-argument constructor binds it to the looper of the thread that
            // runs getTimelines.
            private val handler = Handler()

            override fun OnNewTweetLoaded(newTweetsCount: Int) {
                // A zero count, or an activity that is finishing or destroyed, leaves the banner
                // and any scheduled hide untouched.
                if (!activity.isFinishing && !activity.isDestroyed && newTweetsCount > 0) {
                    // The count is passed twice: once to pick the plural form and once to fill in
                    // the number, so 5 yields the plural text with 5 in it.
                    tweetsCountView.text = activity.resources.getQuantityString(R.plurals.x_new_tweets, newTweetsCount, newTweetsCount)
                    AnimationUtils.slideInDown(placeholderTweetsCountView, null, 0)
                    AnimationUtils.quickFadeIn(placeholderTweetsCountView, null, 0)

                    // Each load cancels any pending hide and posts its own 3000 ms (3 s) later,
                    // so the banner stays up 3 s after the latest load.
                    handler.removeCallbacksAndMessages(null)
                    // The hide clears the text and plays the reverse animations of the show above.
                    handler.postDelayed({
                        tweetsCountView.text = ""
                        AnimationUtils.slideOutUp(placeholderTweetsCountView, null, 0)
                        AnimationUtils.quickFadeOut(placeholderTweetsCountView, null, 0)
                    }, 3000)
                }
            }

            // With a null refreshLayout, loading start and stop are simply not shown.
            override fun OnStartLoading() { refreshLayout?.isRefreshing = true }
            override fun OnStopLoading() { refreshLayout?.isRefreshing = false }
        })

        adapter.league = league
        // The away colour is passed first and the home colour second.
        adapter.setTeamColors(gameMetadata.awayTeam.color, gameMetadata.homeTeam.color)
        recyclerView.adapter = adapter
        return adapter
    }

}
