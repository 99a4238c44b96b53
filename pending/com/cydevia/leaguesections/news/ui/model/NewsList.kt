/*
 * Builds the ordered rows of a news feed from league, player or team news. Each constructor reads
 * its slot positions and video count from AppConfigManager, then runs populateHero, populateVideos
 * where it applies, and populateHeadlines on a working copy of the headlines. The result is the
 * hero first, the video carousel second and the mixed headline section after. All three steps
 * share newsDupeCheckSet, so an id placed once is skipped later. After construction the rows are
 * read through items, getItem and size, and removeItem drops a row and releases its id.
 */
package com.cydevia.leaguesections.news.ui.model

import androidx.lifecycle.LifecycleOwner
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.news.IHeadline
import com.cydevia.common.video.IVideoListContainer
import com.cydevia.common.video.model.RelatableVideos
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsUtils
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.leaguesections.news.model.IVideoContentProvider
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.standings.PrimpyConst
import java.util.Locale
import kotlin.math.min

class NewsList {
    private val newsItems: MutableList<INewsListItem> = mutableListOf()
    /**
     * Ids already placed as hero, headline or inline video; filled by dupeCheck and emptied one id
     * at a time by removeItem.
     */
    private val newsDupeCheckSet: HashSet<String> = HashSet()
    private val adUnitId: String
    /**
     * These lists hold 1-based slot numbers as strings, matched against
     * currentItemIndex.toString() in populateHeadlines; null means no slots of that kind.
     */
    private var listTeamNewsPositions: List<String>? = null
    private var listAdsPositions: List<String>? = null
    private var inlineVideoPositionsList: List<String>? = null
    /**
     * Splits the provider's videos: the first vodCount go to the carousel, the rest to inline
     * slots. With 5 videos and vodCount 3, videos 0 to 2 fill the carousel and 3 to 4 are inline.
     */
    private var vodCount = 0
    private var myTeams = false

    constructor(lifecycleOwner: LifecycleOwner, arenaNews: AggregatedNewsContainer?, league: String?, adUnitId: String) {
        this.adUnitId = adUnitId
        // With no container or no aggregated news the list stays empty.
        if (arenaNews != null && arenaNews.aggregatedNews != null) {
            listTeamNewsPositions = AppConfigManager.getLeagueNewsTeamNewsPositions()
            listAdsPositions = AppConfigManager.leagueNewsAdPositions
            inlineVideoPositionsList = AppConfigManager.leagueNewsInlineVideoPositions
            vodCount = AppConfigManager.getLeagueNewsHorizontalVODCount()
            // The copy is mutated by populateHero and populateHeadlines as headlines are taken
            // from the front.
            val list: MutableList<IHeadline> = arenaNews.aggregatedNews.arenaNewsList.filterIsInstance<IHeadline>().toMutableList()
            populateHero(list)
            val leagueNewsVideoLeagues: List<String> = AppConfigManager.getLeagueNewsHorizontalVODLeagues()
            // The carousel is added only when league is given and its lower-cased
            // PrimpyConst.getLeagueName value is in the configured league list.
            if (!league.isNullOrEmpty() && leagueNewsVideoLeagues.any { it == PrimpyConst.getLeagueName(league).lowercase(Locale.US) })
                populateVideos(arenaNews.aggregatedNews as IVideoContentProvider?)
            // Team news is the extra list placed at team news slots, and the William Hill ad takes
            // slot 4.
            populateHeadlines(lifecycleOwner, list, arenaNews.aggregatedNews.teamNewsList.toMutableList(), arenaNews.aggregatedNews!! as IVideoContentProvider, true, WILLIAM_HILL_AD_INDEX, league, null)
        }
    }

