package com.cydevia.common.appconfig.builders.gametracker

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.gametracker.SportsLineSubscription
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/*
    This class will provide access to all gametracker related configuration items.
 */
class GameTrackerConfigDelegate(appConfig: AppConfig? = null) : IGameTrackerDelegate {

    /**
     * Maps league to query string; replaced by a copy of the config map only when that map is
     * non-empty, otherwise lookups return null.
     */
    private var injuriesParams = HashMap<String, String?>()
    private var statsParams = HashMap<String, String?>()
    /**
     * Null entries from config are dropped before adding, so these lists never hold null.
     */
    private val previewVodTagsList = ArrayList<String>()
    private val recapVodTagsList = ArrayList<String>()
    private var splnExpertPicksLeagues : List<String?>? = null
    /**
     * True only when the config has a non-empty subscription plan list; together with the product
     * id it decides shouldShowSportsLineSubscriptions.
     */
    private var sportsLineSubscriptionsAvailable = false

    override var vodUrl: String? = null
        private set
    private var isRedZoneEnabled: Boolean? = null
    override fun isRedZoneEnabled(): Boolean? = isRedZoneEnabled
    override var queryParamsForLiveBlog: String? = null
        private set
    override var expertHeadshotUrls: List<String?>? = null
        private set
    private var sportsLineSubscriptionHighlights: List<String?>? = null
    override fun getSportsLineSubscriptionHighlights(): List<String?>? = sportsLineSubscriptionHighlights
    override var sportsLineExpertSubscriptionHighlights: List<String?>? = null
        private set
    override var sportslineValueProps: List<String?>? = null
        private set
    private var sportsLineProductId: String? = null
    override fun getSportsLineProductId(): String? = sportsLineProductId
    /**
     * Resource defaults, overwritten in init only when the matching config value is present and,
     * for the MPID and domain id, parses as an Int.
     */
    override var sportsLineActiveMpid: Int = SportCaster.instance.resources.getInteger(R.integer.default_sportsline_active_mpid)
        private set
    override var sportsLineDomainId: Int = SportCaster.instance.resources.getInteger(R.integer.default_sportsline_domain_id)
        private set
    override var sportsLineSubscriptions: List<SportsLineSubscription?>? = null
        private set
    private var isMelmeTixCommentsEnabled: Boolean? = null
    override fun isMelmeTixCommentsEnabled(): Boolean? = isMelmeTixCommentsEnabled
    override var melmeTixCommentPollingIntervalSeconds: Int? = null
        private set
    override var melmeTixReportedCountLimit: Int = SportCaster.instance.resources.getInteger(R.integer.default_melmetix_reported_count_limit)
        private set

    override var melmetixReportedTimeout: Int = SportCaster.instance.resources.getInteger(R.integer.default_melmetix_reported_timeout)
        private set

    override var melmetixReportTimeoutLimit: Int = SportCaster.instance.resources.getInteger(R.integer.default_melmetix_report_timeout_limit)
        private set

    /**
     * Every field is set here from the gametracker section; without an AppConfig or that section,
     * all fields keep their initial null, empty or resource default values.
     */
    init {
        appConfig?.configurations?.gametracker?.let {
            if (it.injuries != null && it.injuries.isNotEmpty()) {
                //appConfig params are saved as a Map of (league, queryParams)
                injuriesParams = HashMap(it.injuries)
            }

            if (it.stats != null && it.stats.isNotEmpty()) {
                //appConfig params are saved as a Map of (league, queryParams)
                statsParams = HashMap(it.stats)
            }

            it.previewVodTags?.let { list -> previewVodTagsList.addAll(list.filterNotNull()) }
            it.recapVodTags?.let { list -> recapVodTagsList.addAll(list.filterNotNull()) }

            // pull VOD Url from app config
            vodUrl = it.vodUrl

            // Stays null when the config gives no redzone flag, which callers can tell apart from
            // false.
            isRedZoneEnabled = it.redzone?.enable

            // query params for a live blog
            queryParamsForLiveBlog = it.liveBlogUrlQueryParams

            // Stored as given, null entries included, unlike expertHeadshotUrls below, which drops
            // them.
            splnExpertPicksLeagues = it.splnExpertPicksLeagues

            expertHeadshotUrls = it.splnExpertThumbnails?.filterNotNull()

            sportsLineSubscriptionHighlights = it.sportsLine?.splnHighlights
            sportsLineExpertSubscriptionHighlights = it.sportsLine?.splnExpertHighlights

            sportslineValueProps = it.sportsLine?.splnValueProps?.filterNotNull()
            // The emptiness check counts null plans too, so a plan list holding only nulls still
            // marks subscriptions available while sportsLineSubscriptions ends up empty.
            sportsLineSubscriptionsAvailable = it.sportsLine?.subscriptionPlans?.isNotEmpty() ?: false

            sportsLineProductId = it.sportsLine?.productId

            sportsLineSubscriptions = it.sportsLine?.subscriptionPlans?.filterNotNull()

            // The MPID arrives as a string; a value such as "12a" fails toIntOrNull and the
            // resource default stays.
            it.sportsLine?.splnActiveMpid?.toIntOrNull()?.let{ mpid ->
                sportsLineActiveMpid = mpid
            }

            it.sportsLine?.splnDomainId?.toIntOrNull()?.let{ domainId ->
                sportsLineDomainId = domainId
            }

            isMelmeTixCommentsEnabled = it.melmeTixShowConversations

            melmeTixCommentPollingIntervalSeconds = it.conversationsPollingIntervalSeconds

            // Only a positive limit replaces the default, so a count limit of 0 or below keeps the
            // resource value, whereas the two timeout values below accept any non-null number.
            it.melmeTixReportedCountLimit?.takeIf { limit -> limit > 0}?.let{ limit ->
                melmeTixReportedCountLimit = limit
            }

            it.melmetixReportedTimeout?.let{ timeout ->
                melmetixReportedTimeout = timeout
            }

            it.melmetixReportTimeoutLimit?.let{ limit ->
                melmetixReportTimeoutLimit = limit
            }
        }
    }

    /**
     * Returns null for a league with no entry, including when no injuries map was configured.
     */
    override fun getQueryParamsForInjuryRequests(league: String): String? {
        return injuriesParams[league]
    }

    override fun getQueryParamsForStatsRequests(league: String): String? {
        return statsParams[league]
    }

    /**
     * Returns the backing list itself, filled once in init.
     */
    override fun getPreviewVodTags(): List<String> = previewVodTagsList

    override fun getRecapVodTags(): List<String> = recapVodTagsList

    /**
     * Always read from resources; no config value is consulted.
     */
    override val gameTrackerTtlSeconds: Int
        get() = SportCaster.instance.resources.getInteger(R.integer.default_gametracker_ttl_setting_config)

    /**
     * False when no leagues were configured; matching is exact, case-sensitive string equality.
     */
    override fun isExpertPicksLeague(primpyLeagueId: String): Boolean {
        return splnExpertPicksLeagues?.contains(primpyLeagueId) == true
    }

    override val shouldShowSportsLineSubscriptions: Boolean
        get() {
            // Needs both a non-empty plan list and a non-empty product id; for example, plans
            // present but a productId of "" gives false.
            return sportsLineSubscriptionsAvailable && !sportsLineProductId.isNullOrEmpty()
        }
}
