package com.cydevia.fantasy;

import android.text.TextUtils;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.server.HttpRequestListener;
import com.handmark.server.ServerBase;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 *  This helper class is used to provide a simpler API for the main app to
 *  store/retrieve notification prefs that correspond to sub-apps that have
 *  been added at runtime over-the-air.
 */
public class AuthenticatedNotificationPrefs
{
    private final static String TAG = "AuthenticatedNotificationPrefs";

    // This preference is a comma-separated list of appNames.
    // For each entry in this list, there should be a separate preference with the same
    // name whose value is a comma-separated list of push notification keys.
    // The notification keys will be one of the 'name' or 'tag' values of an authenticated
    // notification.
    private final static String PREF_APPS = "anp_apps";
    
    // Add an array of notification keys to the notification preferences store.
    // @param appName - used as a preference key
    // @param prefKeys - an array of notification preference keys that correspond to this app
    public static void add(String appName, String[] prefKeys)
    {
        // Joins the keys with commas and trims the trailing one, so {"a","b"} becomes "a,b". A
        // null or empty array stores "". Keys must not contain commas or they split apart on read.
        StringBuilder sb = new StringBuilder();
        if (prefKeys != null)
        {
            for(String key : prefKeys)
            {
                sb.append(key).append(',');
            }
            if (sb.length() > 0)
            {
                sb.setLength(sb.length() - 1);
            }
        }
        
        add(appName, sb.toString());
    }
    
    // Add an array of notification keys to the notification preferences store.
    // @param appName - used as a preference key
    // @param prefKeysCSV - a comma separated list of notification preference keys that correspond to this app
    public static void add(String appName, String prefKeysCSV)
    {
        // A null app name logs a warning and stores nothing.
        if (appName == null)
        {
            Diagnostics.w(TAG, "appId can't be null!");
            return;
        }

        // The app's key list is replaced, not merged with what was stored before.
        Preferences.setSimplePref(appName, prefKeysCSV);

        String appsString = Preferences.getSimplePref(PREF_APPS, null);
        if (TextUtils.isEmpty(appsString))
        {
            Preferences.setSimplePref(PREF_APPS, appName);
        }
        else
        {
            // An exact-match check keeps each app name in the list once. Names must not contain
            // commas.
            List<String> appsArray = Arrays.asList(appsString.split(","));
            if (!appsArray.contains(appName))
            {
                StringBuilder sb = new StringBuilder();
                sb.append(appsString).append(',').append(appName);
                Preferences.setSimplePref(PREF_APPS, sb.toString());
            }
        }
    }
    
    // Returns an array of all appNames found in the prefs store
    // If no appNames defined, zero-length array is returned
    public static String[] getAppNames()
    {
        // Never returns null. For example, "a,b" gives ["a","b"].
        String appsString = Preferences.getSimplePref(PREF_APPS, "");
        if (appsString.length() > 0)
        {
            return appsString.split(",");
        }
        return new String[0];
    }

    // Returns an array of preference keys that were saved for the given app
    // @return Returns an array of notification pref keys, or zero-length array
    //         if none defined.
    public static String[] getPrefKeysForApp(String appName)
    {
        // The app name is itself the preference key, in the same store as PREF_APPS and the
        // per-alert flags.
        String namesStr = Preferences.getSimplePref(appName, "");
        if (namesStr.length() > 0)
        {
            return namesStr.split(",");
        }
        return new String[0];
    }