    constructor(lifecycleOwner: LifecycleOwner, playerNews: PlayerNewsContainer?, adUnitId: String) {
        this.adUnitId = adUnitId
        if (playerNews != null && playerNews.aggregatedNews != null) {
            listTeamNewsPositions = AppConfigManager.getLeagueNewsTeamNewsPositions()
            listAdsPositions = AppConfigManager.playerNewsAdPositions
            inlineVideoPositionsList = AppConfigManager.playerNewsInlineVideoPositions
            vodCount = AppConfigManager.playerNewsHorizontalVODCount
            val list: MutableList<IHeadline> = playerNews.aggregatedNews.playerNewsList.filterIsInstance<IHeadline>().toMutableList()
            populateHero(list)
            populateVideos(playerNews.aggregatedNews as IVideoContentProvider?)
            // A William Hill index of -1 never equals currentItemIndex, which starts at 1, so
            // player news gets no William Hill ad; there is no team news list either.
            populateHeadlines(lifecycleOwner, list, null, playerNews.aggregatedNews!! as IVideoContentProvider, false, -1, null, null)
        }
    }

    constructor(lifecycleOwner: LifecycleOwner, teamNews: TeamNewsContainer?, myTeams: Boolean, adUnitId: String, league: String, teamCbsId: String?, teamNameHyphenated: String? = null, teamShortName: String? = null) {
        this.adUnitId = adUnitId
        if (teamNews != null && teamNews.aggregatedNews != null) {
            this.myTeams = myTeams
            listTeamNewsPositions = AppConfigManager.getLeagueNewsTeamNewsPositions()
            var leagueForNewsAdRequest = league
            if (myTeams) {
                listAdsPositions = AppConfigManager.getMyTeamsNewsAdPositions()
                inlineVideoPositionsList = AppConfigManager.getMyTeamsNewsInlineVideoPositions()
                vodCount = AppConfigManager.getMyTeamsNewsHorizontalVODCount()
                // My Teams feeds request the William Hill ad with league "home" instead of the
                // team's league.
                leagueForNewsAdRequest = "home"
            } else {
                listAdsPositions = AppConfigManager.teamNewsAdPositions
                inlineVideoPositionsList = AppConfigManager.teamNewsInlineVideoPositions
                vodCount = AppConfigManager.teamNewsHorizontalVODCount
            }
            val list: MutableList<IHeadline> = teamNews.aggregatedNews.teamNewsList.filterIsInstance<IHeadline>().toMutableList()
            populateHero(list)
            populateVideos(teamNews.aggregatedNews as IVideoContentProvider)
            // The team name and short name are only used to build the William Hill ad's content
            // URL.
            populateHeadlines(lifecycleOwner, list, null, teamNews.aggregatedNews as IVideoContentProvider, true, WILLIAM_HILL_AD_INDEX, leagueForNewsAdRequest, teamCbsId, teamNameHyphenated, teamShortName)
        }
    }

    /**
     * Only a first headline with a thumbnail becomes the hero. It is removed from the list even
     * when dupeCheck rejects it, so it never reappears as a plain headline. Without a thumbnail
     * the list is left untouched.
     */
    private fun populateHero(headlines: MutableList<IHeadline>?) {
        headlines ?: return
        if (headlines.isNotEmpty()) {
            val headline = headlines[0]
            if (!headline.getThumbnailUrl().isNullOrEmpty()) {
                if(dupeCheck(headline.getId())) {
                    newsItems.add(NewsHero(headline))
                }
                headlines.remove(headline)
            }
        }
    }

    // Invalid ids are never tracked, so they always pass.
    private fun dupeCheck(id: String?): Boolean {
        // A null id counts as new and is not recorded.
        id ?: return true
        return NewsUtils.isInvalidNewsId(id) || newsDupeCheckSet.add(id)
    }

