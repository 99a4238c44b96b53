/*
 * Keeps a device's push subscriptions as Urban Airship channel tags and turns them into the alert
 * switches that settings screens show and save. Every tag read or write goes through the one
 * alertsRepoImpl instance. Callers get AlertItem or SimpleAlertItem lists from here, show them,
 * then pass items back to the set methods, which add the item's tag when isEnabled is true and
 * remove it otherwise. Event, team and player lists are rebuilt from league-keyed defaults on each
 * call, with each item's state re-read from the stored tags. One-time startup and upgrade steps
 * are each guarded by a boolean preference that is written once the step has run.
 */
package com.cydevia.data.persistence.alerts.repository

import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.Consumable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.utils.NumberUtils
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.model.AlertItem
import com.cydevia.data.persistence.alerts.model.BehaviorAlertItem
import com.cydevia.data.persistence.alerts.model.SimpleAlertItem
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.gson.GsonProvider
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.RemoveMutedGameTagWorker
import com.cydevia.notifications.RemoveMutedGameTagsOnUpgradeWorker
import com.cydevia.notifications.model.actiondetails.DeepLinkActionDetails
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton whose only mutable fields are alertsRepoImpl and
 * notificationOpenedLiveData, so every lasting setting lives in the channel tags or preferences
 * those calls touch, never in this object.
 */
object AlertsManager {
    // Urban Airship Tag Names
    private const val FANTASY_FOOTBALL_UA = "news-league-fantasyfootball"
    private const val OPM_PICKEM_UA = "pickem-games"
    private const val FANTASY_BASEBALL_UA = "news-league-fantasybaseball"
    private const val FANTASY_BASKETBALL_UA = "news-league-fantasybasketball"
    private const val FANTASY_HOCKEY_UA = "news-league-fantasyhockey"
    private const val NEWS_LEAGUE_COPPA_UA = "news-league-coppa_ita"
    private const val NEWS_LEAGUE_NWSL_UA = "news-league-nwsl"
    private const val NEWS_LEAGUE_BRAZ_UA = "news-league-braz"
    private const val NEWS_LEAGUE_ARGE_UA = "news-league-arge"
    private const val NEWS_LEAGUE_SOCCER_UA = "news-league-soccer"
    private const val NEWS_LEAGUE_FA_CUP_UA = "news-league-engfacup"
    private const val NEWS_LEAGUE_COMBAT_SPORTS_UA = "news-league-combatsports"
    private const val NEWS_LEAGUE_AUTO_RACING_UA = "news-league-autoracing"
    private const val NEWS_LEAGUE_HORSE_RACING_UA = "news-league-horseracing"
    private const val AM_NEWSLETTER_UA = "topstories-newsletter-am"
    /**
     * Each tag constant is the exact string stored on the channel, so changing a value means reads
     * look for the new string while devices still carry the old one.
     */
    private const val GAMBLING_AND_ODDS_UA = "news-league-gambling"
    private const val NEWS_LEAGUE_LA_LIGA_UA = "news-league-liga"
    private const val NEWS_LEAGUE_LIGA_MX_UA = "news-league-fmf"
    private const val NEWS_LEAGUE_BUNDESLIGA_UA = "news-league-bund"
    private const val NEWS_LEAGUE_SERIA_UA = "news-league-seri"
    private const val NEWS_LEAGUE_EUROPA_UA = "news-league-uefa"
    private const val NEWS_LEAGUE_LIGUE_1_UA = "news-league-fran"
    private const val NEWS_LEAGUE_MLS_UA = "news-league-mls"
    private const val NEWS_LEAGUE_PREMIER_UA = "news-league-epl"
    private const val NEWS_LEAGUE_NHL_UA = "news-league-nhl"
    private const val NEWS_LEAGUE_WNBA_UA = "news-league-wnba"
    private const val NEWS_LEAGUE_NBA_UA = "news-league-nba"
    private const val NEWS_LEAGUE_MLB_UA = "news-league-mlb"
    private const val NEWS_LEAGUE_OTHER_UA = "news-league-other"
    private const val NEWS_LEAGUE_WCS_UA = "news-league-wcs"
    private const val NEWS_LEAGUE_WWCS_UA = "news-league-wwcs"
    /**
     * Read only by the one-time tennis migration in upgradeIfNeeded and by the "tennis" arena id
     * in getLeagueNewsTagForArenaId.
     */
    @Deprecated("Legacy tennis ua tag")
    private const val NEWS_LEAGUE_TENNIS_UA = "news-league-tennis"
    private const val NEWS_LEAGUE_TENNIS_WOMENS_UA = "news-league-wta"
    private const val NEWS_LEAGUE_TENNIS_MENS_UA = "news-league-atp"
    private const val NEWS_LEAGUE_GOLF_UA = "news-league-golf"
    private const val NEWS_LEAGUE_CHAMPIONS_UA = "news-league-chlg"
    private const val NEWS_LEAGUE_UFC_UA = "news-league-ufc"
    private const val NEWS_LEAGUE_NFL_UA = "news-league-nfl"
    private const val NEWS_LEAGUE_NCAAF_UA = "news-league-ncaaf"
    private const val NEWS_LEAGUE_NCAAB_UA = "news-league-ncaab"
    private const val NEWS_LEAGUE_NCAAW_UA = "news-league-ncaaw"
    private const val UA_TAG_TV_PROVIDER_SIGNED_IN = "cbssn-signedin"
    private const val UA_TAG_TV_PROVIDER_SIGNED_OUT = "cbssn-signedout"
    private const val UA_TAG_PARAMOUNT_PLUS_SIGNED_IN = "paramount-signedin"
    private const val UA_TAG_PARAMOUNT_PLUS_SIGNED_OUT = "paramount-signedout"
    private const val UA_TAG_APP_SIGNED_IN = "app-signedin"
    private const val UA_TAG_APP_SIGNED_OUT = "app-signedout"
    private const val UA_TAG_MELMETIX_SIGNED_IN = "melmetix-signedin"
    private const val UA_TAG_NEWS_BREAKING = "news-breaking"
    private const val UA_TAG_DEBUG = "DEBUG"
    /**
     * Format string filled by String.format with the expert id: id 42 gives "expert-42-pick". The
     * add, remove and check methods each build it the same way, so all three must keep this format
     * to agree.
     */
    private const val UA_TAG_EXPERT_PICK_X = "expert-%s-pick"
    private const val UA_TAG_PHONE = "android-phone"
    private const val UA_TAG_TABLET = "android-tablet"
    private const val UA_TAG_DAYLIGHT_DEEPLINKS = "daylight"
    private const val UA_TAG_BRACKETS_2026 = "brackets2026"

    // Event alert UA tags/keys
    const val KEY_EVENT_START = "gamestart"
    /**
     * These keys become AlertItem keyName values; isKeyDefault decides which start enabled, and
     * getUaTagSuffixFromKeyName swaps some of them for the suffixes below when the league is 29.
     */
    private const val KEY_EVENT_FINISH = "gamefinish"
    private const val KEY_EVENT_SCORE_CHANGE = "scoringchange"
    private const val KEY_EVENT_PERIOD_CHANGE = "periodchange"
    private const val KEY_EVENT_OVERTIME = "overtime"
    private const val KEY_EVENT_CLOSE_GAME = "closegame"
    private const val KEY_INTERVAL_PERIOD_CHANGE = "intervalperiodchange"
    private const val KEY_PERIOD_TIME_REMAINING = "periodtimeremaining"
    const val KEY_EVENT_LINEUPS = "lineups"
    private const val KEY_ROUND_COMPLETE = "round_complete"
    private const val KEY_ROUND_OVER = "round-over"
    private const val KEY_SCORING_SUMMARY = "scoring_summary"
    private const val KEY_HOURLY_UPDATE = "hourly-update"

    // Urban Airship event name suffixes
    private const val UA_TAG_EVENT_SUFFIX_EVENT_START = "eventstart"
    /**
     * Used in place of the matching key only for league 29, through getUaTagSuffixFromKeyName.
     */
    private const val UA_TAG_EVENT_SUFFIX_EVENT_FINISH = "eventfinish"
    private const val UA_TAG_EVENT_SUFFIX_ROUND_COMPLETE = "roundcomplete"
    private const val UA_TAG_EVENT_SUFFIX_HOURLY_UPDATE = "hourlyupdate"
    private const val UA_TAG_EVENT_SUFFIX_SCORING_SUMMARY = "scoringsummary"

