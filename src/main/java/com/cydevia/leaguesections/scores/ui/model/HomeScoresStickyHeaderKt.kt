/*
 * Prefixes a header title to form its collapse-state key, e.g. "NFL" becomes
 * "HOME_SCORES_COLLAPSIBLE_ITEMNFL".
 */
@file:JvmName("HomeScoresStickyHeaderKt")

package com.cydevia.leaguesections.scores.ui.model

private const val HOME_SCORES_COLLAPSIBLE_ITEM_KEY = "HOME_SCORES_COLLAPSIBLE_ITEM"

fun generateKey(name: String): String {
	return "$HOME_SCORES_COLLAPSIBLE_ITEM_KEY$name"
}