    /*
     * Fills the list with headlines. Team news, inline videos, ads and the
     * William Hill ad are placed at their configured positions; team news
     * takes the slot of the next headline when its position comes up.
     */
    private fun populateHeadlines(
        lifecycleOwner: LifecycleOwner,
        headlines: MutableList<IHeadline>?,
        favoriteTeamHeadlines: MutableList<IHeadline>?,
        videoProvider: IVideoContentProvider?,
        showPlayerSpecific: Boolean,
        williamHillAdIndex: Int,
        whLeague: String?,
        teamCbsId: String?,
        teamName: String? = null,
        teamShortName: String? = null
    ) {
        // Slots are counted from here, so hero and carousel rows don't shift the configured
        // positions.
        val initialSize = newsItems.size
        var videos = if(inlineVideoPositionsList.isNullOrEmpty()) null else getInlineVideos(videoProvider)
        var inlineVideoIndex = 0

        // With no headlines left, nothing is added, including team news.
        if(headlines.isNullOrEmpty()) return
        // Running ad position given to each InlineAdModel, starting at 2 and rising by one per ad.
        var adIndex = 2

        while (
            headlines.isNotEmpty()
            || !favoriteTeamHeadlines.isNullOrEmpty()
        ) {
            // This is the 1-based slot of the next item. A headline or inline video rejected by
            // dupeCheck adds nothing, so the same slot is tried again with the next candidate.
            // Example: team news slots "2", ad slots "3", headlines h1 to h3 and team news t1 give
            // slot 1 h1, 2 t1, 3 ad, 4 William Hill, 5 h2, 6 h3.
            val currentItemIndex = (newsItems.size - initialSize) + 1
            // This check comes first, so the William Hill ad wins its slot over team news, videos
            // and ads.
            if(williamHillAdIndex == currentItemIndex) {
                newsItems.add(getWilliamHillAd(lifecycleOwner, whLeague, teamCbsId, teamName, teamShortName))
                continue
            }

            if (!favoriteTeamHeadlines.isNullOrEmpty()) {
                // Once headlines run out, the remaining team news is appended in order before any
                // video or ad check, so no further ads or inline videos follow.
                if(headlines.isEmpty()) {
                    val headline = favoriteTeamHeadlines[0]
                    favoriteTeamHeadlines.remove(headline)
                    addHeadline(headline, showPlayerSpecific)
                    continue
                } else if(listTeamNewsPositions?.contains(currentItemIndex.toString()) == true) {
                    val headline = favoriteTeamHeadlines[0]
                    favoriteTeamHeadlines.remove(headline)
                    addHeadline(headline, showPlayerSpecific)
                    continue
                }
            }

            //Inline VOD positions
            if (videos != null && !videos.isEmpty() && inlineVideoIndex < videos.count) {
                // Each inline slot uses the next video. A duplicate is still consumed but skipped,
                // and inline slots stop once every inline video is used.
                if (inlineVideoPositionsList != null && (inlineVideoPositionsList!!.contains(currentItemIndex.toString()))) {
                    val video = videos.getVideoList()[inlineVideoIndex++]
                    if(dupeCheck(video.getId())) {
                        newsItems.add(NewsInlineVideo(video))
                    }
                    continue
                }
            }

            // validate and add ad if necessary.
            if (listAdsPositions != null && listAdsPositions!!.contains(currentItemIndex.toString())) {
                // Ads are not dupe-checked and always fill their slot.
                newsItems.add(InlineAdModel(lifecycleOwner, adUnitId, AdSetup.inlineAdSizesSupported,  null).also { it.position = adIndex++ })
                continue
            }
            // When no other item claims the slot, the next headline fills it.
            val headline = headlines[0]
            headlines.remove(headline)
            addHeadline(headline, showPlayerSpecific)
        }
    }

    // Inline VODs are the provider's videos that come after the first vodCount shown in the horizontal carousel
    private fun getInlineVideos(videos: IVideoContentProvider?): RelatableVideos? {
        if (videos == null) return null
        val videoData = videos.getVideos()
        // This returns null when there are no more videos than vodCount, so every video fits in
        // the carousel.
        return if(videoData == null || videoData.isEmpty() || vodCount >= videoData.count) null else RelatableVideos().also { it.videoList = videoData.videoList.subList(vodCount, videoData.count) }
    }

    // This rips the videoList out of the RelatableVideos object and returns a RelatableVideos object that contains only the first N videos
    private fun getHorizontalScrollerVideos(videos: IVideoContentProvider?): RelatableVideos? {
        if (videos == null) return null
        val videoData = videos.getVideos()
        // min keeps the range inside the list when there are fewer videos than vodCount; a
        // vodCount of 0 gives an empty range, which populateVideos skips.
        return if(videoData == null || videoData.isEmpty()) null else RelatableVideos().also { it.videoList = videoData.videoList.subList(0, min(vodCount, videoData.count)) }
    }

