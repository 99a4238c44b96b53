/*
 * Builds this device's set of push tags from alert, favorite, watch-list and saved action
 * settings, then applies it to the Urban Airship channel. updateUrbanAirshipTags first checks that
 * the build supports C2DM, that the SDK is flying, that a push manager exists and that the channel
 * id is non-empty. It then calls getUrbanAirshipTags. A null result clears the last-sent record in
 * ActionTagRepository, removes every channel tag and turns user notifications off. Otherwise the
 * set is recorded as last sent, applied to the channel, and notifications are turned on.
 */
package com.cydevia.notifications;

import android.text.TextUtils;

import com.cydevia.data.Configuration;
import com.cydevia.data.persistence.alerts.model.AlertItem;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.data.persistence.watchlist.repository.WatchListManager;
import com.cydevia.data.persistence.watchlist.repository.model.WatchListItem;
import com.cydevia.database.LeagueParticipant;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.notifications.model.ActionTagRepository;
import com.cydevia.utils.Preferences;
import com.google.android.gms.common.util.CollectionUtils;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UrbanAirshipTagSender {
    private static final String TAG = "UrbanAirshipTagSender";

    private static final String UA_TAG_PHONE = "android-phone";
    private static final String UA_TAG_TABLET = "android-tablet";
    private static final String UA_TAG_NEWS_BREAKING = "news-breaking";
    private static final String UA_TAG_BRACKETS_2021 = "brackets2021";
    private static final String UA_TAG_DRAFT_LEAGUE_NFL_FIRST_ROUND = "draft-league-nfl-firstround";
    private static final String UA_TAG_DRAFT_LEAGUE_NFL_ROUND_START = "draft-league-nfl-roundstart";
    private static final String UA_TAG_DRAFT_LEAGUE_NBA_FIRST_ROUND = "draft-league-nba-firstround";
    private static final String UA_TAG_DRAFT_LEAGUE_NBA_ROUND_START = "draft-league-nba-roundstart";
    private static final String UA_TAG_DEBUG = "DEBUG";

    public static void updateUrbanAirshipTags() {

        if (!Configuration.supportsC2DM()) {
            Diagnostics.d(TAG, "Not updating UrbanAirship tags due to not being a Google build");
            return;
        }

		// Returning here means UAirship.shared() is reached only once the SDK reports that it is
		// flying.
		if (!UAirship.isFlying()) {
			Diagnostics.w(TAG, "Not updating UrbanAirship tags not ready");
			return;
		}

		UAirship airship = UAirship.shared();
		PushManager pushManager = airship.getPushManager();

        if (pushManager == null) {
            Diagnostics.w(TAG, "Not updating UrbanAirship push manager null");
            return;
        }

        // Without a channel id there is nothing to tag, so both the channel's tags and the saved
        // last-sent tags stay as they were.
        String deviceId = airship.getChannel().getId();
        if (TextUtils.isEmpty(deviceId)) {
            Diagnostics.w(TAG, "Not updating UrbanAirship channel id empty");
            return;
        }

        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.d(TAG, "updateUrbanAirshipTags id:" + deviceId);
        }

        // getUrbanAirshipTags always adds a form-factor tag and the brackets tag when it returns a
        // set, so this branch is in practice taken only for its null result, when notifications
        // are disabled.
        Set<String> tags = getUrbanAirshipTags();
        if (CollectionUtils.isEmpty(tags)) {
            // Clear the currently saved tags in the action tag repo
            ActionTagRepository.clearLastSentTags();
            try {
                Diagnostics.d(TAG, "==== UA TAGS START ====");
                Diagnostics.d(TAG, "==== UA TAGS END ====");
                // Passing an empty set removes every tag from the channel, not just the ones this
                // class added.
                airship.getChannel().setTags(new HashSet<>());
                pushManager.setUserNotificationsEnabled(false);
                // todo do we care if it fails?
            } catch (Exception ex) {
                Diagnostics.w(TAG, ex);
            }
            return;
        }

        // The record is saved before the SDK call, so it holds these tags even if setTags throws
        // and the exception is only logged.
        ActionTagRepository.saveLastSentTags(tags);
        try {
            if (Diagnostics.getInstance().isEnabled()) {
                Diagnostics.d(TAG, "==== UA TAGS START ====");
                 for (String tag : tags) {
                     Diagnostics.d(TAG, tag);
                 }
                 Diagnostics.d(TAG, "==== UA TAGS END ====");
            }
            airship.getChannel().setTags(tags);
            pushManager.setUserNotificationsEnabled(true);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }

    }

    /**
     * Returns null when notifications are disabled. Otherwise it returns a LinkedHashSet that
     * drops duplicate tags and keeps insertion order, which is also the order of the debug log.
     */
    @SuppressWarnings("deprecation")
    public static Set<String> getUrbanAirshipTags() {

        // if notifications are disabled, we should not return any tags
        if (!AlertsManager.getInstance().areNotificationsEnabled()) {
            return null;
        }

        Set<String> tags = new LinkedHashSet<String>();

        // only iterate and add the tags for fantasy apps if the user is logged in
        if (FantasyHelper.isLoggedIn()) {
            List<String> apps = AlertsManager.getInstance().getAppsList();
            for (String app : apps) {
                List<String> tagsForApps = AlertsManager.getInstance().getPrefsForApp(app);
                for (String tag : tagsForApps) {
                    // Only the part after the first colon is used, so "app:tagName" becomes
                    // "tagName"; with no colon, indexOf gives -1, so the whole tag is kept.
                    String urbanAirshipTagName = tag.substring(tag.indexOf(':') + 1);
                    // A fantasy tag is sent only when the simple preference keyed by the stripped
                    // name is true, and it defaults to false when unset.
                    if (Preferences.getSimplePref(urbanAirshipTagName, false)) {
                        tags.add(urbanAirshipTagName);
                    }
                }
            }
        }

        // The favorites are copied into a new list, and the loop further down runs over that copy.
        List<LeagueParticipant> favorites = new ArrayList<LeagueParticipant>(FavoritesManager.getInstance().getAllFavorites());

        // Exactly one form-factor tag is added.
        if (Configuration.isTabletLayout()) {
            tags.add(UA_TAG_TABLET);
        } else {
            tags.add(UA_TAG_PHONE);
        }

        // TODO - put this somewhere else - FAKED OUT for bracket challenge tags
        tags.add(UA_TAG_BRACKETS_2021);

        // add league news tags
        tags.addAll(AlertsManager.getInstance().getTagsForLeagueAlerts());
        tags.addAll(AlertsManager.getInstance().getTagsForFantasyAlerts());

        // for casino gambling tag
        if (AlertsManager.getInstance().isGamblingEnabled()) {
            tags.add("news-league-gambling");
        }

        if (AlertsManager.getInstance().isTopStoriesEnabled()) {
            tags.add(UA_TAG_NEWS_BREAKING);
        }

        // check if firstround is enabled
        if (AlertsManager.getInstance().isDraftAlertSet("nfl-draft-first_round")) {
            tags.add(UA_TAG_DRAFT_LEAGUE_NFL_FIRST_ROUND);
        }
        // check if roundstart is enabled
        if (AlertsManager.getInstance().isDraftAlertSet("nfl-draft-round_start")) {
            tags.add(UA_TAG_DRAFT_LEAGUE_NFL_ROUND_START);
        }

        // check if nba firstround is enabled
        if (AlertsManager.getInstance().isDraftAlertSet("nba-draft-first_round")) {
            tags.add(UA_TAG_DRAFT_LEAGUE_NBA_FIRST_ROUND);
        }
        // check if nba roundstart is enabled
        if (AlertsManager.getInstance().isDraftAlertSet("nba-draft-round_start")) {
            tags.add(UA_TAG_DRAFT_LEAGUE_NBA_ROUND_START);
        }

        // We have to go through the list of favorites and then check the alerts to see if they
        // have one associated to them. See if that's important
        //
        for (LeagueParticipant favorite : favorites) {
            // Each enabled alert on a favorite adds its tag, and disabled alerts add nothing.
            List<AlertItem> alertItems = AlertsManager.getInstance().getAlertsForId(favorite.getCbsId(), favorite.getLeagueInt(), false);
            for (AlertItem alertItem : alertItems) {
                if (alertItem.isEnabled()) {
                    tags.add(alertItem.getUrbanAirTagName());
                }
            }
        }

        List<WatchListItem> watchListItems = WatchListManager.getInstance().getAllWatchListItems();
        for (WatchListItem watchListItem : watchListItems) {
            // Watch-list items are matched by their event id, and their enabled alerts add tags in
            // the same way as favorites.
            List<AlertItem> alertItems = AlertsManager.getInstance().getAlertsForId(watchListItem.getEventCbsId(), watchListItem.getLeagueInt(), true);
            for (AlertItem alertItem : alertItems) {
                if (alertItem.isEnabled()) {
                    tags.add(alertItem.getUrbanAirTagName());
                }
            }
        }

        // add the current saved action tags to urban airship tags
        if (ActionTagRepository.INSTANCE.hasSavedActionTags()) {
            // Saved action tags are added last; the null check covers a repository that reports
            // saved tags but returns none.
            Set<String> savedTags = ActionTagRepository.INSTANCE.getSavedActionTags();
            if (savedTags != null) {
                tags.addAll(savedTags);
            }
        }

        return tags;
    }
}
