package com.cydevia.utils

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.widget.Toast

import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.MobileCore
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tracking.LoginInfoTrackingHelper
import com.cydevia.tracking.VideoTrackingHelper
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.Locale

/**
 * Concise class that helps us manage Omniture tracking in the app.
 * Used heavily throughout the app for tracking screens, data/metadata items, and events.
 */
class OmnitureData : Parcelable {

    private var mContextData: HashMap<String, String> = HashMap()
    private var hasPrepared = false
    private var streamEntitlement: String? = null
    private var stationCode: String? = null
    private var mAlertTrackingDetails: AlertTrackingDetails? = null
    private var mConference: String? = null
    private var tournamentName: String? = null
    private var state: String? = null
    private var mShowName: String? = null

    /**
     * Set advertising ID.
     * Will remove deviceId if ad tracking is limited or no ID is available.
     */
    private fun setAdvertisingId() {
        val advertisingId = AdSetup.getAdvertisingId()
        // A limited-tracking flag removes deviceId even when an ID is available.
        if (AdSetup.getAdvertisingLimitTrackingFlag() || advertisingId.isNullOrEmpty()) {
            removeValue("deviceId")
        } else {
            putValue("deviceId", advertisingId)
        }
    }

    private fun setSiteSection(siteSection: String?) {
        putValue("siteSection", siteSection)
    }

    private fun setSiteHier(siteHier: String?) {
        putValue("siteHier", siteHier)
    }

    private fun setPageName(pageName: String?) {
        putValue("pageName", pageName)
    }

    /**
     * Sets the page name (pageName key) and stores the full name (state property) that is
     * used when tracking the state.
     *
     * @param pageName The short page name
     * @param trackingStateName The full page name (state)
     * @return The previous page name
     */
    private fun setPageName(pageName: String?, trackingStateName: String?): String? {
        // Read before overwriting. The returned value is the already-lowercased stored name, or
        // null.
        val previousPageName = mContextData["pageName"]
        setPageName(pageName)
        state = trackingStateName
        return previousPageName
    }

    private fun getPageType() = getValue("pageType")

    private fun setPageType(pageType: String?) = putValue("pageType", pageType)

    /**
     * Adds the user's ab test tracking variant pairs.
     * Ex. optimizelyExp="abTestName:variantName|abTestName:variantName"
     */
    private fun addAbTestTracking() {
        // A null or empty result leaves any earlier optimizelyExp in place. Names are stored raw,
        // e.g. "testA:v1|testB:v2", so their case is kept.
        AppConfigManager.getActiveAbTestVariantPairs(UserManager.getAbTestBucketNumber(), UserManager.getInstallId())
            ?.takeIf { it.isNotEmpty() }
            ?.let { pairs ->
                val property = pairs.joinToString(separator = "|") { pair ->
                    val abTest: AbTest = pair.first
                    val variant: Variant = pair.second
                    "${abTest.name}:${variant.name}"
                }
                putRawValue("optimizelyExp", property)
            }
    }

    fun setClickText(clickText: String?) {
        putRawValue("clickText", clickText)
    }

    fun setShowName(showName: String?) {
        // A null value keeps the previous show name. The value is held in a field, not in the
        // context map.
        showName?.let {
            mShowName = it.lowercase(Locale.getDefault())
        }
    }

    fun setBracketsAttributes(leagueCode: Int?, isChallengePool: Boolean): OmnitureData {
        // Only these two league codes produce a tournament name.
        val isMensBracket = leagueCode == 5
        val isWomensBracket = leagueCode == 6

        // Challenge pool is checked first, so it wins over the plain bracket names.
        tournamentName = when {
            isChallengePool && isMensBracket -> "bpc"
            isChallengePool && isWomensBracket -> "wbpc"
            isMensBracket -> "bpm"
            isWomensBracket -> "wbpm"
            else -> {
                // error() throws IllegalStateException, so with diagnostics on an unknown code
                // fails loudly. With diagnostics off, tournamentName becomes null.
                if (Diagnostics.getInstance().isEnabled) {
                    error("Unable to set brackets tracking with $leagueCode")
                }
                null
            }
        }

        // For any other code, sportGender is left as it was rather than removed.
        if (isMensBracket) {
            putValue("sportGender", "mens")
        } else if (isWomensBracket) {
            putValue("sportGender", "womens")
        }

        return this
    }

