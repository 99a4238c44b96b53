/*
 * Turns raw news articles, best-bets payloads and a video into the data the picks tab displays.
 * build is the entry point: it caps and converts articles into headlines and turns each payload
 * into an ordered card list, locking some cards for logged-out users. After construction, callers
 * read the card lists directly, ask whether any top picks exist, and get the early-edge video only
 * when it is dated today in Eastern Time.
 */
package com.cydevia.leaguesections.picks.ui.model

import android.icu.util.Calendar
import android.icu.util.GregorianCalendar
import android.icu.util.TimeZone
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.ui.adapters.NewsListBase
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.picks.more.ui.model.PicksLockedCard
import com.cydevia.leaguesections.picks.more.ui.model.PicksUnlockedCard
import com.cydevia.leaguesections.picks.viewmodel.BestBetsPayload
import com.cydevia.news.article.model.Article
import com.cydevia.news.article.model.ArticleContainer
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.Date

/**
 * Upper bound on the number of headlines kept after de-duplication.
 */
private const val MAX_NEWS_ITEMS = 40
private const val EASTERN_TIMEZONE_STRING = "America/New_York"
/**
 * Number of cards a logged-out user sees unlocked before the rest are shown locked.
 */
private const val NUMBER_OF_UNLOCKED_CARDS = 2

