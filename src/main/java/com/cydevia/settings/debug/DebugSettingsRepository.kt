/*
 * Keeps the app's debug overrides in one named preferences file through a shared
 * PersistenceHelper, and turns the stored strings, booleans, ints, string sets and maps into the
 * flags, enums, models and ids other code asks for. Most getters first check isEnabled, which asks
 * Diagnostics, so an override only takes effect while diagnostics are on; otherwise the getter
 * yields false, null, an empty value or the production choice. Setters write raw values and
 * usually remove the key on null or empty input. Some setters also write an "isSet" marker or
 * notify another component. Many stored values must equal string resources fetched through
 * SportCaster on each call.
 */
package com.cydevia.settings.debug

import com.cydevia.api.Api
import com.cydevia.settings.debug.livevideo.LiveVideoSiteDebugModule
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.cydevia.brackets.DebugPicksGlobalMessageOption
import com.cydevia.brackets.common.LockStateHelper
import com.cydevia.brackets.server.PicksApiEnv
import com.cydevia.common.appconfig.builders.scoreboard.FeaturedGamesModel
import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant
import com.cydevia.common.appconfig.server.model.configurations.promos.NorthstarMetadata
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.helios.HeliosApiEnv
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.livelikecomments.MelmeTixClientEnv
import com.cydevia.livelikecomments.MelmeTixManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.pickem.makepicks.viewmodel.RequestPicksErrorType
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.pickem.poolsettings.common.DebugPicksPoolLockState
import com.cydevia.retrofit.aladdin.AladdinEnvironment
import com.cydevia.settings.debug.draft.DraftDebugState
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * These are all debug settings, so they shouldn't be saved on disk for longer than the age of the app
 * If the key is needed for a more permanent feature/setting, it should be setup in another repository or location
 */
object DebugSettingsRepository {

    /**
     * The same file name is given to the preference screen in bindPrefsManagerToRepo, so the
     * values the settings UI writes are the ones persistenceHelper reads here.
     */
    private const val sharedPrefsName = "debugSettings"
    /**
     * Key of one map preference from video id to the comma-joined names of the live video sites
     * mapped to that video. onMappingsUpdated writes it, and getVideosForSite and
     * getMappingsForVideoId read it.
     */
    private const val videoToSitePrefKey = "liveVideoMap"
    /**
     * Prefix of one key per video holding "league/gameId". For example, a video with id 42 uses
     * the key "gameInfo-42".
     */
    private const val videoGameInfoPrefix = "gameInfo-"
    /**
     * Holds the normalized comma-separated station list written by setForceStationIds. Whether the
     * list is used depends on a separate boolean that shouldForceStationIds reads.
     */
    private const val FORCE_STATION_IDS_KEY = "STATION_forceStationIds"
    /**
     * Unlike most flags here, this one is read with a default of true. Live video mapping is
     * therefore on whenever diagnostics are enabled and the key was never written.
     */
    private const val liveVideoMappingEnabledPrefKey = "liveVideoSiteEnabled"
    /**
     * The four Torq flags are read without the isEnabled check, so they apply whatever the
     * diagnostics state is. The prod flag defaults to true and the other three default to false.
     */
    private const val PREF_DISABLE_TORQ = "disableTorq"
    private const val PREF_FORCE_QA_TORQ = "forceTorqQA"
    private const val PREF_FORCE_REPLAY_TORQ = "forceTorqReplay"
    private const val PREF_FORCE_PROD_TORQ = "forceTorqProd"
    /**
     * Replay id and host are also read ungated. The host falls back to a fixed host name when it
     * was never set, and the id falls back to empty text.
     */
    private const val PREF_REPLAY_ID = "torqReplayId"
    private const val PREF_REPLAY_HOST = "torqReplayHost"
    /**
     * Plain literal keys used by the game details last event id accessors and the debug birth date
     * accessors, rather than keys taken from string resources.
     */
    private const val PREF_KEY_GT_LAST_EVENT_ID = "gtLastEventId"
    private const val PREF_KEY_DEBUG_USER_BIRTH_DATE = "debug_user_birth_date"
    /**
     * Key of one map preference from A/B test name to forced variant name.
     * setAbTestVariantOverride deletes this preference entirely once the map becomes empty.
     */
    private const val PREF_AB_TEST_VARIANT_OVERRIDES = "abTestVariantOverrides"
    //Key of the stored set of event ids for a tent pole
    private fun KeyForTentPoleGameIds(tentPoleId: String) = "${getString(R.string.pref_key_tent_pole_gameId_x)}$tentPoleId"
    /**
     * Asset-relative mock file names. The tennis name is only a default that a stored file name
     * can replace, while the two fight file names are always returned as they are.
     */
    private const val DEFAULT_TENNIS_SCORES_MOCK_FILE_NAME = "tennis/tennis_scores_mock_data.json"
    private const val UFC_MOCK_FILE_NAME = "ufc/ufc_mock_schedule.json"
    private const val UFC_MOCK_SCORES_FILE_NAME = "ufc/ufc_mock_scores.json"

    /**
     * Public and shared: every accessor here, and any other caller holding this field, reads and
     * writes the same file through this one helper.
     */
    val persistenceHelper = PersistenceHelper(sharedPrefsName)
    /**
     * Points the preference screen at the same file name persistenceHelper uses and registers the
     * listener with persistenceHelper. The settings UI and this repository therefore work on one
     * store.
     */
    fun bindPrefsManagerToRepo(preferenceManager: PreferenceManager, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferenceManager.sharedPreferencesName = sharedPrefsName
        persistenceHelper.addChangeListener(listener)
    }

    /**
     * True as soon as any key is stored, including "isSet" markers and values saved while
     * diagnostics were off. It reflects stored data, not whether any override currently applies.
     */
    fun hasDebugOptionsEnabled(): Boolean = !persistenceHelper.isEmpty
    /**
     * Removes every key in this file, markers included. The separate comment report store cleared
     * by clearStoredCommentReports is not touched.
     */
    fun clearAllSettings() = persistenceHelper.clear()
    /**
     * The gate for almost every getter below. Each getter calls it again, so toggling diagnostics
     * takes effect on the next read without clearing any stored value.
     */
    fun isEnabled() = Diagnostics.getInstance().isEnabled()

    fun isLiveVideoMappingEnabled(): Boolean = isEnabled() && persistenceHelper.readBoolean(liveVideoMappingEnabledPrefKey, true)

    /**
     * getPrePostInterval reads the same key as getDebugTimeIntervalInMinutes, but with an empty
     * default and no gate, so it returns the raw text. The interval is only parsed in
     * getDebugTimeIntervalInMinutes.
     */
    fun getPrePostInterval(): String? = persistenceHelper.readString(getString(R.string.pref_key_live_video_pre_post_interval), "")
    fun setPrePostInterval(interval:String) = persistenceHelper.writeString(getString(R.string.pref_key_live_video_pre_post_interval), interval)