    fun setVideoInfo(stationCode: String?, isAdobeAuthEnabled: Boolean, isParamountPlusAuthEnabled: Boolean) {
        this.stationCode = stationCode
        // Both flags give "mvpd + all-access"; neither gives "free".
        streamEntitlement = when {
            isAdobeAuthEnabled && isParamountPlusAuthEnabled -> "mvpd + all-access"
            isAdobeAuthEnabled -> "mvpd"
            isParamountPlusAuthEnabled -> "all-access"
            else -> "free"
        }
        // Video info is pushed now and again in setTransientData on every trackState.
        VideoTrackingHelper.addTrackingInfo(this)
    }

    /**
     * Takes output from [setPageName] and adds the 247 tab name.
     * See [setPageName] for context.
     *
     * @param tabName The tab name information for 247
     */
    fun set247TabName(tabName: String?) {
        // With a null tab name, the "{tab name}" placeholder stays in the text.
        tabName?.let { prepareVariableText("{tab name}", it) }
    }

    fun setArticleId(articleId: String?) = putValue("articleId", articleId)

    fun setArticleTopicIds(formattedStringIds: String?) {
        putValue("topicId", formattedStringIds)
    }

    fun setArticleTitle(articleTitle: String?) {
        putValue("articleTitle", articleTitle)
        // Only the first title fills "{story title}". After that the state has no placeholder, and
        // later titles change only articleTitle.
        articleTitle?.let { title ->
            state?.let { currentState ->
                if (currentState.contains("{story title}")) {
                    val updatedState = currentState.replace("{story title}", title)
                    state = updatedState
                    // The state keeps the title's case, while pageName gets the lowercased copy
                    // through putValue.
                    setPageName(updatedState)
                }
            }
        }
    }

    /**
     * OPM Standings.
     * Sets "week" for "/standings/week/wk0". Leave NULL to not set.
     *
     * @param week The week.
     * @param previousValue The old value to be replaced
     */
    fun setOpmStandingsWeek(week: String?, previousValue: String?) {
        // The "{week}" placeholder takes priority. Otherwise the previous value is swapped in
        // place, e.g. "/standings/week/wk1" with previousValue "wk1" and week "wk2" gives
        // "/standings/week/wk2".
        if (week != null) {
            val currentState = state
            if (currentState != null && currentState.contains("{week}")) {
                state = currentState.replace("{week}", week)
            } else if (!previousValue.isNullOrEmpty()) {
                state = state?.replace(previousValue, week)
            }
        }
        // This runs even when week is null, so pageName is reset to the full state. If state is
        // null, pageName is removed.
        setPageName(state)
    }

    /**
     * OPM Standings.
     * Sets NFL survivor standings round (state) for "/standings/survivor/round/rd1". Leave NULL
     * to not set.
     *
     * @param round The round.
     * @param previousValue The old value to be replaced
     */
    fun setOpmSurvivorStandingsRound(round: String?, previousValue: String?) {
        // Same rules as setOpmStandingsWeek: the placeholder comes first, then replacement of
        // previousValue.
        if (round != null) {
            val currentState = state
            if (currentState != null && currentState.contains("{survivor_round}")) {
                state = currentState.replace("{survivor_round}", round)
            } else if (!previousValue.isNullOrEmpty()) {
                state = state?.replace(previousValue, round)
            }
        }
        setPageName(state)
    }

    fun setArticleAuthorId(articleAuthorId: String?) = putValue("articleAuthorId", articleAuthorId)

    fun setArticleAuthorName(articleAuthorName: String?) = putValue("articleAuthorName", articleAuthorName)

    fun setArticleType(articleType: String?) = putValue("articleType", articleType)

    /**
     * Sets the article origin metadata used for analytics.
     *
     * @param origin The content origin value
     */
    fun setArticleOrigin(origin: String?) = putValue("contentOrigin", origin)

    /**
     * Sets the article automation flag for analytics. This determines if the article was written
     * by a human (false) or automatically generated (true).
     *
     * @param contentAutomated True if the content was automatically generated
     */
    fun setArticleAutomationFlag(contentAutomated: Boolean) {
        // Sent as "1" or "0", never as true/false.
        putValue("contentIsAutomated", if (contentAutomated) "1" else "0")
    }