    /**
     * KEY_MUTE_GAME marks the item built by getMuteGameAlertItem and is what isMuteGameAlertItem
     * compares against.
     */
    const val KEY_MUTE_GAME = "mute-game"
    const val KEY_TEAM_NEWS = "news-team-"
    const val KEY_PLAYER_NEWS = "news-player-"

    //Indexes for splitting the cbsdId out of notification UA tags
    private const val UA_TAG_CBS_ID_INDEX = 3

    // Push Topics
    private const val KEY_TOP_STORIES = "notif-topstories"


    // Notification Behaviors
    const val ALERT_BEHAVIOR_LIGHT = "notif-lights"
    /**
     * Preference keys for BehaviorAlertItem; getAlertBehaviors pairs each with a label, and their
     * values are saved through saveBehaviorPref rather than as channel tags.
     */
    const val ALERT_BEHAVIOR_SOUND = "notif-sounds"
    const val ALERT_BEHAVIOR_VIBRATE = "notif-vibrate"

    // Notification Preferences
    private const val KEY_NOTIF_ENABLED = "notif-enabled"
    /**
     * Holds the ringtone URI as a string; getRingtone falls back to the system default
     * notification URI when it is absent.
     */
    private const val ALERT_BEHAVIOR_RINGTONE = "notif-ringtone"

    /**
     * These four appear only in isKeyDefault, where they are listed as default-on keys.
     */
    private const val KEY_WATCHLIST = "watchlist"
    private const val KEY_PROMPT = "prompt"
    private const val KEY_NEWSALERTS = "newsalerts"
    private const val KEY_ENABLED = "enabled"

    // League Indexes
    private const val UA_TAG_LEAGUE_INDEX = 2

    // Team recap reminder preference
    private const val KEY_HQ_TEAM_RECAP_REMINDER_ENABLED = "hq-team-recap-reminder-enabled"

    // Upgrade and initialization preferences
    private const val PREF_AUTH_STATUS_TAGS_INITIALIZED = "prefAuthStatusTagsInitialized"
    /**
     * Each flag reads false until its step writes true, after which that step is skipped on later
     * calls.
     */
    private const val PREF_FAVORITE_TEAM_TAGS_INITIALIZED = "prefFavoriteTeamTagsInitialized"
    private const val PREF_LEGACY_TENNIS_UPGRADE_COMPLETED = "prefLegacyTennisUpgradeCompleted"
    private const val PREF_MUTE_GAME_TAGS_CLEAN_UP_2_COMPLETED = "prefMuteGameTagsCleanUp2Completed"
    private const val PREF_MUTE_GAME_TAGS_CLEAN_UP_COMPLETED = "prefMuteGameTagsCleanUpCompleted"
    private const val PREF_OPM_TAG_CLEANUP_COMPLETED = "prefOpmTagCleanupCompleted"

    /**
     * Gateway for tag storage and behavior preferences; every read and write in this object is
     * delegated to it, and nothing here reassigns it.
     */
    private var alertsRepoImpl: AlertsRepoImpl = AlertsRepoImpl()

    /**
     * Adds the required tags plus breaking news and the morning newsletter, so both start on when
     * this is called; initRequiredTags adds only the required subset.
     */
    fun initDefaultUaTags() {
        alertsRepoImpl.addUaTags(getDefaultUaTags())
    }

    fun initRequiredTags() {
        alertsRepoImpl.addUaTags(getRequiredTags())
    }

    /**
     * Starts from getRequiredTags, so the default set always contains the required set.
     */
    private fun getDefaultUaTags(): Set<String> {
        val uaTagsToAdd = mutableSetOf<String>()
        uaTagsToAdd.addAll(getRequiredTags())
        uaTagsToAdd.add(UA_TAG_NEWS_BREAKING)
        uaTagsToAdd.add(AM_NEWSLETTER_UA)

        return uaTagsToAdd
    }

    /**
     * Exactly one of the two device-form tags is added, chosen by Configuration.isTabletDevice,
     * plus two fixed tags; because the result is a set, no tag appears twice.
     */
    private fun getRequiredTags(): Set<String> {
        val uaTagsToAdd = mutableSetOf<String>()

        if (Configuration.isTabletDevice()) {
            uaTagsToAdd.add(UA_TAG_TABLET)
        } else {
            uaTagsToAdd.add(UA_TAG_PHONE)
        }

        uaTagsToAdd.add(UA_TAG_BRACKETS_2026)
        uaTagsToAdd.add(UA_TAG_DAYLIGHT_DEEPLINKS)

        return uaTagsToAdd
    }

    /**
     * True until initAuthStatusTags has run once, since that method writes the flag after adding
     * the tags.
     */
    fun shouldInitializeAuthStatusTags(): Boolean {
        return !Preferences.getSimplePref(PREF_AUTH_STATUS_TAGS_INITIALIZED, false)
    }

    // Whether the additional tags for existing favorite teams still need to be added on upgrade.
    fun shouldAddFavoriteTeamTagsOnUpgrade(): Boolean {
        // True until onUpgradeAddAdditionalTagsForExistingFavoriteTeams has run, because that
        // method writes the flag whether or not any favorites existed.
        return !Preferences.getSimplePref(PREF_FAVORITE_TEAM_TAGS_INITIALIZED, false)
    }

    /**
     * Writes one tag from each of the three signed-in/signed-out pairs, then marks the step done.
     * Later sign-in changes go through the set...SignInStatus methods, which swap one tag of a
     * pair for the other.
     */
    fun initAuthStatusTags() {
        alertsRepoImpl.addUaTags(getAuthStatusTags())
        Preferences.setSimplePref(PREF_AUTH_STATUS_TAGS_INITIALIZED, true)
    }

    /**
     * Builds one team tag per favorite with UaTagHelper.buildTeamUaTag and adds them in one batch;
     * the HashSet folds favorites that produce the same tag into one. The flag is written even
     * with no favorites, so this step does not run again.
     */
    fun onUpgradeAddAdditionalTagsForExistingFavoriteTeams() {
        val teams = FavoritesManager.getInstance().favoriteTeams
        if (teams.isNotEmpty()) {
            val tagsToAdd = HashSet<String>()
            for (team in teams) {
                tagsToAdd.add(UaTagHelper.buildTeamUaTag(team.cbsId, team.leagueInt))
            }
            addUaTags(tagsToAdd)
        }
        Preferences.setSimplePref(PREF_FAVORITE_TEAM_TAGS_INITIALIZED, true)
    }

    /**
     * Each of the three checks adds exactly one of its two tags, so the result always holds three
     * tags, one per pair.
     */
    private fun getAuthStatusTags(): Set<String> {
        val uaTagsToAdd = mutableSetOf<String>()

        if (ParamountPlusManager.isSignedIn()) {
            uaTagsToAdd.add(UA_TAG_PARAMOUNT_PLUS_SIGNED_IN)
        } else {
            uaTagsToAdd.add(UA_TAG_PARAMOUNT_PLUS_SIGNED_OUT)
        }
        if (FantasyHelper.isLoggedIn()) {
            uaTagsToAdd.add(UA_TAG_APP_SIGNED_IN)
        } else {
            uaTagsToAdd.add(UA_TAG_APP_SIGNED_OUT)
        }
        if (AdobeAccessEnablerImpl.isSignedIn()) {
            uaTagsToAdd.add(UA_TAG_TV_PROVIDER_SIGNED_IN)
        } else {
            uaTagsToAdd.add(UA_TAG_TV_PROVIDER_SIGNED_OUT)
        }

        return uaTagsToAdd
    }

    /**
     * Wraps one tag in a set so single adds take the same path as batch adds through addUaTags.
     */
    private fun addUaTag(uaTag: String) {
        addUaTags(setOf(uaTag))
    }

