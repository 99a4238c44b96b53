package com.handmark.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.GameDetails;
import com.handmark.sportcaster.GameDetailsTablet;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.ui.gametracker.GameTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InternalLinkHandler {
    
    private static final String TAG = InternalLinkHandler.class.getSimpleName();
    
    public static void go(String logTag, Context context, String url, String adUnitID, boolean hideBrowserBar) {
        if (url.startsWith("app://")) {
            String[] parts = url.substring("app://".length()).split("/");

            if (parts.length == 3 && "gametracker".equals(parts[1])) {
                String league = parts[0];
                String game_id = parts[2];
                
                Intent a = null;
                // Tablets always use the tablet detail screen; phones use GameTracker only for
                // leagues it reports supporting.
                if (Configuration.isTabletLayout()) {
                    a = new Intent(context, GameDetailsTablet.class);
                } else {
                    if (GameTracker.supportsLeague(league)) {
                        a = new Intent(context, GameTracker.class);
                    } else {
                        a = new Intent(context, GameDetails.class);
                    }
                }
                a.putExtra("type", 2);
                // The receiving screen gets the league and game id at indexes 5 and 6 of a 10-slot
                // array whose other slots are null.
                String game[] = new String[10];
                game[5] = league;
                game[6] = game_id;
                a.putExtra("data", game);
                context.startActivity(a);
            } else if (parts.length == 2) {

                if ("webapp".equals(parts[0])) {
                    SportsObject webApp = OtherAppsCache.getInstance().getWebAppById(parts[1]);
                    // Showing the web app in place needs both a known web app and a Navigator as
                    // the current activity. Otherwise a new Navigator is started with a launch URI
                    // carrying the id.
                    if (webApp != null && Configuration.getActivityContext() instanceof Navigator) {
                        Navigator nav = (Navigator)Configuration.getActivityContext();
                        Preferences.setLeagueLastScreen(nav, parts[0], parts[1]);
                        nav.showWebApp(webApp);
                    } else {
                        Intent i = new Intent(context, Navigator.class);
                        i.setData(Uri.parse("cbssportsapp://launch/webapp/" + parts[1]));
                        context.startActivity(i);
                    }
                } else {
                    // Any other two-segment link is read as league then placement; without a
                    // matching code or a Navigator it is only logged.
                    ScCode action_code = CodesCache.getInstance().getCodeForLeaguePlacement(parts[0], parts[1]);
                    if (action_code != null && Configuration.getActivityContext() instanceof Navigator) {
                        Navigator nav = (Navigator)Configuration.getActivityContext();
                        Preferences.setLeagueLastScreen(nav, parts[0], parts[1]);
                        nav.performLeague(action_code);
                    } else {
                        Diagnostics.e(logTag, "Unable to handle app:// action for " + url + " context is " + Configuration.getActivityContext());
                    }
                }
            }
        } else if (url.startsWith("http")) {
            // The http check also matches https links, and an adUnitID, when given, rides along as
            // an extra.
            Intent i = new Intent(context, WebViewActivity.class);
            try {
                // Only a link sent wholly percent-encoded is decoded; a plain URL keeps its
                // encoded query values.
                if (!url.contains("://"))
                    url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }
            i.putExtra("url", url);
            i.putExtra("hideBrowserBar", hideBrowserBar);
            
            if (adUnitID != null) {
                i.putExtra("ad-unit-id", adUnitID);
            }
            context.startActivity(i);
        } else if (url.startsWith("ext://")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring("ext://".length())));
                context.startActivity(i);
            } catch (ActivityNotFoundException anfe) {
                Diagnostics.w(TAG, anfe);
            }
        } else {

            Intent launchIntent = null;
            
            // check to see if its a market link and its installed already
            if (url.startsWith("market://details?id=")) {
                // For a store details link, the text after "id=" is taken as a package name; if
                // that package is installed, its launch intent opens the app instead of the store.
                String id = url.substring("market://details?id=".length());
                PackageManager packageManager = context.getPackageManager();
                launchIntent = packageManager.getLaunchIntentForPackage(id);
            }
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Diagnostics.w(TAG, anfe);
                }
            }
        }
    }
}
