/*
 * Feeds a RecyclerView with a mixed news list of headlines, heroes, scoreboards, videos, ads,
 * draft cards, tent poles and other rows. A list passed to setNewsList goes to ListAdapter, which
 * diffs it with diffItemCallback. getItemViewType turns each model into a view-type integer,
 * onCreateViewHolder turns that integer back into a holder built with the matching listener, and
 * onBindViewHolder casts the model to the type that holder expects. Inline ad views are cached in
 * a position-keyed array that ad holders fill and read through the IAdHandler callbacks, and ad
 * models report loads back so their row can be rebound. The cached ads are destroyed when the
 * adapter is detached from its RecyclerView.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.news.IHeadline
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.northstar.NorthStarViewHolder
import com.cydevia.common.northstar.OnNorthStarClickedListener
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.data.Constants
import com.cydevia.drafttracker.entrycomponent.ui.IDraftComponentClickListener
import com.cydevia.drafttracker.entrycomponent.ui.IDraftImpressionListener
import com.cydevia.drafttracker.entrycomponent.ui.model.DayEndDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftErrorModel
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftLoadingModel
import com.cydevia.drafttracker.entrycomponent.ui.model.LiveDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PostDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.model.PreDraftModel
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DayEndDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftErrorViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.DraftLoadingViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.LiveDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PostDraftViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.PreDraftViewHolder
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeadlineFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.OnNewsScoreboardCTAClickedListener
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullFootballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeadlineFullSoccerScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsInlineVideoViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.TeamHqRecapViewHolder
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.teampage.news.v2.IHqTeamRecapClickListener
import com.cydevia.ataglance.taag.model.NewsTaagCoverItem
import com.cydevia.ataglance.taag.ui.TaagClickListener
import com.cydevia.ataglance.taag.ui.viewholder.NewsTaagCoverItemViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesMidEventMlbScoreViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.model.UnthemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.ThemedTentPoleViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.UnthemedTentPoleViewHolder
import com.cydevia.leaguesections.news.ui.INewsDynamicTopicBannerClickListener
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.OnNewsPodcastsPromoClickedListener
import com.cydevia.leaguesections.news.ui.model.NewsBackfillHeader
import com.cydevia.leaguesections.news.ui.model.NewsDynamicTopicBannerModel
import com.cydevia.leaguesections.news.ui.model.NewsHeader
import com.cydevia.leaguesections.news.ui.model.NewsHero
import com.cydevia.leaguesections.news.ui.model.NewsListPodcastsPromo
import com.cydevia.leaguesections.news.ui.model.NewsTaagHeaderModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagNoTeamsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagScoresHeaderModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletScoresModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTabletTeamNewsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamMoreNewsModel
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoListModel
import com.cydevia.leaguesections.news.ui.model.NewsTopHeadline
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.leaguesections.news.ui.model.FeaturedLiveVideoModel
import com.cydevia.leaguesections.news.ui.viewholders.FeaturedLiveVideoItemViewHolder
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.data.video.EventsManager
import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.leaguesections.news.ui.model.OnTaagTeamVideoClickedListener
import com.cydevia.leaguesections.news.ui.model.TeamOverviewListItem
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsHeroFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.model.NewsTopHeadlineFullScoreboardModel
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeroFullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeroFullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeroFullFootballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeroFullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsHeroFullSoccerScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullBaseballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullBasketballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullFootballScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullHockeyScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.scoreboards.viewholder.NewsTopHeadlineFullSoccerScoreboardViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsDynamicTopicBannerViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeaderViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsHeroViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsPodcastListViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagHeaderViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagMoreTeamNewsViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagNoTeamsViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagScoresHeaderViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagTabletScoresViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagTabletTeamNewsViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTaagTeamVideoListViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsTopHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsVideoListViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.TeamOverviewHeaderViewHolder
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagCtaModel
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.saag.ui.viewholders.SaagCtaViewHolder
import com.cydevia.saag.ui.viewholders.SaagMidEventScoreViewHolder
import com.cydevia.saag.ui.viewholders.SaagPostEventScoreViewHolder
import com.cydevia.saag.ui.viewholders.SaagPreEventScoreViewHolder
import com.cysario.sclib.R
import androidx.recyclerview.widget.DiffUtil
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.scoreboards.model.BaseNewsFullScoreboardModel

/**
 * The optional listeners and lifeCycle given here are handed to holders when the holders are
 * created, and any left at their null default are passed on as null. The adapter is itself the
 * IAdHandler given to every InlineAdViewHolder and the AdStatusListener set on every ad model in a
 * submitted list.
 */
