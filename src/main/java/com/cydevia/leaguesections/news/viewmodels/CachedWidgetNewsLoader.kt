/*
 * Reads the cached news for one widget's stored selection, keeps only the items for which
 * isRedzoneEligibleNewsItem is true, and posts them with the selected article id to the view
 * model's widgetNewsLiveData. The selection picks one of three cached requests, and every failure
 * path ends in an empty list, so a value is still posted.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.appwidgets.NewsWidgetUpdateHelper
import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.Consumable
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.data.WidgetDataCache
import com.cydevia.debug.Diagnostics
import java.io.IOException

/** Loads the cached widget news for the widget's selection and posts the redzone eligible items */
internal class CachedWidgetNewsLoader constructor (
    private val widgetId: Int,
    private val viewModel: HomeNewsViewModel,
    private val selectedArticleId: String
) {
    operator fun invoke() {
        val selection = WidgetDataCache.getInstance().getSelection(widgetId)
        val newsPlacement = PlacementHelper.getNewsPlacement(selection)

        // Branches are tried in order: the literal "myteams" selection wins before the placement
        // is looked at, then a placement that needs the article-parsed endpoint, then any other
        // non-null placement. With no placement the result is null.
        val widgetNewsList = when {
            "myteams" == selection -> try {
                val response = NewsWidgetUpdateHelper.requestMyTeamsCached()
                // A response that is not successful, or one with a null body, yields null here,
                // the same outcome as a caught IOException.
                if (response?.isSuccessful == true && response.body() != null) {
                    response.body()?.aggregatedNews?.teamNewsList?.mapNotNull {
                            when {
                                it.isRedzoneEligibleNewsItem() -> it
                                else -> null
                            }
                        }
                } else {
                    null
                }
            } catch (io: IOException) {
                Diagnostics.w(tag, "Unable to load my teams news")
                null
            }
            newsPlacement?.requiresArticleParsedEndpoint() == true -> try {
                val response = NewsWidgetUpdateHelper.requestArticleParsedNewsCached(selection, newsPlacement)
                if (response?.isSuccessful == true && response.body() != null) {
                    // Each article is wrapped in ArticleAsHeadline first, and only then filtered
                    // for redzone eligibility.
                    response.body()?.articles?.map { ArticleAsHeadline(it) }?.mapNotNull {
                            when {
                                it.isRedzoneEligibleNewsItem() -> it
                                else -> null
                            }
                        }
                } else {
                    null
                }
            } catch (io: IOException) {
                Diagnostics.w(tag, "Unable to load article parsed")
                null
            }
            newsPlacement != null -> try {
                val response = NewsWidgetUpdateHelper.requestLeagueNewsCached(selection, newsPlacement)
                if (response?.isSuccessful == true && response.body() != null) {
                    response.body()?.aggregatedNews?.arenaNewsList?.mapNotNull {
                            when {
                                it.isRedzoneEligibleNewsItem() -> it
                                else -> null
                            }
                        }
                } else {
                    null
                }
            } catch (io: IOException) {
                Diagnostics.w(tag, "Unable to load league news")
                null
            }
            else -> null
        }
        // orEmpty turns every null outcome (no placement, failed response, IOException) into an
        // empty list, so each call posts one Consumable. postValue allows this to run off the main
        // thread.
        viewModel.widgetNewsLiveData.postValue(Consumable(WidgetToRedzoneModel(selectedArticleId, widgetNewsList.orEmpty())))
    }
}
