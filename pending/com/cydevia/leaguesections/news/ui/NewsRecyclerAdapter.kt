/*
 * Feeds a RecyclerView a mixed news feed of hero, headline, headline-video, video-list,
 * inline-video and inline-ad rows taken from a NewsList. Each row's layout resource ID serves as
 * its view type, so getItemViewType, onCreateViewHolder and onBindViewHolder must agree on one
 * mapping. Display options are plain fields read when rows are created or bound. Inline ad views
 * are cached by position through the ad-handler callbacks and destroyed when the adapter leaves
 * its RecyclerView.
 */
package com.cydevia.leaguesections.news.ui

import android.util.SparseArray
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.ads.SportsAdView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.news.IHeadline
import com.cydevia.common.news.IRelatedTeam
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.IVideoListUpdaterParameterProvider
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsHeadlineVideo
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.leaguesections.news.ui.model.NewsList
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeadlineVideoViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeroViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsInlineVideoViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsVideoListViewHolder
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

class NewsRecyclerAdapter(private val itemSelectionListener: INewsListItemSelectionListener, private val lifecycleOwner: LifecycleOwner, private val omnitureData: OmnitureData) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), InlineAdViewHolder.IAdHandler, InlineAdModel.AdStatusListener {
    /**
     * Replacing the list redraws every row and registers this adapter as status listener on each
     * inline ad item, so a later ad load can refresh just that row through onAdLoaded.
     */
    var newsList : NewsList? = null
        set(value) {
            field = value
            this.notifyDataSetChanged()
            newsList?.items?.filterIsInstance(InlineAdModel::class.java)?.also {
                for (ad in it) {
                    ad.adStatusListener = this
                }
            }
        }

    /**
     * Zero whenever no list is set, so RecyclerView asks for no rows until newsList is assigned.
     */
    override fun getItemCount(): Int = if (newsList != null) {
        newsList?.size() ?: 0
    } else {
        0
    }

    /**
     * Ads use InlineAdViewHolder.type instead of a layout ID. An item of any other class throws,
     * so a new item model needs a case here and a matching one in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (newsList == null) {
        0
    } else {
        when (getItem(position)){
            is NewsHero -> R.layout.news_hero_v2
            is NewsHeadline -> R.layout.news_headline_v2
            is NewsHeadlineVideo -> R.layout.news_headline_video
            is NewsVideoList -> R.layout.news_video_list_v2
            is NewsInlineVideo -> R.layout.news_list_inline_video_v2
            is InlineAdModel -> InlineAdViewHolder.type
            else -> throw IllegalStateException("Unknown item ${getItem(position)}")
        }
    }

    /**
     * These options are read only when rows are bound, and their setters trigger no redraw, so a
     * change shows only on rows bound afterwards.
     */
    private var showLeague = false
    private var teamsToDecorate : List<Team>? = null
    private var videoDescriptionViewUpdater : IVideoDescriptionViewUpdater? = null
    /**
     * Read only when a video-list holder is created, so holders made before this is set keep the
     * earlier provider.
     */
    var liveVideoPlayerProvider : VideoPlayerProvider? = null
    private var videoListUpdaterParameterProvider : IVideoListUpdaterParameterProvider? = null

    fun setShowLeague(showLeague: Boolean) {
        this.showLeague = showLeague
    }

    fun setTeamsToDecorate(teams: List<Team>?) {
        teamsToDecorate = teams
    }

    fun setVideoDescriptionViewUpdater(updater: IVideoDescriptionViewUpdater?) {
        videoDescriptionViewUpdater = updater
    }

