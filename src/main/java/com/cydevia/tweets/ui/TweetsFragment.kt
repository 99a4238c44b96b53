/*
 * Shows a list of tweets, or an empty or error panel in its place. The view model comes from the
 * fragment's arguments, which only the companion factories write, and is held by the parent
 * fragment. onViewCreated attaches the adapter and observes the error and payload LiveData.
 * onResume asks for tweets unless the pause just before it was a configuration change, which
 * onPause records in the view model. A tapped tweet is tracked, then opened in an app that handles
 * its URI, or in a web view if none does.
 */
package com.cydevia.tweets.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.adapter.TweetsDataList
import com.cydevia.tweets.ui.adapter.TweetsListAdapter
import com.cydevia.tweets.ui.decoration.TweetItemDecoration
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyGametrackerEdgeToEdgeBottomInset
import com.cysario.sclib.R
import com.cysario.sclib.databinding.EmptyMessageWithRefreshBinding
import com.cysario.sclib.databinding.FragmentTweetsV2Binding

class TweetsFragment : Fragment() {

    /**
     * Stays null if the safeLet block in onAttach does not run; every later use is null-safe, so
     * the fragment then stays blank and requests nothing.
     */
    private var viewModel: TweetsViewModel? = null

    private var adapter: TweetsListAdapter? = null

    private var binding: FragmentTweetsV2Binding? = null

    /**
     * Taken from binding and cleared with it, so both have the lifetime of the view.
     */
    private var emptyMessageIncludeBinding: EmptyMessageWithRefreshBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is stored in the parent fragment's ViewModelStore, so it outlives this
        // fragment's own recreation as long as the parent lives.
        val parentFragment = this.parentFragment
        val tweetsType = arguments?.getInt(EXTRA_TWEETS_TYPE)
        val requestParam = arguments?.getString(EXTRA_REQUEST_PARAM)
        val tweetLocation = arguments?.getString(EXTRA_TWEET_LOCATION)
        // Bundle.getInt returns 0 for a missing or null value, so a null leagueInt given to
        // newInstance arrives here as 0, not null.
        val leagueInt = arguments?.getInt(EXTRA_LEAGUE_INT)

