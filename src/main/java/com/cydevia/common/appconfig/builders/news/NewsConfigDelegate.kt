/*
 * Answers news settings from two sources: server values read once from an optional AppConfig when
 * the delegate is built, and bundled Android resources read through SportCaster.getInstance() on
 * every getter call. Slot lists, counts, URL parameters and date offsets come from resources only.
 * Flags, gambling parameters and SAAG titles take the server value when non-null and the resource
 * otherwise. Topics, button text, sticky VOD parameters, video CTAs and tent poles come from the
 * server alone. The extra league and My Teams methods reuse team news values or return an empty
 * list.
 */
package com.cydevia.common.appconfig.builders.news

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.news.GameLiveVideoCTA
import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * Lists are split on this exact character with no trimming, so "3,7,12" gives ["3", "7", "12"]
 * while "3, 7" keeps the space in " 7".
 */
private const val NEWS_CONFIG_LIST_DELIMITER = ","

/**
 * With the default null config, the fields read straight from appConfig below are all null, so
 * getters fall back to resources or return null.
 */
class NewsConfigDelegate(appConfig: AppConfig? = null) : INewsConfigDelegate {

    /**
     * Server values are captured once here, so replacing a setting in AppConfig after construction
     * is not seen; a new delegate must be built to pick it up.
     */
    private val gamblingUrlParams: String? = appConfig?.configurations?.news?.filters?.gambling
    private val dynamicTopics: List<NewsDynamicTopic>? = appConfig?.configurations?.news?.topics
    private val _isTwitterEnabled: Boolean? = appConfig?.configurations?.news?.tweetsEnabled
    private val _isArticleAutoplayEnabled: Boolean? = appConfig?.configurations?.news?.articleAutoplayEnabled

    /**
     * Decoding runs in the initializer, so each instance decodes the playlist once and
     * stickyVodQueryParams returns that stored result.
     */
    private val _stickyVodQueryParams: String? =
        decodeStickyVodPlaylist(appConfig?.configurations?.news?.stickyVodPlaylist)

    private fun decodeStickyVodPlaylist(playList: String?): String? {
        return Utils.urlDecode(playList)
    }

    /**
     * Kept whole so the external and internal getters read from one object; each is null when the
     * object or its own field is missing.
     */
    private val gameLiveVideoCTA: GameLiveVideoCTA? = appConfig?.configurations?.news?.gameLiveVideoCTA

    /**
     * Each SAAG value falls back on its own, so the server can set just the title while the
     * subtitle still comes from resources.
     */
    private val _isSaagEnabled: Boolean? = appConfig?.configurations?.news?.saag?.enabled
    private val _saagTitle: String? = appConfig?.configurations?.news?.saag?.title
    private val _saagSubTitle: String? = appConfig?.configurations?.news?.saag?.subtitle
    private val saagButtonText: String? = appConfig?.configurations?.news?.saag?.buttonText

    /**
     * Elements may be null; getActiveTentPoles drops them before filtering.
     */
    private val tentpoles: List<TentPole?>? = appConfig?.configurations?.news?.tentpoles

