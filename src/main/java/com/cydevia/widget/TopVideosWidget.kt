/*
 * Fetches up to three recommended videos for a topic and lists each one as a selectable headline
 * row followed by a divider. loadVideos stores the topic, a one-shot load listener and a selection
 * handler, then calls updateTopVideos, which builds the query from the topic and enqueues the
 * request. The callback ignores replies from superseded requests. On success it fills the layout
 * and shows it; on failure it hides it. In both cases it reports to the listener once and then
 * drops it.
 */
package com.cydevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.NewsHeadlineVideoView
import com.cydevia.retrofit.CacheDuration
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

private val TAG = "TopVideosWidget"

/**
 * A widget for querying and displaying top videos that are relatable to a specific set of topics.
 */
class TopVideosWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var itemSelectionListener: INewsListItemSelectionListener? = null
    private var primaryTopic: String? = null
    /**
     * Maps normalized topic names to playlist query snippets. It is read once at construction, and
     * a missing config leaves it empty, so every topic then uses the default playlist.
     */
    private val recommendedQueryParamMap: Map<String, String>
    private var listener: TopVideosLoadedListener? = null
    /**
     * Counts requests; each callback keeps the value it had at enqueue time and drops its result
     * if a later loadVideos has since raised the count.
     */
    private var requestGeneration = 0

    init {
        recommendedQueryParamMap = AppConfigManager.getRecommendedExtraQueryParamsByLeague() ?: emptyMap()

        orientation = VERTICAL
    }

    fun loadVideos(league: String?, primaryTopic: String?, listener: TopVideosLoadedListener?, omnitureData: OmnitureData) {
        this.primaryTopic = primaryTopic
        this.listener = listener

        // Rebuilt on every load so that selections use this call's league and tracking data. Live
        // video and event selections are not expected here; they throw only when diagnostics are
        // enabled and are ignored otherwise.
        itemSelectionListener = object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(context: Context, selectedItem: INewsListItem, gameTitle: String?) {
                NewsFragmentHelper.selectNewsListItem(context, selectedItem, omnitureData, Constants.leagueDescFromId(Constants.leagueFromCode(league)), gameTitle)
            }

            override fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("TopVideosWidget not expecting live video item selection")
                }
            }

            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("TopVideosWidget not expecting event item selection")
                }
            }
        }

        updateTopVideos()
    }

    private fun updateTopVideos() {
        // We only care about the playlist for this query, and only get the top 3 to display
        val playlist = recommendedPlaylistByPrimaryTopic()
        // A topic of "Top Stories" becomes the key "topstories". If that key has no mapping, the
        // query is "playlist=mobilevideo&chlimit=3&type=HLS"; otherwise the mapped snippet is used
        // as is, with the same suffix.
        val queryString = (if (playlist.isNullOrEmpty()) "playlist=mobilevideo" else playlist) + "&chlimit=3&type=HLS"
        val generation = ++requestGeneration

        FlyServiceProvider.getService().getVideos(CacheDuration.ONE_HOUR, QueryMapUtil.queryStringSnippetToMap(queryString))?.enqueue(object : Callback<RelatableVideos?> {
            override fun onResponse(call: Call<RelatableVideos?>, response: Response<RelatableVideos?>) {
                // Example: two quick loads get generations 1 and 2, so a late reply to the first
                // sees 1 != 2 and returns without touching the views or the listener.
                if (generation != requestGeneration) return
                val videos = response.body()
                if (response.isSuccessful && videos != null && videos.videoList != null) {
                    visibility = View.VISIBLE
                    populateViews(videos.videoList!!)
                    // Success is judged from the response's count, not from the list size, and
                    // clearing the listener afterwards keeps it from being told twice.
                    listener?.topVideosLoaded(if (videos.count > 0) true else false)
                    listener = null
                } else {
                    // An error status, a missing body or a missing list clears the old rows and
                    // then takes the same path as a network failure.
                    removeAllViews()
                    onFailure(call, Exception("Null response body"))
                }
            }

            override fun onFailure(call: Call<RelatableVideos?>, throwable: Throwable) {
                if (generation != requestGeneration) return
                Diagnostics.w(TAG, throwable)
                // Hides the whole widget and reports false; rows from an earlier success are not
                // removed on this path, only hidden.
                visibility = View.GONE
                listener?.topVideosLoaded(false)
                listener = null
            }
        })
    }

    /**
     * Yields null when the topic is null or when its normalized form has no mapping.
     */
    private fun recommendedPlaylistByPrimaryTopic() =
            primaryTopic?.let { topic -> topic.lowercase(Locale.ROOT).replace(" ", "") }?.run {
                recommendedQueryParamMap[this]
            }

    private fun populateViews(videos: List<RelatableVideo>) {
        val selectionListener = itemSelectionListener
        // Without a selection handler nothing is added; diagnostics builds throw instead.
        if (selectionListener == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Unable to populate views w/ null selection listener")
            }
        } else {
            removeAllViews()
            // A divider follows every row, including the last one.
            videos.forEach {
                val newsView = NewsHeadlineVideoView(context)
                newsView.setItemSelectionListener(selectionListener)
                addView(newsView)
                newsView.bind(it)

                addView(buildSeparator())
            }
        }
    }

    private fun buildSeparator(): View {
        val view = View(context)
        // Full-width divider whose height comes from the divider_height dimension.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.divider_height))
        view.setBackgroundResource(R.drawable.divider_line)
        return view
    }

    interface TopVideosLoadedListener {
        fun topVideosLoaded(success: Boolean)
    }
}