    /**
     * Public batch entry point; the tag strings are passed on unchanged, so callers must supply
     * complete tag names.
     */
    fun addUaTags(uaTags: Set<String>) {
        alertsRepoImpl.addUaTags(uaTags)
    }

    private fun removeUaTag(uaTag: String) {
        val uaTags = HashSet<String>()
        uaTags.add(uaTag)

        removeUaTags(uaTags)
    }

    /**
     * Batch removal, used by the single-tag remover and by the upgrade clean-up steps.
     */
    private fun removeUaTags(uaTags: Set<String>) {
        alertsRepoImpl.removeUaTags(uaTags)
    }

    /**
     * Sends the removal and the addition as one replaceUaTags call instead of two separate
     * repository updates.
     */
    private fun replaceUaTag(tagToRemove: String, tagToAdd: String) {
        alertsRepoImpl.replaceUaTags(setOf(tagToRemove), setOf(tagToAdd))
    }

    fun removeUaTagsForParticipant(cbsId: String, leagueInt: Int) {
        alertsRepoImpl.removeUaTagsForParticipant(cbsId, leagueInt)
    }

    fun removeUaTagsForEvent(eventId: String, leagueInt: Int) {
        alertsRepoImpl.removeUaTagsForEvent(eventId, leagueInt)
    }

    /**
     * Builds one mute tag per event id with UaTagHelper.buildMuteGameTag and removes them in a
     * single batch; an empty list sends an empty set.
     */
    fun removeMuteGameTagsForEvents(eventIds: List<String>) {
        val muteGameTags = mutableSetOf<String>()
        for (eventId in eventIds) {
            muteGameTags.add(UaTagHelper.buildMuteGameTag(eventId))
        }
        alertsRepoImpl.removeUaTags(muteGameTags)
    }

    fun addTagForSportslineExpert(expertId: Int) {
        val expertPickUaTag = String.format(UA_TAG_EXPERT_PICK_X, expertId)
        alertsRepoImpl.addUaTags(setOf(expertPickUaTag))
    }

    /**
     * Builds the same formatted tag as addTagForSportslineExpert, so an add followed by this
     * remove clears it.
     */
    fun removeTagForSportslineExpert(expertId: Int) {
        val expertPickUaTag = String.format(UA_TAG_EXPERT_PICK_X, expertId)
        alertsRepoImpl.removeUaTags(setOf(expertPickUaTag))
    }

    /**
     * Adds only a signed-in tag; this group has no signed-out counterpart, so after
     * removeTagForMelmeTixSignedIn no tag from it remains.
     */
    fun addTagForMelmeTixSignedIn() {
        alertsRepoImpl.addUaTags(setOf(UA_TAG_MELMETIX_SIGNED_IN))
    }

    fun removeTagForMelmeTixSignedIn() {
        alertsRepoImpl.removeUaTags(setOf(UA_TAG_MELMETIX_SIGNED_IN))
    }

    fun removeMuteGameTagsOnUpgrade(expiredMuteGameTags: Set<String>) {
        alertsRepoImpl.removeUaTags(expiredMuteGameTags)
    }

    /**
     * Runs four one-time migrations in order, each behind its own preference flag, so repeated
     * calls do work only the first time. In the first, the debug setting shortens the clean-up
     * delay to one minute for testing the worker.
     */
    fun upgradeIfNeeded() {
        // Existing mute game Urban Airship tags are scheduled for removal 14 days after upgrade.
        if (!Preferences.getSimplePref(
                PREF_MUTE_GAME_TAGS_CLEAN_UP_COMPLETED,
                false
        )) {
            // When getExistingMuteGameTags returns null no work is queued, yet the flag below is
            // still written, so this step is not retried. The found tags are saved under a
            // string-set preference before the request is enqueued.
            alertsRepoImpl.getExistingMuteGameTags()?.let { existingTags ->
                val cleanUp = OneTimeWorkRequest.Builder(RemoveMutedGameTagsOnUpgradeWorker::class.java)
                Preferences.setStringSetPref(
                    "prefExistingMuteGameTags",
                    existingTags
                )
                if (DebugSettingsRepository.isMuteGameTagCleanUpIntervalShortened()) {
                    cleanUp.setInitialDelay(1, TimeUnit.MINUTES)
                } else {
                    cleanUp.setInitialDelay(14, TimeUnit.DAYS)
                }
                // WorkManager persists the request, so the initial delay survives app restarts.
                WorkManager.getInstance(SportCaster.getInstance()).enqueue(cleanUp.build())
            }
            Preferences.setSimplePref(
                PREF_MUTE_GAME_TAGS_CLEAN_UP_COMPLETED,
                true
            )
        }

        // Cancel any pending work of the original mute game tag cleanup worker.
        if (!Preferences.getSimplePref(
                PREF_MUTE_GAME_TAGS_CLEAN_UP_2_COMPLETED,
                false
            )) {
            // Cancels by the old worker's class name used as its work tag, then pruneWork clears
            // finished and cancelled work records from WorkManager's store.
            WorkManager.getInstance(SportCaster.getInstance()).cancelAllWorkByTag(
                RemoveMutedGameTagWorker::class.java.name
            )
            WorkManager.getInstance(SportCaster.getInstance()).pruneWork()
            Preferences.setSimplePref(
                PREF_MUTE_GAME_TAGS_CLEAN_UP_2_COMPLETED,
                true
            )
        }

        // Drops the four older pick'em tags in one batch; the current pick'em switch uses
        // OPM_PICKEM_UA instead.
        if (!Preferences.getSimplePref(PREF_OPM_TAG_CLEANUP_COMPLETED, false)) {
            removeUaTags(
                setOf(
                    "pickem-football-manager",
                    "pickem-football-challenge",
                    "pickem-football-college-manager",
                    "pickem-football-college-challenge",
                )
            )
            Preferences.setSimplePref(PREF_OPM_TAG_CLEANUP_COMPLETED, true)
        }

        // The flag is written before the tag changes, so this step runs at most once even if it
        // stops partway.
        if (!Preferences.getSimplePref(PREF_LEGACY_TENNIS_UPGRADE_COMPLETED, false)) {
            Preferences.setSimplePref(PREF_LEGACY_TENNIS_UPGRADE_COMPLETED, true)
            // The check must come before the removal below, since the legacy tag is the only sign
            // that the user followed tennis; removing it first would always skip adding the men's
            // and women's tags.
            if (isTagSet(NEWS_LEAGUE_TENNIS_UA)) {
                // Only add the ATP/WTA tags if the legacy tennis tag was set.
                addUaTags(setOf(NEWS_LEAGUE_TENNIS_MENS_UA, NEWS_LEAGUE_TENNIS_WOMENS_UA))
            }
            // Remove legacy tag
            removeUaTags(setOf(NEWS_LEAGUE_TENNIS_UA))
        }
    }

    /**
     * Removes team tags for teams that are no longer favorites by scanning the channel's current
     * tags straight from UAirship. With no favorite teams at all the method returns without
     * touching any tag.
     */
    fun scrubFavoriteTeamNotifications() {
        val favTeams = FavoritesManager.getInstance().favoriteTeams
        if (favTeams.isNotEmpty()) {
            val userTags = UAirship.shared().channel.tags
            for (userTag in userTags) {
                //We only want to scrub the event or team notification settings
                //Tags are formatted as game-team-${league}-${cbsId}. We care about the cbsId so we'll split on -
                if (isTeamNotificationTag(userTag)) {
                    // A tag such as "game-team-<league>-412" splits into ["game", "team",
                    // "<league>", "412"]: index 2 is the league code and index 3 the cbs id.
                    val components = userTag.split("-")
                    // Tags with four or fewer parts missing, or a non-numeric id part, are
                    // skipped; the size check also guarantees that indexes 2 and 3 exist.
                    if ((components.size > UA_TAG_CBS_ID_INDEX) && NumberUtils.isNumeric(components[UA_TAG_CBS_ID_INDEX])) {
                        val match = favTeams.firstOrNull { it.cbsId == components[UA_TAG_CBS_ID_INDEX] }
                        if (match == null) {
                            // Only ids with no matching favorite are cleared, and the league
                            // passed is the one decoded from index 2 by Constants.leagueFromCode.
                            removeUaTagsForParticipant(components[UA_TAG_CBS_ID_INDEX], Constants.leagueFromCode(components[UA_TAG_LEAGUE_INDEX]))
                        }
                    }
                }
            }
        }
    }