    fun setVideoListUpdaterParameterProvider(videoListUpdaterParameterProvider: IVideoListUpdaterParameterProvider?) {
        this.videoListUpdaterParameterProvider = videoListUpdaterParameterProvider
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.news_hero_v2 -> NewsHeroViewHolder(viewGroup, itemSelectionListener)
        R.layout.news_headline_v2 -> NewsHeadlineViewHolder(viewGroup, itemSelectionListener)
        R.layout.news_headline_video -> NewsHeadlineVideoViewHolder(viewGroup, itemSelectionListener)
        R.layout.news_video_list_v2 ->
          NewsVideoListViewHolder(viewGroup, lifecycleOwner, itemSelectionListener, videoDescriptionViewUpdater, omnitureData).apply { setVideoPlayerProvider(liveVideoPlayerProvider) }
        R.layout.news_list_inline_video_v2 -> NewsInlineVideoViewHolder(viewGroup, itemSelectionListener)
        InlineAdViewHolder.type -> InlineAdViewHolder(viewGroup, this)

        else -> throw IllegalArgumentException("Invalid viewType $viewType")
    }
    /**
     * Casts the item to the model each holder class expects. The ad row also gets the cached ad
     * view under the item's position key, which is null until storeAdView has stored one.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (viewHolder) {
            is NewsHeroViewHolder -> viewHolder.bind(item as IHeadline, getRelatedTeam(item), showLeague)
            is NewsHeadlineViewHolder -> viewHolder.bind(item as IHeadline, getRelatedTeam(item), showLeague)
            is NewsHeadlineVideoViewHolder -> viewHolder.bind(item as IHeadline, getRelatedTeam(item), showLeague)
            is NewsVideoListViewHolder -> viewHolder.bind(item as NewsVideoList, videoListUpdaterParameterProvider, teamsToDecorate)
            is NewsInlineVideoViewHolder -> viewHolder.bind(item as NewsInlineVideo, getRelatedTeam(item), showLeague)
            is InlineAdViewHolder -> viewHolder.bind(item as InlineAdModel, ads[item.position], true)
        }
    }

    /**
     * Ad views keyed by the position value passed to storeAdView; entries live until
     * onDetachedFromRecyclerView destroys them.
     */
    private val ads = SparseArray<SportsAdView>()

    /**
     * Returns null for a missing list or a position outside 0 until itemCount, e.g. position 5
     * with 5 items.
     */
    fun getItem(position: Int): INewsListItem? = if (newsList != null && newsList?.items != null && itemCount > position && position >= 0) {
        newsList?.items?.get(position)
    } else {
        null
    }

    /**
     * A team is chosen only when exactly one decorated team matches: with teams A and B and a
     * headline matching only B the result is B, while matching both, matching none or having no
     * teams all return null.
     */
    private fun getRelatedTeam(headline : IRelatedTeam) : Team? {
        var foundTeam : Team? = null
        teamsToDecorate?.also {
            for (team in it) {
                if (headline.isRelatedToTeam(team?.cbsId)) {
                    // if we match more than one team this is probably news on a game
                    // not just one team, so chip them all or none
                    if (foundTeam == null) {
                        foundTeam = team
                    } else {
                        return null
                    }
                }
            }
        }
        return foundTeam
    }

    /**
     * Unhooks this adapter from every inline ad item and destroys every cached ad view, so ad
     * loads no longer reach this adapter and the cached views are released.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        newsList?.items?.filterIsInstance(InlineAdModel::class.java)?.also {
            for (ad in it) {
                ad.adStatusListener = null
            }
        }
        for (i in 0 until ads.size()) {
            val key = ads.keyAt(i)
            ads.get(key)?.destroy()
        }
        ads.clear()
    }
    /**
     * Stores or overwrites the ad view under the given position key; a null view is stored as-is.
     */
    override fun storeAdView(position: Int, adView: SportsAdView?) {
        ads.put(position, adView)
    }
    override fun getAdView(position: Int): SportsAdView? = ads.get(position)

    /**
     * Refreshes only the row holding this model; indexOf gives -1 when the model is no longer in
     * the current list, and then nothing is redrawn.
     */
    override fun onAdLoaded(model: InlineAdModel) {
        val position = newsList?.items?.indexOf(model)
        val count = newsList?.items?.size ?: 0
        if (position != null && position >=0 && count > position) {
            notifyItemChanged(position)
        }
    }
}
