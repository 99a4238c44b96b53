/*
 * Base fragment that shows an event's tweet list. It inflates the layout and binds its views, and
 * on resume it records an analytics page view and refreshes tweets when none are loaded. It takes
 * its view model from the parent fragment in onActivityCreated, so trackState relies on that
 * having run first. The config-change flag is saved in onSaveInstanceState, read back in
 * onCreateView and cleared in onPause, so only the first resume after a rotation skips tracking.
 * Subclasses supply refreshTweets and the adapter, and may override the layout and tracking.
 */
package com.cydevia.eventdetails.v2.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.ui.tweets.TweetsRecyclerAdapter
import com.cydevia.utils.OmnitureData
import com.handmark.sportcaster.R

/**
 * Bundle key recording whether the state was saved while the activity was changing configuration.
 */
private const val STATE_IN_CONFIG_CHANGE = "inConfigChange"

/*
    Tweet list fragment that expects an EventDetailsViewModel owned by its parent fragment.
 */
abstract class EventDetailsTweetsFragment : Fragment() {

    protected lateinit var eventDetailsViewModel : EventDetailsViewModel
    protected var tweetAdapter : TweetsRecyclerAdapter? = null
    protected lateinit var tweetListView : RecyclerView
    protected lateinit var tweetPlaceHolder : View
    protected lateinit var tweetCountView : TextView
    /**
     * True from a restore after a configuration change until the next onPause; it suppresses one
     * trackState call.
     */
    private  var inConfigChange = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Grab the EventDetailsViewModel shared with the parent fragment
        parentFragment?.let {
            // Without a parent fragment nothing is assigned, so this fragment must be nested for
            // trackState to work.
            eventDetailsViewModel = ViewModelProvider(it).get(EventDetailsViewModel::class.java)
        }
    }

    open fun getLayout() : Int {
        return com.cysario.sclib.R.layout.fragment_hudless_tweets
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayout(),container,false)

        savedInstanceState?.let {
            inConfigChange = it.getBoolean(STATE_IN_CONFIG_CHANGE,false)
        }

        // The refresh layout is optional; layouts without it just get no pull-to-refresh.
        view.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout)?.let {
            it.setColorSchemeResources(com.cysario.sclib.R.color.cbs_blue)
            it.setOnRefreshListener {
                // This does nothing until a subclass has assigned tweetAdapter.
                tweetAdapter?.refresh()
            }
        }

        tweetListView = view.findViewById(com.cysario.sclib.R.id.tweets_recycler_view)
        tweetListView.setHasFixedSize(true)
        tweetPlaceHolder = view.findViewById(com.cysario.sclib.R.id.tv_placeholder_tcount)
        tweetCountView = view.findViewById(com.cysario.sclib.R.id.tv_tweet_count)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tweetAdapter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(null)
        // A resume that follows a rotation is not counted as a new page view.
        if (!inConfigChange) {
            trackState()
        }

        // This refreshes on first show (no adapter yet) or when the last load left the list empty.
        if(tweetAdapter == null || tweetAdapter?.itemCount == 0){
            refreshTweets()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so that later resumes, such as returning from the background, are tracked again.
        inConfigChange = false
        ViewGuidProvider.getInstance().endSection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // With no activity nothing is stored, so the restore defaults to false and the next
            // resume tracks.
            outState.putBoolean(STATE_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
        super.onSaveInstanceState(outState)
    }

    abstract fun refreshTweets()

    open protected fun trackState() {
        // Replaces any earlier omnitureData on each call.
        eventDetailsViewModel.omnitureData = OmnitureData.newInstance("golf leaderboard - tweets", Constants.leagueDescFromId(eventDetailsViewModel.leagueId))
        eventDetailsViewModel.setHasTrackedOnce()
        eventDetailsViewModel.omnitureData?.trackState("EventDetailsTweetsFragment")
    }
}
