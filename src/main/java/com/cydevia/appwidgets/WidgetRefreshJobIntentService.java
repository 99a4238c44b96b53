/*
 * Refreshes a news widget in the background. enqueueWork hands the widget ID to a
 * JobIntentService, and onHandleWork reads that widget's cached settings and fetches fresh news
 * through NewsWidgetUpdateHelper. When a usable response arrives, it clears the widget's
 * server-updating flag and redraws the widget. WidgetDataCache is the shared state linking each
 * widget's selection to this service.
 */
package com.cydevia.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.cydevia.appwidgets.model.PlacementHelper;
import com.cydevia.common.navigation.model.placements.NewsPlacement;
import com.cydevia.data.WidgetDataCache;
import com.cydevia.debug.Diagnostics;
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer;
import com.cydevia.leaguesections.news.model.TeamNewsContainer;
import com.cydevia.news.article.model.ArticleContainer;
import com.handmark.sportcaster.FourByTwoNews;
import com.cysario.sclib.R;

import java.io.IOException;

import retrofit2.Response;

public class WidgetRefreshJobIntentService extends JobIntentService {
    private final static String TAG = WidgetRefreshJobIntentService.class.getSimpleName();

    private static final String EXTRA_WIDGET_ID = "widgetId";
    private static final String LIVE = "live";
    /**
     * JobIntentService requires one fixed job ID per service class; every enqueued refresh uses
     * this same ID.
     */
    private static final int JOB_ID = 1212;

    public static void enqueueWork(Context context, int widgetId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
        enqueueWork(context, WidgetRefreshJobIntentService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Intents without a widget ID are ignored; the -1 default is never used because the extra
        // was just checked.
        if(intent.hasExtra(EXTRA_WIDGET_ID)){
            int whichWidget = intent.getIntExtra(EXTRA_WIDGET_ID, -1);
            Diagnostics.v(TAG, "onHandleWork " + whichWidget);
            WidgetDataCache.WidgetData data = WidgetDataCache.getInstance().getWidgetData(whichWidget);
            // Only widgets whose cached hint is news are refreshed; the selection is either
            // myteams or a key that PlacementHelper maps to a NewsPlacement.
            if ("news".equals(data.hint)) {
                String favs = data.selection;
                try {
                    if (favs.equals("myteams")){
                        Response<TeamNewsContainer> response = NewsWidgetUpdateHelper.requestMyTeams();
                        TeamNewsContainer teamNews = response.body();
                        // An empty or failed response returns early, leaving the server-updating
                        // flag set and the widget not redrawn.
                        if (teamNews == null || teamNews.getAggregatedNews() == null) {
                            return;
                        }
                    } else {
                        // When no placement matches the selection, no request is made and control
                        // falls through to the redraw below.
                        NewsPlacement placement = PlacementHelper.INSTANCE.getNewsPlacement(favs);
                        if (placement != null) {
                            // Placements needing the article-parsed endpoint fetch through that
                            // route; the rest use the league news route.
                            if (placement.requiresArticleParsedEndpoint()) {
                                Response<ArticleContainer> response = NewsWidgetUpdateHelper.requestArticleParsedNews(favs, placement);
                                ArticleContainer articleNews = response.body();
                                if (articleNews != null && articleNews.getArticles() != null) {
                                }
                                else {
                                    return;
                                }
                            }
                            else {
                                Response<AggregatedNewsContainer> response = NewsWidgetUpdateHelper.requestLeagueNews(favs, placement);
                                AggregatedNewsContainer teamNews = response.body();
                                if (teamNews == null || teamNews.getAggregatedNews() == null) {
                                    return;
                                }
                            }
                        }
                    }

                    // On success the widget's server-updating flag is cleared,
                    // notifyAppWidgetViewDataChanged makes the news_list collection reload its
                    // items, and FourByTwoNews.updateWidget redraws the widget.
                    WidgetDataCache.getInstance().setServerUpdating(whichWidget, false);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
                    appWidgetManager.notifyAppWidgetViewDataChanged(whichWidget, R.id.news_list);
                    FourByTwoNews.updateWidget(this.getApplicationContext(), whichWidget, false);

                }
                catch (IOException e)
                {
                    // A network failure is logged and the widget is left as it was, flag included.
                    Diagnostics.w(TAG, e);
                    Diagnostics.e(TAG, "Failed to get the league news for the news widget");
                }
            }
        }
    }
}
