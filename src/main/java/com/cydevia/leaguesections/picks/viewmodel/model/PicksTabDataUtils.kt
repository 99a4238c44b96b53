/*
 * Builds the data behind a picks tab from app config, navigation state and query results: league
 * filters, second-level filters, filtered news headlines, and expert pick payloads.
 * getAvailableLeagues feeds the first-level filter builder. The output of buildPromotedExpertPicks
 * is passed to buildLockedExpertPicks so that picks already shown as promoted are dropped. Null
 * config or query data gives empty lists or a zero count, not an error.
 */
package com.cydevia.leaguesections.picks.viewmodel.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.PrimpyOdds
import com.cydevia.common.expertpicks.data.ExpertPick
import com.cydevia.common.expertpicks.data.getLeagueName
import com.cydevia.common.filters.data.FilterItemModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.helios.PicksTabExpertPicksQuery
import com.cydevia.helios.PicksTabUnauthorizedExpertPicksQuery
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.ui.adapters.NewsListBase
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.news.article.model.ArticleContainer
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/* Picks tab filters */
/** 2nd level filter ids */
const val FAVORITES_FILTER_ID = "favorites_filter_id"
const val EXPERT_PICKS_FILTER_ID = "expert_picks_filter_id"
const val TOP_PICKS_FILTER_ID = "top_picks_filter_id"
/**
 * Fixes the order of the second-level filters in the output, whatever order the caller asks for
 * them in.
 */
private val SECOND_LEVEL_FILTER_ORDER = listOf(FAVORITES_FILTER_ID, EXPERT_PICKS_FILTER_ID, TOP_PICKS_FILTER_ID)
/**
 * Every id in SECOND_LEVEL_FILTER_ORDER needs an entry here, because buildSecondLevelFilters reads
 * it with getValue, which throws on a missing key.
 */
private val SECOND_LEVEL_FILTER_TO_LABEL: Map<String, Int> = mapOf(
    FAVORITES_FILTER_ID to R.string.picks_tab_favorites_filter,
    EXPERT_PICKS_FILTER_ID to R.string.picks_tab_expert_picks_filter,
    TOP_PICKS_FILTER_ID to R.string.picks_tab_top_picks_filter
)
/**
 * Applied after league filtering, so it limits how many matching headlines are returned, not how
 * many articles are examined.
 */
private const val MAX_NEWS_ITEMS = 40

/**
 * The result follows the config order, not the user's order, and drops config ids the user has no
 * enabled league for. For example, config [a, b] with only b enabled gives [b]. A duplicated
 * config id gives a duplicated league.
 */
internal fun getAvailableLeagues(): List<League> {
    val cmsLeagues = AppConfigManager.getSplnLeagueFilters()?.filterNotNull() ?: emptyList()
    val allUserOrderedLeagues = NavigationManager.navigationLiveData?.value?.allUserOrderedEnabledLeagues
        ?: emptyList()
    return cmsLeagues.map { cmsLeagueId ->
            allUserOrderedLeagues.find { leagueInfo -> leagueInfo.id == cmsLeagueId }
        }
        .mapNotNull { it }
}

/**
 * Keeps the config order and drops ids that resolve to no league or are not in filterLeaguesIds.
 */
internal fun getTopPicksLeagues(filterLeaguesIds: List<String>): List<League> {
    return AppConfigManager.topPicksEnabledLeagues
        ?.map { it?.let { leagueId -> NavigationManager.getLeagueById(leagueId) } }
        ?.mapNotNull { it }
        ?.filter { filterLeaguesIds.contains(it.id) } ?: emptyList()
}

fun buildFirstLevelFilterFromAvailableLeagues(): List<FilterItemModel> {
    return getAvailableLeagues().map { leagueInfo ->
        FilterItemModel.buildFromLeague(leagueInfo)
    }
}

fun buildSecondLevelFilters(filtersToBeBuild: List<String>): List<FilterItemModel> {
    val resources = SportCaster.getInstance().getResources()
    // The output order comes from SECOND_LEVEL_FILTER_ORDER, so a request of [top, favorites]
    // gives [favorites, top]. Unknown ids are ignored, and a duplicated request id still gives one
    // filter.
    return SECOND_LEVEL_FILTER_ORDER.filter { secondLevelFilterId ->
            filtersToBeBuild.contains(secondLevelFilterId)
        }.map { secondLevelFilterId ->
            val secondLevelFilterLabel = resources.getString(SECOND_LEVEL_FILTER_TO_LABEL.getValue(secondLevelFilterId))
            FilterItemModel(secondLevelFilterId, secondLevelFilterLabel, false)
        }
}

