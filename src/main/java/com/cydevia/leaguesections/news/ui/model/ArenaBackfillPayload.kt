/*
 * Holds a league number together with an optional aggregated news container and an optional
 * article container.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.leaguesections.news.model.AggregatedNewsContainer
import com.cydevia.news.article.model.ArticleContainer

class ArenaBackfillPayload(
    val leagueInt: Int,
    val aggregatedNewsContainer: AggregatedNewsContainer?,
    val articleContainer: ArticleContainer?
)
