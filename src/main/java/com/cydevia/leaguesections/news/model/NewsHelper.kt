package com.cydevia.leaguesections.news.model

import android.content.Context
import android.content.Intent
import android.text.Html
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.news.IHeadline
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.news.article.model.Article
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Helps with scrubbing sets of news data when/if needed
 */
object NewsHelper {

    /**
     * Takes a list and filters out similar items from the provided list, based on ID
     *
     * @param headlines A list of headlines of type T
     * @return A de-duplicated list of headlines
     */
    fun <T : IHeadline> deDupeNewsList(headlines: List<T>?): List<T>? {
        // Items with an invalid ID always pass, so they are never collapsed. For valid IDs only
        // the first occurrence is kept, e.g. IDs [a, 0, a, 0] give [a, 0, 0].
        val seen = HashSet<String?>()
        return headlines?.filter { headline ->
            isInvalidNewsId(headline.getId()) || seen.add(headline.getId())
        }
    }

    /**
     * The backfill list without the headlines already shown in [shownHeadlines] (matched by ID),
     * de-duplicated like [deDupeNewsList].
     */
    fun <T : IHeadline> deDupeBackfillNewsList(backfillHeadlines: List<T>?, shownHeadlines: List<IHeadline>?): List<T>? {
        val shownIds = shownHeadlines?.mapNotNull { it.getId() }?.toHashSet().orEmpty()
        return deDupeNewsList(backfillHeadlines?.filter { isInvalidNewsId(it.getId()) || !shownIds.contains(it.getId()) })
    }

    /**
     * The arena id of the league a headline's primary topic names, or the topic itself when no
     * league is associated with it.
     */
    fun mapHeadlinesPrimaryTopicToArenaIdIfPossible(primaryTopic: String?): String? =
        NavigationManager.getLeagueAssociatedWithTopic(primaryTopic)?.id ?: primaryTopic

    fun getGameTrackerEvents(headlines: List<IHeadline>?): List<SimpleEvent>? {
        return headlines?.mapNotNull {
            // Only gametracker items with both gameId and leagueAbbr non-null yield an event. All
            // others are dropped.
            if (it.getCategory() == BaseNewsHeadline.CATEGORY_GAMETRACKER) {
                SafeLet.safeLet(it.getGameId(), it.getLeagueAbbr()) { gameId, league ->
                    SimpleEvent(
                        eventId = gameId, primpyLeague = league
                    )
                }
            } else null
        }
    }

    fun getDebugGameTrackerSimpleEvent(): SimpleEvent? {
        // Null unless debug settings are enabled and both forced values are present and non-empty.
        return if (DebugSettingsRepository.isEnabled()) {
            val simpleEvent = SafeLet.safeLet(
                DebugSettingsRepository.getForceNewsScoreboardEventId(),
                DebugSettingsRepository.getForceNewsScoreboardPrimpyLeague()
            ) { gameId, primpyLeague ->
                return@safeLet if (gameId.isNotEmpty() && primpyLeague.isNotEmpty()) SimpleEvent(
                    eventId = gameId,
                    primpyLeague = primpyLeague
                ) else null
            }
            simpleEvent
        } else null
    }

    /**
     * Takes a list and filters out similar articles based on article ID
     */
    fun deDupeArticleList(videos: List<Article>?): List<Article>? {
        // Keeps the first article per ID. Articles with null IDs collapse to one, since the set
        // accepts null.
        val seen = HashSet<String?>()
        return videos?.filter {
            seen.add(it.getArticleId())
        }
    }

    /**
     * Takes a list of videos and filters out duplicate video IDs
     */
    fun deDupeVideoList(videos: List<RelatableVideo>?): List<RelatableVideo>? {
        // Keeps the first video per ID. Null IDs collapse to a single entry.
        val seen = HashSet<String?>()
        return videos?.filter {
            seen.add(it.id)
        }
    }

    fun isInvalidNewsId(id: String?): Boolean {
        // Null, blank and "0" all count as having no usable ID.
        return id == null || id.isBlank() || id == "0"
    }

    fun scrubAuthorName(author: Author): String? {
       return if (author.name.equals(Author.AUTHOR_NAME_EXTERNAL_CONTRIBUTOR, ignoreCase = true)) {
            null
        } else {
           author.name
        }
    }

    fun buildShareArticleIntent(title: String?, url: String?, context: Context?): Intent? {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(title.orEmpty(),Html.FROM_HTML_MODE_LEGACY))
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)

        // Verify it resolves
        val activities = context?.packageManager?.let { sendIntent.resolveActivity(it) }
        // Null is returned when the context is null or no activity can handle the share, so
        // callers must handle a missing intent.
        val isIntentSafe = activities != null

        // Start a chooser if intent is safe
        if (context != null && isIntentSafe) {
            return Intent.createChooser(sendIntent, context.getString(R.string.share))
        }
        return null
    }

}
