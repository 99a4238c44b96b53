package com.cydevia.fantasy;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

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

/**
 * Static helpers for the sign-in state kept in Preferences: access token, username, mi id and
 * registration flag.
 */
public class FantasyHelper {
    private static final String TAG = FantasyHelper.class.getSimpleName();

    private static final String CYDEVIA_ACCESS_TOKEN_KEY = "cydevia-access-token";
    private static final String CYDEVIA_USERNAME_KEY = "cydevia-username";
    private static final String CYDEVIA_NEW_REGISTRATION_KEY = "new_registration";


    public static final String LAST_MENS_BRACKET_MANAGER_POOL_VISITED = "last-mens-brackets-manager-pool";
    public static final String LAST_WOMENS_BRACKET_MANAGER_POOL_VISITED = "last-womens-brackets-manager-pool";
    public static final String MENS_BRACKET_CHALLENGE_VISITED = "mens-brackets-challenge-visited";
    public static final String WOMENS_BRACKET_CHALLENGE_VISITED = "womens-brackets-challenge-visited";
    public static final String LAST_OPM_POOL_VISITED = "last-opm-pool-visited";
    public static final String PRO_OPC_POOL_VISITED = "pro-opc-pool-visited";
    public static final String COLLEGE_OPC_POOL_VISITED = "college-opc-pool-visited";

    // Store the last visited pool, or mark the challenge as visited, for the given game
    public static void setLastVisitedPool(FantasyGames fantasyGame, String game){
        // The challenge games (BPC, WBPC, OPC, FFOPC) store only a visited flag and ignore game;
        // games not listed store nothing.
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
        // Logged in means a non-empty stored token; UserManager's flag is not consulted here.
        return !Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "").isEmpty();
    }

    public static void setAccessToken(String accessToken) {
        if (Diagnostics.getInstance().isEnabled(Log.INFO)) {
            // Only whether the token is null is logged, never its value.
            Diagnostics.i(TAG, "setAccessToken=" + (accessToken == null ? "null" : "***"));
        }

        // A null token leaves both the stored token and the login state as they were; signing out
        // goes through finishSignOut.
        if (accessToken != null) {
            Preferences.setSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, accessToken);
            UserManager.INSTANCE.setUserIsLoggedIn(true);
        }
    }

    public static void setSignInForAlerts(String miId) {
        AlertsManager.INSTANCE.setCydeViaSignInStatus(true, miId);
    }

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
        if (Configuration.isTabletLayout()) {
            return "at"; //android tablet
        } else {
            return "ap"; //android phone
        }
    }

    /**
     * Returns a ready header value: stored "abc" gives "Bearer abc", and no token gives "" so
     * callers need no separate check.
     */
    public static String getAccessToken() {
        String accessToken = Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "");
        if (TextUtils.isEmpty(accessToken)) {
            return "";
        } else {
            return "Bearer " + accessToken;
        }
    }

    public static String getRawAccessToken() {
        return Preferences.getSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, "");
    }

    private static void removeAccessToken() {
        // Failures are logged and swallowed so finishSignOut still clears the token manager, login
        // state and enrollments.
        try {
            Preferences.setSimplePref(CYDEVIA_ACCESS_TOKEN_KEY, null);
            Preferences.setSimplePref(CYDEVIA_USERNAME_KEY, null);
            // Same key as setMiId/getMiId, so signing out also drops the mi id.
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
        // Stored credentials and cookies go first, then in-memory state and enrollments are
        // cleared before the sign-out is tracked.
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
        Preferences.setSimplePref("ursId", miId);
    }

    public static String getMiId() {
        return Preferences.getSimplePref("ursId", null);
    }

    public static String checkForAccessToken(String url) {
        // Every "[ACCESSTOKEN]" is replaced; without a token it becomes "", and url must not be
        // null.
        return url.replace("[ACCESSTOKEN]", getAccessToken());
    }

    public static String getResetPasswordUrl() {
        return Api.getApiCbsWebAuthUrl() + "/get-pass?c=sc&dev_source=android_app&c=sc";
    }

    public static String getForgotUserIdUrl() {
        return Api.getApiCbsWebAuthUrl() + "/get-id?c=sc&dev_source=android_app&c=sc";
    }
}