        SafeLet.safeLet(parentFragment, tweetsType, requestParam, tweetLocation, leagueInt) { fragment, type, param, location, league ->
            viewModel = ViewModelProvider(fragment, TweetsViewModel.Companion.TweetsViewModelFactory(TweetsTypeEnum.fromValue(type), param, location, league)
            )[TweetsViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTweetsV2Binding.inflate(inflater, container, false)
        emptyMessageIncludeBinding = binding?.emptyMessageInclude
        return binding?.root
    }

    /**
     * The adapter is detached from the RecyclerView before binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding?.tweetsRecyclerView?.adapter = null
        binding = null
        emptyMessageIncludeBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TweetsListAdapter(getOnTweetClickedListener())

        binding?.tweetsRecyclerView?.apply {
            addItemDecoration(TweetItemDecoration())
            adapter = this@TweetsFragment.adapter
        }
        // Only the game factory sets DoubleTeam, so the bottom inset applies only to the game
        // tracker screen.
        if (viewModel?.type == TweetsTypeEnum.DoubleTeam) {
            binding?.tweetsRecyclerView?.applyGametrackerEdgeToEdgeBottomInset()
        }

        // The panel stays hidden until an error or an empty payload shows it.
        emptyMessageIncludeBinding?.emptyMessageContainer?.visibility = View.GONE
        emptyMessageIncludeBinding?.emptyMessageRefreshButton?.setOnClickListener {
            viewModel?.requestTweets()
        }

        // Observers use viewLifecycleOwner, so they end with the view, and a new view gets the
        // latest payload again.
        viewModel?.also { viewModel ->
            viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    showError()
                }
            }
            // The `!!` throws if a null payload is ever posted.
            viewModel.tweetsPayloadLiveData.observe(viewLifecycleOwner) { payload ->
                val dataList = TweetsDataList.build(view.context, payload!!)
                // Visibility is set before the data so an empty list never shows a blank
                // RecyclerView.
                if (dataList.items.isEmpty()) {
                    showEmptyMessage()
                } else {
                    showListView()
                }
                adapter?.setDataList(dataList)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Skip the refresh when resuming right after a configuration change
        if (viewModel?.isChangingConfiguration != true) {
            viewModel?.requestTweets()
        }
        viewModel?.isChangingConfiguration = false
    }


    override fun onPause() {
        // The flag lives in the view model, not the fragment, so the new fragment can read it
        // after rotation.
        viewModel?.isChangingConfiguration = activity?.isChangingConfigurations ?: false
        super.onPause()
    }


    private fun showEmptyMessage() {
        emptyMessageIncludeBinding?.emptyMessageContainer?.visibility = View.VISIBLE
        emptyMessageIncludeBinding?.emptyMessageTitle?.setText(R.string.empty_tweet_title)
        emptyMessageIncludeBinding?.emptyMessageBody?.setText(R.string.empty_tweet_message)
        binding?.tweetsRecyclerView?.visibility = View.GONE
        // Unlike showError, the empty case hides the refresh button.
        emptyMessageIncludeBinding?.emptyMessageRefreshButton?.visibility = View.GONE
    }

    private fun showError() {
        emptyMessageIncludeBinding?.emptyMessageRefreshButton?.visibility = View.VISIBLE
        emptyMessageIncludeBinding?.emptyMessageContainer?.visibility = View.VISIBLE
        emptyMessageIncludeBinding?.emptyMessageTitle?.setText(R.string.whoops)
        emptyMessageIncludeBinding?.emptyMessageBody?.setText(R.string.tweet_error)
        binding?.tweetsRecyclerView?.visibility = View.GONE
    }

    private fun showListView() {
        emptyMessageIncludeBinding?.emptyMessageContainer?.visibility = View.GONE
        binding?.tweetsRecyclerView?.visibility = View.VISIBLE
    }

    private fun getOnTweetClickedListener(): OnTweetClickedListener {
        return object : OnTweetClickedListener {
            override fun onTweetClicked(
                trackingTweetPosition: Int,
                nativeUrl: String,
                webUrl: String,
                tweetId: String
            ) {
                // For example, position 3 is tracked as "tweet-3".
                val scrumMetricLocation = "tweet-$trackingTweetPosition"
                viewModel?.trackTweetsClick(scrumMetricLocation, tweetId)

                activity?.let { hostActivity ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                    // resolveActivity returns null when no installed app handles the native URI,
                    // so the web URL is opened instead.
                    if (intent.resolveActivity(hostActivity.packageManager) != null) {
                        activity?.startActivity(intent)
                    } else {
                        WebViewActivity.launchActivity(hostActivity, webUrl, null, null, false, true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These keys are private, so arguments can only come from the two factories below.
         */
        private const val EXTRA_TWEETS_TYPE = "tweetsFragmentTweetsType"
        private const val EXTRA_REQUEST_PARAM = "tweetsFragmentRequestParam"
        private const val EXTRA_TWEET_LOCATION = "tweetsFragmentLocation"
        private const val EXTRA_LEAGUE_INT = "leagueInt"


        fun newInstance(type: TweetsTypeEnum, requestParam: String, location: String, leagueInt: Int?): TweetsFragment {
            return TweetsFragment().apply {
                arguments = bundleOf(
                    EXTRA_TWEETS_TYPE to type.value,
                    EXTRA_REQUEST_PARAM to requestParam,
                    EXTRA_TWEET_LOCATION to location,
                    EXTRA_LEAGUE_INT to leagueInt
                )
            }
        }

        /**
         * Location is fixed to "game tracker", and the request parameter is built from both team
         * ids by the view model.
         */
        fun newInstanceForGame(leftTeamId: Int?, rightTeamId: Int?, leagueInt: Int?): TweetsFragment {
            return TweetsFragment().apply {
                arguments = bundleOf(
                    EXTRA_TWEETS_TYPE to TweetsTypeEnum.DoubleTeam.value,
                    EXTRA_REQUEST_PARAM to TweetsViewModel.buildRequestParamForGame(leftTeamId, rightTeamId),
                    EXTRA_TWEET_LOCATION to "game tracker",
                    EXTRA_LEAGUE_INT to leagueInt
                )
            }
        }
    }
}