    /**
     * Both game-team and news-team tags count as team tags; any other prefix is left alone by the
     * scrub.
     */
    private fun isTeamNotificationTag(tag: String): Boolean {
        return tag.startsWith("game-team") || tag.startsWith("news-team")
    }

    /**
     * Copies getEventRelatedNotifications into a fresh list; isEvent becomes its
     * isForEventAlertsScreen flag.
     */
    private fun getEventNotificationDefaults(context: Context, cbsId: String, league: Int, isEvent: Boolean): ArrayList<AlertItem> {
        return ArrayList<AlertItem>().apply {
            addAll(getEventRelatedNotifications(context, cbsId, league, isEvent))
        }
    }

    /**
     * Order is fixed: the team news item, then league news items when teamLeagues is given, then
     * event items in the team layout. A null teamLeagues skips league news, and an empty list adds
     * none.
     */
    private fun getTeamNotificationDefaults(context: Context, cbsId: String, league: Int, teamLeagues: List<Int>? = null): ArrayList<AlertItem> {
        return ArrayList<AlertItem>().apply {
            add(getTeamNewsNotification(context, cbsId, league))
            if (teamLeagues != null) {
                addAll(getLeagueNewsAlertsForTeamLeagues(cbsId, teamLeagues))
            }
            addAll(getEventRelatedNotifications(context, cbsId, league, false))
        }
    }

    /**
     * Every branch builds the same team news item with KEY_TEAM_NEWS; only the description subtext
     * changes by league, and leagues not listed reach the soccer check in the else branch.
     */
    private fun getTeamNewsNotification(context: Context, cbsId: String, league: Int): AlertItem {

        return when (league) {
            0,
            2,
            3,
            4,
            34 -> {
                AlertItem(cbsId, league, context.getString(R.string.alert_setting_team_news), KEY_TEAM_NEWS, false).apply { description = context.getString(R.string.alert_setting_team_news_subtext) }
            }
            1,
            5 -> {
                AlertItem(cbsId, league, context.getString(R.string.alert_setting_team_news), KEY_TEAM_NEWS, false).apply { description = context.getString(R.string.alert_setting_team_news_subtext_news_videos_draft) }
            }
            6 -> {
                AlertItem(cbsId, league, context.getString(R.string.alert_setting_team_news), KEY_TEAM_NEWS, false).apply { description = context.getString(R.string.alert_setting_team_news_subtext_news_videos) }
            }
            else -> {
                if (Constants.isSoccerLeague(league)) {
                    AlertItem(cbsId, league, context.getString(R.string.alert_setting_team_news), KEY_TEAM_NEWS, false).apply { description = context.getString(R.string.alert_setting_team_news_subtext_news_videos) }
                } else {
                    AlertItem(cbsId, league, context.getString(R.string.alert_setting_team_news), KEY_TEAM_NEWS, false).apply { description = context.getString(R.string.alert_setting_team_news_subtext) }
                }
            }
        }
    }

    /**
     * Same order as the team list, but the first item exists only for league 29, so for other
     * leagues the list starts with league news or event items.
     */
    private fun getPlayerNotificationDefaults(context: Context, cbsId: String, league: Int, teamLeagues: List<Int>? = null): ArrayList<AlertItem> {
        return ArrayList<AlertItem>().apply {
            getPlayerNewsNotification(context, cbsId, league)?.let { add(it) }
            if (teamLeagues != null) {
                addAll(getLeagueNewsAlertsForTeamLeagues(cbsId, teamLeagues))
            }
            addAll(getEventRelatedNotifications(context, cbsId, league, false))
        }
    }

