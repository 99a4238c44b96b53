/*
 * Reads video and TV-authentication settings from an optional AppConfig once, in the init block,
 * and stores them in private fields that back the IVideoConfigDelegate getters. Most getters
 * return the stored server value when it is present and otherwise fall back to a default read from
 * app resources through SportCaster, so callers of those getters never see null. Others, such as
 * the branding URLs, title, DVR override and smart card frequency, pass null straight through
 * instead. Values are copied at construction, so a newer AppConfig needs a new instance.
 */
package com.cydevia.common.appconfig.builders.video

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.video.MvpdBrandingInfo
import com.cydevia.common.appconfig.server.model.configurations.video.VerticalVideoNewsConfiguration
import com.cydevia.common.appconfig.server.model.configurations.video.VerticalVideoWatchConfiguration
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class VideoConfigDelegate(appConfig: AppConfig?) : IVideoConfigDelegate {

    private var adobeCMAppId: String?
    private var adobeProdSwStatement: String? = null
    private var adobeStageSwStatement: String? = null
    private var adobeV2ProdSwStatement: String?
    private val providersPriorityList = mutableListOf<String>()
    /**
     * Keyed by MVPD id. It holds only entries whose branding value was non-null in the config.
     */
    private val providersBrandingInfo: HashMap<String, MvpdBrandingInfo> = hashMapOf()
    private var watchVODQueryParam: String?
    private var belsarioCardFrequency: Int?
    private var liveVideoReset: Boolean?
    private var belsarioSmartCardMinInterval: Int?
    private var pipEnabled: Boolean?
    private var runDownTeamCountList: List<Int>?
    private var hqDvrOverride: String?
    private var suppressMoreInLivePlaylist: Boolean?
    private var scoreBoardPromoRow: ScoreBoardPromoRow?
    private val newsVerticalVideoConfigurations: VerticalVideoNewsConfiguration?
    private val watchVerticalVideoConfiguration: VerticalVideoWatchConfiguration?
    private val verticalVideoDisplayTitle: String?
    private val verticalVideoPrerollFreq: Int?
    override val rundownNotificationConfig: RundownNotificationConfig?
    override var id3Events: ID3Events?
        private set

    /**
     * Only null falls back to the resource default. A server value of zero or a negative number is
     * returned as is.
     */
    override val homeVideoPrerollFrequency: Int
        get() = homeVideoPrerollFreq ?: SportCaster.getInstance().resources.getInteger(R.integer.home_video_preroll_frequency)

    private val homeVideoPrerollFreq: Int?

    override var vodShareSmartlink: String?
        private set

    /**
     * Both a null and an empty server value fall back to the built-in constant. Any other string
     * is returned unchanged.
     */
    override val adobeCMApplicationId: String
        get() = adobeCMAppId?.takeIf { it.isNotEmpty() }
            ?: "wokxJhjQB6kQaJSIoSo/9YkN353ixdsmEu+sJzo9OKI=]lS/40HFx90aO5NDNnhVm/Q==]D8kWx6kJIu3egcwpiedQTewMvy/cBUCYS536LOZqZhmWTMTR6SPShdDkTnEFwSMP"

    /**
     * The Adobe stage debug setting takes precedence over any server-provided production
     * statement. Otherwise an empty or missing server value falls back to the production resource
     * string.
     */
    override val adobeSoftwareStatement: String
        get() = if (DebugSettingsRepository.useAdobeStage()) {
            SportCaster.getInstance().getString(R.string.default_adobe_v2_stage_sw_statement)
        } else {
            adobeV2ProdSwStatement?.takeIf { it.isNotEmpty() }
                ?: SportCaster.getInstance().getString(R.string.default_adobe_v2_prod_sw_statement)
        }

    override fun getProvidersPriorityList(): List<String> {
        return providersPriorityList.takeIf { it.isNotEmpty() }
            ?: SportCaster.getInstance().resources.getStringArray(R.array.default_mvpd_priority_list).toList()
    }

    /**
     * Returns null both when the MVPD id has no branding entry and when the entry has no logo.
     */
    override fun getProviderBrandingLogoUrl(mvpdId: String): String? {
        return providersBrandingInfo[mvpdId]?.logo
    }

    override fun getProviderBrandingClickUrl(mvpdId: String): String? {
        return providersBrandingInfo[mvpdId]?.clickURL
    }

    override fun getWatchVODQueryParam(): String {
        return watchVODQueryParam?.takeIf { it.isNotEmpty() } ?: SportCaster.getInstance().getString(R.string.default_watch_vod_query_param)
    }

    /**
     * leagueInt is a sport code, but playlists are keyed by the league's id, so the code is first
     * mapped through NavigationManager. The result is null if the code maps to no league, news
     * configuration is absent, or no playlist exists for that id.
     */
    override fun getNewsVerticalVideoPlaylists(leagueInt: Int): String? {
        val league = NavigationManager.getLeagueBySportCode(leagueInt) ?: return null
        return newsVerticalVideoConfigurations?.playlists?.get(league.id)
    }
    
    override val watchVerticalVideoPlaylists: String?
        get() = watchVerticalVideoConfiguration?.playlists

    override fun getVerticalVideoTitle(): String? = verticalVideoDisplayTitle

    override val verticalVideoPrerollFrequency: Int
        get() = this.verticalVideoPrerollFreq ?: SportCaster.getInstance().resources.getInteger(R.integer.vertical_video_preroll_frequency)

    override val isPictureInPictureEnabled: Boolean
        get() = pipEnabled ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_pip_setting_config)

    override fun getBelsarioSmartCardFrequency(): Int? = belsarioCardFrequency

    override val isLiveVideoReset: Boolean
        get() = liveVideoReset ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_live_video_reset)

    override val belsarioSmartCardMinIntervalHours: Int
        get() = belsarioSmartCardMinInterval ?: SportCaster.getInstance().resources.getInteger(R.integer.default_cast_smart_card_interval)

    override fun getDvrOverride(): String? = hqDvrOverride

    override fun isMoreSuppressedInLivePlaylist(): Boolean = suppressMoreInLivePlaylist ?: SportCaster.getInstance().resources.getBoolean(R.bool.default_live_playlist_suppress_more_setting_config)

    /**
     * The row must pass two filters: it must be active at the current wall-clock time, and its
     * leagues, each mapped through Constants.leagueFromCode, must include the container's league
     * code. Null leagues count as no match. Because the first check is time-based, the same
     * instance can return the row now and null later.
     */
    override fun getScoreboardPromoRow(scoresContainerLeagueCode: Int): ScoreBoardPromoRow? {
           return scoreBoardPromoRow?.takeIf { it.isActive(System.currentTimeMillis()) }?.takeIf { promoRow ->
               promoRow.leagues?.any { scoresContainerLeagueCode == Constants.leagueFromCode(it) } ?: false
        }
    }

    /**
     * Builds a delegate with no config, so every field starts null or empty and getters return
     * their defaults or null.
     */
    constructor(): this(null)

    /**
     * Assigns the properties declared without initializers. Each lookup chain yields null if any
     * level of the config is missing.
     */
    init {
        vodShareSmartlink = appConfig?.configurations?.video?.vodShareSmartlink

        newsVerticalVideoConfigurations = appConfig?.configurations?.video?.verticalVideo?.newsConfiguration
        watchVerticalVideoConfiguration = appConfig?.configurations?.video?.verticalVideo?.watchConfiguration
        verticalVideoDisplayTitle = appConfig?.configurations?.video?.verticalVideo?.title
        verticalVideoPrerollFreq = appConfig?.configurations?.video?.verticalVideo?.prerollFrequency
        this.rundownNotificationConfig = RundownNotificationConfig.build(appConfig?.configurations?.video?.rundown)
        homeVideoPrerollFreq = appConfig?.configurations?.video?.homeVideo?.prerollFrequency

        adobeCMAppId = appConfig?.configurations?.tvAuth?.adobeCMApplicationId
        adobeV2ProdSwStatement = appConfig?.configurations?.tvAuth?.adobeV2SoftwareStatementProd

        // Keeps the server order and skips null or empty ids. Duplicates are kept. For example,
        // ["a", "", null, "a"] stores ["a", "a"].
        appConfig?.configurations?.tvAuth?.mvpdPriority?.forEach {
            if (!it.isNullOrEmpty()) {
                providersPriorityList.add(it)
            }
        }

        // Each key is looked up again in the source map, and only non-null values are copied. An
        // entry mapped to null is therefore dropped rather than stored.
        appConfig?.configurations?.tvAuth?.mvpdBranding?.let { providers ->
            providers.forEach {
                providers[it.key]?.let { value ->
                    providersBrandingInfo[it.key] = value
                }
            }
        }
        watchVODQueryParam = appConfig?.configurations?.video?.watchVOD
        belsarioCardFrequency = appConfig?.configurations?.video?.belsario?.castSmartCardFrequency
        liveVideoReset = appConfig?.configurations?.video?.belsario?.liveVideoReset
        belsarioSmartCardMinInterval = appConfig?.configurations?.video?.belsario?.castSmartCardMinInterval
        pipEnabled = appConfig?.configurations?.video?.pip?.enabled
        runDownTeamCountList = appConfig?.configurations?.video?.rundown?.teams
        hqDvrOverride = appConfig?.configurations?.video?.hqPlaylist
        suppressMoreInLivePlaylist = appConfig?.configurations?.video?.livePlayerSuppressMore
        scoreBoardPromoRow = appConfig?.configurations?.video?.scoreboardPromoRow
        this.id3Events = appConfig?.configurations?.video?.id3Events
    }
}