class NewsRecyclerAdapter(private val lifecycleOwner: LifecycleOwner,
                          private val itemSelectionListener: INewsListItemSelectionListener,
                          private val refreshListener: View.OnClickListener? = null,
                          private val hqTeamRecapClickedListener: IHqTeamRecapClickListener? = null, private val northStarClickedListener: OnNorthStarClickedListener? = null,
                          private var draftComponentClickListener: IDraftComponentClickListener? = null, private var draftImpressionListener: IDraftImpressionListener? = null,
                          private var onNewsScoreboardCTAClickedListener: OnNewsScoreboardCTAClickedListener? = null,
                          private var lifeCycle: Lifecycle? = null)
    :
        ListAdapter<INewsListItem, RecyclerView.ViewHolder>(diffItemCallback), InlineAdViewHolder.IAdHandler, InlineAdModel.AdStatusListener {

    /**
     * Holds one element, 0, so it is not an empty list. The two-argument bind forwards it as the
     * payload list, so payload-aware holders bound that way receive a non-empty list.
     */
    private val emptyPayloads = listOf<Any>(0)

    /**
     * Ad views keyed by the position value that ad holders pass to storeAdView and that binding
     * reads through InlineAdModel.position. Entries stay across rebinds and list updates until
     * clearStoredAds destroys them.
     */
    private val ads = SparseArray<SportsAdView>()

    // Listeners of the home news rows (set by HomeNewsFragment); a row without its listener ignores taps
    var teamsOverviewSelectionListener: INewsTeamOverviewSelectionListener? = null
    /**
     * Like the field above, each of these listeners is read only in onCreateViewHolder and passed
     * into the holder's constructor. A value assigned after a holder exists does not reach that
     * holder, so assign them before the list is first shown.
     */
    var saagClickListener: SaagClickListener? = null
    var onTentPoleClickedListener: OnTentPoleClickedListener? = null
    var taagClickListener: TaagClickListener? = null
    var onTaagTeamVideoClickedListener: OnTaagTeamVideoClickedListener? = null
    var podcastsPromoClickedListener: OnNewsPodcastsPromoClickedListener? = null
    var dynamicTopicBannerClickListener: INewsDynamicTopicBannerClickListener? = null
    /**
     * Function value copied into NewsTaagNoTeamsViewHolder at creation. Reassigning this property
     * later leaves holders that already exist with the old value.
     */
    var onTaagNoTeamsClosed: (() -> Unit)? = null

    // Players of the featured live video row, kept per event id so a rebind reuses its stream
    private val featuredPlayers = mutableMapOf<String, IVideoPlayer>()
    /**
     * Provider passed to the featured live video holder on each bind. When given an id,
     * getVideoPlayer returns the cached player or creates and caches one, so two binds with the
     * same id, for example before and after a scroll, share one player. When the id is null, it
     * creates a fresh player on every call and caches nothing.
     */
    private val featuredPlayerProvider = object : VideoPlayerProvider {
        override fun getVideoPlayer(videoView: SportsVideoView, playerId: String?): IVideoPlayer? =
            playerId?.let { featuredPlayers.getOrPut(it) { videoView.createPlayerInstance() } } ?: videoView.createPlayerInstance()
        // Replaces any player cached under the id. A null id stores nothing, so lookups with a
        // null id keep creating new players.
        override fun setVideoPlayer(player: IVideoPlayer, playerId: String?) { playerId?.let { featuredPlayers[it] = player } }
        // Drops every cached reference, so the next getVideoPlayer for any id creates a new
        // player.
        override fun clear() = featuredPlayers.clear()
    }

    /**
     * The view type of a full scoreboard row by its sport; golf and other sports aren't shown.
     */
    private fun scoreboardType(item: INewsListItem, leagueInt: Int, football: Int, basketball: Int, baseball: Int, hockey: Int, soccer: Int): Int = when {
        // The predicates are tested in this order and the first true one wins, so a league id
        // matching two sports goes to the earlier one. Golf and every other league reach the error
        // branch, which throws IllegalStateException out of getItemViewType.
        Constants.isFootballLeague(leagueInt) -> football
        Constants.isBasketballLeague(leagueInt) -> basketball
        Constants.isBaseballLeague(leagueInt) -> baseball
        Constants.isHockeyLeague(leagueInt) -> hockey
        Constants.isSoccerLeague(leagueInt) -> soccer
        else -> error("Unsupported scoreboard sport $item")
    }

    /**
     * Takes the next list to diff, and a null list empties the adapter. If afterUpdate is given,
     * it is wrapped in a Runnable that ListAdapter runs once the new list is committed. Code that
     * reads currentList or scrolls to a row should go there rather than after this call returns.
     */
    fun setNewsList(list: List<INewsListItem>?, afterUpdate: (() -> Unit)? = null) {
        // Listen for ad loads so the matching rows can be refreshed.
        if (list != null) {
            // The listener is set before submitList, while currentList still holds the old list.
            // An ad that reports a load before the diff commits is therefore looked up in the old
            // list by onAdLoaded.
            list
                    .filterIsInstance<InlineAdModel>()
                    .forEach { it.adStatusListener = this }
        }
        // ListAdapter diffs the lists off the main thread and dispatches the inserts, removals,
        // moves and changes it finds. If the same list instance is submitted again, ListAdapter
        // skips the diff and runs afterUpdate at once.
        submitList(list, afterUpdate?.let { Runnable { afterUpdate.invoke() } })
    }

    /**
     * Removing the listeners first stops onAdLoaded from requesting rebinds for rows whose ad
     * views are about to be destroyed. onDetachedFromRecyclerView calls this method.
     */
    fun clearStoredAds() {
        currentList
                .filterIsInstance<InlineAdModel>()
                .forEach { it.adStatusListener = null }

        // SparseArray is walked by index and keyAt because its keys are scattered positions. For
        // example, ads at positions 4 and 12 give size 2, keyAt(0) = 4 and keyAt(1) = 12.
        val size = ads.size()
        for (i in 0..<size) {
            val adView = ads[ads.keyAt(i)]
            // The ?. skips null entries, which storeAdView accepts.
            adView?.destroy()
        }
        // After this, ads[...] returns null for every position until storeAdView fills it again.
        ads.clear()
    }

    /**
     * Returns the list ListAdapter last committed, which is read-only. A list still being diffed
     * is not visible here.
     */
    fun getNewsList() = currentList

    /**
     * Gives the same count ListAdapter reports by default, taken from the committed list.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * The integer returned here must match exactly one branch of onCreateViewHolder. The model
     * type chosen here must also be the type the resulting holder casts to in onBindViewHolder, so
     * adding a row type means editing all three methods together.
     */
    override fun getItemViewType(position: Int): Int {
        // A position past the end yields RecyclerView.NO_ID as an Int, which is -1, instead of
        // calling getItem. For example, position 5 in a 5-item list gives 5 + 1 > 5.
        if (position + 1 > itemCount) {
            return RecyclerView.NO_ID.toInt()
        }

        val item = getItem(position)
        // Branches are tested top to bottom and the first matching type wins, so if one model
        // class extends another, the subclass branch must stay above its parent's. NewsHeader and
        // NewsBackfillHeader share one view type, and onBindViewHolder tells them apart. An item
        // of no listed type throws IllegalStateException.
        return when (item) {
            is NewsHeadline -> R.layout.news_headline_v2
            is NewsInlineVideo -> R.layout.news_list_inline_video_v2
            is InlineAdModel -> InlineAdViewHolder.type
            is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
            is PromoTeamModel -> R.layout.team_hq_recap_item
            is NorthStarModel -> NorthStarViewHolder.type
            is DraftLoadingModel -> DraftLoadingViewHolder.type
            is PreDraftModel -> PreDraftViewHolder.type
            is LiveDraftModel -> LiveDraftViewHolder.type
            is PostDraftModel -> PostDraftViewHolder.type
            is DraftErrorModel -> DraftErrorViewHolder.type
            is DayEndDraftModel -> DayEndDraftViewHolder.type
            is NewsHeadlineFullScoreboardModel -> {
                // Follows the same sport order as scoreboardType, plus an extra golf branch. That
                // branch differs only in its error message, and both branches throw
                // IllegalStateException.
                val leagueInt = item.getLeagueInt()
                when {
                    Constants.isFootballLeague(leagueInt) -> NewsHeadlineFullFootballScoreboardViewHolder.type
                    Constants.isBasketballLeague(leagueInt) -> NewsHeadlineFullBasketballScoreboardViewHolder.type
                    Constants.isBaseballLeague(leagueInt) -> NewsHeadlineFullBaseballScoreboardViewHolder.type
                    Constants.isHockeyLeague(leagueInt) -> NewsHeadlineFullHockeyScoreboardViewHolder.type
                    Constants.isSoccerLeague(leagueInt) -> NewsHeadlineFullSoccerScoreboardViewHolder.type
                    Constants.isGolfLeague(leagueInt) -> error("Golf not yet supported $item")
                    else -> error("Unsupported scoreboard sport $item")
                }
            }
            is NewsHeader, is NewsBackfillHeader -> NewsHeaderViewHolder.type
            is NewsTopHeadline -> NewsTopHeadlineViewHolder.type
            is NewsHero -> NewsHeroViewHolder.type
            is NewsTaagCoverItem -> NewsTaagCoverItemViewHolder.type
            is ThemedTentPole -> ThemedTentPoleViewHolder.type
            is UnthemedTentPole -> UnthemedTentPoleViewHolder.type
            is TeamOverviewListItem -> TeamOverviewHeaderViewHolder.type
            is SaagPreEventScoreModel -> SaagPreEventScoreViewHolder.type
            is SaagMidEventMlbScoreModel -> TopGamesMidEventMlbScoreViewHolder.type
            is SaagMidEventScoreModel -> SaagMidEventScoreViewHolder.type
            is SaagPostEventScoreModel -> SaagPostEventScoreViewHolder.type
            is SaagCtaModel -> SaagCtaViewHolder.type
            is NewsVideoList -> NewsVideoListViewHolder.type
            is FeaturedLiveVideoModel -> FeaturedLiveVideoItemViewHolder.type
            is NewsTaagHeaderModel -> NewsTaagHeaderViewHolder.type
            is NewsTaagNoTeamsModel -> NewsTaagNoTeamsViewHolder.type
            is NewsTaagTeamVideoListModel -> NewsTaagTeamVideoListViewHolder.type
            is NewsTaagTeamMoreNewsModel -> NewsTaagMoreTeamNewsViewHolder.type
            is NewsTaagTabletTeamNewsModel -> NewsTaagTabletTeamNewsViewHolder.type
            is NewsTaagTabletScoresModel -> NewsTaagTabletScoresViewHolder.type
            is NewsTaagScoresHeaderModel -> NewsTaagScoresHeaderViewHolder.type
            is NewsListPodcastsPromo -> NewsPodcastListViewHolder.type
            is NewsDynamicTopicBannerModel -> NewsDynamicTopicBannerViewHolder.type
            is NewsHeroFullScoreboardModel -> scoreboardType(item, item.getLeagueInt(),
                NewsHeroFullFootballScoreboardViewHolder.type, NewsHeroFullBasketballScoreboardViewHolder.type,
                NewsHeroFullBaseballScoreboardViewHolder.type, NewsHeroFullHockeyScoreboardViewHolder.type,
                NewsHeroFullSoccerScoreboardViewHolder.type)
            is NewsTopHeadlineFullScoreboardModel -> scoreboardType(item, item.getLeagueInt(),
                NewsTopHeadlineFullFootballScoreboardViewHolder.type, NewsTopHeadlineFullBasketballScoreboardViewHolder.type,
                NewsTopHeadlineFullBaseballScoreboardViewHolder.type, NewsTopHeadlineFullHockeyScoreboardViewHolder.type,
                NewsTopHeadlineFullSoccerScoreboardViewHolder.type)
            else -> error("Unknown item $item")
        }
    }

    /**
     * RecyclerView reuses a created holder for many positions of the same view type, so the
     * listeners given here are not read again on bind. The only exception is
     * northStarClickedListener, which is passed in bind. A view type with no branch throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.news_headline_v2 -> NewsHeadlineViewHolder(viewGroup, itemSelectionListener)
        R.layout.news_list_inline_video_v2 -> NewsInlineVideoViewHolder(viewGroup, itemSelectionListener)
        // Passing the adapter as IAdHandler lets the holder store and fetch ad views in the shared
        // ads array.
        InlineAdViewHolder.type -> InlineAdViewHolder(viewGroup, this)
        CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(viewGroup)
        R.layout.team_hq_recap_item -> TeamHqRecapViewHolder(viewGroup, hqTeamRecapClickedListener)
        NorthStarViewHolder.type -> NorthStarViewHolder(viewGroup)
        DraftLoadingViewHolder.type -> DraftLoadingViewHolder(viewGroup, draftComponentClickListener)
        PreDraftViewHolder.type -> PreDraftViewHolder(viewGroup, draftComponentClickListener, draftImpressionListener)
        // Only the live draft holder receives lifeCycle. The other draft holders get just the
        // click listener, plus the impression listener for all of them except the loading holder.
        LiveDraftViewHolder.type -> LiveDraftViewHolder(viewGroup, draftComponentClickListener, draftImpressionListener, lifeCycle)
        PostDraftViewHolder.type -> PostDraftViewHolder(viewGroup, draftComponentClickListener, draftImpressionListener)
        DraftErrorViewHolder.type -> DraftErrorViewHolder(viewGroup, draftComponentClickListener, draftImpressionListener)
        DayEndDraftViewHolder.type -> DayEndDraftViewHolder(viewGroup, draftComponentClickListener, draftImpressionListener)
        // The five sport holders for headline scoreboards take the same three arguments and differ
        // only in class. The hero and top-headline scoreboard holders below follow the same
        // pattern.
        NewsHeadlineFullFootballScoreboardViewHolder.type -> NewsHeadlineFullFootballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeadlineFullBasketballScoreboardViewHolder.type -> NewsHeadlineFullBasketballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeadlineFullBaseballScoreboardViewHolder.type -> NewsHeadlineFullBaseballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeadlineFullHockeyScoreboardViewHolder.type -> NewsHeadlineFullHockeyScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeadlineFullSoccerScoreboardViewHolder.type -> NewsHeadlineFullSoccerScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeaderViewHolder.type -> NewsHeaderViewHolder(viewGroup)
        NewsTopHeadlineViewHolder.type -> NewsTopHeadlineViewHolder(viewGroup, itemSelectionListener)
        NewsHeroViewHolder.type -> NewsHeroViewHolder(viewGroup, itemSelectionListener)
        NewsTaagCoverItemViewHolder.type -> NewsTaagCoverItemViewHolder(viewGroup, itemSelectionListener)
        ThemedTentPoleViewHolder.type -> ThemedTentPoleViewHolder(viewGroup, onTentPoleClickedListener, null, itemSelectionListener)
        UnthemedTentPoleViewHolder.type -> UnthemedTentPoleViewHolder(viewGroup, onTentPoleClickedListener, itemSelectionListener)
        TeamOverviewHeaderViewHolder.type -> TeamOverviewHeaderViewHolder(viewGroup, teamsOverviewSelectionListener)
        SaagPreEventScoreViewHolder.type -> SaagPreEventScoreViewHolder(viewGroup, saagClickListener)
        TopGamesMidEventMlbScoreViewHolder.type -> TopGamesMidEventMlbScoreViewHolder(viewGroup, saagClickListener)
        SaagMidEventScoreViewHolder.type -> SaagMidEventScoreViewHolder(viewGroup, saagClickListener)
        SaagPostEventScoreViewHolder.type -> SaagPostEventScoreViewHolder(viewGroup, saagClickListener)
        SaagCtaViewHolder.type -> SaagCtaViewHolder(viewGroup, saagClickListener)
        // This is the only holder that receives lifecycleOwner in its constructor. The featured
        // live video row receives the owner in bind instead.
        NewsVideoListViewHolder.type -> NewsVideoListViewHolder(viewGroup, lifecycleOwner, itemSelectionListener, null)
        FeaturedLiveVideoItemViewHolder.type -> FeaturedLiveVideoItemViewHolder(viewGroup, itemSelectionListener)
        NewsTaagHeaderViewHolder.type -> NewsTaagHeaderViewHolder(viewGroup)
        NewsTaagNoTeamsViewHolder.type -> NewsTaagNoTeamsViewHolder(viewGroup, onTaagNoTeamsClosed)
        NewsTaagTeamVideoListViewHolder.type -> NewsTaagTeamVideoListViewHolder(viewGroup, onTaagTeamVideoClickedListener)
        NewsTaagMoreTeamNewsViewHolder.type -> NewsTaagMoreTeamNewsViewHolder(viewGroup, taagClickListener)
        NewsTaagTabletTeamNewsViewHolder.type -> NewsTaagTabletTeamNewsViewHolder(viewGroup, itemSelectionListener)
        // Tablet scores reuse saagClickListener, and the scores header on the next line reuses
        // teamsOverviewSelectionListener.
        NewsTaagTabletScoresViewHolder.type -> NewsTaagTabletScoresViewHolder(viewGroup, saagClickListener)
        NewsTaagScoresHeaderViewHolder.type -> NewsTaagScoresHeaderViewHolder(viewGroup, teamsOverviewSelectionListener)
        NewsPodcastListViewHolder.type -> NewsPodcastListViewHolder(viewGroup, podcastsPromoClickedListener)
        NewsDynamicTopicBannerViewHolder.type -> NewsDynamicTopicBannerViewHolder(viewGroup, dynamicTopicBannerClickListener)
        NewsHeroFullFootballScoreboardViewHolder.type -> NewsHeroFullFootballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeroFullBasketballScoreboardViewHolder.type -> NewsHeroFullBasketballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeroFullBaseballScoreboardViewHolder.type -> NewsHeroFullBaseballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeroFullHockeyScoreboardViewHolder.type -> NewsHeroFullHockeyScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsHeroFullSoccerScoreboardViewHolder.type -> NewsHeroFullSoccerScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsTopHeadlineFullFootballScoreboardViewHolder.type -> NewsTopHeadlineFullFootballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsTopHeadlineFullBasketballScoreboardViewHolder.type -> NewsTopHeadlineFullBasketballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsTopHeadlineFullBaseballScoreboardViewHolder.type -> NewsTopHeadlineFullBaseballScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsTopHeadlineFullHockeyScoreboardViewHolder.type -> NewsTopHeadlineFullHockeyScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        NewsTopHeadlineFullSoccerScoreboardViewHolder.type -> NewsTopHeadlineFullSoccerScoreboardViewHolder(viewGroup, itemSelectionListener, onNewsScoreboardCTAClickedListener)
        else -> throw IllegalArgumentException("Invalid viewType $viewType")
    }

    /**
     * RecyclerView binds through the three-argument overload below, so this one runs only when
     * called directly. It forwards emptyPayloads in place of a payload list.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(viewHolder, position, emptyPayloads)

    /**
     * Payloads are non-empty when the diff returned a change payload for a scoreboard pair, or
     * when notifyItemChanged was given one. They are forwarded only to the full scoreboard holders
     * and the two mid-event score holders. Every other holder is bound with its model alone.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // getItem reads the committed list, and RecyclerView binds only positions that exist in
        // it.
        val item = getItem(position)

        // Each cast assumes the model type that getItemViewType mapped to this holder, and a
        // mismatch throws ClassCastException. A holder type missing from this when is left
        // unbound, because the when is a statement with no else. Ad holders are given the cached
        // view for the model's position, which is null if none was stored.
        when (viewHolder) {
            is NewsHeadlineViewHolder -> viewHolder.bind(item as NewsHeadline)
            is NewsInlineVideoViewHolder -> viewHolder.bind(item as NewsInlineVideo)
            is InlineAdViewHolder -> (item as InlineAdModel).let { viewHolder.bind(it, ads[it.position], true) }
            is CommonInlineMessageViewHolder -> (item as CommonInlineMessageModel).let {
                // EMPTY_DATA messages are bound with a null listener. Every other message type
                // gets refreshListener, which is itself null when the constructor default was
                // kept.
                if (it.inlineMessageType == InlineMessageType.EMPTY_DATA)
                    viewHolder.bind(it, null)
            else viewHolder.bind(it, refreshListener)
            }
            is TeamHqRecapViewHolder -> viewHolder.bind(item as PromoTeamModel)
            is NorthStarViewHolder -> viewHolder.bind(item as NorthStarModel, northStarClickedListener)
            is DraftLoadingViewHolder -> viewHolder.bind(item as DraftLoadingModel)
            is PreDraftViewHolder -> viewHolder.bind(item as PreDraftModel)
            is LiveDraftViewHolder -> viewHolder.bind(item as LiveDraftModel)
            is PostDraftViewHolder -> viewHolder.bind(item as PostDraftModel)
            is DraftErrorViewHolder -> viewHolder.bind(item as DraftErrorModel)
            is DayEndDraftViewHolder -> viewHolder.bind(item as DayEndDraftModel)
            is NewsHeadlineFullFootballScoreboardViewHolder -> viewHolder.bind(item as NewsHeadlineFullScoreboardModel, payloads)
            is NewsHeadlineFullBasketballScoreboardViewHolder -> viewHolder.bind(item as NewsHeadlineFullScoreboardModel, payloads)
            is NewsHeadlineFullBaseballScoreboardViewHolder -> viewHolder.bind(item as NewsHeadlineFullScoreboardModel, payloads)
            is NewsHeadlineFullHockeyScoreboardViewHolder -> viewHolder.bind(item as NewsHeadlineFullScoreboardModel, payloads)
            is NewsHeadlineFullSoccerScoreboardViewHolder -> viewHolder.bind(item as NewsHeadlineFullScoreboardModel, payloads)
            is NewsHeaderViewHolder -> when (item) {
                is NewsBackfillHeader -> viewHolder.bind(item)
                else -> viewHolder.bind(item as NewsHeader)
            }
            is NewsTopHeadlineViewHolder -> viewHolder.bind(item as NewsTopHeadline)
            is NewsHeroViewHolder -> viewHolder.bind(item as NewsHero)
            is NewsTaagCoverItemViewHolder -> viewHolder.bind(item as NewsTaagCoverItem)
            is ThemedTentPoleViewHolder -> viewHolder.bind(item as ThemedTentPole)
            is UnthemedTentPoleViewHolder -> viewHolder.bind(item as UnthemedTentPole)
            is TeamOverviewHeaderViewHolder -> viewHolder.bind(item as TeamOverviewListItem)
            is SaagPreEventScoreViewHolder -> viewHolder.bind(item as SaagPreEventScoreModel)
            is TopGamesMidEventMlbScoreViewHolder -> viewHolder.bind(item as SaagMidEventMlbScoreModel, payloads)
            is SaagMidEventScoreViewHolder -> viewHolder.bind(item as SaagMidEventScoreModel, payloads)
            is SaagPostEventScoreViewHolder -> viewHolder.bind(item as SaagPostEventScoreModel)
            is SaagCtaViewHolder -> viewHolder.bind(item as SaagCtaModel)
            is NewsVideoListViewHolder -> viewHolder.bind(item as NewsVideoList, null)
            // The row shows the home news live event, the one that made the list add it
            is FeaturedLiveVideoItemViewHolder -> (item as FeaturedLiveVideoModel).let { model ->
                (model.liveVideoEventData ?: EventsManager.liveEventForHomeNews)?.let { viewHolder.bind(featuredPlayerProvider, lifecycleOwner, it, null, model.omnitureData) }
            }
            is NewsTaagHeaderViewHolder -> viewHolder.bind(item as NewsTaagHeaderModel)
            is NewsTaagNoTeamsViewHolder -> viewHolder.bind(item as NewsTaagNoTeamsModel)
            is NewsTaagTeamVideoListViewHolder -> viewHolder.bind(item as NewsTaagTeamVideoListModel)
            is NewsTaagMoreTeamNewsViewHolder -> viewHolder.bind(item as NewsTaagTeamMoreNewsModel)
            is NewsTaagTabletTeamNewsViewHolder -> viewHolder.bind(item as NewsTaagTabletTeamNewsModel)
            is NewsTaagTabletScoresViewHolder -> viewHolder.bind(item as NewsTaagTabletScoresModel)
            is NewsTaagScoresHeaderViewHolder -> viewHolder.bind(item as NewsTaagScoresHeaderModel)
            is NewsPodcastListViewHolder -> viewHolder.bind(item as NewsListPodcastsPromo)
            is NewsDynamicTopicBannerViewHolder -> viewHolder.bind(item as NewsDynamicTopicBannerModel)
            is NewsHeroFullFootballScoreboardViewHolder -> viewHolder.bind(item as NewsHeroFullScoreboardModel, payloads)
            is NewsHeroFullBasketballScoreboardViewHolder -> viewHolder.bind(item as NewsHeroFullScoreboardModel, payloads)
            is NewsHeroFullBaseballScoreboardViewHolder -> viewHolder.bind(item as NewsHeroFullScoreboardModel, payloads)
            is NewsHeroFullHockeyScoreboardViewHolder -> viewHolder.bind(item as NewsHeroFullScoreboardModel, payloads)
            is NewsHeroFullSoccerScoreboardViewHolder -> viewHolder.bind(item as NewsHeroFullScoreboardModel, payloads)
            is NewsTopHeadlineFullFootballScoreboardViewHolder -> viewHolder.bind(item as NewsTopHeadlineFullScoreboardModel, payloads)
            is NewsTopHeadlineFullBasketballScoreboardViewHolder -> viewHolder.bind(item as NewsTopHeadlineFullScoreboardModel, payloads)
            is NewsTopHeadlineFullBaseballScoreboardViewHolder -> viewHolder.bind(item as NewsTopHeadlineFullScoreboardModel, payloads)
            is NewsTopHeadlineFullHockeyScoreboardViewHolder -> viewHolder.bind(item as NewsTopHeadlineFullScoreboardModel, payloads)
            is NewsTopHeadlineFullSoccerScoreboardViewHolder -> viewHolder.bind(item as NewsTopHeadlineFullScoreboardModel, payloads)
        }
    }

    /**
     * super runs first. Then every cached ad view is destroyed and the ad models' listeners are
     * cleared, so reattaching the same adapter starts with an empty ad cache.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clearStoredAds()
    }

    /**
     * Called by InlineAdViewHolder through IAdHandler. put replaces whatever was stored at the
     * position, and a null adView is kept as a null entry.
     */
    override fun storeAdView(position: Int, adView: SportsAdView?) {
        ads.put(position, adView)
    }

    /**
     * Returns null when nothing was stored for the position, or when null was stored.
     */
    override fun getAdView(position: Int): SportsAdView? {
        return ads[position]
    }

    /**
     * Invoked by an InlineAdModel whose adStatusListener is this adapter.
     */
    override fun onAdLoaded(model: InlineAdModel) {
        // Rebind the row holding the loaded ad, if it is still in the list.
        val index = currentList.indexOf(model)
        // indexOf compares with equals and returns the first match, or -1 when the model is no
        // longer in the committed list, in which case nothing is notified. notifyItemChanged
        // without a payload rebinds the position with an empty payload list.
        if (index >= 0 && index < currentList.size) notifyItemChanged(index)
    }

    /**
     * Scans the committed list in order and returns true at the first item that implements
     * IHeadline.
     */
    fun hasHeadlines(): Boolean {
        // An empty list returns false at once, which is the same result the loop would reach.
        if (currentList.isEmpty()) return false

        for (item in currentList) {
            if(item is IHeadline) {
                return true
            }
        }

        return false
    }
}

/**
 * Every adapter instance shares this as ListAdapter's diff callback. The identity and content
 * checks are delegated to each model's areItemsSame and areContentsSame, so each model type
 * decides what counts as the same row.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<INewsListItem>() {

    override fun areItemsTheSame(oldItem: INewsListItem, newItem: INewsListItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil checks this only for pairs that areItemsTheSame matched. Returning false makes
    // DiffUtil ask getChangePayload and dispatch a change for that position.
    override fun areContentsTheSame(oldItem: INewsListItem, newItem: INewsListItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // For two full scoreboard models, the payload comes from comparing their scoreboardEvent
    // values, and it reaches the scoreboard holders' bind as payloads. Any other pair falls to the
    // default, which returns null, so the row is rebound with an empty payload list.
    override fun getChangePayload(oldItem: INewsListItem, newItem: INewsListItem): Any? {
        if (oldItem is BaseNewsFullScoreboardModel && newItem is BaseNewsFullScoreboardModel) {
            return oldItem.scoreboardEvent.getChangePayload(newItem.scoreboardEvent)
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
