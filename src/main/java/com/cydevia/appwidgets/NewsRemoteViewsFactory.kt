/*
 * Supplies the rows of a home-screen news widget list for one widget instance. Construction looks
 * up that widget's league selection and its news placement. onDataSetChanged fetches headlines
 * through one of three cached requests and stores them, with their number, in cachedHeadlines and
 * count. getViewAt then builds one row per headline, loading thumbnails on a single-thread
 * executor that exists only between onCreate and onDestroy. Each row also gets a fill-in intent
 * for FourByTwoNews whose extras depend on the headline's category.
 */
package com.cydevia.appwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.navigation.model.placements.NewsPlacement
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.news.IHeadline
import com.cydevia.data.WidgetDataCache
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.utils.Preferences
import com.cydevia.utils.ThemeHelper
import com.handmark.sportcaster.FourByTwoNews
import com.cysario.sclib.R

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Populates the news view/list with data coming from the news endpoint and generic league param
 * for applicable endpoint
 */
class NewsRemoteViewsFactory(
        private val context: Context,
        intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    /**
     * The selection is keyed by the widget id from the launching intent; a missing extra falls
     * back to id 0.
     */
    private val leagueId: String = WidgetDataCache.getInstance().getSelection(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    private val cachedHeadlines: MutableList<BaseNewsHeadline> = ArrayList()
    /**
     * Stays -1 until a load assigns it, so getCount reports -1 before any data arrives.
     */
    private var count = -1
    /**
     * Thumbnail loads need this executor; while it is null they return no bitmap.
     */
    private var executor: ExecutorService? = null

    private val newsPlacement: NewsPlacement?

    init {
        newsPlacement = PlacementHelper.getNewsPlacement(leagueId)
        ThemeHelper.updateTheme(context)
    }

    companion object {
        private val TAG = NewsRemoteViewsFactory::class.java.simpleName
    }

    override fun onCreate() {
        executor = Executors.newSingleThreadExecutor()
    }

    /**
     * A failed response, an IOException, or a missing placement outside "myteams" leaves the
     * previous count and headlines in place. The list is cleared only when fresh data exists.
     */
    override fun onDataSetChanged() {
        try {
            // "myteams" reads teamNewsList; other leagues pick their source from the placement.
            if ("myteams" == leagueId) {
                val response = NewsWidgetUpdateHelper.requestMyTeamsCached()
                if (response != null && response.isSuccessful && response.body() != null) {
                    val container = response.body()
                    if (container == null) { count = 0; return }
                    val aggregatedNews = container.aggregatedNews
                    if (aggregatedNews != null) {
                        // The count comes from the same list that is copied next, so it matches
                        // the list size; for example, 12 team items give count 12.
                        count = aggregatedNews.teamNewsList?.size ?: 0
                        cachedHeadlines.clear()
                        cachedHeadlines.addAll(aggregatedNews.teamNewsList ?: emptyList())
                    }
                }
            } else {
                // Without a placement for a non-"myteams" league there is no endpoint to call, so
                // nothing changes.
                val placement = newsPlacement ?: return
                val league = leagueId
                if (placement.requiresArticleParsedEndpoint()) {
                    val response = NewsWidgetUpdateHelper.requestArticleParsedNewsCached(league, newsPlacement)
                    if (response.isSuccessful && response.body() != null) {
                        val container = response.body()
                        if (container == null) { count = 0; return }
                        val articles = container.articles
                        if (articles != null) {
                            count = articles.size
                            cachedHeadlines.clear()
                            // Wraps each parsed article in ArticleAsHeadline so that getViewAt can
                            // treat every source as an IHeadline.
                            cachedHeadlines.addAll(articles.map { ArticleAsHeadline(it) })
                        }
                    }
                } else {
                    val response = NewsWidgetUpdateHelper.requestLeagueNewsCached(league, newsPlacement)
                    if (response.isSuccessful && response.body() != null) {
                        val container = response.body()

                        if (container == null) { count = 0; return }
                        val aggregatedNews = container.aggregatedNews
                        if (aggregatedNews != null) {
                            // Uses arenaNewsList, unlike the "myteams" branch, which reads
                            // teamNewsList.
                            count = aggregatedNews.arenaNewsList?.size ?: 0
                            cachedHeadlines.clear()
                            cachedHeadlines.addAll(aggregatedNews.arenaNewsList ?: emptyList())
                        }
                    }
                }
            }
        } catch (e: IOException) {
            Diagnostics.w(TAG, e)
        }
    }

    override fun onDestroy() {
        // Stops the executor from accepting new thumbnail loads.
        executor?.shutdown()
    }

    override fun getCount(): Int {
        Diagnostics.d(TAG, "getCount()")
        return count
    }

    override fun getViewAt(position: Int): RemoteViews {
        Diagnostics.d(TAG, "getViewAt() position=$position")
        // A stored theme value of 1 selects the dark colors; any other value gives the light ones.
        val isDarkTheme = Preferences.getNewsWidgetTheme(context) == 1
        val widgetView = RemoteViews(context.packageName, R.layout.widget_news_item)
        // With no cached headlines the row stays blank and gets no click intent.
        if (cachedHeadlines.isNotEmpty()) {
            val headline: IHeadline = cachedHeadlines[position]
            if (isDarkTheme) {
                widgetView.setTextColor(R.id.headline_title_1, ContextCompat.getColor(context, R.color.grey_95))
                widgetView.setTextColor(R.id.headline_timestamp_1, ContextCompat.getColor(context, R.color.grey_50))
            } else {
                widgetView.setTextColor(R.id.headline_title_1, ContextCompat.getColor(context, R.color.text_primary_light))
                widgetView.setTextColor(R.id.headline_timestamp_1, ContextCompat.getColor(context, R.color.text_tertiary))
            }
            // Titles may contain HTML markup, which is rendered in legacy mode; a null or empty
            // title shows as empty text.
            widgetView.setTextViewText(R.id.headline_title_1, if (headline.getTitle().isNullOrEmpty()) "" else Html.fromHtml(headline.getTitle(), Html.FROM_HTML_MODE_LEGACY))
            widgetView.setTextViewText(R.id.headline_timestamp_1, headline.getElapsedTime())
            // The image is hidden first, and it becomes visible only once a bitmap has actually
            // loaded.
            widgetView.setViewVisibility(R.id.headline_image_1, View.GONE)
            val thumbnailUrl = headline.getThumbnailUrl()
            if (!thumbnailUrl.isNullOrBlank()) {
                val bitmap = getThumbnailBitmapSynchronously(context, thumbnailUrl)
                if (bitmap != null) {
                    widgetView.setImageViewBitmap(R.id.headline_image_1, bitmap)
                    widgetView.setViewVisibility(R.id.headline_image_1, View.VISIBLE)
                }
            }

            // Set up the intent that starts the activity, fillInIntent is a view-specific
            // intent and will be filled in by the PendingIntent template in the
            // AppWidgetProvider.
            val intent = Intent(context, FourByTwoNews::class.java)

            // "external" and "leaderboard" must match exactly, while "content" and "gametracker"
            // ignore case.
            if ("external" == headline.getCategory()) {
                intent.putExtra("extraContentUrl", headline.getUrl())
            } else if (headline.getCategory().equals("content", ignoreCase = true)) {
                intent.putExtra("extraArticleId", headline.getId())
            } else if (headline.getCategory().equals("gametracker", ignoreCase = true)) {
                val leagueAbbr = headline.getLeagueAbbr()
                val gameAbbr = headline.getGameAbbr()
                val gameId = headline.getGameId()
                // All three parts are needed; for example, "nfl", "g1" and "42" produce
                // "nfl,g1,42". If any part is blank, this extra is left out.
                if (!leagueAbbr.isNullOrBlank() && !gameAbbr.isNullOrBlank() && !gameId.isNullOrBlank()) {
                    intent.putExtra("extraContentGameDetails", "$leagueAbbr,$gameAbbr,$gameId")
                }
            } else if ("leaderboard" == headline.getCategory()) {
                intent.putExtra("extraContentLeaderboard", "extraContentLeaderboard")
            }
            intent.putExtra("extraTitle", headline.getTitle())
            intent.putExtra("extraImageUrl", headline.getThumbnailUrl())
            intent.putExtra("extraLeague", leagueId)

            // Make it possible to distinguish the individual on-click
            // action of a given item
            val uri = intent.toUri(Intent.URI_INTENT_SCHEME)
            // The URI encodes this item's extras, and intent equality compares data but not
            // extras, so each row's data differs.
            intent.data = Uri.parse(uri)
            widgetView.setOnClickFillInIntent(R.id.widget_item, intent)
        }
        return widgetView
    }

    override fun getLoadingView(): RemoteViews? {
        Diagnostics.d(TAG, "getLoadingView()")
        return null // use default loading view
    }

    /**
     * Every row inflates the same widget_news_item layout.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * An id is the row position, so it is stable only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Blocks the calling thread twice: once on the 75x75 Glide request inside the task, and once
     * on the executor future. Any error is swallowed and yields null, so the row simply shows no
     * image.
     */
    private fun getThumbnailBitmapSynchronously(context: Context, thumbnailUrl: String): Bitmap? {
        try {
            val callable = Callable { GlideWrapper.loadBitmapWith(context, thumbnailUrl).submit(75, 75).get() }
            val future = executor?.submit(callable)
            return future?.get()
        } catch (e: Exception) {
            Diagnostics.d(TAG, e.message)
        } catch (e: Throwable) {

        }
        return null
    }

}