    /**
     * No server override: the resource string is split again on every access, so each read returns
     * a new list.
     */
    override val leagueNewsAdPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_league_news_ad_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override fun getLeagueNewsTeamNewsPositions(): List<String> = SportCaster.getInstance().getString(R.string.default_league_news_team_news_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override val leagueNewsInlineVideoPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_league_news_inline_video_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override val teamNewsAdPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_team_news_ad_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override val teamNewsInlineVideoPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_team_news_inline_video_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    /**
     * Read with resources.getInteger on each access; no integer setting here has a server
     * override.
     */
    override val teamNewsHorizontalVODCount: Int
        get() = SportCaster.getInstance().resources.getInteger(R.integer.default_team_news_horizontal_vod_count)

    override val teamNewsUrlParams: String
        get() = SportCaster.getInstance().getString(R.string.default_team_news_url_param)

    override val teamNewsPubDateOffset: Int
        get() = SportCaster.getInstance().resources.getInteger(R.integer.default_team_news_pub_date_offset)

    override val playerNewsAdPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_player_news_ad_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override val playerNewsInlineVideoPositions: List<String>
        get() = SportCaster.getInstance().getString(R.string.default_player_news_inline_video_positions).split(NEWS_CONFIG_LIST_DELIMITER)

    override val playerNewsHorizontalVODCount: Int
        get() = SportCaster.getInstance().resources.getInteger(R.integer.default_player_news_horizontal_vod_count)

    override val playerNewsPubDateOffset: Int
        get() = SportCaster.getInstance().resources.getInteger(R.integer.default_player_news_pub_date_offset)

    override fun getMyTeamsNewsWidgetUrlParams(): String = SportCaster.getInstance().getString(R.string.default_my_team_news_widget_url_param)

    override fun getMyTeamsNewsPubDateOffset(): Int = SportCaster.getInstance().resources.getInteger(R.integer.default_my_team_news_pub_date_offset)

    /**
     * Always a new empty list; neither config nor resources supply these leagues.
     */
    override val leaguesForSilentAutoPlay: List<String>
        get() = ArrayList()

    /**
     * Only a null server value falls back to the bundled gambling parameters; any non-null string
     * is returned as is.
     */
    override fun getGamblingNewsUrlParams(): String = gamblingUrlParams ?: SportCaster.getInstance().getString(R.string.default_gambling_news_params)

    override fun getDynamicFilterTopics(): List<NewsDynamicTopic>? = dynamicTopics

    /**
     * Declared nullable, yet never null, because the resource fallback yields a plain boolean.
     */
    override fun isTwitterEnabled(): Boolean? = _isTwitterEnabled ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_twitter_enabled)

    override fun isSaagEnabled(): Boolean = _isSaagEnabled ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_saag_enabled)

    override fun getSaagTitle(): String = _saagTitle ?: SportCaster.getInstance().resources.getString(R.string.saag_title)

    override fun getSaagSubTitle(): String = _saagSubTitle ?: SportCaster.getInstance().resources.getString(R.string.saag_subtitle)

    /**
     * No resource fallback: null whenever the server config gives no button text.
     */
    override fun getSaagCtaLabel(): String? = saagButtonText

    override val isArticleAutoplayEnabled: Boolean
        get() = _isArticleAutoplayEnabled ?: SportCaster.getInstance().resources.getBoolean(R.bool.is_article_autoplay_enabled)

    override val stickyVodQueryParams: String?
        get() = _stickyVodQueryParams

    override val gameLiveVideoCtaExternal: String?
        get() = gameLiveVideoCTA?.external

    override val gameLiveVideoCtaInternal: String?
        get() = gameLiveVideoCTA?.internal

    // Only tent poles that are currently active and enabled for this app version
    override fun getActiveTentPoles(): List<TentPole>? = tentpoles?.filterNotNull()?.filter { it.isTentPoleActive && it.isVersionEnabled }

    // League and My Teams news lists have no config entries or bundled resources of their own; they
    // use the same defaults as the team news lists.
    fun getLeagueNewsHorizontalVODCount(): Int = teamNewsHorizontalVODCount

    /** Leagues (lowercase names) whose news list gets the horizontal video carousel. None by default. */
    fun getLeagueNewsHorizontalVODLeagues(): List<String> = emptyList()

    /**
     * Mirrors the team news resources, so editing a team news resource changes the My Teams result
     * too.
     */
    fun getMyTeamsNewsAdPositions(): List<String> = teamNewsAdPositions

    fun getMyTeamsNewsInlineVideoPositions(): List<String> = teamNewsInlineVideoPositions

    fun getMyTeamsNewsHorizontalVODCount(): Int = teamNewsHorizontalVODCount
}
