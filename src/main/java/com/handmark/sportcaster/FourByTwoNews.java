/*
 * Builds and drives a home-screen news list widget. buildUpdate assembles the RemoteViews: the
 * list is fed by NewsWidgetRemoteViewsService, list taps broadcast back to this provider, the logo
 * opens MainActivity, and the refresh button broadcasts a manual refresh. onReceive routes item
 * clicks by which extra is present and queues refresh work through WidgetRefreshJobIntentService,
 * marking each queued widget as updating in the shared WidgetDataCache singleton. onUpdate redraws
 * configured widgets and schedules the periodic auto refresh, which onDisabled cancels, while
 * onDeleted drops each removed widget's stored configuration.
 */
package com.handmark.sportcaster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cydevia.appwidgets.AppWidgetHelper;
import com.cydevia.appwidgets.NewsWidgetRemoteViewsService;
import com.cydevia.appwidgets.WidgetRefreshJobIntentService;
import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.WidgetDataCache;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment;
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity;
import com.cydevia.eventdetails.v2.game.ui.GameSpec;
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity;
import com.cydevia.mainscreen.MainActivity;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.utils.Preferences;
import com.cydevia.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FourByTwoNews extends AppWidgetProvider {
    static final String TAG = FourByTwoNews.class.getSimpleName();
    /**
     * Five minutes, or 300000 ms, passed as the interval for the periodic ACTION_AUTO_REFRESH
     * broadcast.
     */
    private static final long REFRESH_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(5);

    public static final String HINT_NEWS = "news";
    /**
     * Checked first in onReceive, so a non-empty URL wins over the article, game and leaderboard
     * extras.
     */
    public static final String EXTRA_NEWS_URL = "extraContentUrl";
    public static final String EXTRA_ARTICLE_ID = "extraArticleId";
    public static final String EXTRA_NEWS_LEAGUE = "extraLeague";
    public static final String EXTRA_NEWS_TITLE = "extraTitle";
    public static final String EXTRA_NEWS_IMAGE_URL = "extraImageUrl";
    public static final String EXTRA_NEWS_GAME_DETAILS = "extraContentGameDetails";
    public static final String EXTRA_NEWS_LEADERBOARD = "extraContentLeaderboard";

    /**
     * These action strings are matched in onReceive; a broadcast with any other action goes to the
     * base provider.
     */
    private static final String ACTION_ITEM_CLICK = "ACTION_ITEM_CLICK";
    private static final String ACTION_MANUAL_REFRESH = "ACTION_MANUAL_REFRESH";
    private static final String ACTION_AUTO_REFRESH = "ACTION_AUTO_REFRESH";

    /**
     * A trigger update passes refreshReason 2, so buildUpdate queues a server refresh unless in
     * low-power state; otherwise reason 0 only redraws and then tells the list to reload its
     * current data.
     */
    public static void updateWidget(Context ctx, int appWidgetId, boolean isTriggerUpdate) {
        Diagnostics.w(TAG, "updateWidget " + appWidgetId);
        final AppWidgetManager awm = AppWidgetManager.getInstance(ctx);
        awm.updateAppWidget(appWidgetId, buildUpdate(ctx, appWidgetId, isTriggerUpdate ? 2 : 0));
        if (!isTriggerUpdate) {
            awm.notifyAppWidgetViewDataChanged(appWidgetId, R.id.news_list);
        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Diagnostics.w(TAG, "onUpdate");

        // Widgets not yet configured in the cache are skipped and stay undrawn.
        if (appWidgetIds != null) {
            WidgetDataCache cache = WidgetDataCache.getInstance();
            // Update each widget
            for (int appWidgetId : appWidgetIds) {
                if (cache.isConfigured(appWidgetId)) {
                    appWidgetManager.updateAppWidget(appWidgetId, buildUpdate(ctx, appWidgetId, 0 /* don't refresh */));
                }
            }
            // Scheduling runs on every onUpdate with a non-null id array, even when no widget was
            // configured.
            AppWidgetHelper.scheduleAutoUpdates(ctx, FourByTwoNews.class, ACTION_AUTO_REFRESH, REFRESH_UPDATE_INTERVAL);
        }
    }

    @Override
	public void onDeleted(final Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		for (int appWidgetId : appWidgetIds)
		{
			Diagnostics.d(TAG, "Deleting appWidgetId=" + appWidgetId );
	        // Once removed, the id no longer passes isConfigured, so auto refresh stops queuing
	        // work for it.
	        WidgetDataCache.getInstance().removeConfig(appWidgetId);
		}
	}

	@Override
    public void onDisabled(Context context) {
    	super.onDisabled(context);
        // Disable auto updates for this widget
        AppWidgetHelper.cancelAutoUpdates(context, FourByTwoNews.class, ACTION_AUTO_REFRESH);
    }

    @Override
	public void onReceive(Context ctx, Intent intent) {
        final String action = intent.getAction();
        // Defaults to 0 when the broadcast carries no widget id, as for the auto refresh
        // broadcast.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
		Diagnostics.d(TAG, "onReceive: " + action + " appWidgetId=" + appWidgetId);
        if (ACTION_ITEM_CLICK.equals(action)) {
            // A news item in the list was clicked
            final String headline = intent.getStringExtra(EXTRA_NEWS_TITLE);
            final String link = intent.getStringExtra(EXTRA_NEWS_URL);
            // Opens the link in the in-app web view; the headline may be null if the item carried
            // no title.
            if (!TextUtils.isEmpty(link)) {
                // Type is included so that intent is not filtered using extras
                Intent internalWebViewIntent = WebViewActivity.Companion.getIntent(ctx, link, headline);
                internalWebViewIntent.setType(UUID.randomUUID().toString());
                // A context that is not an activity needs a new task to start an activity, as is
                // the case here in a broadcast receiver.
                if (Utils.getActivityFromContext(ctx) == null) {
                    internalWebViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(internalWebViewIntent);
            }
            else if (intent.getStringExtra(EXTRA_ARTICLE_ID) != null) {
                Intent newsIntent = new Intent(ctx, MainActivity.class);
                newsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Opens MainActivity through a news deep link that carries the widget id and
                // article id as query parameters, with a random type so each intent is distinct.
                newsIntent.setDataAndType(Uri.parse("cbssportsapp://home/news" + "?widgetId=" + appWidgetId + "&articleId=" + intent.getStringExtra(EXTRA_ARTICLE_ID) ), UUID.randomUUID().toString());
                if (Utils.getActivityFromContext(ctx) == null) {
                    newsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(newsIntent);
            }
            else if (intent.getStringExtra(EXTRA_NEWS_GAME_DETAILS) != null) {
                final String gameCode = intent.getStringExtra(EXTRA_NEWS_GAME_DETAILS);
                if(!TextUtils.isEmpty(gameCode)) {
                    // Expects exactly three comma-separated fields: league, an unused middle
                    // field, and event id; "a,b,c" gives league "a" and event "c". Any other count
                    // is ignored.
                    String[] parts = gameCode.split(",");
                    List<String> items = Arrays.asList(parts);
                    if(items.size() == 3) {
                        String league = items.get(0);
                        String eventId = items.get(2);
                        int leagueCode = Constants.leagueFromCode(league);

                        if(BaseGameDetailsFragment.Companion.isSupportedLeague(leagueCode)) {
                            GameSpec gameSpec = new GameSpec(leagueCode, eventId);
                            gameSpec.setWidgetId(appWidgetId);
                            GameDetailsActivity.Companion.launchActivity(ctx, gameSpec, true);
                        } else {
                            // An unsupported league throws only while diagnostics are enabled;
                            // otherwise the tap does nothing.
                            if(Diagnostics.getInstance().isEnabled()) {
                                throw new IllegalStateException("No gametracker support for " + league);
                            }
                        }
                    }
                }
            }

            else if (intent.getStringExtra(EXTRA_NEWS_LEADERBOARD) != null) {
                // Only the extra's presence matters; its value is not read.
                GolfEventDetailsActivity.Companion.launchLeaderboardActivityNewTask(ctx);
            }
        }
        else if (ACTION_MANUAL_REFRESH.equals(action)) {
            // User tapped the refresh arrow; start intent service to make call
            WidgetRefreshJobIntentService.enqueueWork(ctx, appWidgetId);
            // Flagged after enqueuing so the cache reports this widget as waiting on the server.
            WidgetDataCache.getInstance().setServerUpdating(appWidgetId, true);
        }
        else if (ACTION_AUTO_REFRESH.equals(action)) {
            // Get all widget ids
            WidgetDataCache cache = WidgetDataCache.getInstance();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
            ComponentName thisWidget = new ComponentName(ctx, FourByTwoNews.class);
            // Ids of every placed instance of this provider, configured or not.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            for(int id : appWidgetIds) {
                if (WidgetDataCache.getInstance().isConfigured(id)) {
                    WidgetRefreshJobIntentService.enqueueWork(ctx, id);
                    cache.setServerUpdating(id, true);
                }
            }
        }
        else {
            // Standard widget broadcasts reach onUpdate, onDeleted and onDisabled through the base
            // class.
            super.onReceive(ctx, intent);
        }
    }

    static RemoteViews buildUpdate(final Context ctx, int appWidgetId, int refreshReason) {
        Diagnostics.d(TAG, "Building update: " + appWidgetId);
        // A theme preference of 1 selects the dark layout; any other value gives the light one.
        final boolean isDarkTheme = Preferences.getNewsWidgetTheme(ctx) == 1;

        // Create the intent that launches the list service
        Intent serviceIntent = new Intent(ctx, NewsWidgetRemoteViewsService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // This is apparently needed (despite documented otherwise) to make this intent unique vs. `appWidgetId`
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // Create dark or light layout depending on user's theme pref
        final int layoutId = (isDarkTheme) ? R.layout.widget_news_4x2_scrollable_dk : R.layout.widget_news_4x2_scrollable_lt;
        RemoteViews updateViews = new RemoteViews(ctx.getPackageName(), layoutId);
        updateViews.setRemoteAdapter(R.id.news_list, serviceIntent);

        // If auto/manual update requested, update server caches (except in lowpower state)
        if (refreshReason != 0 && !Configuration.isLowpowerState(ctx)) {
            WidgetRefreshJobIntentService.enqueueWork(ctx, appWidgetId);
            WidgetDataCache.getInstance().setServerUpdating(appWidgetId, true);
        }

        // Set PendingIntent template to create one PendingIntent bound to all list items
        Intent clickTemplate = new Intent(ctx, FourByTwoNews.class);
        // Template for every list row: each row's fill-in intent adds the extras that onReceive
        // checks.
        clickTemplate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sets the action, damn near required (otherwise other intents will be
        // intercepted). The action *must* be checked in onReceive() to match appWidgetID
        clickTemplate.setAction(ACTION_ITEM_CLICK);
        clickTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // This is apparently needed (despite documented otherwise) to make this intent unique vs. `appWidgetId`
        clickTemplate.setDataAndType(Uri.parse(clickTemplate.toUri(Intent.URI_INTENT_SCHEME)), UUID.randomUUID().toString());
        // FLAG_MUTABLE lets the fill-in intents merge their extras into this template; the random
        // type keeps separate builds from sharing one PendingIntent despite request code 0.
        PendingIntent clickTemplatePending = PendingIntent.getBroadcast(ctx, 0, clickTemplate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        updateViews.setPendingIntentTemplate(R.id.news_list, clickTemplatePending);

        // Bind logo image to app
        Intent logoIntent = new Intent(ctx, MainActivity.class);
        logoIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Type is included so that intent is not filtered using extras
        logoIntent.setType(UUID.randomUUID().toString());
        // The widget id as request code keeps each widget's logo intent separate.
        PendingIntent pendingIntentLogo = PendingIntent.getActivity(ctx, appWidgetId, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        updateViews.setOnClickPendingIntent(R.id.widget_logo, pendingIntentLogo);

        // Bind the button to re-load data
        Intent intentRefresh = new Intent(ACTION_MANUAL_REFRESH);
        intentRefresh.setClass(ctx, FourByTwoNews.class);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intentRefresh.setType(UUID.randomUUID().toString());
        // Broadcasts ACTION_MANUAL_REFRESH carrying this widget's id, so onReceive refreshes only
        // this widget.
        PendingIntent pendingIntentRefresh = PendingIntent.getBroadcast(ctx, appWidgetId, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        updateViews.setOnClickPendingIntent(R.id.widget_refresh, pendingIntentRefresh);

        return updateViews;
    }

}