    /**
     * Sets the article tracking tags used for enhanced analytics, joined with "|".
     *
     * @param trackingTags A list of [String] tracking tags
     */
    fun setArticleTrackingTags(trackingTags: List<String>) {
        // Empty tags are skipped, so ["a", "", "b"] gives "a|b". An empty list gives "", which
        // putValue turns into removal of contentTags.
        var combinedString = ""
        trackingTags.forEach { tag ->
            if (!tag.isNullOrEmpty()) {
                val string = if (combinedString.isEmpty()) tag else "|$tag"
                combinedString += string
            }
        }

        putValue("contentTags", combinedString)
    }

    /**
     * Sets the widget type or removes it from tracking
     * @param widgetType The widget name specific to omniture
     */
    fun setWidgetType(widgetType: String?) {
        when (widgetType) {
            null -> removeValue("widgetType")
            else -> putValue("widgetType", widgetType)
        }
    }

    /**
     * Sets the widget section or removes it from tracking
     * @param widgetSection The widget name specific to omniture
     */
    private fun setWidgetSection(widgetSection: String?) {
        when (widgetSection) {
            null -> removeValue("widgetSection")
            else -> putValue("widgetSection", widgetSection)
        }
    }

    /**
     * Sets the value for isLaunchedByWidget to be true or removes it from the
     * tracking hash.
     * For Omniture: True if the app is launched by a widget else this field is not tracked
     * @param launchedByWidget
     */
    fun setIsLaunchedByWidget(launchedByWidget: Boolean) {
        when {
            // False removes the key rather than sending "false".
            !launchedByWidget -> {
                removeValue("isLaunchedByWidget")
            }
            else -> {
                putValue("isLaunchedByWidget", "true")
            }
        }
    }

    /**
     * Adds airshipIAA tracking data
     */
    private fun setInAppAutomationInteraction() {
        putValue("airshipIAA", "true")
    }

    fun setPlayerId(playerId: String?) {
        putValue("playerId", playerId)
    }

    fun setPlayerName(playerName: String?) {
        putValue("playerName", playerName)
    }

    fun setExpertName(expertName: String?) {
        putValue("expertName", expertName)
    }

    fun setModuleName(moduleName: String?) {
        putRawValue("moduleName", moduleName)
    }

    fun setModuleLocation(moduleLocation: String?) {
        putRawValue("moduleLocation", moduleLocation)
    }

    fun setModuleAction(moduleAction: String?) {
        putRawValue("moduleAction", moduleAction)
    }

    fun setTeamIds(teamIds: String?) {
        putRawValue("teamids", teamIds)
    }

    fun setModuleCampaign(moduleCampaign: String?) {
        putRawValue("moduleCampaign", moduleCampaign)
    }

    fun setLeague(leagueName: String) {
        putRawValue("league", leagueName)
    }

    fun setTweetId(tweetId: String) {
        putRawValue("tweetId", tweetId)
    }

    /**
     * Sets the team id, team name and team arena.
     */
    fun setTeamInfo(teamId: String?, teamName: String?, pufiOrPrimpyLeagueName: String?) {
        setTeamId(teamId)
        setTeamName(teamName)
        setTeamArena(Constants.omnitureChannelFromLeague(pufiOrPrimpyLeagueName))
    }

    fun setTeamId(teamId: String?) {
        putValue("teamId", teamId)
    }

    private fun setTeamArena(arena: String?) {
        putValue("teamArena", arena)
    }

    private fun setTeamName(name: String?) {
        putValue("teamName", name)
    }

    fun setGameCode(gameCode: String?) {
        putValue("gameCode", gameCode)
    }

    fun setGameTitle(title: String?) {
        putValue("gameTitle", title)
    }

    /**
     * Uses putRawValue instead of putValue, which lowercases everything.
     */
    private fun setVideoId(id: String) {
        putRawValue("videoId", id)
    }

    fun setVideoTitle(title: String?) {
        putValue("videoTitle", title)
    }

    /**
     * Determines if video is autoplaying.
     * Used for tracking.
     */
    private fun setIsPreviewAutoPlaying(isAutoPlaying: Boolean) {
        // Unlike mediaMuted, this ends up as lowercase "true"/"false".
        putValue("previewAutoplay", isAutoPlaying.toString().lowercase(Locale.getDefault()))
    }

