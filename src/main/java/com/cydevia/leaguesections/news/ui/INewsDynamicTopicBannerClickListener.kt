/*
 * Callback for a tapped topic banner, receiving its optional deep link string.
 */
package com.cydevia.leaguesections.news.ui

interface INewsDynamicTopicBannerClickListener {
    fun onBannerClicked(deepLink: String?)
}
