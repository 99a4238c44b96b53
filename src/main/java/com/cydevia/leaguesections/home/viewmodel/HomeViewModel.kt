/*
 * HomeViewModel keeps the home screen's selected segment in the SavedStateHandle and remembers
 * whether inline video is muted. Its main job is to send click, scroll and impression analytics
 * events through omnitureData. Each track method follows the same path. It returns silently when
 * omnitureData is null. Otherwise it calls trackAction with an action name and a block that sets
 * fields on that same data object. So omnitureData must be assigned before any event is recorded,
 * and events sent before then are lost rather than queued.
 */
package com.cydevia.leaguesections.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.home.common.viewmodel.trackAlertsToggled
import com.cydevia.leaguesections.home.common.viewmodel.trackMetaDataClicked
import com.cydevia.leaguesections.home.common.viewmodel.trackPersonalizationFollowUnfollow
import com.cydevia.leaguesections.news.viewmodels.AagClickType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor's SavedStateHandle is used only for the selected segment. Everything else here
 * is plain in-memory state.
 */
class HomeViewModel(private val savedState: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * This is the log tag, used only by the Diagnostics call in trackMaxViewedPosition.
         */
        private val tag = "HomeViewModel"

        private const val FEATURED_LIVE_VIDEO_MODULE_NAME = "featured live video"
        private const val TOP_GAMES_MODULE_LOCATION = "top games"
        private const val MODULE_NAME_TOP_STORIES_CAROUSEL = "top stories carousel"
        private const val CLICK_TEXT_TOP_STORIES_ARTICLE_SELECTION = "top stories article selection"
        private const val MODULE_LOCATION_NEWSFEED = "newsfeed"

        /**
         * The public constants can be read outside this class. This one has the same text as
         * MODULE_LOCATION_VERTICAL_VIDEO, and MODULE_CAMPAIGN_VERTICAL_VIDEO_INTERACTION matches
         * TRACK_ACTION_VERTICAL_VIDEO_INTERACTION, so changing one string does not change its
         * twin.
         */
        const val MODULE_NAME_VERTICAL_VIDEO = "vertical video"
        const val MODULE_LOCATION_VERTICAL_VIDEO = "vertical video"
        private const val MODULE_LOCATION_VERTICAL_VIDEO_HOME = "vertical video - home"
        const val MODULE_CAMPAIGN_VERTICAL_VIDEO_INTERACTION = "vertical video interaction"

        const val MODULE_CAMPAIGN_NOTIFICATIONS = "notifications"

        private const val MODULE_NAME_SPRINKLR_VOD = "sprinklr vod"

        private const val ACTION_TWEET_INTERACTIONS = "tweet interactions"
        private const val MODULE_CAMPAIGN_TWEETS = "tweets"
        private const val CLICK_TEXT_TWEET_SELECTED = "tweet selected"

        private const val SAAG_MODULE_NAME = "saag"
        private const val SAAG_INTERACTION = "saag interaction"

        private const val CLICK_TEXT_GAMETRACKER = "gametracker"

        private const val TRACK_ACTION_VERTICAL_VIDEO_INTERACTION = "vertical video interaction"

        const val PERSONALIZATION_INTERACTIONS_MODULE_NAME = "personalization interactions"

        /**
         * This key is shared by selectedSegmentFlow and setSelectedSegment. Both must use it for a
         * write to reach observers.
         */
        private const val SELECTED_SEGMENT = "selectedSegment"
    }

    var inConfigChange = false

    /**
     * While this is null, every track method here is a no-op. The one exception is the log line in
     * trackMaxViewedPosition.
     */
    var omnitureData: OmnitureData? = null

    /**
     * The flow is backed by the SavedStateHandle entry under SELECTED_SEGMENT. It emits
     * HomeSegment.default until setSelectedSegment stores a value under that key.
     */
    val selectedSegmentFlow: StateFlow<HomeSegment> = savedState.getStateFlow(SELECTED_SEGMENT, HomeSegment.default)

    fun setSelectedSegment(segmentValue: String) {
        // Storing into savedState under the same key is what pushes the new segment into
        // selectedSegmentFlow.
        savedState[SELECTED_SEGMENT] = HomeSegment.fromString(segmentValue)
    }

    /**
     * Video starts muted. Only updateInlineMuteState can change this, because the setter is
     * private.
     */
    var isVideoMuted = true
        private set

    fun updateInlineMuteState(nowMuted: Boolean) {
        isVideoMuted = nowMuted
    }

    fun trackScoreboardClicked(
        moduleLocation: HomeTrackingModuleLocation,
        homeTeamName: String,
        awayTeamName: String,
        eventId: String,
        leagueCode: Int
    ) {
        // The action name is the league's channel string from Constants.omnitureChannelFromLeague
        // with "/gametracker" appended.
        omnitureData?.let { data ->
            data.trackAction(Constants.omnitureChannelFromLeague(leagueCode) + "/gametracker") {
                data.setModuleName("game tracker")
                data.setModuleLocation(moduleLocation.location)
                data.setModuleAction("click")
                data.setClickText(CLICK_TEXT_GAMETRACKER)
                // buildGameTitle takes the away team first and the home team second, the reverse
                // of this method's parameter order.
                data.setGameTitle(OmnitureData.buildGameTitle(awayTeamName, homeTeamName))
                data.setGameCode(eventId)
            }
        }
    }

    fun trackHeadlineClick(
        articleId: String, articleTitle: String, moduleLocation: String, primaryTopic: String?
    ) {
        omnitureData?.let { data ->
            data.trackAction("newsfeed interactions") {
                data.setModuleName("newsfeed interactions")
                data.setClickText("newsfeed article selection")
                data.setModuleLocation(moduleLocation)
                data.setModuleCampaign("newsfeed")
                data.setModuleAction("click")
                data.setArticleId(articleId)
                data.setArticleTitle(articleTitle)
                // primaryTopic is passed through even when it is null. trackTopStoryClick, by
                // contrast, skips the setter for null.
                data.setPrimaryTopic(primaryTopic)
            }
        }
    }

    fun trackNorthStarClick(id: String?) {
        omnitureData?.let { data ->
            data.trackAction("newsfeed interactions") {
                data.setModuleName("newsfeed interactions")
                data.setModuleLocation("north star promo - standard")
                data.setModuleAction("click")
                // Kotlin string templates print null as "null". A null id therefore yields the
                // click text "northstar|null".
                data.setClickText("northstar|$id")
            }
        }
    }

    fun trackTopGameClick(scoreboard: BaseScoreboardTeamGame?, saagClickType: AagClickType) {
        omnitureData?.let { data ->
            data.trackAction(SAAG_INTERACTION) {
                data.setModuleName(SAAG_MODULE_NAME)
                data.setModuleLocation(TOP_GAMES_MODULE_LOCATION)
                data.setModuleAction("click")
                data.setClickText(saagClickType.trackingString)
                // A null scoreboard or a null event id leaves the game code unset, and so does an
                // empty string.
                val eventId = scoreboard?.eventCbsId?.toString()
                if (!eventId.isNullOrEmpty()) {
                    data.setGameCode(eventId)
                }

                // Here buildGameTitle accepts nullable names and can return null. The title is set
                // only when a value comes back.
                val gameTitle = OmnitureData.buildGameTitle(
                    scoreboard?.awayTeam?.mediumName,
                    scoreboard?.homeTeam?.mediumName
                )
                if (gameTitle != null) {
                    data.setGameTitle(gameTitle)
                }
            }
        }
    }

    fun trackFollowUnfollow(
        moduleLocation: HomeTrackingModuleLocation,
        teamId: String,
        teamName: String,
        leagueDesc: String,
        clickText: String
    ) {
        omnitureData?.let {
            // Building the event is left to the shared trackPersonalizationFollowUnfollow helper.
            // This method only supplies the data object.
            trackPersonalizationFollowUnfollow(
                it, moduleLocation, teamId, teamName, leagueDesc, clickText
            )
        }
    }

    fun trackTopStoryClick(
        moduleLocation: String, articleId: String, articleTitle: String, primaryTopic: String?
    ) {
        omnitureData?.let { data ->
            data.trackAction("newsfeed interactions") {
                data.setModuleName(MODULE_NAME_TOP_STORIES_CAROUSEL)
                data.setClickText(CLICK_TEXT_TOP_STORIES_ARTICLE_SELECTION)
                data.setModuleLocation(moduleLocation)
                data.setModuleAction("click")
                data.setArticleId(articleId)
                data.setArticleTitle(articleTitle)
                // A null topic leaves the primary topic unset instead of passing null to the
                // setter.
                if (primaryTopic != null) {
                    data.setPrimaryTopic(primaryTopic)
                }
            }
        }
    }

    fun trackFastChannelClick(leagueInt: Int?, videoId: String, videoTitle: String?, isLive: Boolean) {
        omnitureData?.let { data ->
            val runtimeType = if (isLive) "live" else "vod"
            data.trackAction("newsfeed interactions") {
                data.setModuleName(FEATURED_LIVE_VIDEO_MODULE_NAME)
                data.setClickText(runtimeType)
                data.putRawValue("streamType", runtimeType)
                data.putRawValue("videoId", videoId)
                if (leagueInt != null) {
                    // The league field is set only when the league is known. Otherwise it stays
                    // unset.
                    data.setLeague(Constants.omnitureChannelFromLeague(leagueInt))
                }
                if (videoTitle != null) {
                    data.setVideoTitle(videoTitle)
                }
                // The location always comes from the NEWS_FEED enum entry, whatever screen raised
                // the click.
                data.setModuleLocation(HomeTrackingModuleLocation.NEWS_FEED.location)
                data.setModuleAction("click")
            }
        }
    }

    fun trackMetaDataClick(metaTitle: String, moduleLocation: HomeTrackingModuleLocation) {
        omnitureData?.let {
            // Event building is delegated to the shared trackMetaDataClicked helper.
            trackMetaDataClicked(
                it, metaTitle, moduleLocation
            )
        }
    }

    fun trackTweetClick(tweetId: String) {
        omnitureData?.let { data ->
            data.trackAction(ACTION_TWEET_INTERACTIONS) {
                data.setModuleName("newsfeed interactions")
                data.setModuleAction("click")
                data.setModuleCampaign(MODULE_CAMPAIGN_TWEETS)
                data.setModuleLocation(MODULE_LOCATION_NEWSFEED)
                data.setClickText(CLICK_TEXT_TWEET_SELECTED)
                data.setTweetId(tweetId)
            }
        }
    }

    fun trackSprinklrVideoClick(videoTitle: String) {
        omnitureData?.let { data ->
            data.trackAction("newsfeed interactions") {
                data.setModuleName(MODULE_NAME_SPRINKLR_VOD)
                data.setModuleAction("click")
                // Here the newsfeed location constant fills the campaign field. The module
                // location, on the next line, receives the video title.
                data.setModuleCampaign(MODULE_LOCATION_NEWSFEED)
                // Locale.ROOT keeps the lowercasing the same on every device locale, for example
                // with Turkish dotted and dotless i.
                data.setModuleLocation(videoTitle.lowercase(Locale.ROOT))
            }
        }
    }

    fun trackAlertToggle(
        toggledOn: Boolean,
        location: HomeTrackingModuleLocation,
        leagueInt: Int,
        teamName: String?,
        teamId: String?
    ) {
        omnitureData?.let {
            // Event building is delegated to the shared trackAlertsToggled helper. Nullable team
            // fields are passed through unchanged.
            trackAlertsToggled(
                it, toggledOn, location, leagueInt, teamName, teamId
            )
        }
    }

    fun trackShowMeMore(moduleLocation: HomeTrackingModuleLocation, team: Team?) {
        omnitureData?.let { data ->
            data.trackAction(PERSONALIZATION_INTERACTIONS_MODULE_NAME) {
                data.setModuleName(PERSONALIZATION_INTERACTIONS_MODULE_NAME)
                data.setModuleAction("click")
                data.setModuleLocation(moduleLocation.location)
                // The click text is the localized string resource, lowercased with Locale.ROOT. It
                // therefore follows the app's language.
                data.setClickText(SportCaster.getInstance().getString(R.string.home_overflow_team_show_me_more).lowercase(Locale.ROOT))
                if (team != null) {
                    // Team info is sent only for a known team. The third argument is always null
                    // here.
                    data.setTeamInfo(team.cbsId, team.fullName, null)
                }
            }
        }
    }

    fun trackShowMeLess(moduleLocation: HomeTrackingModuleLocation, team: Team?) {
        omnitureData?.let { data ->
            data.trackAction(PERSONALIZATION_INTERACTIONS_MODULE_NAME) {
                data.setModuleName(PERSONALIZATION_INTERACTIONS_MODULE_NAME)
                data.setModuleAction("click")
                data.setModuleLocation(moduleLocation.location)
                // This mirrors trackShowMeMore and differs only in the string resource used for
                // the click text.
                data.setClickText(SportCaster.getInstance().getString(R.string.home_overflow_team_show_me_less).lowercase(Locale.ROOT))
                if (team != null) {
                    data.setTeamInfo(team.cbsId, team.fullName, null)
                }
            }
        }
    }

    fun trackMaxViewedPosition(screenName: String, maxViewedPosition: Int, recommenderRequestId: String?) {
        // A position of -1 produces neither a log line nor an event. Any other value, including 0,
        // is tracked.
        if (maxViewedPosition != -1) {
            // The log runs before the omnitureData null check, so it appears even when no event is
            // sent.
            Diagnostics.i(tag) { "trackMaxViewedPosition on $screenName with position: $maxViewedPosition for recommender $recommenderRequestId" }
            omnitureData?.let { data ->
                data.trackAction("Deepest Content Position interaction") {
                    data.setModuleName("Deepest Content Position")
                    // The deepest position travels as the module location string, so position 12
                    // becomes "12".
                    data.setModuleLocation(maxViewedPosition.toString())
                    data.setModuleAction("scroll")
                    if (recommenderRequestId != null) {
                        data.setRecommenderRequestId(recommenderRequestId)
                    }
                }
            }
        }
    }

    fun trackVerticalVideoClick(
        videoTitle: String, eventId: String?, teamId: String?, relatedScoreboardGame: BaseScoreboardTeamGame?
    ) {
        omnitureData?.let { data ->
            data.trackAction(TRACK_ACTION_VERTICAL_VIDEO_INTERACTION) {
                data.setModuleName(MODULE_NAME_VERTICAL_VIDEO)
                data.setModuleLocation(MODULE_LOCATION_VERTICAL_VIDEO)
                data.setModuleAction("click")
                data.setModuleCampaign(MODULE_CAMPAIGN_VERTICAL_VIDEO_INTERACTION)

                data.setVideoTitle(videoTitle.lowercase(Locale.ROOT))
                // The block gets the home and away names and passes them to buildGameTitle
                // away-first, as the other game titles here do.
                SafeLet.safeLet(
                    relatedScoreboardGame?.homeTeam?.mediumName, relatedScoreboardGame?.awayTeam?.mediumName
                ) { nonNullHomeTeamName, nonNullAwayTeamName ->
                    data.setGameTitle(OmnitureData.buildGameTitle(nonNullAwayTeamName, nonNullHomeTeamName))
                }
                // The game code and team id are set independently. Either can be present without
                // the other.
                if (eventId != null) {
                    data.setGameCode(eventId)
                }
                if (teamId != null) {
                    data.setTeamId(teamId)
                }
            }
        }
    }

    /**
     * Unlike a click, an impression uses the "vertical video - home" location and the "impression"
     * action. It carries only the lowercased title.
     */
    fun trackVerticalVideoImpression(videoTitle: String) {
        omnitureData?.let { data ->
            data.trackAction(TRACK_ACTION_VERTICAL_VIDEO_INTERACTION) {
                data.setModuleName(MODULE_NAME_VERTICAL_VIDEO)
                data.setModuleLocation(MODULE_LOCATION_VERTICAL_VIDEO_HOME)
                data.setModuleAction("impression")
                data.setModuleCampaign(MODULE_CAMPAIGN_VERTICAL_VIDEO_INTERACTION)
                data.setVideoTitle(videoTitle.lowercase(Locale.ROOT))
            }
        }
    }
}
