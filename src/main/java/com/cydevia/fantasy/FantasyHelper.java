/*
 * Static helpers for the fantasy and bracket features. Sign-in state is kept in simple
 * preferences: the access token, username and "ursId" value are stored, read and cleared here, and
 * finishSignOut removes them together with tokens, cookies, notification enrolments and the alert
 * sign-in status. Other helpers record which pools were last visited, supply cell colours and
 * backgrounds for the older bracket screens, and open bracket dialogs, the matchup screen and a
 * share chooser.
 */
package com.cydevia.fantasy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cydevia.api.Api;
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel;
import com.cydevia.brackets.notifications.BracketNotificationsRepository;
import com.cydevia.common.ecs.EcsTokenManager;
import com.cydevia.common.video.fms.FmsManager;
import com.cydevia.data.Configuration;
import com.cydevia.data.persistence.alerts.repository.AlertsManager;
import com.cydevia.debug.Diagnostics;
import com.cydevia.login.repository.UserManager;
import com.cydevia.pickem.notifications.common.PicksNotificationsRepository;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.ThemeHelper;
import com.cysario.sclib.R;
import com.handmark.app.SportcasterApp;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.utils.TeamHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FantasyHelper {
    private static final String TAG = FantasyHelper.class.getSimpleName();

    /**
     * These preference keys are shared by the setters, getters and removeAccessToken, so changing
     * one orphans values already stored under the old name.
     */
    private static final String CYDEVIA_ACCESS_TOKEN_KEY = "cydevia-access-token";
    private static final String CYDEVIA_USERNAME_KEY = "cydevia-username";
    private static final String CYDEVIA_NEW_REGISTRATION_KEY = "new_registration";


    /**
     * Public keys, so code outside this class can read back the visit records that
     * setLastVisitedPool writes.
     */
    public static final String LAST_MENS_BRACKET_MANAGER_POOL_VISITED = "last-mens-brackets-manager-pool";
    public static final String LAST_WOMENS_BRACKET_MANAGER_POOL_VISITED = "last-womens-brackets-manager-pool";
    public static final String MENS_BRACKET_CHALLENGE_VISITED = "mens-brackets-challenge-visited";
    public static final String WOMENS_BRACKET_CHALLENGE_VISITED = "womens-brackets-challenge-visited";
    public static final String LAST_OPM_POOL_VISITED = "last-opm-pool-visited";
    public static final String PRO_OPC_POOL_VISITED = "pro-opc-pool-visited";
    public static final String COLLEGE_OPC_POOL_VISITED = "college-opc-pool-visited";

    /** Pick deadline of the older bracket screens, e.g. "Thu, Mar 19 12:15 PM". */
    public static final SimpleDateFormat sdfLockDate = new SimpleDateFormat("EEE, MMM d h:mm a", Locale.US);

    /**
     * Set through setActiveFantasyTeam; it is static, so one value is shared across the whole
     * process.
     */
    private static FantasyTeam activeFantasyTeam;

    // Store the last visited pool, or mark the challenge as visited, for the given game
    public static void setLastVisitedPool(FantasyGames fantasyGame, String game){
        // Pool-manager games store the pool name passed in, while challenge games store only a
        // true flag; a value with no case here stores nothing.
        switch (fantasyGame){
            case BPM:
                Preferences.setSimplePref(LAST_MENS_BRACKET_MANAGER_POOL_VISITED, game);
                break;
            case WBPM:
                Preferences.setSimplePref(LAST_WOMENS_BRACKET_MANAGER_POOL_VISITED, game);
                break;
            case BPC:
                Preferences.setSimplePref(MENS_BRACKET_CHALLENGE_VISITED, true);
                break;
            case WBPC:
                Preferences.setSimplePref(WOMENS_BRACKET_CHALLENGE_VISITED, true);
                break;
            case OPM:
                Preferences.setSimplePref(LAST_OPM_POOL_VISITED, game);
                break;
            case OPC:
                Preferences.setSimplePref(PRO_OPC_POOL_VISITED, true);
                break;
            case FFOPC:
                Preferences.setSimplePref(COLLEGE_OPC_POOL_VISITED, true);
                break;
        }
    }

    public static boolean isLoggedIn() {
        // A missing token and an empty stored token both count as signed out.
        return !Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "").isEmpty();
    }

    public static void setAccessToken(String accessToken) {
        // The check avoids building the log string when INFO logging is off; the token itself is
        // masked as "***".
        if (Diagnostics.getInstance().isEnabled(Log.INFO)) {
            Diagnostics.i(TAG, "setAccessToken=" + (accessToken == null ? "null" : "***"));
        }

        // A null token returns without storing anything, so the stored token and the logged-in
        // state stay as they were.
        if (accessToken != null) {
            Preferences.setSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, accessToken);
            UserManager.INSTANCE.setUserIsLoggedIn(true);
        }
    }

    public static void setSignInForAlerts(String miId) {
        AlertsManager.INSTANCE.setCydeViaSignInStatus(true, miId);
    }

    /**
     * Set after a new registration and read through isNewRegisteredUser; it stays true until
     * clearNewRegistrationFlag removes the key.
     */
    public static void setNewRegistrationFlag() {
        Preferences.setSimplePref(CYDEVIA_NEW_REGISTRATION_KEY, true);
    }

    public static Boolean isNewRegisteredUser() {
        return Preferences.getSimplePref(CYDEVIA_NEW_REGISTRATION_KEY, false);
    }

    public static void clearNewRegistrationFlag() {
        Preferences.removeSimplePref(CYDEVIA_NEW_REGISTRATION_KEY);
    }

    public static String getClientSource() {
        // Tablet layouts report "at" and all others "ap".
        if (Configuration.isTabletLayout()) {
            return "at"; //android tablet
        } else {
            return "ap"; //android phone
        }
    }

    public static String getAccessToken() {
        // Example: a stored "abc" returns "Bearer abc"; with no token the result is "" rather than
        // a bare "Bearer ".
        String accessToken = Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "");
        if (TextUtils.isEmpty(accessToken)) {
            return "";
        } else {
            return "Bearer " + accessToken;
        }
    }

    public static String getRawAccessToken() {
        // Unlike getAccessToken, this returns the token without the "Bearer " prefix, or "" when
        // none is stored.
        return Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "");
    }

    private static void removeAccessToken() {
        // Any exception is logged and not rethrown, so finishSignOut still runs its remaining
        // sign-out steps even if clearing cookies or the FMS refresh fails.
        try {
            // The token, the username and the "ursId" value set by setMiId are all cleared, so
            // getMiId no longer returns the old id after sign-out.
            Preferences.setSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, null);
            Preferences.setSimplePref(CYDEVIA_USERNAME_KEY, null);
            Preferences.setSimplePref("ursId", null);

            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.removeAllCookies(null);
            }
            FmsManager.INSTANCE.refreshFmsIdIfNeeded(true);
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }

    public static void setUsername(String user) {
        if (Diagnostics.getInstance().isEnabled(Log.INFO)) {
            Diagnostics.w(TAG, "setUsername=" + user);
        }

        Preferences.setSimplePref(CYDEVIA_USERNAME_KEY, user);
    }

    public static String getUsername() {
        return Preferences.getSimplePref(CYDEVIA_USERNAME_KEY, "");
    }

    public static void finishSignOut(final Context context, final OmnitureData omnitureData, final Dialog winDialog) {
        // Stored credentials go first, then the ECS token and the logged-in state, then bracket,
        // picks and alert enrolments; the analytics action is sent only when tracking data is
        // given.
        removeAccessToken();
        EcsTokenManager.INSTANCE.clearToken();
        UserManager.INSTANCE.setUserIsLoggedIn(false);

        BracketNotificationsRepository.INSTANCE.clearBracketNotificationEnrollment(true, true);
        PicksNotificationsRepository.INSTANCE.clearPicksNotificationsEnrollment();
        AlertsManager.INSTANCE.setCydeViaSignInStatus(false, null);

        // Ensure "Don't show again" is reset to false on logout
        BracketEntryViewModel.Companion.resetInterstitialDontShowOnLogout();

        if(null != omnitureData) {
            omnitureData.trackAction_CBSLogin();
        }
    }

    public static void setMiId(String miId) {
        // Stored under the same "ursId" key that removeAccessToken clears on sign-out; getMiId
        // returns null when it was never set.
        Preferences.setSimplePref("ursId", miId);
    }

    public static String getMiId() {
        return Preferences.getSimplePref("ursId", null);
    }

    public static String checkForAccessToken(String url) {
        // Every "[ACCESSTOKEN]" in the URL becomes the Bearer value from getAccessToken, or is
        // removed when signed out; a null url throws NullPointerException.
        return url.replace("[ACCESSTOKEN]", getAccessToken());
    }

    public static String getResetPasswordUrl() {
        return Api.getApiCbsWebAuthUrl() + "/get-pass?c=sc&dev_source=android_app&c=sc";
    }

    public static String getForgotUserIdUrl() {
        return Api.getApiCbsWebAuthUrl() + "/get-id?c=sc&dev_source=android_app&c=sc";
    }

    /** The bracket team the older bracket screens were last opened for. */
    public static void setActiveFantasyTeam(FantasyTeam team) {
        // Overwrites the shared static field; nothing in this class reads it back.
        activeFantasyTeam = team;
    }

    // Cell colours of the older bracket views (TeamPairView, TeamPairRegionView, the V2 controllers).
    public static int getStrokeColor() {
        // Each colour is looked up on every call, so it follows the current theme rather than one
        // cached at startup.
        return ThemeHelper.getColor(ThemeHelper.DIVIDER);
    }

    public static int getNoPickBackgroundColor() {
        return ThemeHelper.getColor(ThemeHelper.CARDBACKGROUND);
    }

    public static int getPickBackgroundColor() {
        return ContextCompat.getColor(SportcasterApp.getAppContext(), R.color.bracket_pick_background_color);
    }

    public static int getScheduledBackgroundColor() {
        return ThemeHelper.getColor(ThemeHelper.PRE_EVENT_COLOR);
    }

    public static int getCompleteBackgroundColor() {
        return ThemeHelper.getColor(ThemeHelper.POST_EVENT_COLOR);
    }

    public static int getCorrectPickBackgroundColor() {
        return ContextCompat.getColor(SportcasterApp.getAppContext(), R.color.bracket_correct_pick_background_color);
    }

    public static int getIncorrectPickBackgroundColor() {
        return ContextCompat.getColor(SportcasterApp.getAppContext(), R.color.bracket_incorrect_pick_background_color);
    }

    public static void setNoPickBackground(View view) {
        // The set*Background helpers only apply the matching colour getter to the view's
        // background.
        view.setBackgroundColor(getNoPickBackgroundColor());
    }

    public static void setPickBackground(View view) {
        view.setBackgroundColor(getPickBackgroundColor());
    }

    public static void setScheduledBackground(View view) {
        view.setBackgroundColor(getScheduledBackgroundColor());
    }

    public static void setCorrectPickBackground(View view) {
        view.setBackgroundColor(getCorrectPickBackgroundColor());
    }

    public static void setIncorrectPickBackground(View view) {
        view.setBackgroundColor(getIncorrectPickBackgroundColor());
    }

    /** A cell or row the user can tap to choose: the pressed-state selector. */
    public static void setSelectWinnerBackground(View view) {
        ThemeHelper.setSelectorBackground(view);
    }

    /** Round 1..6 of the 64-team bracket; other ids read "Round <id>". */
    public static String getRoundName(String roundId) {
        // Example: "3" gives "Sweet 16" and "1" gives "Round 1"; a null roundId throws
        // NullPointerException, since a switch on a String calls hashCode.
        switch (roundId) {
            case "3": return "Sweet 16";
            case "4": return "Elite Eight";
            case "5": return "Final Four";
            case "6": return "Championship";
            default: return "Round " + roundId;
        }
    }

    /** Opens the matchup of one bracket game (MatchupFragment); it reads the lock state from the game and cache. */
    public static void showGameDetail(Context context, boolean locked, FantasyTeam fantasyTeam, PickListGame game, String type) {
        // The fragment reads the game under "sportsevent", the league id under "league-id" and the
        // team under "fantasyTeam"; FragmentActivity creates MatchupFragment from its class name
        // with these args.
        Bundle args = new Bundle();
        args.putParcelable("sportsevent", game);
        args.putString("league-id", fantasyTeam.getLeagueId());
        args.putParcelable("fantasyTeam", fantasyTeam);
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(FragmentActivity.EXTRA_FRAGMENT_CLASSNAME, MatchupFragment.class.getName());
        intent.putExtra(FragmentActivity.EXTRA_LAYOUT_ID, R.layout.bracket_activity);
        intent.putExtra(FragmentActivity.EXTRA_FRAGMENT_ARGS, args);
        context.startActivity(intent);
    }

    /** Asks for the championship tiebreaker points; after runs once they are set. */
    public static void showDialogTiebreaker(Context context, final PickListCache cache, final Runnable after) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field starts with the cached points and accepts only digits.
        input.setText(cache.getTieBreakerPoints());
        new AlertDialog.Builder(context)
                .setTitle(R.string.tiebreaker_total_points)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The trimmed text is saved even when empty; Cancel leaves the cache unchanged
                    // and does not run after.
                    cache.setTieBreakerPoints(input.getText().toString().trim());
                    if (after != null) {
                        after.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** After a save: a bracket with every pick (and its tiebreaker) made gets the complete dialog, else a toast. */
    public static void checkShowCompleteDialog(Context context, PickListCache cache, String title) {
        // Example: 0 picks left but a required tiebreaker with empty points is not complete, so
        // the toast reads "Picks saved! 0 picks left."
        boolean complete = cache.getPicksRemainingCount() <= 0
                && (!cache.requiresTieBreaker() || !TextUtils.isEmpty(cache.getTieBreakerPoints()));
        if (complete) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage("Your bracket is complete! Champion: " + cache.getPickedTeamNameFromGame("5-6-1"))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(context, "Picks saved! " + cache.getPicksRemainingCount() + " picks left.", Toast.LENGTH_LONG).show();
        }
    }

    /** The logo address of the picked champion (game "5-6-1"), or "" without a pick. */
    public static String downloadChampionImage(PickListCache cache) {
        PickListGame game = cache.getGame("5-6-1");
        // A missing championship game or an unknown team id both give the "" result below.
        PickListTeam team = game != null ? cache.getTeamByCeng(game.getPick()) : null;
        if (team == null) {
            return "";
        }
        // The logo URL is built for the "cbk" league from the team's abbreviation.
        return TeamHelper.getTeamLogoUrl(SportcasterApp.getAppContext(), "cbk", null, team.getCengAbbr());
    }

    /** Shares the champion pick as text, with the champion's logo address when there is one. */
    public static void shareChampion(Context context, String teamName, String imageUrl) {
        String text = "My pick to win it all: " + teamName;
        if (!TextUtils.isEmpty(imageUrl)) {
            text += "\n" + imageUrl;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title lets the user pick the target app every time instead of opening
        // a default one.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