fun buildNewsItems(articleContainer: ArticleContainer?, request: PicksTabRequest): List<NewsHeadline> {
    // Debug setting that forces an empty news list
    if (DebugSettingsRepository.isNewsForcedEmpty()) return emptyList()

    val firstLevelFilterId = request.firstLevelFilterId
    // A null filter id or an unknown league id both leave league null, and then every article
    // passes the first condition below.
    val league = firstLevelFilterId?.let { NavigationManager.getLeagueById(it) }

    /*
     * If no league is selected (firstLevelFilterId == null) we will show articles for all leagues.
     */
    val isSoccer = if (league != null) Constants.isSoccerLeague(league.sportCode) else false
    // Articles are deduplicated before they are filtered and capped.
    val list = NewsHelper.deDupeArticleList(NewsListBase.getListOrNullIfDebug(articleContainer?.articles))
    return list?.mapNotNull { article ->
        val leagueAssociatedWithTopic = NavigationManager.getLeagueAssociatedWithTopic(article.getArticleLeague())
        // Falls back to the article's raw league value when no league is mapped to its topic.
        val articleLeagueId = leagueAssociatedWithTopic?.id ?: article.getArticleLeague()
        // Check against the actual league in the request
        if (league == null
            || league.id.equals(articleLeagueId, ignoreCase = true)
            || (isSoccer && articleLeagueId.equals("soccer", ignoreCase = true))) {
            NewsHeadline.build(article, articleLeagueId, "article-expert insights")
        } else if (articleLeagueId.equals("Betting", ignoreCase = true)) {
            NewsHeadline.build(article, articleLeagueId, "article-expert insights")
        } else {
            null
        }
    }?.take(MAX_NEWS_ITEMS) ?: emptyList()
}

internal fun buildFavoriteExpertPicks(
    expertPicksData: PicksTabExpertPicksQuery.Data?
): PicksTabFavoritePicksPayload {
    val favoriteExpertPicks = expertPicksData
        ?.favoriteExpertsPicks
        ?.edges
        ?.let { edges ->
            edges.filterNotNull().map { edge -> ExpertPick.build(edge.expertPickNodeFragment) }
        }
        ?: emptyList()
    // The server total can be larger than the number of picks in the list, so it is kept
    // separately.
    val totalFavoritePicksCount = expertPicksData?.favoriteExpertsPicks?.totalCount ?: 0
    return PicksTabFavoritePicksPayload(
        favoriteExpertPicks,
        totalFavoritePicksCount
    )
}

internal fun buildPicksByLeague(
    expertPicksData: PicksTabExpertPicksQuery.Data?,
    leagues: List<League>
): List<PicksTabExpertPicksByLeague> {
    return buildList {
        // The output follows the order of leagues. A league with no matching query entry is
        // skipped, and the entry id is parsed as an Int and compared with cbsLeagueId.
        leagues.forEach { league ->
            expertPicksData?.expertPicksByLeague
                ?.find { picksByLeague -> picksByLeague?.id?.toInt() == league.cbsLeagueId }
                ?.let { leaguePicks ->
                    val leagueId = league.id
                    val leagueName = getLeagueName(league)
                    val leagueLogoOnLight = league.logoOnLight
                    val leagueLogoOnDark = league.logoOnDark

                    val leaguePicksEdges = leaguePicks.expertPicks?.byLeagueEdges ?: emptyList()
                    val expertPicks = leaguePicksEdges.filterNotNull().map { edge ->
                        ExpertPick.build(edge.expertPickNodeFragment)
                    }
                    val totalCount = leaguePicks.expertPicks?.totalCount ?: 0
                    val leaguePicksEntry = PicksTabExpertPicksByLeague(
                        leagueId, leagueName, leagueLogoOnLight, leagueLogoOnDark, expertPicks, totalCount
                    )
                    add(leaguePicksEntry)
                }
        }
    }
}

internal fun buildPromotedExpertPicks(
    expertPicksData: PicksTabUnauthorizedExpertPicksQuery.Data?
): List<ExpertPick> {
    // sortedBy is stable and false sorts before true, so ungraded picks come first and each group
    // keeps its query order.
    return expertPicksData
        ?.promotedPicks
        ?.edges
        ?.map { edge -> ExpertPick.build(edge.expertPickNodeFragment) }
        ?.sortedBy { it.pickInfo.isGraded() }
        ?: emptyList()
}

internal fun buildLockedExpertPicks(
    expertPicksData: PicksTabUnauthorizedExpertPicksQuery.Data?,
    promotedPicks: List<ExpertPick>
): List<ExpertPick> {
    // A locked pick is dropped when its base fragment id equals the expertPickId of any promoted
    // pick. The rest are ordered ungraded first, as with promoted picks.
    return expertPicksData?.lockedExpertPicks
        ?.edges
        ?.map { edge ->
            val alreadyPromoted = promotedPicks.any {
                it.expertPickId == edge.expertPickNodeFragment.node.expertPickBaseFragment.id
            }
            if (alreadyPromoted) {
                null
            } else {
                ExpertPick.build(edge.expertPickNodeFragment)
            }
        }
        ?.mapNotNull { it }
        ?.sortedBy { it.pickInfo.isGraded() }
        ?: emptyList()
}

fun getCbsBooksIds(): List<Int> {
    // The set removes duplicates: a promoted book id of 31 gives [31], another id such as 5 gives
    // [5, 31], and no promoted book gives [31].
    return buildSet<Int> {
        val cbsBookId = AppConfigManager.oddsPromotedBook?.id
        if (cbsBookId != null) add(cbsBookId)
        add(31) // CBS book id in Primp Api is always 31
    }.toList()
}

fun getMarketIds(): List<Int> {
    return PrimpyOdds.marketIds
}