    // Use this method to to load and register the given app's "default" notification prefs
    // as defined in the given URL.
    public static void registerDefaultAlerts(final String appName, String allAlertsUrl, final String notifAreUserSubsUrl)
    {
        // Runs when the alert list arrives. It does not check caller.isResponseError() before
        // reading the alerts.
        HttpRequestListener l = new HttpRequestListener()
        {
            public void onStartProgress(ServerBase caller) { }
            public void onFinishedProgress(ServerBase caller, int statusCode)
            {
                BasicNotificationsRequest req = (BasicNotificationsRequest) caller;
                StringBuilder sb = new StringBuilder();
                ArrayList<SportsObject> alerts = req.getAlerts();
                ArrayList<SportsObject> enabledUserSubAlerts = new ArrayList<SportsObject>();
                for(SportsObject alert : alerts)
                {
                    String tag = alert.getPropertyValue("tag");
                    if (tag.length() > 0)
                    {
                        // Tagged alerts are stored as "name:tag" pairs, e.g. name "Scores" and tag
                        // "sc" give "Scores:sc". Untagged alerts never enter this list.
                        sb.append(alert.getPropertyValue("name")).append(':')
                          .append(alert.getPropertyValue("tag")).append(',');
                    }
                    else
                    {
                        // user notifications will set their preference key to be the type so that
                        // there there is no name/value pairing needed of the notif key to preference key
                        tag = alert.getPropertyValue("type");
                        // for user notifications, we will need to notify the server about the 'default'
                        // preference of off/on. We do that below...
                        enabledUserSubAlerts.add(alert);
                    }

                    // Only a default of "1" switches a preference on. Other values leave any
                    // existing preference untouched rather than setting it false.
                    if ("1".equals(alert.getPropertyValue("default")))
                    {
                        Diagnostics.i(TAG, "registerDefaultAlerts - enabled " + tag);
                        Preferences.setSimplePref(tag, true);
                    }
                }
                if (sb.length() > 0)
                {
                    sb.setLength(sb.length() - 1);
                }
                // Overwrites the app's stored key list with this run's tagged pairs.
                AuthenticatedNotificationPrefs.add(appName, sb.toString());

                // update UA channel tags with the new pref keys we obtained
                Preferences.updateUrbanAirshipTags(Configuration.getApplicationContext());

                // for notifications that are user-subscription types, we must
                // notify the server of the default preferences
                if (enabledUserSubAlerts.size() > 0)
                {
                    // Null listener: the user-subscription update is sent without waiting for a
                    // result.
                    RunnableManager.getInstance().pushRequest(new BasicNotificationsRequest(null, notifAreUserSubsUrl, enabledUserSubAlerts));
                }
            }
        };
        // Asynchronous. Nothing is stored until the listener runs.
        RunnableManager.getInstance().pushRequest(new BasicNotificationsRequest(l, allAlertsUrl));
    }

    /**
     * Sends "enable" to every registered app that has a cached web app with a notifUserSubsUrl.
     * Apps missing from OtherAppsCache are skipped.
     */
    public static void onSignIn()
    {
        String[] appNames = AuthenticatedNotificationPrefs.getAppNames();
        if (appNames != null)
        {
            for(String appName : appNames)
            {
                SportsObject o = OtherAppsCache.getInstance().getWebAppById(appName);
                if (o != null)
                {
                    String url = Utils.urlDecode(o.getPropertyValue("notifUserSubsUrl"));
                    if (url.length() > 0)
                    {
                        sendUserSubAction(url, "enable", null);
                    }
                }
            }
        }
    }

    /**
     * Same walk as onSignIn, but sends "disable" carrying the token supplied by the caller.
     */
    public static void onSignout(String access_token)
    {
        // Need to update the UA tags immediately.
        Preferences.updateUrbanAirshipTags(SportcasterApp.getAppContext());

        String[] appNames = AuthenticatedNotificationPrefs.getAppNames();
        if (appNames != null)
        {
            for(String appName : appNames)
            {
                SportsObject o = OtherAppsCache.getInstance().getWebAppById(appName);
                if (o != null)
                {
                    String url = Utils.urlDecode(o.getPropertyValue("notifUserSubsUrl"));
                    if (url.length() > 0)
                    {
                        sendUserSubAction(url, "disable", access_token);
                    }
                }
            }
        }
    }

    private static void sendUserSubAction(String url, String action, String access_token)
    {
        try
        {
            JSONObject json = new JSONObject();
            // The device is identified by its Urban Airship channel id.
            json.put("device_id", UAirship.shared().getPushManager().getChannelId());
            json.put("type", "android");
            json.put("action", action);

            // The body is form-style, e.g.
            // payload={"device_id":"…","type":"android","action":"enable"}.
            BasicNotificationsRequest req = new BasicNotificationsRequest(null, url, "payload=" + json.toString());
            // A token is set only when one is passed. onSignIn passes null.
            if (access_token != null)
            {
                req.setAccessToken(access_token);
            }
            RunnableManager.getInstance().pushRequest(req);
        }
        catch(Exception e)
        {
            // Any failure while building or queuing the request is logged, and the action is
            // dropped.
            Diagnostics.e(TAG, e);
        }
    }
}