    /**
     * Determines if video is muted or not.
     * Used for tracking.
     */
    private fun setMediaMuted(mediaMuted: Boolean) {
        // Stored raw as "TRUE"/"FALSE". Going through putValue would lowercase these.
        putRawValue("mediaMuted", mediaMuted.toString().uppercase(Locale.getDefault()))
    }

    private fun setMediaAutoplay(autoplay: Boolean) {
        putRawValue("mediaAutoPlay", autoplay.toString().uppercase(Locale.getDefault()))
    }

    fun setConference(conference: String?) {
        // A null value keeps the previous conference.
        conference?.let {
            mConference = it.lowercase(Locale.getDefault())
        }
    }

    fun setEventName(eventName: String?) {
        state?.let {
            // A null event name replaces the placeholder with an empty string. Nothing happens
            // while state is null.
            state = it.replace("{event name}", eventName ?: "")
        }
    }

    private fun setContentType(type: String?) = putValue("contentType", type)

    private fun setVideoType(type: String?) = putValue("videoContentType", type)

    /**
     * putValue lowercases, so this is stored as "true".
     */
    fun setRedZone() = putValue("redzone", "TRUE")

    fun setAthleteId(athleteId : String?) = putRawValue("athleteId", athleteId)

    private fun setTrackEvent(event: String?) = putRawValue("trackEvent", event)

    /**
     * Stores the value lowercased, or removes the key when the value is null or empty
     * (unless empty values are allowed).
     */
    private fun putValue(key: String, value: String?, allowEmpty: Boolean = false) {
        // An absent key means unset. Null or empty values never sit in the map unless allowEmpty
        // is true.
        if (value != null && (allowEmpty || value.isNotEmpty())) {
            // Lowercasing uses the device's default locale.
            mContextData[key] = value.lowercase(Locale.getDefault())
        } else {
            mContextData.remove(key)
        }
    }

    /**
     * Stores the value as is, or removes the key when the value is null or empty.
     */
    fun putRawValue(key: String, value: String?) {
        // Empty strings remove the key here too, but case is preserved.
        if (!value.isNullOrEmpty()) {
            mContextData[key] = value
        } else {
            mContextData.remove(key)
        }
    }

    private fun removeValue(key: String) {
        mContextData.remove(key)
    }

    fun getContextData(): Map<String, String> {
        // A map prepared once is returned as is on later calls while hasPrepared stays true.
        if (!hasPrepared) {
            prepare()
            setTransientData()
        }
        return mContextData
    }

    fun getValue(key: String): String? = mContextData[key]

    fun setAlertTrackingDetails(alertTrackingDetails: AlertTrackingDetails?) {
        mAlertTrackingDetails = alertTrackingDetails
    }

    private fun addAlertTrackingDetails() {
        mAlertTrackingDetails?.let { details ->
            for ((key, value) in details.alertTrackingValues) {
                // An empty alert value removes its key instead of sending it.
                putValue(key, value)
            }
        }
    }

    private fun removeAlertTrackingDetails() {
        mAlertTrackingDetails?.let { details ->
            for (key in details.alertTrackingValues.keys) {
                // Passing null removes the key, so the next state is tracked without these values.
                putValue(key, null)
            }
        }
        // Cleared so the next trackState only adds details set again through
        // setAlertTrackingDetails.
        mAlertTrackingDetails = null
    }

