/*
 * Pairs a selected article id with its list of headlines.
 */
package com.cydevia.leaguesections.news.viewmodels

import com.cydevia.common.news.IHeadline

class WidgetToRedzoneModel(val selectedArticleId: String, val headlines: List<IHeadline>)
