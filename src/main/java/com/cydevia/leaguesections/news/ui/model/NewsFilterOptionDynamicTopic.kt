/*
 * Carries a config topic's draftComponent value, stored here as draftArena.
 */
package com.cydevia.leaguesections.news.ui.model

class NewsFilterOptionDynamicTopic(
    val draftArena: String?
)
