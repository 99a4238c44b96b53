/*
 * Turns CMS GraphQL fragments into home-feed data: the related league, teams and event id, content
 * labels, live and expiry flags, and finally a home content item. Related-content entries from
 * both fragment families are first mapped into CmsRelatedContentData, so one set of private
 * helpers resolves league, teams and event for every public extension. Each getRelatedTeams call
 * resolves the league first, because that league decides which of several database rows sharing a
 * CBS team id is chosen. The team lookup reads SportsDatabase, so the team functions are suspend.
 * A debug setting can force the content label of articles, videos and live blogs.
 */
package com.cydevia.leaguesections.home.server

import com.apollographql.apollo.api.Optional
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.fragment.CMSArticleFragment
import com.cydevia.helios.fragment.CMSLiveBlogFragment
import com.cydevia.helios.fragment.CMSRelatedContentFragment
import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.fragment.VideoPlayerCMSRelatedContentFragment
import com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment
import com.cydevia.helios.parseDateTime
import com.cydevia.helios.type.CMSRelatedContentIDsInput
import com.cydevia.helios.type.CMSRelatedContentInInput
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.GraphicsCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.InlineVideo
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrImage
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrMixedMedia
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrVideo
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.PrimpyConst
import java.util.Date

/**
 * The two slugs are matched case-insensitively as substrings of a label name, while UPDATING_LIVE
 * must equal the whole label name, ignoring case.
 */
private const val SLUG_BREAKING_NEWS = "breaking news"
private const val SLUG_INJURY_UPDATE = "injury update"
private const val UPDATING_LIVE = "updating now"

/**
 * The event id comes only from a game object here, while the other overload also falls back to an
 * event object.
 */
private fun toCmsRelatedContentData(fragment: VideoPlayerCMSRelatedContentFragment): CmsRelatedContentData {
    return CmsRelatedContentData(
        category = fragment.category,
        leagueFragment = fragment.`object`?.onLeague?.contentFeedLeagueFragment,
        teamFragment = fragment.`object`?.onTeam?.contentFeedTeamFragment,
        eventId = fragment.`object`?.onGame?.id,
    )
}

/**
 * When both are present, the game id wins over the event id.
 */
private fun toCmsRelatedContentData(fragment: CMSRelatedContentFragment): CmsRelatedContentData {
    return CmsRelatedContentData(
        category = fragment.category,
        leagueFragment = fragment.`object`?.onLeague?.contentFeedLeagueFragment,
        teamFragment = fragment.`object`?.onTeam?.contentFeedTeamFragment,
        eventId = fragment.`object`?.onGame?.contentFeedGameFragment?.id ?: fragment.`object`?.onEvent?.contentFeedEventFragment?.id,
    )
}

/**
 * Tries the topic-to-league mapping first, then looks the same string up as a league id, which is
 * skipped for null; logs at info level when neither lookup finds a league.
 */
