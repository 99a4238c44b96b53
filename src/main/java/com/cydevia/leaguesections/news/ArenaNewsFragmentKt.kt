/*
 * Declares a file-private bundle key string for a navigation spec extra.
 */
package com.cydevia.leaguesections.news

private const val EXTRA_NAVIGATION_SPEC = "extraNavSpec"