    /**
     * Maps each league int to its league details, then the details' id to a news tag through
     * getLeagueNewsTagForArenaId; a league with no details or no tag adds nothing.
     */
    private fun getLeagueNewsAlertsForTeamLeagues(teamOrPlayerCbsId: String, teamLeagues: List<Int>): ArrayList<AlertItem> {
        return ArrayList<AlertItem>().apply {
            for (league in teamLeagues) {
                val leagueDetails = NavigationManager.getLeagueBySportCode(league)
                if (leagueDetails != null) {
                    val leagueNewsTag = getLeagueNewsTagForArenaId(leagueDetails.id)
                    if (leagueNewsTag != null) {
                        // Any league whose id maps to the world cup tag is shown as league 32
                        // under the world cup name, and only once: leagues with ids "wcs" and
                        // "cncfwcqf" both map to that tag and yield a single item.
                        if (leagueNewsTag == NEWS_LEAGUE_WCS_UA) {
                            // If a world cup news alert was already added for this team,
                            // do not add it again.
                            val hasExistingWCS = this.any {
                                it.keyName == leagueNewsTag
                            }
                            if (!hasExistingWCS) {
                                val worldCupLeagueName = getAlertsLeagueDisplayName(32)
                                if (worldCupLeagueName != null) {
                                    this.add(
                                        AlertItem(
                                            teamOrPlayerCbsId,
                                            32,
                                            worldCupLeagueName,
                                            leagueNewsTag,
                                            false
                                        )
                                    )
                                }
                            }
                        } else {
                            // Other leagues keep their own league int and display name; a null
                            // display name drops the item.
                            val leagueName = getAlertsLeagueDisplayName(league)
                            if (leagueName != null) {
                                this.add(
                                    AlertItem(
                                        teamOrPlayerCbsId,
                                        league,
                                        leagueName,
                                        leagueNewsTag,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Only golf has a player news alert.
    private fun getPlayerNewsNotification(context: Context, cbsId: String, league: Int): AlertItem? {
        // Returns null for every league except 29, and getPlayerNotificationDefaults adds nothing
        // for null.
        return when (league) {
            29 -> {
                AlertItem(cbsId, league, context.getString(R.string.alert_setting_golfer_news), KEY_PLAYER_NEWS, false)
            }

            else -> null
        }
    }

    /**
     * Returns the event alert items for a league in display order; every item carries
     * isForEventAlertsScreen unchanged. Leagues with no explicit branch fall to else, where
     * Constants.isSoccerLeague picks the soccer set, which starts with lineups, or a generic
     * five-item set.
     */
    private fun getEventRelatedNotifications(context: Context, cbsId: String, league: Int, isForEventAlertsScreen: Boolean): ArrayList<AlertItem> {
        return ArrayList<AlertItem>().apply {
            when (league) {
                0,
                1,
                2,
                3 -> {
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_start), KEY_EVENT_START, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_score_change), KEY_EVENT_SCORE_CHANGE, isForEventAlertsScreen))

                    // Leagues 0 to 3 share start, end and score change; this inner when adds the
                    // rest by league, and league 3 is the only one that also gets the interval
                    // period item.
                    when (league) {
                        3 -> {
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_inning_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_extra_innings), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_every_third_innings), KEY_INTERVAL_PERIOD_CHANGE, isForEventAlertsScreen))
                        }
                        2 -> {
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_period_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_overtime), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                        }
                        else -> {
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_quarter_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                            add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_overtime), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                        }
                    }
                }
                5 -> {
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_start), KEY_EVENT_START, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_half_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_half_under), KEY_PERIOD_TIME_REMAINING, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_overtime), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                }
                29 -> {
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_tournament_start), KEY_EVENT_START, isForEventAlertsScreen))
                    // League 29 builds a different list per screen: the event screen gets end,
                    // round complete and hourly update, while the team and player lists get round
                    // over, scoring summary and end. Both round labels use KEY_ROUND_COMPLETE as
                    // their key.
                    if (isForEventAlertsScreen) {
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_tournament_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_round_complete), KEY_ROUND_COMPLETE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_hourly_update), KEY_HOURLY_UPDATE, isForEventAlertsScreen))
                    } else {
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_round_over), KEY_ROUND_COMPLETE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_every_scoring_summary), KEY_SCORING_SUMMARY, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_tournament_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                    }
                }
                4,
                6,
                34 -> {
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_start), KEY_EVENT_START, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_quarter_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                    add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_overtime), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                }
                else -> {
                    if (Constants.isSoccerLeague(league)) {
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_soccer_lineup), KEY_EVENT_LINEUPS, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_match_start), KEY_EVENT_START, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_match_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_match_score_change), KEY_EVENT_SCORE_CHANGE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_half_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_close), KEY_EVENT_CLOSE_GAME, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_extra_time), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                    } else {
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_start), KEY_EVENT_START, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_end), KEY_EVENT_FINISH, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_score_change), KEY_EVENT_SCORE_CHANGE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_period_change), KEY_EVENT_PERIOD_CHANGE, isForEventAlertsScreen))
                        add(AlertItem(cbsId, league, context.getString(R.string.alert_setting_game_overtime), KEY_EVENT_OVERTIME, isForEventAlertsScreen))
                    }
                }
            }
        }
    }

    /**
     * Lists keys that start enabled when a caller asks for defaults; any key not listed, such as
     * period change or overtime, starts off.
     */
    private fun isKeyDefault(keyName: String): Boolean {
        // Since the prefence key for an alert *is* the keyname; only checking here.
        return when (keyName) {
            KEY_ENABLED,
            KEY_PROMPT,
            KEY_TEAM_NEWS,
            KEY_EVENT_START,
            KEY_EVENT_FINISH,
            KEY_PLAYER_NEWS,
            KEY_EVENT_LINEUPS,
            KEY_ROUND_OVER,
            KEY_ROUND_COMPLETE,
            KEY_EVENT_SCORE_CHANGE,
            KEY_EVENT_CLOSE_GAME,
            KEY_TOP_STORIES,
            KEY_NEWSALERTS,
            KEY_SCORING_SUMMARY,
            KEY_WATCHLIST -> true
            else -> false
        }
    }

    private fun isPrefDefault(alertItem: AlertItem): Boolean {
        return isKeyDefault(alertItem.keyName)
    }

    /**
     * Uses the item's urbanAirTagName and its current isEnabled, so callers set isEnabled to the
     * wanted state before calling.
     */
    fun setAlertForId(alertItem: AlertItem) {
        setAlertForId(alertItem.urbanAirTagName, alertItem.isEnabled)
    }

    /**
     * True adds the tag and false removes it; neither call checks the current state first, so
     * repeating a call sends the same change again.
     */
    fun setAlertForId(uaTag: String, enable: Boolean) {
        if(enable) {
            addUaTag(uaTag)
        } else {
            removeUaTag(uaTag)
        }
    }


    /**
     * Builds the list for one event's alert screen. Event items whose display name matches an
     * enabled alert of one of the event's teams are replaced by that team's item, so a setting
     * already on for a team is shown and saved as the team's. Result order is the mute item
     * (except league 29), the remaining event items, then the team items; with null team ids only
     * the mute item and event items are returned.
     */
    fun getEventAndTeamNotificationSettings(eventCbsId: String, leagueId: Int, teamCbsIdsForEvent: List<String>?): List<AlertItem> {
        var eventItems = getAlertsForEventId(eventCbsId, leagueId, true)
        val teamSpecificEventItems = mutableListOf<AlertItem>()
        if (teamCbsIdsForEvent != null) {
            for (teamCbsId in teamCbsIdsForEvent) {
                /**
                 * Getting teams by cbs ids returns all [Team] objects for teams with matching cbsIds
                 * even if it's a duplicate. Only teams with status "C" are kept, and their leagues
                 * are used to look up the team alert settings. */
                val teamLeagues = if (Constants.isSoccerLeague(leagueId)) {
                    // For soccer, every team row with this cbs id is read, duplicates included,
                    // and only rows with status "C" supply leagues; other sports use the event's
                    // league alone.
                    SportsDatabase.getDatabase().teamsDao()
                        .getTeamsByCbsIdsWithDupes(setOf(teamCbsId))
                        .filter { it.status == "C" }
                        .map { it.leagueInt }
                } else {
                    listOf(leagueId)
                }
                // Only team items already enabled can take the place of an event item.
                val teamAlerts = getAlertsForTeamId(teamCbsId, leagueId, false, teamLeagues).filter {
                    it.isEnabled
                }
                val eventMinusTeamSpecificAlerts = mutableListOf<AlertItem>()
                // Example: event items [start, end, score]; team A has start enabled, so A's start
                // is kept and the event items become [end, score]; team B has start and end
                // enabled, so B's end is kept and the event items become [score]. B's start is not
                // added because A already removed the event's start.
                for (event in eventItems) {
                    var matchedEventToTeam = false
                    for (teamAlert in teamAlerts) {
                        if (event.displayName == teamAlert.displayName) {
                            // Keeps at most one team item per display name in the result, even
                            // across several teams.
                            if (!teamSpecificEventItems.any { it.displayName == teamAlert.displayName }) {
                                teamSpecificEventItems.add(teamAlert)
                            }
                            matchedEventToTeam = true
                            break
                        }
                    }
                    if (!matchedEventToTeam) {
                        eventMinusTeamSpecificAlerts.add(event)
                    }
                }
                eventItems = eventMinusTeamSpecificAlerts
            }
        }
        val alertsForView = mutableListOf<AlertItem>()

        if (leagueId != 29) { // don't show it for golf
            alertsForView.add(getMuteGameAlertItem(eventCbsId, leagueId, SportCaster.getInstance()))
        }

        alertsForView.addAll(eventItems)
        alertsForView.addAll(teamSpecificEventItems)
        return alertsForView
    }

    /**
     * Fresh default items for the event, each marked enabled from its tag. When useDefaults is
     * true the second argument to getAlertSettingForUaTag is whether the key is default-on,
     * otherwise false.
     */
    fun getAlertsForEventId(
            cbsId: String,
            leagueId: Int,
            isEvent: Boolean,
            useDefaults: Boolean = false
    ): List<AlertItem> {
        val alertItems = mutableListOf<AlertItem>()
        val eventAlerts = getEventNotificationDefaults(
                SportCaster.getInstance(),
                cbsId,
                leagueId,
                isEvent
        )
        if (eventAlerts.isNotEmpty()) {
            for (item in eventAlerts) {
                item.isEnabled = alertsRepoImpl.getAlertSettingForUaTag(item.urbanAirTagName, if (useDefaults) {
                    isPrefDefault(item)
                } else {
                    false
                })
            }
            alertItems.addAll(eventAlerts)
        }

        return alertItems
    }
    /**
     * Same flow as getAlertsForEventId for a team; its items always use the team layout, since
     * getTeamNotificationDefaults passes false for the event-screen flag.
     */
    fun getAlertsForTeamId(teamCbsId: String, focusedLeagueInt: Int, useDefaults: Boolean = false, allTeamLeagues: List<Int>? = null): List<AlertItem> {
        val alertItems = mutableListOf<AlertItem>()

        val teamAlerts = getTeamNotificationDefaults(
            SportCaster.getInstance(),
            teamCbsId,
            focusedLeagueInt,
            allTeamLeagues
        )
        if (teamAlerts.isNotEmpty()) {
            for (item in teamAlerts) {
                item.isEnabled = alertsRepoImpl.getAlertSettingForUaTag(item.urbanAirTagName, if (useDefaults) {
                    isPrefDefault(item)
                } else {
                    false
                })
            }
            alertItems.addAll(teamAlerts)
        }

        return alertItems
    }

    /**
     * Same flow for a player; allTeamLeagues adds league news items only when it is not null.
     */
    fun getAlertsForPlayerId(playerCbsId: String, focusedLeagueInt: Int, useDefaults: Boolean = false, allTeamLeagues: List<Int>? = null): List<AlertItem> {
        val alertItems = mutableListOf<AlertItem>()

        val playerAlerts = getPlayerNotificationDefaults(
            SportCaster.getInstance(),
            playerCbsId,
            focusedLeagueInt,
            allTeamLeagues
        )
        if (playerAlerts.isNotEmpty()) {
            for (item in playerAlerts) {
                item.isEnabled = alertsRepoImpl.getAlertSettingForUaTag(item.urbanAirTagName, if (useDefaults) {
                    isPrefDefault(item)
                } else {
                    false
                })
            }
            alertItems.addAll(playerAlerts)
        }

        return alertItems
    }

    /**
     * Reads the same breaking news tag as isTopStoriesEnabled, so the two always agree.
     */
    fun hasBreakingNewsAlertEnabled(): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(UA_TAG_NEWS_BREAKING, false)
    }

    /**
     * Same add-or-remove rule as setFantasyAlertItem, keyed on the item's uaTag.
     */
    fun setLeagueAlert(leagueAlert: SimpleAlertItem) {
        if (leagueAlert.isEnabled) {
            addUaTag(leagueAlert.uaTag)
        } else {
            removeUaTag(leagueAlert.uaTag)
        }
    }

    private fun isLeagueAlertSet(leagueAlert: SimpleAlertItem): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(leagueAlert.uaTag, false)
    }

    /**
     * Public check for any raw tag string; upgradeIfNeeded uses it to detect the legacy tennis
     * tag.
     */
    fun isTagSet(uaTag: String): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(uaTag,  false)
    }

    /**
     * The fixed order here is the display order; each item's isEnabled is then read from its tag,
     * so the false given to the constructor is always overwritten.
     */
    fun getNonSoccerLeagueAlerts(): List<SimpleAlertItem> {
        return mutableListOf<SimpleAlertItem>().apply {
            val app: SportCaster = SportCaster.getInstance()
                add(SimpleAlertItem("NFL", NEWS_LEAGUE_NFL_UA, false))
                add(SimpleAlertItem("MLB", NEWS_LEAGUE_MLB_UA, false))
                add(SimpleAlertItem("NBA", NEWS_LEAGUE_NBA_UA, false))
                add(SimpleAlertItem("WNBA", NEWS_LEAGUE_WNBA_UA, false))
                add(SimpleAlertItem("NHL", NEWS_LEAGUE_NHL_UA, false))
                add(SimpleAlertItem(app.getString(R.string.ncaa_football), NEWS_LEAGUE_NCAAF_UA, false))
                add(SimpleAlertItem(NavigationManager.getNcaaMensBasketballDisplayName(), NEWS_LEAGUE_NCAAB_UA, false))
                add(SimpleAlertItem(NavigationManager.getNcaaWomensBasketballDisplayName(), NEWS_LEAGUE_NCAAW_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_golf), NEWS_LEAGUE_GOLF_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_soccer), NEWS_LEAGUE_SOCCER_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_tennis_mens), NEWS_LEAGUE_TENNIS_MENS_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_tennis_womens), NEWS_LEAGUE_TENNIS_WOMENS_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_olympics), NEWS_LEAGUE_OTHER_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_ufc), NEWS_LEAGUE_UFC_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_combat_sports), NEWS_LEAGUE_COMBAT_SPORTS_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_auto_racing), NEWS_LEAGUE_AUTO_RACING_UA, false))
                add(SimpleAlertItem(app.getString(R.string.lbl_horse_racing), NEWS_LEAGUE_HORSE_RACING_UA, false))

            for (leagueAlert in this) {
                leagueAlert.isEnabled = isLeagueAlertSet(leagueAlert)
            }
        }
    }

    /**
     * An unmapped arena id returns false rather than failing, unlike
     * setLeagueNewsEnabledForArenaId.
     */
    fun isLeagueNewsEnabledForArenaId(arenaId: String): Boolean {
        val uaTag = getLeagueNewsTagForArenaId(arenaId)
        if (uaTag != null) {
            return alertsRepoImpl.getAlertSettingForUaTag(uaTag, false)
        }
        return false
    }

    fun setLeagueNewsEnabledForArenaId(arenaId: String, enabled: Boolean) {
        val uaTag = getLeagueNewsTagForArenaId(arenaId)
        if (uaTag != null) {
            if (enabled) {
                alertsRepoImpl.addUaTags(setOf(uaTag))
            } else {
                alertsRepoImpl.removeUaTags(setOf(uaTag))
            }
        } else {
            // With diagnostics off an unmapped id is ignored silently; with them on, error throws
            // IllegalStateException to the caller.
            if (Diagnostics.getInstance().isEnabled) {
                // A league without a news tag mapping is a problem, so fail loudly when diagnostics are on.
                error("Unmapped league news toggled")
            }
        }
    }

    /**
     * Same pattern as getNonSoccerLeagueAlerts: fixed display order, then each isEnabled is read
     * from its tag.
     */
    fun getSoccerLeagueAlerts(): List<SimpleAlertItem> {
        return mutableListOf<SimpleAlertItem>().apply {
            val app: SportCaster = SportCaster.getInstance()
            add(SimpleAlertItem(app.getString(R.string.notification_display_world_cup), NEWS_LEAGUE_WCS_UA, false))
            add(SimpleAlertItem(app.getString(R.string.notification_display_w_world_cup), NEWS_LEAGUE_WWCS_UA, false))
            add(SimpleAlertItem(app.getString(R.string.premier_league), NEWS_LEAGUE_PREMIER_UA, false))
            add(SimpleAlertItem("MLS", NEWS_LEAGUE_MLS_UA, false))
            add(SimpleAlertItem(app.getString(R.string.champions_league), NEWS_LEAGUE_CHAMPIONS_UA, false))
            add(SimpleAlertItem(app.getString(R.string.la_liga), NEWS_LEAGUE_LA_LIGA_UA, false))
            add(SimpleAlertItem(app.getString(R.string.liga_mx), NEWS_LEAGUE_LIGA_MX_UA, false))
            add(SimpleAlertItem(app.getString(R.string.bundesliga), NEWS_LEAGUE_BUNDESLIGA_UA, false))
            add(SimpleAlertItem(app.getString(R.string.coppa_italia), NEWS_LEAGUE_COPPA_UA, false))
            add(SimpleAlertItem(app.getString(R.string.serie_a), NEWS_LEAGUE_SERIA_UA, false))
            add(SimpleAlertItem(app.getString(R.string.europa_league), NEWS_LEAGUE_EUROPA_UA, false))
            add(SimpleAlertItem(app.getString(R.string.ligue_1), NEWS_LEAGUE_LIGUE_1_UA, false))
            add(SimpleAlertItem("NWSL", NEWS_LEAGUE_NWSL_UA, false))
            add(SimpleAlertItem(app.getString(R.string.brazilian_serie_a), NEWS_LEAGUE_BRAZ_UA, false))
            add(SimpleAlertItem(app.getString(R.string.argentine_primera_division), NEWS_LEAGUE_ARGE_UA, false))
            add(SimpleAlertItem(app.getString(R.string.notification_display_fa_cup), NEWS_LEAGUE_FA_CUP_UA, false))

            for (leagueAlert in this) {
                leagueAlert.isEnabled = isLeagueAlertSet(leagueAlert)
            }
        }
    }

    /** Built fresh on each read, with each item's enabled state from the stored tags. */
    val fantasyAlerts: List<SimpleAlertItem>
        get() {
        // The list is rebuilt and re-read on every access, so a change to a returned item reaches
        // storage only when the item is passed to setFantasyAlertItem.
        val app: SportCaster = SportCaster.getInstance()
        return mutableListOf<SimpleAlertItem>().apply {
            add(SimpleAlertItem(app.getString(R.string.alerts_fantasy_football), FANTASY_FOOTBALL_UA))
            add(SimpleAlertItem(app.getString(R.string.alerts_fantasy_baseball), FANTASY_BASEBALL_UA))
            add(SimpleAlertItem(app.getString(R.string.alerts_fantasy_basketball), FANTASY_BASKETBALL_UA))
            add(SimpleAlertItem(app.getString(R.string.alerts_fantasy_hockey), FANTASY_HOCKEY_UA))
            for (fantasyAlert in this) {
                fantasyAlert.isEnabled = isFantasyAlertItemSet(fantasyAlert)
            }
        }
    }

    /**
     * Pick'em (office pool manager) alerts. One switch, stored as the "pickem-games" tag (the
     * pick'em push action type); the older pickem-football-* tags were removed by upgradeIfNeeded.
     * Saved through setFantasyAlertItem like the fantasy switches.
     */
    fun getOpmAlerts(): List<SimpleAlertItem> {
        val app: SportCaster = SportCaster.getInstance()
        // onEach returns the same one-item list after setting its state from the tag.
        return listOf(SimpleAlertItem(app.getString(R.string.alerts_pickem), OPM_PICKEM_UA)).onEach {
            it.isEnabled = isFantasyAlertItemSet(it)
        }
    }

    /**
     * Also saves the pick'em switch from getOpmAlerts, since both lists carry plain uaTag values.
     */
    fun setFantasyAlertItem(item: SimpleAlertItem) {
        if (item.isEnabled) {
            addUaTag(item.uaTag)
        } else {
            removeUaTag(item.uaTag)
        }
    }

    private fun isFantasyAlertItemSet(behaviorAlertItem: SimpleAlertItem): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(behaviorAlertItem.uaTag, false)
    }

    /**
     * Behavior switches are saved under their prefKey through the repository, not as channel tags.
     */
    fun setBehaviorItem(item: BehaviorAlertItem) {
        val preferenceKey: String = item.prefKey
        alertsRepoImpl.saveBehaviorPref(preferenceKey, item.isEnabled)
    }

    fun isBehaviorAlertSet(behaviorAlertItem: BehaviorAlertItem): Boolean {
        val preferenceKey: String = behaviorAlertItem.prefKey
        return alertsRepoImpl.getBehavior(preferenceKey, false)
    }

    /**
     * Labels come from resources and isEnabled is not set here; callers read each behavior's state
     * with isBehaviorAlertSet.
     */
    fun getAlertBehaviors(): ArrayList<BehaviorAlertItem> {
        val app: SportCaster = SportCaster.getInstance()
        return arrayListOf<BehaviorAlertItem>().apply {
            add(BehaviorAlertItem(app.getString(R.string.alert_behavior_sound), ALERT_BEHAVIOR_SOUND))
            add(BehaviorAlertItem(app.getString(R.string.alert_behavior_light), ALERT_BEHAVIOR_LIGHT))
            add(BehaviorAlertItem(app.getString(R.string.alert_behavior_vibrate), ALERT_BEHAVIOR_VIBRATE))
        }
    }


    //Miscellaneous Functions:

    fun getRingtone(context: Context): String? {
        // A missing value falls back to the system default notification sound URI, as a string.
        return Preferences.getDefaultSharedPreferences(context)
                .getString(ALERT_BEHAVIOR_RINGTONE, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
    }

    /**
     * The core-ktx edit helper applies the change asynchronously by default instead of committing
     * it synchronously.
     */
    fun setRingtone(context: Context, uri: String) {
        Preferences.getDefaultSharedPreferences(context).run {
            edit {
                putString(ALERT_BEHAVIOR_RINGTONE, uri)
            }
        }
    }

    /**
     * Reads any boolean key from the default shared preferences, false when the key is absent.
     */
    fun isPrefEnabled(context: Context, notifykey: String): Boolean {
        return Preferences.getDefaultSharedPreferences(context).getBoolean(notifykey, false)
    }

    fun isTopStoriesEnabled() : Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(UA_TAG_NEWS_BREAKING, false)
    }

    /**
     * Toggles the same breaking news tag that the default tag set adds.
     */
    fun setTopStoriesEnabled(enabled: Boolean) {
        if (enabled) {
            addUaTag(UA_TAG_NEWS_BREAKING)
        } else {
            removeUaTag(UA_TAG_NEWS_BREAKING)
        }
    }

    fun isNewsLetterEnabled(): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(AM_NEWSLETTER_UA, false)
    }

    /**
     * Toggles the morning newsletter tag, which the default tag set also adds.
     */
    fun setNewsLetterEnabled(enabled: Boolean) {
        if (enabled) {
            addUaTag(AM_NEWSLETTER_UA)
        } else {
            removeUaTag(AM_NEWSLETTER_UA)
        }
    }

    fun isGamblingEnabled(): Boolean {
        return alertsRepoImpl.getAlertSettingForUaTag(GAMBLING_AND_ODDS_UA, false)
    }

    fun setGamblingEnabled(enabled: Boolean) {
        if (enabled) {
            addUaTag(GAMBLING_AND_ODDS_UA)
        } else {
            removeUaTag(GAMBLING_AND_ODDS_UA)
        }
    }

    /**
     * Swaps one tag of the pair for the other in a single repository call, so the result holds the
     * new state's tag in place of the old one.
     */
    fun setParamountPlusSignInStatus(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            replaceUaTag(UA_TAG_PARAMOUNT_PLUS_SIGNED_OUT, UA_TAG_PARAMOUNT_PLUS_SIGNED_IN)
        } else {
            replaceUaTag(UA_TAG_PARAMOUNT_PLUS_SIGNED_IN, UA_TAG_PARAMOUNT_PLUS_SIGNED_OUT)
        }
    }

    /**
     * The tag swap always happens; the contact change happens only once Urban Airship has taken
     * off, as isFlying reports. An authenticated call with a null miId resets the contact, just as
     * a sign-out does.
     */
    fun setCydeViaSignInStatus(isAuthenticated: Boolean, miId: String?) {
        if (isAuthenticated) {
            replaceUaTag(UA_TAG_APP_SIGNED_OUT, UA_TAG_APP_SIGNED_IN)
        } else {
            replaceUaTag(UA_TAG_APP_SIGNED_IN, UA_TAG_APP_SIGNED_OUT)
        }
        if(UAirship.isFlying()) {
            if (isAuthenticated && miId != null) {
                UAirship.shared().contact.identify(miId)
            } else {
                UAirship.shared().contact.reset()
            }
        }
    }

    /**
     * Same swap pattern as the other sign-in pairs.
     */
    fun setTvProviderSignInStatus(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            replaceUaTag(UA_TAG_TV_PROVIDER_SIGNED_OUT, UA_TAG_TV_PROVIDER_SIGNED_IN)
        } else {
            replaceUaTag(UA_TAG_TV_PROVIDER_SIGNED_IN, UA_TAG_TV_PROVIDER_SIGNED_OUT)
        }
    }

    /**
     * Writes through the default shared preferences; areAppNotificationsEnabled reads
     * KEY_NOTIF_ENABLED back through Preferences.getSimplePref.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        SportCaster.getInstance().run {
            Preferences.getDefaultSharedPreferences(this).edit {
                putBoolean(KEY_NOTIF_ENABLED, enabled)
            }
        }
    }

    /**
     * Under-18 users get false whatever the stored value; for everyone else an unset key counts as
     * enabled.
     */
    fun areAppNotificationsEnabled() : Boolean {
        //Treat users under 18 as not having notifications enabled
        return !UserManager.isUserUnder18() && Preferences.getSimplePref(KEY_NOTIF_ENABLED, true)
    }

    /**
     * Stored under the recap reminder key; isHQTREnabled reads it back and treats an unset key as
     * enabled.
     */
    fun setHQTREnabled(enabled: Boolean) {
        SportCaster.getInstance().run {
            Preferences.getDefaultSharedPreferences(this).edit {
                putBoolean(KEY_HQ_TEAM_RECAP_REMINDER_ENABLED, enabled)
            }
        }
    }

    fun isHQTREnabled(): Boolean {
        return Preferences.getSimplePref(KEY_HQ_TEAM_RECAP_REMINDER_ENABLED, true)
    }

    /**
     * Leagues 32 and 39 get fixed world cup names from resources; any other league uses its
     * navigation display name, or null when the league is unknown, which callers treat as no item.
     */
    private fun getAlertsLeagueDisplayName(leagueInt: Int): String? {
        return when (leagueInt) {
            32 -> SportCaster.getInstance().getString(R.string.notification_display_world_cup)
            39 -> SportCaster.getInstance().getString(R.string.notification_display_w_world_cup)
            else -> {
                val leagueDetails = NavigationManager.getLeagueBySportCode(leagueInt)
                if (leagueDetails != null) {
                    leagueDetails.displayName
                } else {
                    null
                }
            }
        }
    }

    /**
     * Only league 29 remaps keys: "round-over" and "round_complete" both become "roundcomplete".
     * Any other league, or a key not listed, returns keyName unchanged, and a null keyName returns
     * null.
     */
    fun getUaTagSuffixFromKeyName(leagueInt: Int, keyName: String?): String? {
        return if (leagueInt == 29 && keyName != null) {
            when (keyName) {
                KEY_ROUND_COMPLETE,
                KEY_ROUND_OVER -> {
                    UA_TAG_EVENT_SUFFIX_ROUND_COMPLETE
                }
                KEY_HOURLY_UPDATE -> {
                    UA_TAG_EVENT_SUFFIX_HOURLY_UPDATE
                }
                KEY_EVENT_START -> {
                    UA_TAG_EVENT_SUFFIX_EVENT_START
                }
                KEY_EVENT_FINISH -> {
                    UA_TAG_EVENT_SUFFIX_EVENT_FINISH
                }
                KEY_SCORING_SUMMARY -> {
                    UA_TAG_EVENT_SUFFIX_SCORING_SUMMARY
                }
                else -> {
                    keyName
                }
            }
        } else {
            keyName
        }
    }

    /**
     * Matching is case-sensitive. Several ids share one tag: "boxing", "mma" and "wwe" all give
     * the combat sports tag, so switching one off through setLeagueNewsEnabledForArenaId switches
     * it off for all three.
     */
    fun getLeagueNewsTagForArenaId(arenaId: String): String? {
        return when (arenaId) {
            "atp" -> NEWS_LEAGUE_TENNIS_MENS_UA
            "arge" -> NEWS_LEAGUE_ARGE_UA
            "boxing" -> NEWS_LEAGUE_COMBAT_SPORTS_UA
            "braz" -> NEWS_LEAGUE_BRAZ_UA
            "bund" -> NEWS_LEAGUE_BUNDESLIGA_UA
            "chlg" -> NEWS_LEAGUE_CHAMPIONS_UA
            "coppa_ita" -> NEWS_LEAGUE_COPPA_UA
            "engfacup" -> NEWS_LEAGUE_FA_CUP_UA
            "epl" -> NEWS_LEAGUE_PREMIER_UA
            "uefa" -> NEWS_LEAGUE_EUROPA_UA
            "f1" -> NEWS_LEAGUE_AUTO_RACING_UA
            "fmf" -> NEWS_LEAGUE_LIGA_MX_UA
            "golf", "pga" -> NEWS_LEAGUE_GOLF_UA
            "liga" -> NEWS_LEAGUE_LA_LIGA_UA
            "fran" -> NEWS_LEAGUE_LIGUE_1_UA
            "mlb" -> NEWS_LEAGUE_MLB_UA
            "mls" -> NEWS_LEAGUE_MLS_UA
            "mma" -> NEWS_LEAGUE_COMBAT_SPORTS_UA
            "nascar" -> NEWS_LEAGUE_AUTO_RACING_UA
            "nba" -> NEWS_LEAGUE_NBA_UA
            "ncaab" -> NEWS_LEAGUE_NCAAB_UA
            "ncaaf" -> NEWS_LEAGUE_NCAAF_UA
            "nhl" -> NEWS_LEAGUE_NHL_UA
            "nfl" -> NEWS_LEAGUE_NFL_UA
            "nwsl" -> NEWS_LEAGUE_NWSL_UA
            "seri" -> NEWS_LEAGUE_SERIA_UA
            "SRX" -> NEWS_LEAGUE_AUTO_RACING_UA
            "tennis" -> NEWS_LEAGUE_TENNIS_UA
            "ufc" -> NEWS_LEAGUE_UFC_UA
            "wcs" -> NEWS_LEAGUE_WCS_UA
            "wnba" -> NEWS_LEAGUE_WNBA_UA
            "ncaaw" -> NEWS_LEAGUE_NCAAW_UA
            "cncfwcqf" -> NEWS_LEAGUE_WCS_UA
            "wta" -> NEWS_LEAGUE_TENNIS_WOMENS_UA
            "wwcs" -> NEWS_LEAGUE_WWCS_UA
            "wwe" -> NEWS_LEAGUE_COMBAT_SPORTS_UA
            else -> null
        }
    }

    /**
     * Compares keyName only, ignoring cbsId and league.
     */
    fun isMuteGameAlertItem(alertItem: AlertItem): Boolean {
        return alertItem.keyName.equals(KEY_MUTE_GAME)
    }

    /**
     * Passes true as the fifth constructor argument, as the event-screen items do.
     */
    fun getMuteGameAlertItem(cbsId: String, league: Int, context: Context): AlertItem {
        return AlertItem(cbsId, league, context.getString(R.string.alerts_mute_all_game_notifications), KEY_MUTE_GAME, true)
    }

    /**
     * The tag is built from the event id alone, so the mute state does not depend on the league.
     */
    fun isMutedGame(eventId: String): Boolean {
        val muteGameTag = UaTagHelper.buildMuteGameTag(eventId)
        return alertsRepoImpl.getAlertSettingForUaTag(muteGameTag, false)
    }

    /**
     * eventStartTime is optional and passed through unchanged to the repository.
     */
    fun scheduleMutedGameTagCleanUp(eventId: String, context: Context, eventStartTime: Long? = null) {
        alertsRepoImpl.scheduleMuteGameTagCleanUp(eventId, context, eventStartTime)
    }

    /**
     * Takes the event back out of the scheduled mute clean-up; the work itself is done in the
     * repository.
     */
    fun removeUnmutedGameFromMuteGameCleanUp(eventId: String, context: Context) {
        alertsRepoImpl.removeUnmutedGameFromMuteGameCleanUp(eventId, context)
    }

    fun isSportsLineExpertNotificationEnabled(id: Int): Boolean {
        val expertPickUaTag = String.format(UA_TAG_EXPERT_PICK_X, id)
        return alertsRepoImpl.getAlertSettingForUaTag(expertPickUaTag, false)
    }

    // IN APP NOTIFICATION LISTENER

    private val notificationOpenedLiveData: MutableLiveData<Consumable<Boolean>> = MutableLiveData()

    /**
     * Returns the mutable LiveData itself, so any holder can post to it as well as observe it.
     */
    fun getNotificationOpenedLiveData(): MutableLiveData<Consumable<Boolean>> {
        return notificationOpenedLiveData
    }

    /**
     * Does nothing when there are no observers, so an open with no listener is dropped rather than
     * kept for a later observer. Action "video" always counts as video, "deeplink" counts only
     * when its action-details JSON holds a link into the watch path, and anything else, or a
     * missing extra, counts as not video.
     */
    fun onNotificationOpened(notificationInfo: NotificationInfo) {
        if (notificationOpenedLiveData.hasObservers()) {
            val actionKey = "action"
            val actionDetailsKey = "action-details"
            // as? String yields null for an absent or non-string extra, and that leads to false
            // below.
            val action = notificationInfo.message.getExtra(actionKey) as? String
            val actionDetails= notificationInfo.message.getExtra(actionDetailsKey) as? String
            val isVideo = if (action == "video") {
                true
            } else {
                if (action == "deeplink") {
                    if (actionDetails != null) {
                        // A deep link counts as video when it points into the watch path
                        val deepLink = GsonProvider.getGson().fromJson<DeepLinkActionDetails>(actionDetails, DeepLinkActionDetails::class.java)
                        isVideoDeeplink(deepLink)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // postValue lets this be called off the main thread; observers get the value on the
            // main thread, and if two values are posted before dispatch only the last one arrives.
            notificationOpenedLiveData.postValue(Consumable(isVideo))
        }
    }

    /**
     * Example: path /watch/abc has segments ["watch", "abc"], with "watch" at 0 inside 0..<1, so
     * true; /video/watch puts it at 1, outside the range, so false; with no "watch" indexOf gives
     * -1, also false. A null link returns false.
     */
    private fun isVideoDeeplink(actionDetails: DeepLinkActionDetails): Boolean {
        actionDetails.link?.let { deeplinkUrl ->
            val deepLinkUri = Uri.parse(deeplinkUrl)
            deepLinkUri?.let { uri ->
                val watchIndex = uri.pathSegments.indexOf("watch")
                if (watchIndex in 0..<uri.pathSegments.size - 1) {
                    return true
                }
            }
        }
        return false
    }
}