private fun getRelatedLeagueFromPrimaryTopic(primaryTopic: String?): RelatedLeague? {
    // NOTE: primaryTopic can be either a topicId or leagueId
    val league = NavigationManager.getLeagueAssociatedWithTopic(primaryTopic)?.let { RelatedLeague(it.id) }
        ?: if (primaryTopic != null) NavigationManager.getLeagueById(primaryTopic)?.let { RelatedLeague(it.id) } else null

    if (league == null) {
        Diagnostics.i("CmsComponentExtensions") { """League not found for primaryTopic "$primaryTopic"""" }
    }

    return league
}

private fun getRelatedLeague(
    relatedContent: List<CmsRelatedContentData>?,
    primaryTopicName: String?,
): RelatedLeague? {
    // The primary topic always wins. Otherwise only "primary" entries whose league id parses as an
    // int and maps to a known internal league are kept. The result is used only when one or two
    // leagues survive: with two it returns the first, and with three or none it returns null.
    return getRelatedLeagueFromPrimaryTopic(primaryTopicName) ?: relatedContent
        ?.mapNotNull { relatedContent ->
            relatedContent.leagueFragment?.let { leagueFragment ->
                val cbsLeagueId = leagueFragment.id.toIntOrNull()
                // A non-numeric id such as "abc" gives a null from toIntOrNull, so the entry is
                // dropped.
                if (relatedContent.category == "primary" && cbsLeagueId != null) {
                    val internal = Constants.leagueFromCbsId(cbsLeagueId)
                    if (internal != Constants.SPORT_UNKNOWN) {
                        RelatedLeague(PrimpyConst.getPrimpyLeagueFromInternalLeague(internal))
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        ?.takeUnless { it.isEmpty() || it.size > 2 } // Ignore more than 2 leagues
        ?.firstOrNull()
}

/**
 * Returns null when relatedContent is null or no team resolves to a database row; each "primary"
 * team entry runs its own database query.
 */
private suspend fun getRelatedTeams(
    relatedContent: List<CmsRelatedContentData>?,
    relatedLeague: RelatedLeague?,
): List<RelatedTeam>? {
    if (relatedContent == null) return null

    return relatedContent
        .mapNotNull { relatedContent ->
            relatedContent.takeIf { it.teamFragment != null && it.category == "primary" }
                ?.let { it.teamFragment?.let { teamFragment ->
                    val relatedLeagueInternal = relatedLeague?.arenaId?.let { arenaId ->
                        val leagueInternal = Constants.leagueFromCode(PrimpyConst.getInternalLeagueFromPrimpyLeague(arenaId))
                        leagueInternal.takeIf { it != Constants.SPORT_UNKNOWN }
                    }
                    // One CBS team id can match rows in several leagues, so the query keeps those
                    // duplicates.
                    val dbTeams = SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsWithDupesSuspend(setOf(teamFragment.id))
                    // Prefers the row in the related league and otherwise takes the first row; for
                    // example, with rows in leagues 3 and 7 and a related internal league 7, the
                    // row in league 7 is used.
                    val dbTeam = if (relatedLeague != null && relatedLeagueInternal != null) {
                        dbTeams.find { it.leagueInt == relatedLeagueInternal } ?: dbTeams.firstOrNull()
                    } else {
                        dbTeams.firstOrNull()
                    }
                    // Every league of the matching rows is passed along with the chosen row, not
                    // only the chosen row's league.
                    val dbLeagueIds = dbTeams.map { it.leagueInt }

                    dbTeam?.let { RelatedTeam(it, dbLeagueIds) }
                }
            }
        }
        .takeIf { it.isNotEmpty() }
}

/**
 * singleOrNull gives a result only when exactly one entry has an event id; zero or two or more ids
 * give null.
 */
private fun getRelatedEventId(relatedContent: List<CmsRelatedContentData>?): String? {
    return relatedContent
        ?.mapNotNull { it.eventId }
        ?.singleOrNull()
}

fun VideoPlayerCMSVersionableContentInterfaceFragment.getRelatedLeague(): RelatedLeague? {
    return getRelatedLeague(
        relatedContent = relatedContent?.map { it.videoPlayerCMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        primaryTopicName = primaryTopic?.name,
    )
}

/**
 * Calls getRelatedLeague again, which repeats the NavigationManager lookups for this fragment.
 */
suspend fun VideoPlayerCMSVersionableContentInterfaceFragment.getRelatedTeams(): List<RelatedTeam>? {
    return getRelatedTeams(
        relatedContent = relatedContent?.map { it.videoPlayerCMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        relatedLeague = getRelatedLeague(),
    )
}

fun VideoPlayerCMSVersionableContentInterfaceFragment.getRelatedEventId(): String? {
    return getRelatedEventId(
        relatedContent = relatedContent?.map { it.videoPlayerCMSRelatedContentFragment.let(::toCmsRelatedContentData) },
    )
}

fun CmsVersionableContentInterfaceFragment.getRelatedLeague(): RelatedLeague? {
    return getRelatedLeague(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        primaryTopicName = primaryTopic?.name,
    )
}

suspend fun CmsVersionableContentInterfaceFragment.getRelatedTeams(): List<RelatedTeam>? {
    return getRelatedTeams(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        relatedLeague = getRelatedLeague(),
    )
}

fun CmsVersionableContentInterfaceFragment.getRelatedEventId(): String? {
    return getRelatedEventId(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
    )
}

/**
 * A null primary topic means the league comes only from the related-content entries.
 */
fun CMSSocialVideoContentFragment.getRelatedLeague(): RelatedLeague? {
    return getRelatedLeague(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        primaryTopicName = null,
    )
}

suspend fun CMSSocialVideoContentFragment.getRelatedTeams(): List<RelatedTeam>? {
    return getRelatedTeams(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
        relatedLeague = getRelatedLeague(),
    )
}

fun CMSSocialVideoContentFragment.getRelatedEventId(): String? {
    return getRelatedEventId(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
    )
}

fun CMSLiveBlogFragment.getRelatedEventId(): String? {
    return getRelatedEventId(
        relatedContent = relatedContent?.map { it.cMSRelatedContentFragment.let(::toCmsRelatedContentData) },
    )
}

/**
 * Builds the related-content filter for a video query, with at most one id in each list. A league
 * id is only included when its arenaId resolves through NavigationManager to a CBS league id, sent
 * as a string.
 */
fun buildCmsVideoRelatedContentIn(
    relatedContent: ContentMetaDataRelated?,
    relatedGameId: String?,
): Optional<CMSRelatedContentInInput> {
    val gameIds = if (relatedGameId != null) listOf(relatedGameId) else null

    val leagueIds = relatedContent?.relatedLeague?.arenaId?.let { arenaId ->
        NavigationManager.getLeagueById(arenaId)?.cbsLeagueId?.let { listOf(it.toString()) } // map to cbs league id
    }

    val teamIds = relatedContent?.relatedTeam?.dbTeam?.cbsId?.let { listOf(it) }

    // When nothing is known, the whole filter is absent instead of a filter with three empty
    // fields.
    if (gameIds == null && leagueIds == null && teamIds == null) return Optional.absent()

    return Optional.present(
        CMSRelatedContentInInput(
            idsIn = Optional.present(
                CMSRelatedContentIDsInput(
                    sportsObjectGame = Optional.presentIfNotNull(gameIds),
                    sportsObjectLeague = Optional.presentIfNotNull(leagueIds),
                    sportsObjectTeam = Optional.presentIfNotNull(teamIds),
                )
            )
        )
    )
}

/**
 * True only when the flag is set and eventEnd is strictly later than the current time; a null end
 * always gives false.
 */
fun isUpdatingLive(isUpdatingLive: Boolean, eventEnd: Date?): Boolean {
    if (!isUpdatingLive) return false
    val end = eventEnd ?: return false
    return System.currentTimeMillis() < end.time // event not over yet since the date is in the future
}

/**
 * The flag is set when any label name equals "updating now", ignoring case.
 */
fun CMSLiveBlogFragment.isUpdatingLiveLiveBlog(eventEnd: Date?) =
    isUpdatingLive(labels.any { it.name.equals(UPDATING_LIVE, ignoreCase = true) }, eventEnd)

/**
 * Scans the items in order and returns on the first name containing a slug; a name containing both
 * slugs gives BREAKING because that case is checked first. Null names are skipped.
 */
private fun <T> List<T>?.firstContentLabelOrNull(getName: (T) -> String?): ContentLabel? {
    if (this == null) return null

    for (item in this) {
        val labelName = getName(item) ?: continue
        when {
            labelName.contains(SLUG_BREAKING_NEWS, ignoreCase = true) -> return ContentLabel.BREAKING
            labelName.contains(SLUG_INJURY_UPDATE, ignoreCase = true) -> return ContentLabel.INJURY_UPDATE
        }
    }
    return null
}

val CMSArticleFragment.contentLabel: ContentLabel?
    get() {
        // The forced debug label is returned before any label is read.
        DebugSettingsRepository.getDopamineForceContentLabel()?.let { return it }

        // The first matching label in list order decides the result; null labels and null names
        // are skipped, and a name with both slugs counts as BREAKING.
        if (labels != null) {
            for (label in labels) {
                val labelName = label?.name ?: continue
                when {
                    labelName.contains(SLUG_BREAKING_NEWS, ignoreCase = true) -> return ContentLabel.BREAKING
                    labelName.contains(SLUG_INJURY_UPDATE, ignoreCase = true) -> return ContentLabel.INJURY_UPDATE
                }
            }
        }

        return null
    }

val CMSVideoFragment.contentLabel: ContentLabel?
    get() {
        // Same override and label rules as the article getter; the debug setting is read twice
        // here.
        if (DebugSettingsRepository.getDopamineForceContentLabel() != null) {
            return DebugSettingsRepository.getDopamineForceContentLabel()
        }

        if (labels != null) {
            for (label in labels) {
                val labelName = label?.name ?: continue
                when {
                    labelName.contains(SLUG_BREAKING_NEWS, ignoreCase = true) -> return ContentLabel.BREAKING
                    labelName.contains(SLUG_INJURY_UPDATE, ignoreCase = true) -> return ContentLabel.INJURY_UPDATE
                }
            }
        }

        return null
    }

val CMSLiveBlogFragment.contentLabel: ContentLabel?
    get() {
        // Same override and label rules as the article getter.
        if (DebugSettingsRepository.getDopamineForceContentLabel() != null) {
            return DebugSettingsRepository.getDopamineForceContentLabel()
        }

        if (labels != null) {
            for (label in labels) {
                val labelName = label?.name ?: continue
                when {
                    labelName.contains(SLUG_BREAKING_NEWS, ignoreCase = true) -> return ContentLabel.BREAKING
                    labelName.contains(SLUG_INJURY_UPDATE, ignoreCase = true) -> return ContentLabel.INJURY_UPDATE
                }
            }
        }

        return null
    }

/**
 * Null when expiresAt is not a String or cannot be parsed; true when the parsed time is earlier
 * than now.
 */
val UserRecommendedContentFragment.Slate.isExpired:Boolean?
    get() {
        expiresAt.let {
            if (it is String) {
                return it.parseDateTime()?.let { date -> date.time < System.currentTimeMillis() }
            }
        }
        return null

    }

/**
 * Only the first related entry whose object is a game is used; if that game has no league, or its
 * league id is not numeric, the result is null even when later entries have a league. A league
 * that maps to "unknown" also gives null.
 */
fun CmsVersionableContentInterfaceFragment.getRelatedGamePrimpyLeague(): String? {
    return relatedContent?.firstOrNull { it.cMSRelatedContentFragment.`object`?.onGame != null }?.cMSRelatedContentFragment?.let {
        it.`object`?.onGame?.contentFeedGameFragment?.let { gameFragment ->
            gameFragment.league?.let { league ->
                league.id?.let { leagueId ->
                    leagueId.toIntOrNull()?.let { leagueIdInt ->
                        val leagueInternal = Constants.leagueFromCbsId(leagueIdInt)
                        PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInternal).takeIf { it != "unknown" }
                    }
                }
            }
        }
    }
}

/**
 * The first non-null fragment in this order decides the item type; articles, videos and live blogs
 * also receive the versionable fragment, and null is returned when no listed fragment is set.
 */
suspend fun RecommendedContentByIdsQuery.CmsRecommendedContent.toHomeContentItem(contentInfoModel: HomeFeedContentInfoModel?): HomeContentServerMarkerInterface? {
    return when {
        graphicsCardFragment != null -> GraphicsCard.build(graphicsCardFragment, contentInfoModel)

        xTweetFragment != null -> BaseTweet.build(xTweetFragment, contentInfoModel)

        cMSArticleFragment != null -> Headline.build(cMSArticleFragment, cmsVersionableContentInterfaceFragment, contentInfoModel)

        cMSVideoFragment != null -> InlineVideo.build(cMSVideoFragment, cmsVersionableContentInterfaceFragment, contentInfoModel)

        cMSLiveBlogFragment != null -> LiveBlog.build(cMSLiveBlogFragment, cmsVersionableContentInterfaceFragment, contentInfoModel)

        cMSSocialImageContentFragment != null -> SprinklrImage.build(cMSSocialImageContentFragment, contentInfoModel)

        cMSSocialVideoContentFragment != null -> SprinklrVideo.build(cMSSocialVideoContentFragment, contentInfoModel)

        cMSSocialMultiMediaContentFragment != null -> SprinklrMixedMedia.build(cMSSocialMultiMediaContentFragment, contentInfoModel)

        else -> null
    }
}