    fun isBracketValidationDisabled(): Boolean = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_bracket_validation), false)

    /**
     * Null removes the key so the reader falls back to its default. The caller chooses the key,
     * and getBracketForcedId reads it back without the isEnabled check, unlike getForcedBracketId.
     */
    fun setBracketId(prefKey: String, bracketId:String? ){
        if (bracketId == null){
            persistenceHelper.removeKey(prefKey)
        } else {
            persistenceHelper.writeString(prefKey, bracketId)
        }
    }

    fun getBracketForcedId(prefKey: String): String? = persistenceHelper.readString(prefKey, null)
    /**
     * Returns the stored event state string ungated, or empty text when the key is missing or
     * reads back as null. The isGameDetailsForce checks compare this same value with their own
     * resource strings.
     */
    fun getForcedEventStatus(): String = persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") ?:  ""

    fun isTorqForcedDisabled():Boolean = persistenceHelper.readBoolean(PREF_DISABLE_TORQ, false)
    fun isTorqForcedProd(): Boolean = persistenceHelper.readBoolean(PREF_FORCE_PROD_TORQ, true)
    fun isTorqForcedQA(): Boolean = persistenceHelper.readBoolean(PREF_FORCE_QA_TORQ, false)
    fun isTorqForcedReplay(): Boolean = persistenceHelper.readBoolean(PREF_FORCE_REPLAY_TORQ, false)

    /**
     * Each Torq setter also updates the Torq server UI key. Disable, QA and replay write the
     * "isSet" marker, while setTorqForcedProd removes the marker whatever its argument is.
     */
    fun setTorqForcedDisabled(isDisabled:Boolean) = persistenceHelper.writeBoolean(PREF_DISABLE_TORQ, isDisabled).also {associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_torq_server), true)  }
    fun setTorqForcedProd(isForcedProd:Boolean) = persistenceHelper.writeBoolean(PREF_FORCE_PROD_TORQ, isForcedProd).also {associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_torq_server), false)  }
    fun setTorqForcedQA(isForcedQA:Boolean) = persistenceHelper.writeBoolean(PREF_FORCE_QA_TORQ, isForcedQA).also {associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_torq_server), true)  }
    fun setTorqForcedReplay(isForcedReplay:Boolean) = persistenceHelper.writeBoolean(PREF_FORCE_REPLAY_TORQ, isForcedReplay).also {associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_torq_server), true)  }

    /**
     * Stored without trimming or validation. getTorqReplayId turns a missing or null value into an
     * empty string.
     */
    fun setTorqReplayId(id: String) = persistenceHelper.writeString(PREF_REPLAY_ID, id)
    fun getTorqReplayId(): String = persistenceHelper.readString(PREF_REPLAY_ID, "") ?: ""

    fun setTorqReplayHost(host: String) = persistenceHelper.writeString(PREF_REPLAY_HOST, host)
    fun getTorqReplayHost(): String? = persistenceHelper.readString(PREF_REPLAY_HOST, "torq-simulator.qa.scoring.example")

    /**
     * A generic store for arbitrary keys chosen by the caller. Null removes the key, and any other
     * value, including empty text, is written. getActionPref reads it back ungated with the
     * caller's default.
     */
    fun setActionPref(key:String, value:String?) {
        if (value == null){
            persistenceHelper.removeKey(key)
        } else {
            persistenceHelper.writeString(key, value)
        }
    }

    fun getActionPref(key: String, defaultValue: String ?): String?{
        return persistenceHelper.readString(key, defaultValue)
    }

    /**
     * The common flag pattern here: isEnabled is checked first, so the preference is not read at
     * all while diagnostics are off, and a missing key reads as false.
     */
    fun isVideoRecordingAllowed() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_video_recording_allowed), false)


    /**
     * Reads the current map, or starts a new one when none is stored. A video with no sites has
     * its entry removed. Otherwise the site names are stored joined with commas, so sites A and B
     * become "A,B". A null video id is stored under the empty key. The whole map is then written
     * back.
     */
    fun onMappingsUpdated(video: EventData, liveVideoSites: List<LiveVideoSite>) {
        val mutableMap = persistenceHelper.readMapPref(videoToSitePrefKey)?.toMutableMap() ?: HashMap()
        if (liveVideoSites.isEmpty()) {
            mutableMap.remove(video.ID)
        } else {
            mutableMap[video.ID ?:  ""] = liveVideoSites.joinToString(",")
        }
        persistenceHelper.writeMapPref(videoToSitePrefKey, mutableMap)
        // The marker is set after every update, including one that removed the last entry. The UI
        // key therefore stays marked even when no mappings remain.
        associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_key_live_video_mappings), true)
    }

    /**
     * Stores league and game id joined by "/": league "nfl" with game "123" gives "nfl/123". A
     * league or id that contains "/" splits into more than two parts, which
     * getGameInfoForLiveVideo treats as invalid and deletes.
     */
    fun setGameInfoForLiveVideo(video: EventData, league: String, gameId:String) {
        persistenceHelper.writeString("$videoGameInfoPrefix${video.ID}", "$league/$gameId")
        associateSettingToPrefKey(SportCaster.getInstance().getString(R.string.pref_key_live_video_mappings), true)
    }

    /**
     * Only removes the game info. The UI marker written by setGameInfoForLiveVideo and the site
     * mapping for the video stay in place.
     */
    fun clearGameInfoForLiveVideo(video: EventData) {
        persistenceHelper.removeKey("$videoGameInfoPrefix${video.ID}")
    }

    /**
     * Returns null while diagnostics are off, for a null id, or when no entry exists. A stored
     * "nfl/123" gives the pair ("nfl", "123"). A value that does not split into exactly two parts,
     * such as "nfl" or "nfl/1/2", is removed on this read and null is returned.
     */
    fun getGameInfoForLiveVideo(videoId: String?): Pair<String, String>? {
        if (isEnabled() && videoId != null) {
            if (persistenceHelper.contains(videoGameInfoPrefix+videoId)) {
                val value = persistenceHelper.readString(videoGameInfoPrefix + videoId, null)?.split("/")
                return if (value?.size == 2) Pair(value[0], value[1]) else {
                    persistenceHelper.removeKey(videoGameInfoPrefix + videoId)
                    null
                }
            }
        }
        return null
    }

    /**
     * Returns null when mapping is off or the map is missing or empty. Otherwise every event from
     * EventsManager is filtered against its mapped site list, which can yield an empty list when
     * nothing matches.
     */
    fun getVideosForSite(integrationSite: LiveVideoSite): List<EventData>? {
        if( isLiveVideoMappingEnabled().not()){
            return null
        }else{
            persistenceHelper.readMapPref(videoToSitePrefKey)?.takeIf { it.isNotEmpty() }?.let { map ->
                return EventsManager.getAllEvents().filter {
                    // substring match against the stored comma-joined site names
                    map[it.ID]?.contains(integrationSite.toString()) == true
                }
            }?:return null
        }
    }

    /**
     * Gives the first match in the order EventsManager returns, or null when getVideosForSite
     * returns null or an empty list.
     */
    fun getVideoForSite(integrationSite: LiveVideoSite): EventData? =
        getVideosForSite(integrationSite)?.firstOrNull()

    /**
     * Splits the stored comma-joined names and converts each with LiveVideoSite.valueOf, which
     * throws IllegalArgumentException for text that is not an exact constant name. A missing map
     * or id gives an empty list, and the read is not gated. The round trip with onMappingsUpdated
     * holds while LiveVideoSite's toString returns the constant name.
     */
    fun getMappingsForVideoId(videoId: String?): ArrayList<LiveVideoSite>{
        val sep = persistenceHelper.readMapPref(videoToSitePrefKey)
        val result = ArrayList<LiveVideoSite>()
        sep?.get(videoId)?.split(",")?.forEach {
            result.add(LiveVideoSite.valueOf(it))
        }
        return result
    }

    fun useLiveVideoDebugApi() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_live_video), false)

    fun useCbsQaLiveVideos() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_cbs_qa_live_video), false)

    /**
     * The key is read twice: the first read decides and the second supplies the value. Empty or
     * missing text gives null, as do disabled diagnostics.
     */
    fun getLiveVideoAutoplayOverride(): String? {
        return if(isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_live_video_autoplay_id), null).isNullOrEmpty().not()){
            persistenceHelper.readString(getString(R.string.pref_key_live_video_autoplay_id), null)
        } else {
            null
        }
    }

    fun isVideoAdsDisabled() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_video_ads), false)

    fun isForcedOmViewability() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_om_viewability), false)

    fun useCbsQaForAuthentication() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_use_cbs_qa_for_authentication), false)

    fun useCbsQaForApiCallsExceptLiveVideo() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_cbs_qa_for_api_calls), false)

    /**
     * Stores the raw name. useDebugEnvironment and useQaEnvironment only match when it equals the
     * debug or QA resource string exactly.
     */
    fun setConfigEnvironment(env:String) =
        persistenceHelper.writeString(getString(R.string.pref_key_current_env), env)

    /**
     * A missing key reads as the prod string. Neither debug nor QA applies until one of those
     * exact strings is stored.
     */
    fun useDebugEnvironment(): Boolean {
        val debugEnv = getString(R.string.pref_key_debug_env)
        val prodEnv = getString(R.string.pref_key_prod_env)
        return isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_current_env), prodEnv) == debugEnv
    }

    fun useQaEnvironment(): Boolean {
        val prodEnv = getString(R.string.pref_key_prod_env)
        val qaEnv = getString(R.string.pref_key_qa_env)
        return isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_current_env), prodEnv) == qaEnv
    }

    /**
     * Any stored text other than the dev or QA resource strings, or a missing key, leaves both
     * useCmsDev and useCmsQA false.
     */
    fun setCmsEnv(env:String) =
        persistenceHelper.writeString(getString(R.string.pref_key_cms_env), env)

    fun useCmsDev(): Boolean{
        return isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_cms_env), null) == getString(R.string.pref_key_cms_env_dev)
    }

    fun useCmsQA(): Boolean{
        return isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_cms_env), null) == getString(R.string.pref_key_cms_env_qa)
    }

    /** Gets the key moment game tag override. An empty override is returned as null.*/
    fun getKeyMomentGameAbbrGtOverride(): String?{
        // Not gated by isEnabled, so a stored tag applies whatever the diagnostics state is.
        val currentGT = persistenceHelper.readString(getString(R.string.pref_key_game_details_key_moment_game_abbr), null)
        return if(currentGT?.isEmpty() == true) null else currentGT
    }

    /**
     * Removing the key makes the getter return null, the same result as an empty stored value.
     */
    fun clearKeyMomentGameAbbrGtOverride() =
        persistenceHelper.removeKey(getString(R.string.pref_key_game_details_key_moment_game_abbr))


    /** Use Belsario Dev environment*/
    fun useBelsarioDev() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_belsario_dev), false)

    fun useBelsarioStage() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_belsario_stage), false)

    fun useAdobeStage() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_adobe_stage), false)

    fun isForcedDefaultAppConfigValues() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_app_config_defaults), false)

    fun isForcedDefaultConferences() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_conference_defaults), false)

    fun isShowCbsChannelLogoForced() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_cbs_channel_logo), false)

    fun isShowCbssnChannelLogoForced() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_cbssn_channel_logo), false)

    fun shouldForceFollowingSingleTeamQuietMessage() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_following_single_team_quiet), false)

    fun shouldForceLiveIndicatorInTopStories() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_dopamine_top_stories_live_indicator), false)

    fun isEverythingForcedTrending() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_dopamine_everything_is_trending), false)

    fun isDisabledInAppMessageThrottle() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_notifications_disable_inapp_message_throttling), false)

    fun isUrbanAirshipTrackingDisplay() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_display_urban_airship_tracking), false)

    fun isUrbanAirshipChangesToastDisplay() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_show_ua_tag_changes), false)

    fun isMuteGameTagCleanUpIntervalShortened() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_shorten_mute_game_tag_clean_up_interval), false)

    /**
     * Counts as enabled when the decoded state is anything other than DISABLED. Unknown stored
     * ints decode to DISABLED, so they count as off.
     */
    fun isMensBracketLockStateEnabled() = isEnabled() && getMensDebugBracketLockState() != LockStateHelper.DEBUG_STATE.DISABLED
    fun isWomensBracketLockStateEnabled() = isEnabled() && getWomensDebugBracketLockState() != LockStateHelper.DEBUG_STATE.DISABLED

    fun isForceEnteringBracketsMessaging() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_entering_brackets_messaging), false)

    fun shouldAlwaysShowWelcomeBackModal() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_always_show_welcome_back), false)

    fun shouldAlwaysShowCreatePoolModal() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_always_show_create_pool), false)

    fun isBracketInterstitialForBpmEnabled() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_interstitial_from_bpm_forced_on_save), false)

    fun isBracketInterstitialForBpcEnabled() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_interstitial_from_bpc_forced_on_save), false)

    fun isShowWeightedPoolTooltip(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_show_weighted_pool_tooltip), false)
    }

    fun forceShowOptionToRestartSurvivorPool(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_show_survivor_pool_restart), false)
    }

    /**
     * Decodes the stored int by comparing it with each state's value in turn. A missing key reads
     * as DISABLED's value, and an int that matches no state also yields DISABLED.
     */
    fun getMensDebugBracketLockState(): LockStateHelper.DEBUG_STATE {
        val value = persistenceHelper.readInt(
                getString(R.string.pref_key_mens_bracket_lock_state),
                LockStateHelper.DEBUG_STATE.DISABLED.value
        )
        if (value == LockStateHelper.DEBUG_STATE.DISABLED.value)
            return LockStateHelper.DEBUG_STATE.DISABLED
        else if (value == LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY.value)
            return LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY
        else if (value == LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START.value)
            return LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START
        else if (value == LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS.value)
            return LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS
        else if (value == LockStateHelper.DEBUG_STATE.TOURNEY_OVER.value)
            return LockStateHelper.DEBUG_STATE.TOURNEY_OVER
        else
            return LockStateHelper.DEBUG_STATE.DISABLED

    }

    /**
     * Same decoding as the mens state, read from the womens key. setForcedBracketState writes
     * either key.
     */
    fun getWomensDebugBracketLockState(): LockStateHelper.DEBUG_STATE {
        val value = persistenceHelper.readInt(
                getString(R.string.pref_key_womens_bracket_lock_state),
                LockStateHelper.DEBUG_STATE.DISABLED.value
        )
        if (value == LockStateHelper.DEBUG_STATE.DISABLED.value)
            return LockStateHelper.DEBUG_STATE.DISABLED
        else if (value == LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY.value)
            return LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY
        else if (value == LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START.value)
            return LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START
        else if (value == LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS.value)
            return LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS
        else if (value == LockStateHelper.DEBUG_STATE.TOURNEY_OVER.value)
            return LockStateHelper.DEBUG_STATE.TOURNEY_OVER
        else
            return LockStateHelper.DEBUG_STATE.DISABLED

    }

    /**
     * Returns a stored id only for the two college basketball codes, each read from its own key.
     * Any other league code, or disabled diagnostics, gives null.
     */
    fun getForcedBracketId(leagueCode: Int): String? {
        if (isEnabled().not()) {
            return null
        } else {
            return when (leagueCode) {
                //5 means brackets
                Constants.SPORT_BASKETBALL_COLLEGE_M -> persistenceHelper.readString(getString(R.string.pref_key_bracket_id), null)
                //6 means womens bracket
                Constants.SPORT_BASKETBALL_COLLEGE_W -> persistenceHelper.readString(getString(R.string.pref_key_bracket_id_womens), null)
                else -> null
            }
        }
    }

    /**
     * Writes the raw int without range checks. The lock state getters turn any value that is not a
     * known state's value back into DISABLED.
     */
    fun setForcedBracketState(state: Int, isWomens: Boolean) {
        val prefKey =
            if (isWomens) R.string.pref_key_womens_bracket_lock_state else R.string.pref_key_mens_bracket_lock_state
        persistenceHelper.writeInt(getString(prefKey), state)
    }

    /**
     * Maps the stored text "ENABLED", "DISABLED" or "APP_CONFIG" to the enum. A missing key, any
     * other text and disabled diagnostics all give APP_CONFIG, so only an exact upper-case name
     * changes the behavior.
     */
    fun getBracketsLobbyGlobalMessageOption(isMens: Boolean): DebugPicksGlobalMessageOption {
        if (isEnabled()) {
            val spefKey = if (isMens) R.string.pref_key_bracket_men_lobby_global_messaging else R.string.pref_key_bracket_woman_lobby_global_messaging
            val messageOption = persistenceHelper.readString(getString(spefKey), "APP_CONFIG")
            return when (messageOption) {
                "ENABLED" -> {
                    DebugPicksGlobalMessageOption.ENABLED
                }
                "DISABLED" -> {
                    DebugPicksGlobalMessageOption.DISABLED
                }
                "APP_CONFIG" -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
                else -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
            }
        }
        return DebugPicksGlobalMessageOption.APP_CONFIG
    }

    /**
     * Stores optionName as given. It only takes effect if it equals one of the three names the
     * getter matches. Mens and womens options are kept under separate keys.
     */
    fun setBracketsLobbyGlobalMessageOption(optionName: String, isMens: Boolean) {
        val prefKey =
            if (isMens) R.string.pref_key_bracket_men_lobby_global_messaging else R.string.pref_key_bracket_woman_lobby_global_messaging
        persistenceHelper.writeString(getString(prefKey), optionName)
    }

    /**
     * Same mapping as the lobby option, for the pool screens, with its own mens and womens keys.
     */
    fun getBracketsPoolGlobalMessageOption(isMens: Boolean): DebugPicksGlobalMessageOption {
        if (isEnabled()) {
            val spefKey = if (isMens) R.string.pref_key_bracket_men_pool_global_messaging else R.string.pref_key_bracket_woman_pool_global_messaging
            val messageOption = persistenceHelper.readString(getString(spefKey), "APP_CONFIG")
            return when (messageOption) {
                "ENABLED" -> {
                    DebugPicksGlobalMessageOption.ENABLED
                }
                "DISABLED" -> {
                    DebugPicksGlobalMessageOption.DISABLED
                }
                "APP_CONFIG" -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
                else -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
            }
        }
        return DebugPicksGlobalMessageOption.APP_CONFIG
    }

    fun setBracketsPoolGlobalMessageOption(optionName: String, isMens: Boolean) {
        val prefKey =
            if (isMens) R.string.pref_key_bracket_men_pool_global_messaging else R.string.pref_key_bracket_woman_pool_global_messaging
        persistenceHelper.writeString(getString(prefKey), optionName)
    }


    /**
     * Single-key version of the same mapping, used for the make-picks screen. Anything unmatched
     * gives APP_CONFIG.
     */
    fun getPicksMakePicksGlobalMessageOption(): DebugPicksGlobalMessageOption {
        if (isEnabled()) {
            val messageOption = persistenceHelper.readString(getString(R.string.pref_key_picks_make_picks_global_messaging), "APP_CONFIG")
            return when (messageOption) {
                "ENABLED" -> {
                    DebugPicksGlobalMessageOption.ENABLED
                }
                "DISABLED" -> {
                    DebugPicksGlobalMessageOption.DISABLED
                }
                "APP_CONFIG" -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
                else -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
            }
        }


        return DebugPicksGlobalMessageOption.APP_CONFIG
    }

    fun setPicksMakePicksGlobalMessageOption(optionName: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_picks_make_picks_global_messaging), optionName)
    }

    /**
     * Same mapping for the picks lobby, read from its own key.
     */
    fun getPicksLobbyGlobalMessageOption(): DebugPicksGlobalMessageOption {
        if (isEnabled()) {
            val messageOption = persistenceHelper.readString(getString(R.string.pref_key_picks_lobby_global_messaging), "APP_CONFIG")
            return when (messageOption) {
                "ENABLED" -> {
                    DebugPicksGlobalMessageOption.ENABLED
                }
                "DISABLED" -> {
                    DebugPicksGlobalMessageOption.DISABLED
                }
                "APP_CONFIG" -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
                else -> {
                    DebugPicksGlobalMessageOption.APP_CONFIG
                }
            }
        }


        return DebugPicksGlobalMessageOption.APP_CONFIG
    }

    fun setPicksLobbyGlobalMessageOption(optionName: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_picks_lobby_global_messaging), optionName)
    }

    /**
     * The stored value is one of three resource key strings rather than an enum name. A missing
     * key reads as the API-driven key, and text matching none of the three also falls back to
     * API_DRIVEN. Disabled diagnostics give API_DRIVEN too.
     */
    fun getPicksPoolLockOption(): DebugPicksPoolLockState {
        if (isEnabled()) {
            /** Keys
             * pref_key_picks_pool_lock_state_api_driven
             * pref_key_picks_pool_lock_state_is_locked
             * pref_key_picks_pool_lock_state_is_unlocked
             * */

            val apiDriven = getString(R.string.pref_key_picks_pool_lock_state_api_driven)
            val isLocked = getString(R.string.pref_key_picks_pool_lock_state_is_locked)
            val isUnlocked = getString(R.string.pref_key_picks_pool_lock_state_is_unlocked)

            val lockStateOption = persistenceHelper.readString(getString(R.string.pref_key_picks_pool_lock_current_debug_option),apiDriven)

            return when (lockStateOption) {
                apiDriven -> {
                        DebugPicksPoolLockState.API_DRIVEN

                }
                isLocked -> {
                    DebugPicksPoolLockState.LOCKED
                }
                isUnlocked -> {
                    DebugPicksPoolLockState.UNLOCKED
                }
                else -> {
                    DebugPicksPoolLockState.API_DRIVEN
                }
            }
        }


        return DebugPicksPoolLockState.API_DRIVEN
    }

    /**
     * The argument must be one of the three lock-state resource strings the getter compares with;
     * anything else behaves as API_DRIVEN.
     */
    fun setPicksPoolLockOption(selectedPrefKey: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_picks_pool_lock_current_debug_option), selectedPrefKey)
    }

    /**
     * Matches "QA", "DEV" or "PROD" exactly. A missing or unknown value and disabled diagnostics
     * both end in getDefaultEnvDebugPref, which returns PROD. getDopamineFeedbackApiEnvironment
     * and the simulated season checks read this same key.
     */
    fun getPicksApiForcedEnv(): PicksApiEnv {
        if (isEnabled()) {
            val picksEnv = persistenceHelper.readString(getString(R.string.pref_key_picks_env), null)
            return when (picksEnv) {
                "QA" -> {
                    PicksApiEnv.QA
                }
                "DEV" -> {
                    PicksApiEnv.DEV
                }
                "PROD" -> {
                    PicksApiEnv.PROD
                }
                // Default for when Diagnostics is enabled, but env is not set
                else -> {
                    getDefaultEnvDebugPref()
                }
            }
        }
        // Default for when Diagnostics is disabled
        return getDefaultEnvDebugPref()
    }

    /**
     * Stores env unchecked. Lower-case or misspelled names fall back to the default when read.
     */
    fun setPicksApiForcedEnv(env: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_picks_env), env)
    }

    /**
     * Same exact-name matching as the picks env, but with PROD written inline as the fallback.
     */
    fun getHeliosApiForcedEnv(): HeliosApiEnv {
        if (isEnabled()) {
            val heliosEnv = persistenceHelper.readString(getString(R.string.pref_key_helios_env), null)
            return when (heliosEnv) {
                "QA" -> {
                    HeliosApiEnv.QA
                }
                "DEV" -> {
                    HeliosApiEnv.DEV
                }
                "PROD" -> {
                    HeliosApiEnv.PROD
                }
                // Default for when Diagnostics is enabled, but env is not set
                else -> {
                    HeliosApiEnv.PROD
                }
            }
        }
        // Default for when Diagnostics is disabled
        return HeliosApiEnv.PROD
    }

    /**
     * prevEnv is the effective environment, so while diagnostics are off it is PROD whatever is
     * stored. The comparison with env is a case-sensitive match against the enum name. The new
     * value is already stored when the client is disposed.
     */
    fun setHeliosApiForcedEnv(env: String) {
        val prevEnv = getHeliosApiForcedEnv().name
        persistenceHelper.writeString(getString(R.string.pref_key_helios_env), env)
        if (prevEnv != env) {
            // Environment changed; dispose the current client and its subscriptions
            HeliosClientProvider.disposeApolloClientWithMmaCacheAndSubscriptions()
        }
    }


    fun isHeliosSubscriptionsDisabled() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_helios_cached_subscriptions), false)


    fun shouldAlwaysShowPicksWelcomeBackModal(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_always_show_picks_welcome_back), false)
    }

    /**
     * Default Pick'Em & Survivor API environment.
     */
    private fun getDefaultEnvDebugPref(): PicksApiEnv {
        return PicksApiEnv.PROD
    }

    /**
     * Stores the forced state as raw text. Each forced-state check below compares the whole value
     * with one resource string, so at most one forced state holds at a time.
     */
    fun setGameDetailsForceEventState(forcedState: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_game_details_game_states_key), forcedState)
    }

    fun isGameDetailsPreEventTabsEnabled() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_game_details_pre_event_tabs), false)

    /**
     * Each forced-state check reads the key again, so a caller testing several states makes one
     * read per test.
     */
    fun isGameDetailsForceLive(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_live_event)


    fun isGameDetailsForcePreEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_pre_event)

    fun isGameDetailsForcePostEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_post_event)

    fun isGameDetailsForcePostponedEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_postponed_event)

    fun isGameDetailsForceCancelledEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_cancelled_event)

    fun isGameDetailsForceTbaEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_tba_event)

    fun isGameDetailsForceDelayedEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_delayed_event)

    fun isGameDetailsForceSuspendedEvent(): Boolean =
        isEnabled() && persistenceHelper.readString(getString(R.string.pref_key_game_details_game_states_key), "") == getString(R.string.pref_key_game_details_force_suspended_event)

    fun isGameDetailsLiveBlogRestrictionsIgnored() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_game_details_force_live_blog_tab), false)


    fun isPlayerPageGameLog2021() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_player_profile_game_logs_2021), false)


    fun isAdobeCmStatsToasted() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_adobe_toast_cm_stats), false)


    fun shouldForceAdobePassWebViewLogin() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_adobe_pass_webview_login), false)


    fun isScoreboardLeadersAlwaysRequested() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_scoreboard_request_leaders_always), false)

    /**
     * Returns null when the key has never been written, so callers keep their own range. Only an
     * explicitly stored count is returned.
     */
    fun getHomeScoresCalendarMonthsBack(): Int?{
        return if(isEnabled()){
            if(persistenceHelper.contains(getString(R.string.pref_key_scoreboard_home_range_months)))
                persistenceHelper.readInt(getString(R.string.pref_key_scoreboard_home_range_months), -3)
            else null
        }else null
    }

    fun setHomeScoresCalendarMonthsBack(monthsBack:Int) {
        persistenceHelper.writeInt(getString(R.string.pref_key_scoreboard_home_range_months), monthsBack)
    }

    /**
     * Returns a fixed promo for today while diagnostics and the promo flag are both on. Start and
     * end are midnight and the last millisecond of the current day in the default time zone. Both
     * are converted to whole seconds by truncation, so 12,345,999 ms becomes 12,345 s. A stored
     * northstar action replaces the default news link.
     */
    fun getScoreboardDebugPromo(): ScoreBoardPromoRow? {
        if(!isEnabled() || !persistenceHelper.readBoolean(getString(R.string.pref_key_enable_debug_scoreboard_promo), false))
            return null


        // Two separate Calendar instances let the start and end fields be set independently on the
        // current date.
        val todayStartCal = Calendar.getInstance()
        todayStartCal[Calendar.HOUR_OF_DAY] = 0
        todayStartCal[Calendar.MINUTE] = 0
        todayStartCal[Calendar.SECOND] = 0
        todayStartCal[Calendar.MILLISECOND] = 0

        val todayStartTime = todayStartCal.time.time

        val todayEndCal = Calendar.getInstance()
        todayEndCal[Calendar.HOUR_OF_DAY] = 23
        todayEndCal[Calendar.MINUTE] = 59
        todayEndCal[Calendar.SECOND] = 59
        todayEndCal[Calendar.MILLISECOND] = 999

        val todayEndTime = todayEndCal.time.time
        return ScoreBoardPromoRow(
            getDebugDeeplinkAction() ?: InternalLinkHandler.getAppLink("nfl", "news"),
            "HIGHLIGHTS",
            "This is your debug scoreboard promo item that is also really long and can help test the marquee case! It shows in all leagues",
            TimeUnit.MILLISECONDS.toSeconds(todayEndTime),
            listOf("home","nfl","mlb"),
            TimeUnit.MILLISECONDS.toSeconds(todayStartTime)
        )
    }

    fun isRundownAllFavorites() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_rundown_all_favorites), false)

    fun isRundownUnwatchedVideosNotificationDelayImmediate() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_rundown_unwatched_notification_delay), false)

    /**
     * Null removes the key. An empty string is stored, but getDraftYear still returns null for it.
     */
    fun setDraftYear(year: String?){
        if (year == null){
            persistenceHelper.removeKey(getString(R.string.pref_key_draft_year))
        } else {
            persistenceHelper.writeString(getString(R.string.pref_key_draft_year), year)
        }
    }

    fun getDraftYear(): String? {
        if(isEnabled()){
            val year = persistenceHelper.readString(getString(R.string.pref_key_draft_year), null)
            if (!year.isNullOrEmpty()) {
                return year
            }
        }
        return null
    }

    /**
     * The stored text must be an exact DraftDebugState constant name, which setDraftDebugState
     * ensures by writing debugState.name. valueOf throws IllegalArgumentException for any other
     * text.
     */
    fun getDraftDebugState(): DraftDebugState?{
        if(isEnabled()){
            val debugState = persistenceHelper.readString(getString(R.string.pref_key_draftDebugState), null)
            if (debugState != null) {
                return DraftDebugState.valueOf(debugState)
            }
        }
        return null
    }

    fun setDraftDebugState(debugState: DraftDebugState?){
        if (debugState == null) {
            persistenceHelper.removeKey(getString(R.string.pref_key_draftDebugState))
        } else {
            persistenceHelper.writeString(getString(R.string.pref_key_draftDebugState), debugState.name)
        }

    }

    /**
     * Not gated by isEnabled. When unset, the default is the current time in whole seconds,
     * computed on each call, so repeated reads of an unset value move forward; 12,345,678 ms gives
     * 12,345.
     */
    fun getDraftStartTimeEpoch(): Long{
        return persistenceHelper.readLong(
            getString(R.string.pref_key_draftStartTime),
            System.currentTimeMillis() / 1000
        )
    }

    fun setDraftStartTimeEpoch(epochTime: Long?) {
        if (epochTime == null) {
            persistenceHelper.removeKey(getString(R.string.pref_key_draftStartTime))
        } else {
            persistenceHelper.writeLong(getString(R.string.pref_key_draftStartTime), epochTime)
        }
    }

    /**
     * Stored regardless of the debug state. getDraftSelectNum only returns it while the state is
     * ForceSelectNum, and reads 0 if the key was never written.
     */
    fun setDraftSelectNum(selectNum: Int){
        persistenceHelper.writeInt(getString(R.string.pref_key_draftSelectNum), selectNum)
    }

    fun getDraftSelectNum(): Int?{
        if(isEnabled() && getDraftDebugState() == DraftDebugState.ForceSelectNum) {
            return persistenceHelper.readInt(getString(R.string.pref_key_draftSelectNum), 0)
        }
        return null
    }

    fun isHudSwitchColors() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_hud_switch_colors), false)

    fun isHudAnimated() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_hud_animation), false)

    fun isHudGenericLogos() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_hud_generic_logos), false)

    fun isHomeTeamSetTbd() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_hud_home_tbd), false)

    fun isAwayTeamSetTbd() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_hud_away_tbd), false)

    /**
     * A location is forced only when the stored text differs from the "none" entry, and a missing
     * key reads as that entry. getForcedLocation below reads the same key ungated, with a null
     * default.
     */
    fun isForceLocation(): Boolean = isEnabled() &&
            persistenceHelper.readString(getString(R.string.pref_key_forced_location), getString(R.string.pref_location_none)) != getString(R.string.pref_location_none)

    fun getForcedLocation(): String? = persistenceHelper.readString(getString(R.string.pref_key_forced_location), null)

    fun isOmnitureDebugEnabled() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_omniture), false)

    fun isFuboButtonForced() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_fubo_button), false)

    fun isLeakCanaryEnabled() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_leak_canary), false)

    fun shouldCrashCaughtExceptions() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_crash_caught_exceptions), false)

    fun shouldToastExceptions() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_toast_exceptions), false)

    fun isWebViewDebugEnabled() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_webview_debug), false)

    fun isPhoneRotationEnabled() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_allow_phone_rotation), false)

    fun isStandingsPreseason() = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_preseason_standings), false)

    /**
     * Resolves the resource through the SportCaster instance on each call, so every key lookup
     * here depends on that instance.
     */
    private fun getString(resId: Int): String = SportCaster.getInstance().getString(resId)
    fun isNimbusDisabled(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_nimbus_prebid), false)
    }
    fun isAmazonDisabled(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_amazon_prebid), false)
    }

    fun isToastOnAdMissingVguid(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_toast_ads_missing_vguid), false)
    }

    /**
     * Read without the isEnabled check, unlike the ad flags around it.
     */
    fun getAdsDebugCampaign(): String? {
        return persistenceHelper.readString(getString(R.string.pref_key_ad_campaign), null)
    }

    fun isAdsBlockedWithLorvemex():Boolean = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_block_all_ads_with_lorvemex), false)

    fun isLorvemexPreProduction():Boolean = isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_lorvemex_pre_prod), false)

    /**
     * Each of the three geo getters returns null for missing or empty text and while diagnostics
     * are off, so an empty field means no override.
     */
    fun getDebugFlyGeoRegion(): String? {
        if(isEnabled()){
            val region = persistenceHelper.readString(getString(R.string.pref_key_fly_geo_region), null)
            if(region.isNullOrEmpty().not()){
                return region
            }
        }
        return null
    }

    fun getDebugFlyGeoCountry(): String? {
        if(isEnabled()){
            val country = persistenceHelper.readString(getString(R.string.pref_key_fly_geo_country), null)
            if(country.isNullOrEmpty().not()){
                return country
            }
        }
        return null
    }

    fun getDebugFlyGeoDmaId(): String? {
        if(isEnabled()){
            val dmaId = persistenceHelper.readString(getString(R.string.pref_key_fly_geo_dma_id), null)
            if(dmaId.isNullOrEmpty().not()){
                return dmaId
            }
        }
        return null
    }

    fun areAllLiveVideosUpcoming() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_all_live_videos_upcoming), false)

    fun shouldAlwaysLaunchUpcomingGameDetails() =
            isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_always_launch_upcoming_game_details), false)



    fun shouldInjectPrePostEnableLiveItems() =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_pre_post), false)

    /**
     * Returns 0 when pre/post injection is off. Otherwise the stored text is parsed, defaulting to
     * "1" when the key is missing. For example, "15" gives 15, while "" or "abc" fail toLongOrNull
     * and give 1.
     */
    fun getDebugTimeIntervalInMinutes(): Long {
        return if (shouldInjectPrePostEnableLiveItems()) {
            val value = persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_live_video_pre_post_interval), "1")
            // Use default value of 1 if what we find in the value is not a number
            value?.toLongOrNull() ?: 1L

        } else {
            0L
        }
    }

    /**
     * Each comma-separated entry is trimmed and upper-cased, so " abc, Def" becomes "ABC,DEF".
     * Empty entries are kept: "a,,b" is stored as "A,,B" and the empty entry is only dropped when
     * read.
     */
    fun setForceStationIds(stationIds: String) {
        // Normalize: uppercase, trim spaces
        val normalized = stationIds.split(",")
            .joinToString(",") { it.trim().uppercase() }

        persistenceHelper.writeString(FORCE_STATION_IDS_KEY, normalized)
    }

    /**
     * Needs both diagnostics and the force flag. The stored text is split and each entry trimmed,
     * and empty entries are dropped. An empty result gives null, so callers never receive an empty
     * list.
     */
    fun getForceStationIds(): List<String>? {
        if (shouldForceStationIds()) {
            val ids = persistenceHelper.readString(FORCE_STATION_IDS_KEY, "")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            if (ids?.isNotEmpty() == true) {
                return ids
            }
        }
        return null
    }

    /**
     * Returns the text exactly as setForceStationIds wrote it, without the gate, flag check or
     * filtering that getForceStationIds applies.
     */
    fun getForceStationIdsRaw(): String? {
        return persistenceHelper.readString(FORCE_STATION_IDS_KEY, "")
    }

    fun shouldForceStationIds(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_force_station_ids), false)



    /**
     * Only the exact strings "true" and "false" pass. "TRUE", "yes" or any other value gives null,
     * the same as a missing key.
     */
    fun getForcedDmaDaiParamValueIfEnabled(): String? {
        if (isEnabled().not()) {
            return null
        }

        return persistenceHelper.readString(getString(R.string.pref_key_force_dma_dai_opt_in), null)?.takeIf { it == "true" || it == "false" }
    }

    fun isOnboardingFlowForced(): Boolean {
        return  isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_always_onboard), false)
    }

    fun shouldForceFirstFavoritesAsPreferredEvent(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_first_favorite_as_featured_event), false)
    }

    fun shouldForceAllFavoritesAsPreferredEvents(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_all_favorites_as_featured_events), false)
    }

    fun shouldIgnoreFeaturedGameLeagueEnabledFlag(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_featured_events_ignore_league_enabled), false)
    }

    fun isForceWilliamHillActive(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_william_hill_odds_active), false)


    /**
     * The if/else form here has the same result as the && form used elsewhere: false whenever
     * diagnostics are off.
     */
    fun shouldForceParamountNetwork(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_force_paramount_network), false) else false


    fun isLiveVideoBlocked(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_force_disable_live_video_rights), false) else false


    fun isForcePplusUserToEssentials(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_force_pplus_lcp_plan), false) else false

    fun isForcePplusEventToPremium(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_live_video_force_pplus_streams_premium), false) else false


    fun isLiveEventStatusPollingDisabled(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_disable_live_event_status_polling), false)
    }

    fun isVideoLibraryDebugEnabled(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_video_wrapper_logs), false) else false

    fun isUVPDebugEnabled(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_video_uvp_debug), false) else false

    fun isUVPConfigQAEnvEnabled(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_uvp_config_qa), false) else false


    fun isTealiumTrackingConfigQAEnvEnabled(): Boolean =
        if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_tealium_tracking_config_qa), false) else false

    /**
     * Removing the key returns getArticleAutoplayOverrideIfEnabled to null, meaning no override,
     * which differs from storing false.
     */
    fun removeArticleAutoPlayOverride() = persistenceHelper.removeKey(getString(R.string.pref_key_article_autoplay_override))

    fun setArticleAutoPlayOverride(forcedOn: Boolean){
        persistenceHelper.writeBoolean(getString(R.string.pref_key_article_autoplay_override), forcedOn)
    }

    fun shouldForceFullScreenBumpAnimation(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_full_screen_bump_animation_override), false) else false
    }

    /**
     * Tri-state: null when diagnostics are off or nothing is stored, otherwise the stored boolean.
     * The contains check is what separates an unset override from an explicit false.
     */
    fun getArticleAutoplayOverrideIfEnabled(): Boolean? {
        if(isEnabled()){
            return if(persistenceHelper.contains(getString(R.string.pref_key_article_autoplay_override))){
                persistenceHelper.readBoolean(getString(R.string.pref_key_article_autoplay_override), true)
            }else{
                null
            }

        }
        return null
    }

    fun isBelsarioTimeIntervalIgnored(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_belsario_ignore_min_interval), false) else false
    }

    /**
     * Read without the isEnabled check. The promo and the northstar variants use it as their
     * action, and a null result leaves the promo's default link or no action.
     */
    private fun getDebugDeeplinkAction() =
        persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_debug_northstar_action), null)

    /**
     * Chooses a fixed model by comparing the stored option with resource strings. A missing key
     * reads as the "none" entry, which matches no branch, so null is returned. Only the large
     * variant uses isLargeNorthstarEnabled, where null counts as false. Each call builds a new
     * model.
     */
    fun getDebugNorthstar(
        isLargeNorthstarEnabled: Boolean?
    ): NorthStarModel? {
        if (!isEnabled()){
            return null
        }

        val northstar = persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_force_northstar),  SportCaster.getInstance().getString(R.string.pref_key_northstar_none))
        return when (northstar) {
            SportCaster.getInstance().getString(R.string.pref_key_northstar_small) -> {
                NorthStarModel(
                    "Example northstar title",
                    "Example northstar description",
                    getDebugDeeplinkAction(),
                    "${Api.host}/resources/marketing/northstar/BracketGamesNorthstarLogo_16x9.jpg",
                    null,
                    null,
                    null,
                    SportCaster.getInstance().getString(R.string.debug_northstar_small_id),
                    null,
                    16735574035L,
                    false,
                    false,
                    true,
                )
            }
            SportCaster.getInstance().getString(R.string.pref_key_northstar_small_2) -> {
                NorthStarModel(
                    "This is only a TEST",
                    "Go to DraftTracker",
                    getDebugDeeplinkAction(),
                    "${Api.host}/resources/marketing/northstar/BracketGamesNorthstarLogo_16x9.jpg",
                    "${Api.host}/images/leagues/dark/nfl.png",
                    null,
                    SportCaster.getInstance().getString(R.string.live),
                    SportCaster.getInstance().getString(R.string.debug_northstar_small_id_2),
                    null,
                    16735574035L,
                    false,
                    false,
                    true,
                    NorthstarMetadata("nfl"),
                    "ff0000",
                    "NFL Draft 2026",
                    0,
                )
            }
            SportCaster.getInstance().getString(R.string.pref_key_northstar_small_3) -> {
                NorthStarModel(
                    "Example northstar no action or image",
                    "Example northstar description",
                    null,
                    null,
                    null,
                    null,
                    SportCaster.getInstance().getString(R.string.watch),
                    SportCaster.getInstance().getString(R.string.debug_northstar_small_id_3),
                    null,
                    16735574035L,
                    false,
                    false,
                    false,
                )
            }
            SportCaster.getInstance().getString(R.string.pref_key_northstar_large) -> {
                // Reads the action key directly, which is the same value getDebugDeeplinkAction
                // returns.
                val actionLink = persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_debug_northstar_action), null)
                NorthStarModel(
                    "Example northstar title",
                    "Example norhtstar description",
                    actionLink,
                    "${Api.host}/i/2023/06/20/5cd8a984-8130-44b1-96bb-0b77465408de/cfl-0623-mobileapp-1280x720.jpg",
                    null,
                    "${Api.host}/i/2023/06/20/ed48f7f5-8e88-41e9-9e34-fa700ddc0546/cfl-0623-ott-3072x961.jpg",
                    null,
                    SportCaster.getInstance().getString(R.string.debug_northstar_large_id),
                    null,
                    16735574035L,
                    isLargeNorthstarEnabled == true,
                    true,
                    false,
                )
            }
            else -> null
        }
    }

    /**
     * Both flags are gated by isEnabled inside their own getters, so this is false while
     * diagnostics are off.
     */
    fun isAnyFeaturedGameForced(): Boolean {
        return shouldForceAllFavoritesAsPreferredEvents() || shouldForceFirstFavoritesAsPreferredEvent()
    }

    fun isBypassNorthstarDateTimeValidation(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_bypass_northstar_datetime_validation), false)
    }

    /**
     * Builds the model from the event without the isEnabled check. A missing start time becomes 0.
     * The event's league code selects the description and both league logos, and the hero action
     * comes from its own stored key.
     */
    fun getDebugFeaturedGame(event: BaseScoreboardEvent): FeaturedGamesModel {
        return FeaturedGamesModel(
            "all",
            "Debug Forced Featured Event",
            Constants.leagueDescFromId(event.leagueCode),
            event.startTime?.time ?: 0L,
            null,
            null,
            NavigationManager.getLeagueLogoUrlBySportCode(event.leagueCode, false),
            NavigationManager.getLeagueLogoUrlBySportCode(event.leagueCode, true),
            "${Api.host}/i/2022/03/16/a069f2f9-20bb-46ff-aefa-350736d79bc9/masters-thumb-featuredgroups.jpg",
            persistenceHelper.readString(getString(R.string.pref_key_debug_featured_event_hero_action), null),
            "Watch Tab Deeplink",
            "sportsapp://home/watch/",
            listOf(event.eventCbsId),
            false,
            false
        )
    }

    fun isNewsForcedEmpty(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_force_news_empty), false) else false
    }

    fun shouldIncreaseDopamineTweets(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_dopamine_increase_tweets), false) else false
    }

    /**
     * Null and empty both remove the key, so this setter never leaves an empty tweet id for
     * getDopamineTweetId to return.
     */
    fun setDopamineTweetId(tweetId: String?) {
        val key = SportCaster.getInstance().getString(R.string.pref_key_dopamine_tweet_id)
        if (tweetId.isNullOrEmpty().not()) {
            persistenceHelper.writeString(key, tweetId)
        } else {
            persistenceHelper.removeKey(key)
        }
    }

    fun getDopamineTweetId(): String? {
        return if (isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_dopamine_tweet_id), null)
        } else {
            null
        }
    }

    /**
     * Null, or the "off" entry compared ignoring case, removes the key. Any other text is stored,
     * even text that matches no label.
     */
    fun setDopamineForceContentLabel(value: String?) {
        val key = getString(R.string.pref_key_dopamine_force_content_label)
        if (value == null || value.equals(
                getString(R.string.pref_entry_content_label_off),
                true
            )
        ) {
            persistenceHelper.removeKey(key)
        } else {
            persistenceHelper.writeString(key, value)
        }
    }

    /**
     * Reads through getActionPref with "off" as the default, lower-cases the value with
     * Locale.ROOT and compares it with the breaking and injury entries, which must be lower case
     * to match. "off", unknown text and disabled diagnostics all give null.
     */
    fun getDopamineForceContentLabel(): ContentLabel? {
        val value =
            getActionPref(getString(R.string.pref_key_dopamine_force_content_label), "off")
        return if (isEnabled()) {
            when (value?.lowercase(Locale.ROOT)) {
                getString(R.string.pref_entry_content_label_breaking) -> {
                    ContentLabel.BREAKING
                }
                getString(R.string.pref_entry_content_label_injury) -> {
                    ContentLabel.INJURY_UPDATE
                }
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Reads the same picks env key as getPicksApiForcedEnv with identical matching, so both return
     * the same environment.
     */
    fun getDopamineFeedbackApiEnvironment(): PicksApiEnv {
        if (isEnabled()) {
            val picksEnv = persistenceHelper.readString(getString(R.string.pref_key_picks_env), null)
            return when (picksEnv) {
                "QA" -> {
                    PicksApiEnv.QA
                }
                "DEV" -> {
                    PicksApiEnv.DEV
                }
                "PROD" -> {
                    PicksApiEnv.PROD
                }
                // Default for when Diagnostics is enabled, but env is not set
                else -> {
                    getDefaultEnvDebugPref()
                }
            }
        }
        // Default for when Diagnostics is disabled
        return getDefaultEnvDebugPref()
    }

    fun shouldAnimateImpresions(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_enable_impression_animation), false) else false
    }

    fun setTentPoleCustomButtonDeepLink(deepLink: String?) {
        val key = SportCaster.getInstance().getString(R.string.pref_key_tent_pole_custom_button)
        if (deepLink.isNullOrEmpty().not()) {
            persistenceHelper.writeString(key, deepLink)
        } else {
            persistenceHelper.removeKey(key)
        }
    }

    fun areTentPolesForcedThemed(): Boolean {
        return if (isEnabled()) persistenceHelper.readBoolean(getString(R.string.pref_key_tent_pole_force_themed), false) else false
    }

    /**
     * The stored set collapses duplicates, so adding an id twice leaves one copy. The key is the
     * tent pole game id prefix followed by the tent pole id.
     */
    fun addEventIdToTentPole(tentPoleId: String, eventId: String) {
        val eventIds = getTentPoleEventIds(tentPoleId)?.toMutableSet() ?: mutableSetOf()
        eventIds.add(eventId)

        persistenceHelper.writeStringSet(KeyForTentPoleGameIds(tentPoleId), eventIds)
    }

    /**
     * Null while diagnostics are off; otherwise whatever readStringSet returns for the key.
     */
    fun getTentPoleEventIds(tentPoleId: String): Set<String>? {
        return if (isEnabled()) persistenceHelper.readStringSet(KeyForTentPoleGameIds(tentPoleId)) else null
    }

    fun clearEventIdsForTentPole(tentPoleId: String) {
        persistenceHelper.removeKey(KeyForTentPoleGameIds(tentPoleId))
    }

    /**
     * Removes every stored key that starts with the tent pole game id prefix, which clears the
     * event sets of all tent poles. The league, conference, date and button settings stay in
     * place.
     */
    fun clearTentPoleEventIds() {
        persistenceHelper.getAllStoredEntries().keys
            .filter { it.startsWith(getString(R.string.pref_key_tent_pole_gameId_x)) }
            .forEach {
                persistenceHelper.removeKey(it)
            }
    }

    /**
     * Each tent pole setting uses its own resource prefix plus the tent pole id, so id "7" gives
     * the league prefix followed by "7". Null or empty input removes the league and conference
     * keys. The date setters remove a key only on null and store empty text as it is.
     */
    private fun getTentPoleScoresLeagueKey(tentPoleId: String) = "${getString(R.string.pref_key_tent_pole_scores_league_x)}$tentPoleId"
    fun getTentPoleScoresLeague(tentPoleId: String): String? {
        return if (isEnabled()) persistenceHelper.readString(getTentPoleScoresLeagueKey(tentPoleId), null) else null
    }
    fun setTentPoleScoresLeague(tentPoleId: String, primpyLeague: String?) {
        if (primpyLeague.isNullOrEmpty().not()) {
            persistenceHelper.writeString(getTentPoleScoresLeagueKey(tentPoleId), primpyLeague)
        } else {
            persistenceHelper.removeKey(getTentPoleScoresLeagueKey(tentPoleId))
        }
    }

    private fun getTentPoleScoresConferenceKey(tentPoleId: String) = "${getString(R.string.pref_key_tent_pole_scores_conference_x)}$tentPoleId"
    fun getTentPoleScoresConference(tentPoleId: String): String? {
        return if (isEnabled()) persistenceHelper.readString(getTentPoleScoresConferenceKey(tentPoleId), null) else null
    }
    fun setTentPoleScoresConference(tentPoleId: String, conferenceId: String?) {
        if (conferenceId.isNullOrEmpty().not()) {
            persistenceHelper.writeString(getTentPoleScoresConferenceKey(tentPoleId), conferenceId)
        } else {
            persistenceHelper.removeKey(getTentPoleScoresConferenceKey(tentPoleId))
        }
    }

    private fun getTentPoleScoresStartDateKey(tentPoleId: String) = "${getString(R.string.pref_key_tent_pole_scores_start_x)}$tentPoleId"
    fun getTentPoleScoresStartDate(tentPoleId: String): String? {
        return if (isEnabled()) persistenceHelper.readString(getTentPoleScoresStartDateKey(tentPoleId), null) else null
    }
    fun setTentPoleScoresStartDate(tentPoleId: String, startDate: String?) {
        if (startDate == null) {
            persistenceHelper.removeKey(getTentPoleScoresStartDateKey(tentPoleId))
        } else {
            persistenceHelper.writeString(getTentPoleScoresStartDateKey(tentPoleId), startDate)
        }
    }

    private fun getTentPoleScoresEndDateKey(tentPoleId: String) = "${getString(R.string.pref_key_tent_pole_scores_end_x)}$tentPoleId"
    fun getTentPoleScoresEndDate(tentPoleId: String): String? {
        return if (isEnabled()) persistenceHelper.readString(getTentPoleScoresEndDateKey(tentPoleId), null) else null
    }
    fun setTentPoleScoresEndDate(tentPoleId: String, endDate: String?) {
        if (endDate == null) {
            persistenceHelper.removeKey(getTentPoleScoresEndDateKey(tentPoleId))
        } else {
            persistenceHelper.writeString(getTentPoleScoresEndDateKey(tentPoleId), endDate)
        }
    }

    /**
     * Gated read of the key written by setTentPoleCustomButtonDeepLink, which removes the key for
     * null or empty input.
     */
    fun getTentPoleCustomButtonDeepLink(): String? {
        return if (isEnabled()) {
            val key = SportCaster.getInstance()
                .getString(R.string.pref_key_tent_pole_custom_button)
            persistenceHelper.readString(key, null)
        } else {
            null
        }
    }

    /**
     * Returns the whole map, or an empty one while diagnostics are off or nothing is stored.
     */
    fun getAbTestVariantOverrides(): Map<String, String> {
        if (!isEnabled()) return emptyMap()
        return persistenceHelper.readMapPref(PREF_AB_TEST_VARIANT_OVERRIDES).orEmpty()
    }

    /**
     * Looks the test name up ignoring case, so "homeFeed" finds an entry stored as "HomeFeed".
     * Empty names and disabled diagnostics give null.
     */
    fun getAbTestVariantOverride(testName: String): String? {
        if (!isEnabled() || testName.isEmpty()) return null
        val overrides = getAbTestVariantOverrides()
        return overrides.entries.firstOrNull { entry ->
            entry.key.equals(testName, ignoreCase = true)
        }?.value
    }

    /**
     * First removes any existing key equal to testName ignoring case, so at most one casing of a
     * test is stored; the new value goes under testName as given. With "HomeFeed"="A" stored,
     * setting ("homefeed", "B") leaves only "homefeed"="B". Null or empty variantName only
     * removes. An empty map deletes the preference, and the UI marker records whether any override
     * remains.
     */
    fun setAbTestVariantOverride(testName: String, variantName: String?) {
        if (testName.isEmpty()) return
        val currentOverrides = getAbTestVariantOverrides().toMutableMap()
        val existingKey = currentOverrides.keys.firstOrNull { key ->
            key.equals(testName, ignoreCase = true)
        }
        if (variantName.isNullOrEmpty()) {
            existingKey?.let { currentOverrides.remove(it) }
        } else {
            existingKey?.let { currentOverrides.remove(it) }
            currentOverrides[testName] = variantName
        }
        if (currentOverrides.isEmpty()) {
            persistenceHelper.removeKey(PREF_AB_TEST_VARIANT_OVERRIDES)
        } else {
            persistenceHelper.writeMapPref(PREF_AB_TEST_VARIANT_OVERRIDES, currentOverrides)
        }
        associateSettingToPrefKey(getString(R.string.pref_key_ab_test_variant_override), currentOverrides.isNotEmpty())
    }

    /**
     * Joins the entries with the default ", " separator, giving for example "a=x, b=y". Disabled
     * diagnostics read as no overrides.
     */
    fun getAbTestVariantOverrideSummary(): String {
        val overrides = getAbTestVariantOverrides()
        if (overrides.isEmpty()) {
            return "No overrides set"
        }
        return overrides.entries.joinToString { "${it.key}=${it.value}" }
    }

    /**
     * Wraps the override name in a Variant with null as its second argument. Returns null when no
     * override applies.
     */
    fun getForcedAbTestVariant(testName: String): Variant? {
        val value = getAbTestVariantOverride(testName) ?: return null
        return Variant(value, null)
    }

    fun setCurrentEnvVersion(version:String){
        persistenceHelper.writeString(SportCaster.getInstance().getString(R.string.pref_env_version), version)
    }

    /**
     * Not gated. The same default string is returned whether the key is missing or reads back as
     * null.
     */
    fun getCurrentEnvVersion(): String{
        return persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_env_version), "23")?:"23"
    }

    fun setHomeTeamTbd(isTbd: Boolean) {
        persistenceHelper.writeBoolean(SportCaster.getInstance().getString(R.string.pref_home_tbd), isTbd)
    }

    fun setAwayTeamTbd(isTbd: Boolean){
        persistenceHelper.writeBoolean(SportCaster.getInstance().getString(R.string.pref_away_tbd), isTbd)
    }

    /**
     * Chooses the survivor or pickem season flag by isSurvivor. Always false while diagnostics are
     * off.
     */
    fun isSimulatedSeasonIdForced(isSurvivor: Boolean): Boolean {
        return isEnabled() && if (isSurvivor) {
            persistenceHelper.readBoolean(getString(R.string.pref_key_force_survivor_season_id), false)
        } else {
            persistenceHelper.readBoolean(getString(R.string.pref_key_force_pickem_season_id), false)
        }
    }

    fun isSimulatedSeasonsRequestNecessary(): Boolean {
        return isEnabled() && getPicksApiForcedEnv() == PicksApiEnv.DEV
    }

    /**
     * True when a season flag is on but the picks env is not DEV, for example env "QA" with the
     * survivor flag set. With env DEV, isSimulatedSeasonsRequestNecessary is true instead, so the
     * two never hold together.
     */
    fun isWrongEnvironmentForSimulatedSeason(): Boolean {
            return isEnabled()
                && getPicksApiForcedEnv() != PicksApiEnv.DEV
                && (persistenceHelper.readBoolean(getString(R.string.pref_key_force_survivor_season_id), false)
                || persistenceHelper.readBoolean(getString(R.string.pref_key_force_pickem_season_id), false)
            )
    }

    fun isLobbySeasonHasEndedDisplayForced(): Boolean{
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_lobby_force_display_season_has_ended), false)
    }

    /**
     * Tri-state from the stored option: the always-display entry gives true and never-display
     * gives false. Anything else, including a missing key, gives null, so the normal logic
     * decides.
     */
    fun getForceDebugPicksPoolHasEndedMessage(): Boolean? {
        if(isEnabled().not()){
            return null
        }else{
            val debugEndOption = persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_picks_pool_has_ended),  null)
            return when(debugEndOption){
                SportCaster.getInstance().getString(R.string.pref_key_picks_pool_has_ended_always_display) -> true
                SportCaster.getInstance().getString(R.string.pref_key_picks_pool_has_ended_never_display) -> false
                else -> null
            }
        }
    }

    /**
     * True only while diagnostics are on and a stored value differs from the not-forced entry.
     * getForceDebugMakePicksEmptyMessageState below maps that value to an error type, but is not
     * gated itself.
     */
    fun isMakePicksEmptyMessageStateForced(): Boolean{
        val isDebugStateSetToForced = persistenceHelper.readString(getString(R.string.pref_key_picks_make_picks_empty), null)
        return if(isEnabled() && isDebugStateSetToForced != null) isDebugStateSetToForced != getString(R.string.pref_key_picks_empty_message_not_forced) else false
    }

    /**
     * Each resource entry maps to one RequestPicksErrorType. The not-forced entry and any unknown
     * text give null.
     */
    fun getForceDebugMakePicksEmptyMessageState(): RequestPicksErrorType? {
        val debugEndOption = persistenceHelper.readString(getString(R.string.pref_key_picks_make_picks_empty), null)
        return when (debugEndOption) {
            getString(R.string.pref_key_spreads_not_available_pre_season_non_manager) -> RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_NON_MANAGER
            getString(R.string.pref_key_spreads_not_available_pre_season_manager) -> RequestPicksErrorType.SPREADS_NOT_AVAILABLE_PRE_SEASON_MANAGER
            getString(R.string.pref_key_spreads_not_available_mid_season) -> RequestPicksErrorType.SPREADS_NOT_AVAILABLE_MID_SEASON
            getString(R.string.pref_key_non_manager_custom_games_not_selected) -> RequestPicksErrorType.NON_MANAGER_CUSTOM_GAMES_NOT_SELECTED
            getString(R.string.pref_key_manager_custom_games_not_selected) -> RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_SELECTED
            getString(R.string.pref_key_manager_custom_games_not_available) -> RequestPicksErrorType.MANAGER_CUSTOM_GAMES_NOT_AVAILABLE
            getString(R.string.pref_key_cbs_college_game_slate_not_finalized) -> RequestPicksErrorType.CBS_COLLEGE_GAME_SLATE_NOT_FINALIZED
            getString(R.string.pref_key_pool_has_start_date_in_future_period_manager) -> RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_MANAGER
            getString(R.string.pref_key_pool_has_start_date_in_future_period_non_manager) -> RequestPicksErrorType.POOL_STARTS_IN_FUTURE_PERIOD_NON_MANAGER
            getString(R.string.pref_key_generic_empty_events) -> RequestPicksErrorType.GENERIC_EMPTY_EVENTS_ERROR
            else -> null
        }
    }

    fun isPicksChallengePromoForced(): Boolean {
        return isEnabled() &&
            persistenceHelper.readBoolean(getString(R.string.pref_key_picks_challenge_promo), false)
    }

    fun isPicksCreatePoolPromoForced(): Boolean {
        return isEnabled() &&
            persistenceHelper.readBoolean(getString(R.string.pref_key_create_pool_promo), false)
    }

    /**
     * True for the three spread-related empty states of the same key, so forcing any of those also
     * forces the standings message.
     */
    fun isStandingsSpreadNotReadyMessageForced(): Boolean {
        if(isEnabled()){
            val isMakePicksEmptyStateForced = persistenceHelper.readString(getString(R.string.pref_key_picks_make_picks_empty), null)
            if(isMakePicksEmptyStateForced == getString(R.string.pref_key_spreads_not_available_pre_season_non_manager) ||
                isMakePicksEmptyStateForced == getString(R.string.pref_key_spreads_not_available_pre_season_manager) ||
                isMakePicksEmptyStateForced == getString(R.string.pref_key_spreads_not_available_mid_season)
            ){
                return true
            }
        }

        return false
    }

    fun isStandingsFutureHeadersDisplayed(): Boolean{
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_picks_show_all_weeks_in_standings), false)
    }

    fun getForcePlayerMatchStatsEmpty(): Boolean {
        if (isEnabled()){
            return persistenceHelper.readBoolean(SportCaster.getInstance().getString(R.string.pref_key_force_player_match_stats_empty), false)
        }

        return false
    }

    fun shouldForceMatchStatsTopPerformer(): Boolean {
        if (isEnabled()){
            return persistenceHelper.readBoolean(SportCaster.getInstance().getString(R.string.pref_key_force_match_stats_top_performer), false)
        }
        return false
    }

    /**
     * Null or empty stored text and disabled diagnostics give null.
     * setVerticalVideoPlaylistOverride removes the key for null or empty input.
     */
    fun getVerticalVideoPlaylistOverride(): String? {
        val cmsPlaylistOverride = persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_vertical_video_playlist), null)
        return if(isEnabled() && cmsPlaylistOverride.isNullOrEmpty().not()){
            cmsPlaylistOverride
        }else{
            null
        }
    }

    fun setVerticalVideoPlaylistOverride(playlist: String?){
        if(playlist.isNullOrEmpty().not()){
            persistenceHelper.writeString(SportCaster.getInstance().getString(R.string.pref_vertical_video_playlist), playlist)
        }else{
            persistenceHelper.removeKey(SportCaster.getInstance().getString(R.string.pref_vertical_video_playlist))
        }
    }

    /**
     * Kept under a literal key outside the resource keys and read without the isEnabled check.
     * setLastArticleOpenText writes it.
     */
    fun getLastArticleOpenText(): String? = persistenceHelper.readString("articleIdText", null)

    fun getForceNewsScoreboardEventId(): String? {
        return if (isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_force_news_scoreboard_event_id), null)
        }else{
            null
        }
    }

    fun clearForceNewsScoreboardEventId() {
        //Primpy league is persisted with event id
        persistenceHelper.removeKey(getString(R.string.pref_key_force_news_scoreboard_event_id))
        persistenceHelper.removeKey(getString(R.string.pref_key_force_news_scoreboard_primpy_league))
    }

    fun clearForceSaagEventIds() {
        persistenceHelper.removeKey(getString(R.string.pref_key_force_news_saag_event))
    }

    /**
     * Each event is stored as its Gson JSON inside a string set, so two events that serialize to
     * the same JSON are kept once.
     */
    fun addForceSaagEvent(event: SimpleEvent) {
        val currentEventSet = persistenceHelper.readStringSet(getString(R.string.pref_key_force_news_saag_event)).toMutableSet()
        val json = GsonProvider.getGson().toJson(event)
        currentEventSet.add(json)
        persistenceHelper.writeStringSet(getString(R.string.pref_key_force_news_saag_event), currentEventSet)
    }

    /**
     * Parses every stored JSON string back into a SimpleEvent with Gson. An empty set gives null
     * rather than an empty list.
     */
    fun getForcedSaagEvents() :List<SimpleEvent>? {
        if(isEnabled().not())
            return null

        val events = persistenceHelper.readStringSet(getString(R.string.pref_key_force_news_saag_event))
            .map { GsonProvider.getGson().fromJson(it, SimpleEvent::class.java)  }

        return events.ifEmpty { null }
    }

    fun getForceNewsScoreboardPrimpyLeague(): String? {
        return if (isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_force_news_scoreboard_primpy_league), null)
        }else{
            null
        }
    }

    /**
     * Both values must be non-empty. The event id is stored as it is, and the league is converted
     * through PrimpyConst before storing. If either is missing, both keys are cleared.
     */
    fun setForceNewsScoreboardEventId(eventId: String?, primpyLeague: String?) {
        if(eventId.isNullOrEmpty().not() && primpyLeague.isNullOrEmpty().not()){
            persistenceHelper.writeString(getString(R.string.pref_key_force_news_scoreboard_event_id), eventId)
            persistenceHelper.writeString(
                getString(R.string.pref_key_force_news_scoreboard_primpy_league),
                PrimpyConst.getPrimpyLeagueFromInternalLeague(primpyLeague)
            )
        }else{
            clearForceNewsScoreboardEventId()
        }
    }

    /**
     * Same rule as the news scoreboard setter, plus the content type. If either value is missing,
     * all three keys are cleared, including the type.
     */
    fun setForceHomeContentEventId(eventId: String?, primpyLeague: String?, contentType: HomeContentType) {
        if(eventId.isNullOrEmpty().not() && primpyLeague.isNullOrEmpty().not()){
            persistenceHelper.writeString(getString(R.string.pref_key_force_home_content_event_id), eventId)
            persistenceHelper.writeString(
                getString(R.string.pref_key_force_home_content_primpy_league),
                PrimpyConst.getPrimpyLeagueFromInternalLeague(primpyLeague)
            )
            setForceHomeContentType(contentType)
        }else{
            clearForceHomeContentEventId()
        }
    }

    fun clearForceHomeContentEventId() {
        persistenceHelper.removeKey(getString(R.string.pref_key_force_home_content_event_id))
        persistenceHelper.removeKey(getString(R.string.pref_key_force_home_content_primpy_league))
        persistenceHelper.removeKey(getString(R.string.pref_key_force_home_content_type))
    }

    fun clearHomeVideoPlayerEventId() {
        persistenceHelper.removeKey(getString(R.string.pref_key_force_home_video_game_id))
    }

    /**
     * Writes the type's value for the four listed types. getForceHomeContentType reads it back
     * through HomeContentType.fromValue.
     */
    fun setForceHomeContentType(contentType: HomeContentType) {
        when (contentType) {
            HomeContentType.VIDEO_PLAYER, HomeContentType.LIVE_BLOG, HomeContentType.INLINE_VIDEO, HomeContentType.HEADLINE -> {
                persistenceHelper.writeString(
                    getString(R.string.pref_key_force_home_content_type),
                    contentType.value
                )
            }
        }
    }

    /**
     * Not gated by isEnabled, unlike the event id and league getters beside it.
     */
    fun getForceHomeContentType(): HomeContentType? {
        return HomeContentType.fromValue(persistenceHelper.readString(getString(R.string.pref_key_force_home_content_type), null))
    }

    fun getForceHomeContentEventId(): String? {
        return if (isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_force_home_content_event_id), null)
        }else{
            null
        }
    }

    fun getForceHomeContentPrimpyLeague(): String? {
        return if (isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_force_home_content_primpy_league), null)
        }else{
            null
        }
    }

    /**
     * Expects a year-month-day string with no separators. It is stored unchecked and only
     * validated when read.
     */
    fun setForceSaagDate(yyyymmdd: String?) {
        if (yyyymmdd.isNullOrEmpty().not()) {
            persistenceHelper.writeString(getString(R.string.pref_key_force_saag_date), yyyymmdd)
        } else {
            persistenceHelper.removeKey(getString(R.string.pref_key_force_saag_date))
        }
    }

    /**
     * Parses with the pattern yyyyMMdd in Locale.US. SimpleDateFormat is lenient by default, so
     * out-of-range fields roll over instead of failing. Text that cannot be parsed, such as "abc",
     * throws; the key is then removed and null returned.
     */
    fun getForcedSaagDate(): Date? {
        return if(isEnabled()) {
            persistenceHelper.readString(getString(R.string.pref_key_force_saag_date), null)?.let {
                try {
                    SimpleDateFormat("yyyyMMdd", Locale.US).parse(it)
                }catch (e: Exception){
                    setForceSaagDate(null) //Invalid value, clear it
                    null
                }
            }
        }else{
            null
        }
    }

    fun setLastArticleOpenText(idOrSlug: String){
        persistenceHelper.writeString("articleIdText", idOrSlug)
    }

    fun getLastDebugVodStreamingUrl(): String? {
        return persistenceHelper.readString(SportCaster.getInstance().getString(R.string.pref_key_debug_vod_streaming_url_text), null)
    }
    fun setLastDebugVodStreamingUrl(streamingUrl: String?) {
        if(streamingUrl.isNullOrEmpty().not()) {
            persistenceHelper.writeString(SportCaster.getInstance().getString(R.string.pref_key_debug_vod_streaming_url_text), streamingUrl)
        }else{
            persistenceHelper.removeKey(SportCaster.getInstance().getString(R.string.pref_key_debug_vod_streaming_url_text))
        }
    }

    fun shouldForceBracketsPreviousPoolWelcomeEntry(): Boolean {
        return if (isEnabled()) {
            persistenceHelper.readBoolean(SportCaster.getInstance().getString(R.string.pref_key_should_force_brackets_welcome_entry_point), false)
        } else {
            false
        }
    }

    fun shouldShowPlayerIdInManagePlayers(): Boolean {
        return if (isEnabled()) {
            persistenceHelper.readBoolean(SportCaster.getInstance().getString(R.string.pref_key_show_player_id_in_manage_players), false)
        } else {
            false
        }
    }

    fun shouldUseDraftResourcesInPlayerProfile(): Boolean {
        return isEnabled() &&
            persistenceHelper.readBoolean(getString(R.string.pref_key_player_profile_draft_resources), false)
    }

    /**
     * A null id removes the key. Any other id, including empty text, is written.
     */
    fun setGameDetailsLastEventId(gameId:String?) = gameId?.let { persistenceHelper.writeString(PREF_KEY_GT_LAST_EVENT_ID, it) } ?:
    persistenceHelper.removeKey(PREF_KEY_GT_LAST_EVENT_ID)

    fun getGameDetailsLKastEventId(): String? = persistenceHelper.readString(PREF_KEY_GT_LAST_EVENT_ID, null)

    /**
     * Maps one of four resource entries to a display type. Anything else, and disabled
     * diagnostics, give null.
     */
    fun getForceSportslineUi(): SportslineDisplayType? {
        if(isEnabled()){
            val sportslineDebugOption = persistenceHelper.readString(getString(R.string.pref_key_picks_force_sportsline_ui), null)
            return when (sportslineDebugOption) {
                getString(R.string.pref_key_sportsline_subscriber) -> SportslineDisplayType.SUBSCRIBER
                getString(R.string.pref_key_sportsline_nonsubscriber) -> SportslineDisplayType.NON_SUBSCRIBER
                getString(R.string.pref_key_sportsline_subscriber_unavailable) -> SportslineDisplayType.UNAVAILABLE
                getString(R.string.pref_key_sportsline_error) -> SportslineDisplayType.ERROR
                else -> null
            }
        }

        return null
    }

    fun isRoadblockForced(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_game_roadblock), false)


    fun getOnlyShowExpertPicksWithStreaks():Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_expert_picks_only_streaks), false)


    fun getOverallExpertPickStreakIsAlwaysRankOne(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_expert_picks_overall_one), false)


    fun getExpertPicksAlwaysLocked(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_expert_picks_always_lock), false)


    fun shouldHideFreePicks(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_expert_picks_debug_hide_free_picks), false)


    fun isSportslineScoresAlwaysRequested(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_debug_always_display_sportsline_on_scores), false)

    /**
     * One of the few flags that defaults to true, so the check runs whenever diagnostics are on
     * and the key was never written.
     */
    fun isBackgroundWorkersCheckEnabled(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_check_background_workers), true)


    /**
     * True when diagnostics are on and a non-empty id is stored. getCustomPollsEventId below
     * returns the id itself, ungated, with empty text when unset.
     */
    fun useCustomPollsEventId():Boolean {
        if(isEnabled()){
            val eventId = persistenceHelper.readString(getString(R.string.pref_key_polls_event_id), "")

            if(eventId.isNullOrEmpty().not()){
                return true
            }
        }

        return false
    }

    fun setPollsEventId(eventId: String){
        if(eventId.isEmpty()){
            persistenceHelper.removeKey(getString(R.string.pref_key_polls_event_id))
        }else{
            persistenceHelper.writeString(getString(R.string.pref_key_polls_event_id), eventId)
        }
    }

    /**
     * Same pattern as the polls id: true only for a non-empty stored id while diagnostics are
     * enabled. getCustomInstallId reads the id ungated.
     */
    fun useCustomInstallId():Boolean {
        if(isEnabled()){
            val installId = persistenceHelper.readString(getString(R.string.pref_key_custom_install_id), null)

            if(installId.isNullOrEmpty().not()){
                return true
            }
        }

        return false
    }

    fun getCustomPollsEventId() = persistenceHelper.readString(getString(R.string.pref_key_polls_event_id), "") ?: ""

    fun setCustomInstallId(installId: String?) {
        if(installId.isNullOrEmpty().not()){
            persistenceHelper.writeString(getString(R.string.pref_key_custom_install_id), installId)
        }else{
            persistenceHelper.removeKey(getString(R.string.pref_key_custom_install_id))
        }
    }

    fun getCustomInstallId() = persistenceHelper.readString(getString(R.string.pref_key_custom_install_id), null)

    fun shouldUseTennisScoresMockResponse(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_tennis_enable_use_mock_scores_json), false)
    }

    /**
     * A stored file name replaces the default, and a null read also falls back to the default.
     */
    fun getTennisScoresMockResponseFileName(): String {
        return persistenceHelper.readString(getString(R.string.pref_key_tennis_mock_scores_json_file_name), DEFAULT_TENNIS_SCORES_MOCK_FILE_NAME) ?: DEFAULT_TENNIS_SCORES_MOCK_FILE_NAME
    }
    fun getUfcScheduleMockResponseFileName() = UFC_MOCK_FILE_NAME
    fun shouldUseUfcScheduleMockResponse(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_ufc_use_mock_data), false)
    }

    fun getUfcScoresMockResponseFileName() = UFC_MOCK_SCORES_FILE_NAME
    fun shouldUseUfcScoresMockResponseForJudges(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_ufc_use_mock_data_judges_scorecards), false)
    }

    /**
     * Marks a setting-overriding pref as set by also storing its UI pref key with the string "isSet".
     * @param - debugPrefUiKey - the UI pref key of the setting
     * @param - debugPrefSet - if the pref was set. If it is not, the string is removed as well.
     */
    private fun associateSettingToPrefKey(debugPrefUiKey: String, debugPrefSet: Boolean) {

        // Markers are ordinary keys in the same file, so they also make hasDebugOptionsEnabled
        // return true.
        if (debugPrefSet) {
            persistenceHelper.writeString(debugPrefUiKey,  "isSet")
        } else {
            persistenceHelper.removeKey(debugPrefUiKey)
        }
    }

    /**
     * The default is empty text, which takeIf turns into null, as it does with any stored empty
     * value.
     */
    fun getDebugJurisdiction(): String? {
        return if(isEnabled()){
            persistenceHelper.readString(getString(R.string.pref_key_debug_privacy_jurisdiction), "")?.takeIf { it.isNotEmpty() }
        }else{
            null
        }
    }

    /**
     * The contains check returns null when the key is unset. setForcedNumberOfComments only stores
     * counts above zero.
     */
    fun getForcedNumberOfComments(): Int? {
        if (isEnabled()){
            return if(persistenceHelper.contains(getString(R.string.pref_key_force_number_of_comments)))
                persistenceHelper.readInt(getString(R.string.pref_key_force_number_of_comments), 0)
            else null
        }
        return null
    }

    /**
     * Zero and negative counts remove the key: 3 is stored, while 0 or -1 clear it.
     */
    fun setForcedNumberOfComments(numberOfComments:Int) {
        if(numberOfComments > 0) {
            persistenceHelper.writeInt(getString(R.string.pref_key_force_number_of_comments), numberOfComments)
        }else{
            persistenceHelper.removeKey(getString(R.string.pref_key_force_number_of_comments))
        }
    }

    fun shouldUseUfcGenericFighterImages(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_ufc_use_generic_fighter_images), false)
    }

    /**
     * Writes or removes first and only then calls NotificationsHelper.updatePrivacyGating, so the
     * update runs after the new value is stored. getDebugUserBirthDate returns the date only while
     * diagnostics are on.
     */
    fun setDebugUserBirthDate(birthDate: String?){
        if (birthDate.isNullOrEmpty().not()) {
            persistenceHelper.writeString(PREF_KEY_DEBUG_USER_BIRTH_DATE, birthDate)
        } else {
            persistenceHelper.removeKey(PREF_KEY_DEBUG_USER_BIRTH_DATE)
        }
        NotificationsHelper.updatePrivacyGating()
    }

    fun getDebugUserBirthDate(): String? =
        if(isEnabled()) persistenceHelper.readString(PREF_KEY_DEBUG_USER_BIRTH_DATE, null) else null

    /**
     * Removes the key and then runs the same privacy gating update that setDebugUserBirthDate runs
     * with null.
     */
    fun clearDebugBirthDateOverride() = persistenceHelper.removeKey(PREF_KEY_DEBUG_USER_BIRTH_DATE).also {
        NotificationsHelper.updatePrivacyGating()
    }

    fun getWorldCupForcedBracketId(): String? {
        return if(isEnabled()){
            persistenceHelper.readString(getString(R.string.pref_key_world_cup_bracket_id), null)
        } else null
    }

    fun shouldOmitKnockoutPrimpyGameAndScoreboardResources(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_knockout_omit_primpy_game_scoreboard), false)
    }

    /**
     * false removes the key instead of storing false. Both read as false through the getter's
     * false default.
     */
    fun setOmitKnockoutPrimpyGameAndScoreboardResources(enabled: Boolean){
        if(enabled.not()){
            persistenceHelper.removeKey(getString(R.string.pref_key_knockout_omit_primpy_game_scoreboard))
        }else{
            persistenceHelper.writeBoolean(getString(R.string.pref_key_knockout_omit_primpy_game_scoreboard), enabled)
        }
    }

    fun shouldNotUseRecommendedContentRequestFlow(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_dopamine_dont_use_recommended_content_feed), false)
    }

    fun shouldForceHeadlineThumbnailError(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_force_headline_thumbnail_error), false)
    }

    fun getDebugHeadlineThumbnailUrl(): String {
        //This is specifically "https"
        return "https://invalid.url/fail.png"
    }

    fun shouldRequestSprinklrHardCodedIds(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_key_daylight_cms_sprinklr_ids), false)

    }

    /**
     * Matches "QA", "DEV" or "PROD" exactly. Anything else, and disabled diagnostics, give PROD.
     */
    fun getAladdinEnvironment(): AladdinEnvironment {
        if (isEnabled()) {
            val environment = persistenceHelper.readString(
                getString(R.string.pref_key_aladdin_environment),
                null
            )
            return when (environment) {
                "QA" -> {
                    AladdinEnvironment.QA
                }

                "DEV" -> {
                    AladdinEnvironment.DEV
                }

                "PROD" -> {
                    AladdinEnvironment.PROD
                }

                else -> {
                    AladdinEnvironment.PROD
                }
            }
        }
        return AladdinEnvironment.PROD
    }

    fun setAladdinEnvironment(env: String) {
        persistenceHelper.writeString(getString(R.string.pref_key_aladdin_environment), env)
    }

    fun shouldIgnoreReactDeviceRestrictions(): Boolean {
        return isEnabled() && persistenceHelper.readBoolean(getString(R.string.pref_show_react_ignore_app_config), false)
    }

    /**
     * Only "DEV" differs from the PROD fallback. Unknown text, a missing key and disabled
     * diagnostics all give PROD.
     */
    fun getMelmeTixClientEnv(): MelmeTixClientEnv {
        if (!isEnabled()) return MelmeTixClientEnv.PROD
        val stored = persistenceHelper.readString(
            getString(R.string.pref_key_melmetix_client_env),
            null
        )
        return when (stored) {
            "DEV" -> MelmeTixClientEnv.DEV
            "PROD" -> MelmeTixClientEnv.PROD
            else -> MelmeTixClientEnv.PROD
        }
    }

    fun setMelmeTixClientEnv(env: MelmeTixClientEnv) {
        // The comparison uses the effective environment. While diagnostics are off that is always
        // PROD, so a PROD request writes nothing. MelmeTixManager is notified only when the stored
        // value actually changes.
        if (getMelmeTixClientEnv() == env) return
        persistenceHelper.writeString(getString(R.string.pref_key_melmetix_client_env), env.name)
        MelmeTixManager.onClientEnvChanged()
    }

    /**
     * Null while diagnostics are off, or when nothing or empty text is stored. The setter removes
     * the key for an empty id and stores any other id as given.
     */
    fun getMelmeTixBoardIdOverride(): String? {
        if (!isEnabled()) return null
        val stored = persistenceHelper.readString(getString(R.string.pref_key_melmetix_board_id), null)
        return stored?.takeIf { it.isNotEmpty() }
    }

    fun setMelmeTixBoardIdOverride(boardId: String) {
        if (boardId.isEmpty()) {
            persistenceHelper.removeKey(getString(R.string.pref_key_melmetix_board_id))
        } else {
            persistenceHelper.writeString(getString(R.string.pref_key_melmetix_board_id), boardId)
        }
    }

    /**
     * Forces the MelmeTix nickname to be treated as unavailable.
     */
    fun shouldForceNicknameUnavailable(): Boolean {
        return isEnabled() &&
            persistenceHelper.readBoolean(
                getString(R.string.pref_key_melmetix_nickname_unavailable),
                false
            )
    }

    /**
     * Forces the MelmeTix profile request to be treated as failed.
     */
    fun shouldForceMelmeTixProfileRequestFailed(): Boolean {
        return isEnabled() &&
            persistenceHelper.readBoolean(
                getString(R.string.pref_key_melmetix_profile_request_failed),
                false
            )
    }

    /**
     * Debug overrides for the MelmeTix comment report cap and report window.
     *
     * Either or both may be null — null means "no override".
     */
    fun getMelmeTixReportCapOverride(): Int? =
        readMelmeTixIntOverride(R.string.pref_key_melmetix_report_cap)

    /**
     * Both setters go through writeMelmeTixIntOverride, so setting a field to empty text removes
     * that override.
     */
    fun setMelmeTixReportCapOverride(value: String) =
        writeMelmeTixIntOverride(R.string.pref_key_melmetix_report_cap, value)

    fun getMelmeTixReportWindowOverride(): Int? =
        readMelmeTixIntOverride(R.string.pref_key_melmetix_report_window)

    fun setMelmeTixReportWindowOverride(value: String) =
        writeMelmeTixIntOverride(R.string.pref_key_melmetix_report_window, value)

    /**
     * Stored as text, with trimming and toIntOrNull run on each read. " 12 " gives 12, and text
     * that is not an int gives null, the same as no override.
     */
    private fun readMelmeTixIntOverride(keyRes: Int): Int? {
        if (!isEnabled()) return null
        return persistenceHelper.readString(getString(keyRes), null)?.trim()?.toIntOrNull()
    }

    /**
     * The trimmed text is what gets stored, so " 12 " is written as "12". "-5" parses, so negative
     * values are stored too.
     */
    private fun writeMelmeTixIntOverride(keyRes: Int, value: String) {
        // Treat empty/invalid as clearing the override.
        val parsed = value.trim().toIntOrNull()
        if (parsed == null) {
            persistenceHelper.removeKey(getString(keyRes))
        } else {
            persistenceHelper.writeString(getString(keyRes), value.trim())
        }
    }

    /**
     * Clears the stored MelmeTix comment reports.
     */
    fun clearStoredCommentReports() {
        // Opens a separate store by name and clears only that store; the debug settings file is
        // left as it is.
        val storage = PersistenceHelper("comment_report_limit_storage")
        storage.clear()
    }

    // Property forms of the settings above, for the callers that read them as properties; the
    // functions keep their JVM names for the Java callers.
    val forceSportslineUi: SportslineDisplayType? @JvmName("forceSportslineUiProperty") get() = getForceSportslineUi()
    /**
     * Each property calls its getter on every access and caches nothing, so the diagnostics state
     * and stored values are read fresh each time.
     */
    val isHudGenericLogos @JvmName("isHudGenericLogosProperty") get() = isHudGenericLogos()
    val isEnabled @JvmName("isEnabledProperty") get() = isEnabled()
    val isForcedOmViewability @JvmName("isForcedOmViewabilityProperty") get() = isForcedOmViewability()
    val isGameDetailsForcePreEvent: Boolean @JvmName("isGameDetailsForcePreEventProperty") get() = isGameDetailsForcePreEvent()
    val isGameDetailsForceCancelledEvent: Boolean @JvmName("isGameDetailsForceCancelledEventProperty") get() = isGameDetailsForceCancelledEvent()
    val isGameDetailsForcePostEvent: Boolean @JvmName("isGameDetailsForcePostEventProperty") get() = isGameDetailsForcePostEvent()
    val isGameDetailsForcePostponedEvent: Boolean @JvmName("isGameDetailsForcePostponedEventProperty") get() = isGameDetailsForcePostponedEvent()
    val isGameDetailsForceDelayedEvent: Boolean @JvmName("isGameDetailsForceDelayedEventProperty") get() = isGameDetailsForceDelayedEvent()
    val isGameDetailsForceSuspendedEvent: Boolean @JvmName("isGameDetailsForceSuspendedEventProperty") get() = isGameDetailsForceSuspendedEvent()
    val isGameDetailsForceTbaEvent: Boolean @JvmName("isGameDetailsForceTbaEventProperty") get() = isGameDetailsForceTbaEvent()
    val draftDebugState: DraftDebugState? @JvmName("draftDebugStateProperty") get() = getDraftDebugState()
    val isGameDetailsForceLive: Boolean @JvmName("isGameDetailsForceLiveProperty") get() = isGameDetailsForceLive()
    /**
     * Like its function, this is 0 while pre/post injection is off.
     */
    val debugTimeIntervalInMinutes: Long @JvmName("debugTimeIntervalInMinutesProperty") get() = getDebugTimeIntervalInMinutes()
    val isUrbanAirshipChangesToastDisplay @JvmName("isUrbanAirshipChangesToastDisplayProperty") get() = isUrbanAirshipChangesToastDisplay()
    val forceHomeContentEventId: String? @JvmName("forceHomeContentEventIdProperty") get() = getForceHomeContentEventId()
    val forceHomeContentType: HomeContentType? @JvmName("forceHomeContentTypeProperty") get() = getForceHomeContentType()
    val dopamineForceContentLabel: ContentLabel? @JvmName("dopamineForceContentLabelProperty") get() = getDopamineForceContentLabel()
    val isLiveVideoMappingEnabled: Boolean @JvmName("isLiveVideoMappingEnabledProperty") get() = isLiveVideoMappingEnabled()
    val isFuboButtonForced @JvmName("isFuboButtonForcedProperty") get() = isFuboButtonForced()
    val forceDebugPicksPoolHasEndedMessage: Boolean? @JvmName("forceDebugPicksPoolHasEndedMessageProperty") get() = getForceDebugPicksPoolHasEndedMessage()
    val isShowCbsChannelLogoForced @JvmName("isShowCbsChannelLogoForcedProperty") get() = isShowCbsChannelLogoForced()
    val isShowCbssnChannelLogoForced @JvmName("isShowCbssnChannelLogoForcedProperty") get() = isShowCbssnChannelLogoForced()
    val isHudAnimated @JvmName("isHudAnimatedProperty") get() = isHudAnimated()
    val isForceLocation: Boolean @JvmName("isForceLocationProperty") get() = isForceLocation()
    val forcedLocation: String? @JvmName("forcedLocationProperty") get() = getForcedLocation()
    val isHeliosSubscriptionsDisabled @JvmName("isHeliosSubscriptionsDisabledProperty") get() = isHeliosSubscriptionsDisabled()
    val isBracketInterstitialForBpmEnabled @JvmName("isBracketInterstitialForBpmEnabledProperty") get() = isBracketInterstitialForBpmEnabled()
    val forceNewsScoreboardEventId: String? @JvmName("forceNewsScoreboardEventIdProperty") get() = getForceNewsScoreboardEventId()
    val isAwayTeamSetTbd @JvmName("isAwayTeamSetTbdProperty") get() = isAwayTeamSetTbd()
    val isHomeTeamSetTbd @JvmName("isHomeTeamSetTbdProperty") get() = isHomeTeamSetTbd()
    val isAmazonDisabled: Boolean @JvmName("isAmazonDisabledProperty") get() = isAmazonDisabled()
    val isNimbusDisabled: Boolean @JvmName("isNimbusDisabledProperty") get() = isNimbusDisabled()
    val isLiveVideoBlocked: Boolean @JvmName("isLiveVideoBlockedProperty") get() = isLiveVideoBlocked()
    val expertPicksAlwaysLocked: Boolean @JvmName("expertPicksAlwaysLockedProperty") get() = getExpertPicksAlwaysLocked()
    val melmeTixBoardIdOverride: String? @JvmName("melmeTixBoardIdOverrideProperty") get() = getMelmeTixBoardIdOverride()
    val forcedNumberOfComments: Int? @JvmName("forcedNumberOfCommentsProperty") get() = getForcedNumberOfComments()
    val isWomensBracketLockStateEnabled @JvmName("isWomensBracketLockStateEnabledProperty") get() = isWomensBracketLockStateEnabled()
    val isMensBracketLockStateEnabled @JvmName("isMensBracketLockStateEnabledProperty") get() = isMensBracketLockStateEnabled()
    val mensDebugBracketLockState: LockStateHelper.DEBUG_STATE @JvmName("mensDebugBracketLockStateProperty") get() = getMensDebugBracketLockState()
    val womensDebugBracketLockState: LockStateHelper.DEBUG_STATE @JvmName("womensDebugBracketLockStateProperty") get() = getWomensDebugBracketLockState()
    val isBracketInterstitialForBpcEnabled @JvmName("isBracketInterstitialForBpcEnabledProperty") get() = isBracketInterstitialForBpcEnabled()
    val isPicksChallengePromoForced: Boolean @JvmName("isPicksChallengePromoForcedProperty") get() = isPicksChallengePromoForced()
    val customInstallId @JvmName("customInstallIdProperty") get() = getCustomInstallId()
    val forceHomeContentPrimpyLeague: String? @JvmName("forceHomeContentPrimpyLeagueProperty") get() = getForceHomeContentPrimpyLeague()
    val picksApiForcedEnv: PicksApiEnv @JvmName("picksApiForcedEnvProperty") get() = getPicksApiForcedEnv()
    val isLiveEventStatusPollingDisabled: Boolean @JvmName("isLiveEventStatusPollingDisabledProperty") get() = isLiveEventStatusPollingDisabled()
    val isLorvemexPreProduction: Boolean @JvmName("isLorvemexPreProductionProperty") get() = isLorvemexPreProduction()
    val isAdsBlockedWithLorvemex: Boolean @JvmName("isAdsBlockedWithLorvemexProperty") get() = isAdsBlockedWithLorvemex()
    val isToastOnAdMissingVguid: Boolean @JvmName("isToastOnAdMissingVguidProperty") get() = isToastOnAdMissingVguid()
    val isForcedDefaultAppConfigValues @JvmName("isForcedDefaultAppConfigValuesProperty") get() = isForcedDefaultAppConfigValues()
    val worldCupForcedBracketId: String? @JvmName("worldCupForcedBracketIdProperty") get() = getWorldCupForcedBracketId()
    val currentEnvVersion: String @JvmName("currentEnvVersionProperty") get() = getCurrentEnvVersion()
    val isTorqForcedReplay: Boolean @JvmName("isTorqForcedReplayProperty") get() = isTorqForcedReplay()
    val isVideoAdsDisabled @JvmName("isVideoAdsDisabledProperty") get() = isVideoAdsDisabled()
    val isMuteGameTagCleanUpIntervalShortened @JvmName("isMuteGameTagCleanUpIntervalShortenedProperty") get() = isMuteGameTagCleanUpIntervalShortened()
    val isForcedDefaultConferences @JvmName("isForcedDefaultConferencesProperty") get() = isForcedDefaultConferences()
    val onlyShowExpertPicksWithStreaks: Boolean @JvmName("onlyShowExpertPicksWithStreaksProperty") get() = getOnlyShowExpertPicksWithStreaks()
    val isBracketValidationDisabled: Boolean @JvmName("isBracketValidationDisabledProperty") get() = isBracketValidationDisabled()
    val draftYear: String? @JvmName("draftYearProperty") get() = getDraftYear()
    val isMakePicksEmptyMessageStateForced: Boolean @JvmName("isMakePicksEmptyMessageStateForcedProperty") get() = isMakePicksEmptyMessageStateForced()
    val forceDebugMakePicksEmptyMessageState: RequestPicksErrorType? @JvmName("forceDebugMakePicksEmptyMessageStateProperty") get() = getForceDebugMakePicksEmptyMessageState()
    val isStandingsFutureHeadersDisplayed: Boolean @JvmName("isStandingsFutureHeadersDisplayedProperty") get() = isStandingsFutureHeadersDisplayed()
    val isEverythingForcedTrending @JvmName("isEverythingForcedTrendingProperty") get() = isEverythingForcedTrending()
    val forceNewsScoreboardPrimpyLeague: String? @JvmName("forceNewsScoreboardPrimpyLeagueProperty") get() = getForceNewsScoreboardPrimpyLeague()
    val draftStartTimeEpoch: Long @JvmName("draftStartTimeEpochProperty") get() = getDraftStartTimeEpoch()
    val isBackgroundWorkersCheckEnabled: Boolean @JvmName("isBackgroundWorkersCheckEnabledProperty") get() = isBackgroundWorkersCheckEnabled()
    val isRundownAllFavorites @JvmName("isRundownAllFavoritesProperty") get() = isRundownAllFavorites()
    val isRundownUnwatchedVideosNotificationDelayImmediate @JvmName("isRundownUnwatchedVideosNotificationDelayImmediateProperty") get() = isRundownUnwatchedVideosNotificationDelayImmediate()
    val isOnboardingFlowForced: Boolean @JvmName("isOnboardingFlowForcedProperty") get() = isOnboardingFlowForced()
    val isVideoLibraryDebugEnabled: Boolean @JvmName("isVideoLibraryDebugEnabledProperty") get() = isVideoLibraryDebugEnabled()
    val isUVPDebugEnabled: Boolean @JvmName("isUVPDebugEnabledProperty") get() = isUVPDebugEnabled()

    /**
     * Plain string keys for the settings below. Unlike most keys here they do not come from string
     * resources, so any writer must use these exact names.
     */
    private const val PREF_PLAYER_PAGE_GAME_LOG_2019 = "playerPageGameLog2019"
    private const val PREF_OPEN_WEB_STAGE = "openWebStage"
    private const val PREF_OPTIMIZELY_FTUE_OPTION = "optimizelyFtueOption"
    private const val PREF_OPTIMIZELY_LATEST_TAB_NAME_OPTION = "optimizelyLatestTabNameOption"
    private const val PREF_OPTIMIZELY_DEV_ENV = "optimizelyDevEnv"
    private const val PREF_OPTIMIZELY_QA = "optimizelyQa"
    private const val PREF_COLLAPSING_COMPONENT_LIVE_API_TAG = "collapsingComponentLiveApiTag"
    private const val PREF_PICKS_START_DATE = "picksStartDate"
    private const val PREF_IGNORE_EARLY_EDGE_SAME_DAY = "ignoreSportslineEarlyEdgeSameDay"
    private const val PREF_FORCE_HOME_NEWS_COLLAPSING_VIDEO_HIDE = "forceHomeNewsCollapsingVideoHide"
    private const val PREF_SUPPRESS_LIVE_VIDEO_ON_COLLAPSING_COMPONENT = "suppressLiveVideoOnCollapsingComponent"
    private const val PREF_FORCE_NEWS_SCOREBOARD_HEADLINE_TYPE = "forceNewsScoreboardHeadlineType"
    private const val PREF_TAAG_PREVIEW_TEAM_ID = "taagPreviewTeamId"
    private const val PREF_PICKS_UPPER_LIMIT = "picksUpperLimit"

    /** The debug view of the live video site mappings. */
    val liveVideoSiteDebugModule = LiveVideoSiteDebugModule()

    /**
     * Gated flags with a false default; shouldUseOpenWebStage below follows the same pattern.
     */
    fun isPlayerPageGameLog2019(): Boolean = isEnabled() && persistenceHelper.readBoolean(PREF_PLAYER_PAGE_GAME_LOG_2019, false)

    fun shouldUseOpenWebStage(): Boolean = isEnabled() && persistenceHelper.readBoolean(PREF_OPEN_WEB_STAGE, false)

    /** The forced FTUE variation; empty when none is forced. */
    fun getOptimizelyFTUEOption(): String =
        if (isEnabled()) persistenceHelper.readString(PREF_OPTIMIZELY_FTUE_OPTION, "") ?: "" else ""

    /** The forced latest-tab-name variation; empty when none is forced. */
    val optimizelyLatestTabNameOption: String
        get() = if (isEnabled()) persistenceHelper.readString(PREF_OPTIMIZELY_LATEST_TAB_NAME_OPTION, "") ?: "" else ""

    /**
     * Both experiment environment flags are gated and default to false.
     */
    fun useOptimizelyDevEnv(): Boolean = isEnabled() && persistenceHelper.readBoolean(PREF_OPTIMIZELY_DEV_ENV, false)

    fun isOptimizelyQAEnabled(): Boolean = isEnabled() && persistenceHelper.readBoolean(PREF_OPTIMIZELY_QA, false)

    /** A tag that replaces the collapsing component's live API tag; null when none is set. */
    val collapsingComponentLiveApiTagOverride: String?
        get() = if (isEnabled()) persistenceHelper.readString(PREF_COLLAPSING_COMPONENT_LIVE_API_TAG, null)?.takeIf { it.isNotBlank() } else null

    /** A start date for the picks requests; null asks for the server's default. */
    val picksStartDate: String?
        get() = if (isEnabled()) persistenceHelper.readString(PREF_PICKS_START_DATE, null)?.takeIf { it.isNotBlank() } else null

    /**
     * Gated and false by default, like the flags above.
     */
    fun shouldIgnoreSportslineEarlyEdgeSameDayRequirement(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(PREF_IGNORE_EARLY_EDGE_SAME_DAY, false)

    /** Hides the home news collapsing video. */
    fun shouldForceHomeNewsCollapsingVideoHide(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(PREF_FORCE_HOME_NEWS_COLLAPSING_VIDEO_HIDE, false)

    /** Where the forced news scoreboard event shows ("hero" or "top headline"); null when not set. */
    val forceNewsScoreboardHeadlineType: String?
        get() = if (isEnabled()) persistenceHelper.readString(PREF_FORCE_NEWS_SCOREBOARD_HEADLINE_TYPE, null) else null

    /** A team id that replaces the cached TAAG preview team; null when none is set. */
    val cachedTaagPreviewTeamId: String?
        get() = if (isEnabled()) persistenceHelper.readString(PREF_TAAG_PREVIEW_TEAM_ID, null)?.takeIf { it.isNotBlank() } else null

    /** A limit for the picks (best bets) requests; null keeps the default. */
    val picksUpperLimit: Int?
        get() = if (isEnabled()) persistenceHelper.readInt(PREF_PICKS_UPPER_LIMIT, 0).takeIf { it > 0 } else null

    /** Keeps live video off the collapsing component, so it shows the VOD playlist. */
    fun isLiveVideoOnCollapsingComponentSuppressed(): Boolean =
        isEnabled() && persistenceHelper.readBoolean(PREF_SUPPRESS_LIVE_VIDEO_ON_COLLAPSING_COMPONENT, false)
}