class PicksTabPayload(
        val newsItems: List<NewsHeadline>,
        private val sportsLineEarlyEdgeVideo: VideoOnDemandInterface?,
        val nflTopPicksCards: List<IPicksCard>,
        val cfbTopPicksCards: List<IPicksCard>,
        val otherTopPicksCards: List<IPicksCard>,
        val topLongshotsCards: List<IPicksCard>,
        val userHasOpmPools: Boolean?,
        val userHasBracketTeams: Boolean?
) {
    companion object {
        /**
         * Three payloads become top-picks card lists and one becomes the longshots list; a null
         * payload yields an empty list rather than null.
         */
        fun build(articleContainer: ArticleContainer?,
                  sportsLineEarlyEdgeVideo: VideoOnDemandInterface?,
                  nflTopPicksPayload: BestBetsPayload?,
                  cfbTopPicksPayload: BestBetsPayload?,
                  otherTopPicksPayload: BestBetsPayload?,
                  longShotsPayload: BestBetsPayload?,
                  userHasOpmPools: Boolean?,
                  userHasBracketTeams: Boolean?
        ): PicksTabPayload {
            val newsItems = buildNewsItems(articleContainer)
            return PicksTabPayload(newsItems, sportsLineEarlyEdgeVideo,
                    buildCards(PicksSectionTypeEnum.TOP_PICKS, nflTopPicksPayload),
                    buildCards(PicksSectionTypeEnum.TOP_PICKS, cfbTopPicksPayload),
                    buildCards(PicksSectionTypeEnum.TOP_PICKS, otherTopPicksPayload),
                    buildCards(PicksSectionTypeEnum.TOP_LONGSHOTS, longShotsPayload),
                    userHasOpmPools,
                    userHasBracketTeams)
        }

        private fun buildCards(typeEnum: PicksSectionTypeEnum, bestBetsPayload: BestBetsPayload?): List<IPicksCard> {
            // The section type chooses which list of the payload is read, so one payload could
            // feed either section.
            val topModels = when (typeEnum) {
                PicksSectionTypeEnum.TOP_PICKS -> bestBetsPayload?.topPicks
                PicksSectionTypeEnum.TOP_LONGSHOTS -> bestBetsPayload?.topLongshots
            } ?: emptyList()
            val unlockedCards: MutableList<IPicksCard> = ArrayList()
            val lockedCards: MutableList<IPicksCard> = ArrayList()
            // Logged-out users only get the first few cards unlocked; the rest are shown locked
            if (FantasyHelper.isLoggedIn()) {
                unlockedCards.addAll(topModels.map { PicksUnlockedCard.build(typeEnum, it) })
            } else if (topModels.size > NUMBER_OF_UNLOCKED_CARDS) {
                // With 5 models and a limit of 2, models 0 and 1 become unlocked cards and models
                // 2 to 4 become locked cards.
                unlockedCards.addAll(topModels.subList(0, NUMBER_OF_UNLOCKED_CARDS).map { PicksUnlockedCard.build(typeEnum, it) })
                lockedCards.addAll(topModels.subList(NUMBER_OF_UNLOCKED_CARDS, topModels.size).map { PicksLockedCard.build(typeEnum, it) })
            } else {
                unlockedCards.addAll(topModels.map { PicksUnlockedCard.build(typeEnum, it) })
            }
            // Unlocked cards always come before locked cards in the returned list.
            val cards = unlockedCards.toMutableList()
            cards.addAll(lockedCards)
            return cards
        }

        private fun buildNewsItems(articleContainer: ArticleContainer?): List<NewsHeadline> {
            val helper = NewsHelper
            // A null container or a null result from this call gives a null list, which falls
            // through to the empty-list result below.
            val articles: List<Article>? = NewsListBase.getListOrNullIfDebug(articleContainer?.articles)
            val dedupedArticleList: List<Article>? = helper.deDupeArticleList(articles)
            val articleHeadlines = dedupedArticleList?.map {
                // Every headline is tagged with the same fixed source string.
                NewsHeadline.build(it, helper.mapHeadlinesPrimaryTopicToArenaIdIfPossible(it.getArticleLeague()), "article-expert insights")
            }
            // Headlines are de-duplicated before truncation, so the cap of 40 counts unique
            // articles; for example, 55 unique articles become the first 40.
            return articleHeadlines?.let { allHeadlines ->
                val maxItems = MAX_NEWS_ITEMS
                if (allHeadlines.size > maxItems) {
                    allHeadlines.subList(0, maxItems)
                } else {
                    allHeadlines
                }
            } ?: emptyList<NewsHeadline>()
        }
    }

    /**
     * Returns null when there is no video, when the video has no date, or when the date is not
     * today in Eastern Time.
     */
    fun getTodaysSportslineEarlyEdgeVideo(): VideoOnDemandInterface? {
        sportsLineEarlyEdgeVideo?.let { video ->
            video.getVideoDate()?.let { date ->
                return if (isVideoFromToday(date)) {
                    sportsLineEarlyEdgeVideo
                } else {
                    null
                }
            }
        }
        return null
    }

    private fun isVideoFromToday(videoDate: Date): Boolean {
        // A debug setting skips the date check, so any dated video is returned.
        if (DebugSettingsRepository.shouldIgnoreSportslineEarlyEdgeSameDayRequirement()) {
            return true
        }

        // Compare calendar dates in Eastern Time
        val videoCalendar = GregorianCalendar().apply {
            time = videoDate
            // Changing the zone after setting the time keeps the same instant, so the year, month
            // and day fields below are read as Eastern Time.
            timeZone = TimeZone.getTimeZone(EASTERN_TIMEZONE_STRING)
        }
        // A new calendar starts at the current moment, so this holds today's date in Eastern Time.
        val compareValue = GregorianCalendar().apply {
            timeZone = TimeZone.getTimeZone(EASTERN_TIMEZONE_STRING)
        }
        // A video from 23:30 Eastern on one day fails this check at 00:10 Eastern the next day,
        // even though less than an hour has passed.
        return videoCalendar.get(Calendar.YEAR) == compareValue.get(Calendar.YEAR) && videoCalendar.get(Calendar.MONTH) == compareValue.get(Calendar.MONTH) && videoCalendar.get(Calendar.DAY_OF_MONTH) == compareValue.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Longshot cards do not count here; only the three top-picks lists are checked.
     */
    fun payloadHasTopPicksCardsToDisplay() = nflTopPicksCards.isNotEmpty() || cfbTopPicksCards.isNotEmpty() || otherTopPicksCards.isNotEmpty()
}