    fun setLivePreEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "pre-game")
    }

    fun setLiveMidEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "game")
    }

    fun setLivePostEventTracking(eventId: String) {
        putValue("eventId", eventId)
        putValue("eventSegment", "post-game")
    }

    fun clearLiveEventTracking() {
        removeValue("eventId")
        removeValue("eventSegment")
    }

    fun setRegistrationProcessStarted() {
        putRawValue("eventRegStart", "1")
    }

    fun setRegistrationProcessSuccessful() {
        putRawValue("eventRegSuccess", "1")
    }

    fun trackState(screenClassForFirebase: String) {
        // When the build flag is off or the user is under 18, nothing is tracked at all, including
        // the Firebase screen event.
        if (performanceConsentAllowed && !UserManager.isUserUnder18()) {
            try {
                // A null state aborts the call before alert details are added, so nothing is sent
                // and any pending alert details stay for the next call.
                val state = this.state ?: return
                // Alert values are added before prepare() and setTransientData(), so either of
                // those can overwrite a key they share.
                addAlertTrackingDetails()
                if (isInAppAutomationInteraction) {
                    setInAppAutomationInteraction()
                }
                // Added before prepare() so the guid is part of the data sent with this state.
                putValue("pageViewGuid", ViewGuidProvider.getInstance().get())
                prepare()
                setTransientData()
                MobileCore.trackState(state, mContextData)
                Audience.signalWithData(mContextData, null)
                if (Diagnostics.getInstance().isEnabled) {
                    Diagnostics.d(TAG, toString())
                    if (DebugSettingsRepository.isOmnitureDebugEnabled()) {
                        showOmnitureMessage(toString())
                    }
                }
                // getContextData() only prepares again when hasPrepared is false. The pageName
                // passed to Firebase is read after prepare(), so it reflects any change prepare()
                // makes.
                getContextData()["pageName"]?.let {
                    trackScreenNameToFirebase(it, screenClassForFirebase)
                }
                // Alert values go out with exactly one state. If anything above throws, this is
                // skipped and the same values are sent again on the next successful call.
                removeAlertTrackingDetails()
            } catch (e: Exception) {
                Diagnostics.e(TAG, e)
            }
        }
    }

    /**
     * Sets variables that may change between tracking calls.
     * This should be set every time the trackState is called.
     */
    private fun setTransientData() {
        // Recomputed on each call because the user can toggle notifications between screens.
        putValue(
            "siteNotificationEnabled",
            if (NotificationsHelper.areSystemAndAppNotificationsEnabled()) "1" else "0"
        )
        setLocationData()
        LoginInfoTrackingHelper.addTrackingInfo(this)
        VideoTrackingHelper.addTrackingInfo(this)
        setWidgetData()
        setAdvertisingId()
        setDarkMode()
        setFlyGeo()
        setMyTeamSize()
    }

    private fun showOmnitureMessage(message: String) {
        // Toast must be shown on the main thread. Posting lets trackState be called from any
        // thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(SportCaster.getInstance(), message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        private val TAG = OmnitureData::class.java.simpleName
        /**
         * Fixed per build and read once, when the class loads.
         */
        private val performanceConsentAllowed = BuildConfig.PERFORMANCE_TRACKING_PERMITTED

        /**
         * Adds airshipIAA tracking data to the next tracked state when set.
         */
        var isInAppAutomationInteraction = false

        /**
         * The Google Analytics for Firebase (GA4F) app screen name key.
         *   This key is used in the logEvent() function (ex. FirebaseAnalytics.logEvent())
         * to send the screen name to GA4F when any screenView url is sent to MobileCore via
         * [trackState]
         */
        private const val GA4F_APP_SCREEN_NAME_KEY = "screen_name"

        /**
         * The GA4F app screen class key
         *   This key is used in the logEvent() function (ex. FirebaseAnalytics.logEvent())
         * to send the screen class to GA4F when any screenView url is sent to MobileCore via
         * [trackState] (when available)
         */
        private const val GA4F_APP_SCREEN_CLASS_KEY = "screen_class"

        /**
         * An internal Firebase analytics reference
         */
        internal val firebaseAnalytics = Firebase.analytics

        /**
         * Track a screen name for Firebase Analytics when an app user views
         * any given screen page in the app.
         *
         * @param screenName               the screen name of the view a user has just seen or is currently
         * on within the app; ex. "/app/nba/scores"
         * @param screenClassForFirebase the screen class of the view a user has just seen or is
         * currently on within the app; ex. "FragmentTabHost"
         */
        fun trackScreenNameToFirebase(screenName: String?, screenClassForFirebase: String?) {
            // screenName is put even when null. screen_class is left out when no class is given.
            val params = Bundle().apply {
                this.putString(GA4F_APP_SCREEN_NAME_KEY, screenName)
                if (screenClassForFirebase != null) {
                    this.putString(GA4F_APP_SCREEN_CLASS_KEY, screenClassForFirebase)
                }
            }
            // The event is logged under the same name as the screen-name key.
            firebaseAnalytics.logEvent(GA4F_APP_SCREEN_NAME_KEY, params)
        }

    }
}