    private fun addHeadline(headline: IHeadline?, showPlayerSpecific: Boolean) {
        headline ?: return
        if(dupeCheck(headline.getId())) {
            // Video-category headlines get their own row type, and only plain headlines carry
            // showPlayerSpecific.
            newsItems.add(if (headline.isVideoCategory()) NewsHeadlineVideo(headline) else NewsHeadline(headline, showPlayerSpecific))
        }
    }

    private fun populateVideos(videoProvider: IVideoContentProvider?) {
        videoProvider ?: return
        val vids = getHorizontalScrollerVideos(videoProvider)
        if(vids != null && !vids.isEmpty()) {
            // Carousel videos are not passed to dupeCheck, and inline videos come from the range
            // after them, so the two never overlap.
            newsItems.add(NewsVideoList(vids as IVideoListContainer))
        }
    }

    private fun getWilliamHillAd(
        lifecycleOwner: LifecycleOwner,
        league: String?,
        teamCbsId: String?,
        teamNameHyphenated: String?,
        cbsAbbrev: String?) : InlineAdModel {
        // Targeting always carries pos and ptype; league and teamIds are added only when given.
        val whContentTargeting: MutableMap<String,String> = HashMap()
        whContentTargeting["pos"] = "dynamic"
        whContentTargeting["ptype"] = "news"
        if(!league.isNullOrEmpty()) {
            // The league code is converted before it is mapped to the William Hill league value.
            val whLeagueRequest = WilliamHillHelper.getLeagueForWilliamHillRequest(Constants.leagueFromCode(league))
            whContentTargeting["league"] = whLeagueRequest
        }
        if(!teamCbsId.isNullOrEmpty()) {
            whContentTargeting["teamIds"] = teamCbsId
        }
        val whAdModel = InlineAdModel(lifecycleOwner, adUnitId, AdSetup.williamHillAdSizes, whContentTargeting)
        whAdModel.isWilliamHillAd = true
        // The William Hill ad has the Amazon flow disabled, zero minimum height and zero margins.
        whAdModel.amazonFlowEnabled = false
        whAdModel.minHeight = 0
        whAdModel.bottomMarginInDp = 0
        whAdModel.topMarginInDp = 0
        // This runs even when league is null or empty; a null result leaves contentUrl unset and
        // only logs an error.
        val whContentUrlLeague = WilliamHillHelper.getLeagueForContentUrl(Constants.leagueFromCode(league))
        if (whContentUrlLeague != null) {
            whAdModel.contentUrl = WilliamHillHelper.getNewsAdContentUrl(whContentUrlLeague, teamNameHyphenated, cbsAbbrev)
        } else {
            Diagnostics.e(TAG, "whContentUrlLeague $whContentUrlLeague, teamName $teamNameHyphenated or cbsAbbrev $cbsAbbrev null for content url")
        }
        return whAdModel
    }

    /**
     * This returns the backing list itself, so changes made through it bypass newsDupeCheckSet.
     */
    val items: MutableList<INewsListItem>
        get() = newsItems

    fun getItem(position: Int): INewsListItem? {
        // Only the upper bound is checked; a position at or past the end gives null.
        return if (position < newsItems.size) {
            newsItems[position]
        } else null
    }

    val isEmpty: Boolean
        get() = newsItems.isEmpty()

    fun size() = newsItems.size

    fun removeItem(item: INewsListItem): Int {
        // Taken before removal; it is -1 when the item is absent, and then the list is unchanged.
        val position = newsItems.indexOf(item)
        // Releasing the id lets a later dupeCheck accept it again.
        when (item) {
            is IHeadline -> newsDupeCheckSet.remove((item as IHeadline).getId())
            is VideoModel.Video -> newsDupeCheckSet.remove(item.getId())
        }
        newsItems.remove(item)
        return position
    }

    companion object {
        private val TAG = NewsList::class.java.simpleName
        /**
         * Compared with currentItemIndex, so this is the 4th slot after the hero and carousel, not
         * of the whole list.
         */
        private const val WILLIAM_HILL_AD_INDEX = 4 // Always cemented to the 4th item in a news listing
    }
}
