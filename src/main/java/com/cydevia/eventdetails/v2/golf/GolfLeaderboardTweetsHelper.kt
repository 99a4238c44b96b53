/*
 * Builds the tweets list adapter for a golf event and attaches it to the given RecyclerView, or
 * returns null without touching the views when the hosting activity is missing, destroyed or
 * finishing. The list gets one JoinedFaniumList entry only when the app config supplies a
 * non-empty golf fanium value, so the adapter can start with an empty list. A listener links
 * adapter loading to the optional refresh spinner. It also shows a new-tweet count banner that
 * hides itself three seconds after the latest load.
 */
package com.cydevia.eventdetails.v2.golf

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Joined
import com.cydevia.data.JoinedFaniumList
import com.cydevia.debug.Diagnostics
import com.cydevia.ui.tweets.TweetsRecyclerAdapter
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R

class GolfLeaderboardTweetsHelper {

    companion object {
        private val tag = "GolfLeaderboardTweetsHelper"
    }

    fun getTimelines(eventName: String, recyclerView: RecyclerView, refreshLayout: SwipeRefreshLayout?, placeholderTweetsCountView: View,
                     tweetsCountView: TextView, omnitureData: OmnitureData): TweetsRecyclerAdapter? {

        val activity = Utils.getActivityFromContext(recyclerView.context)
        // Callers must handle a null result, because nothing is built for an activity that is
        // already going away.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return null
        }

        val finalTweetsArr = ArrayList<Joined>()
        val tweetsAdapter: TweetsRecyclerAdapter

        // An empty or missing config value leaves finalTweetsArr empty, but the adapter is still
        // created and attached below.
        val leaguePGA = AppConfigManager.getGolfTweetsFanium()

        // only set this up if we have the tweets info
        if (!TextUtils.isEmpty(leaguePGA)) {

            // Build up the timeline object
            val listViewList = JoinedFaniumList(leaguePGA, activity.getString(R.string.load_more_tweets, eventName))
            listViewList.enabled = true
            finalTweetsArr.add(listViewList)
        }

        Diagnostics.v(tag, "getTimelines ${finalTweetsArr.size}")

        tweetsAdapter = TweetsRecyclerAdapter(activity, finalTweetsArr, omnitureData)
        tweetsAdapter.setOnTweetLoadedListener(object : TweetsRecyclerAdapter.OnTweetLoadedListener {
            // One handler per adapter, bound to the looper of the thread that calls getTimelines,
            // so each new load can cancel the hide queued by the previous one.
            private val timer = Handler()

            override fun OnNewTweetLoaded(newTweetCount: Int) {
                // Counts of zero or less change nothing; for 3 the plural string is chosen for 3
                // and also formatted with 3.
                if (!activity.isFinishing && !activity.isDestroyed && newTweetCount > 0) {
                    val newTweetsMessage =
                        activity.resources.getQuantityString(R.plurals.x_new_tweets, newTweetCount, newTweetCount)

                    tweetsCountView.text = newTweetsMessage

                    AnimationUtils.slideInDown(placeholderTweetsCountView, null, 0)
                    AnimationUtils.quickFadeIn(placeholderTweetsCountView, null, 0)

                    // Any pending hide is cancelled, so 3000 ms after the latest load the count
                    // text is cleared and the placeholder slides and fades back out.
                    timer.removeCallbacksAndMessages(null)
                    timer.postDelayed({
                        tweetsCountView.text = ""
                        AnimationUtils.slideOutUp(placeholderTweetsCountView, null, 0)
                        AnimationUtils.quickFadeOut(placeholderTweetsCountView, null, 0)
                    }, 3000)
                }
            }

            override fun OnStartLoading() {
                // With no refresh layout passed in, loading state is simply not shown.
                refreshLayout?.isRefreshing = true
            }

            override fun OnStopLoading() {
                refreshLayout?.isRefreshing = false
            }
        })
        tweetsAdapter.setLeague("pga")

        recyclerView.adapter = tweetsAdapter

        return tweetsAdapter
    }
}
