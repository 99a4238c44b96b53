/*
 * Declares the home-screen config values that a home delegate must provide; every one of them is
 * nullable.
 */
package com.cydevia.common.appconfig.builders.home

interface IHomeConfigDelegate {

    fun getFASTChannelVideoId(): String?

    fun getFASTChannelVideoPosition(): Int?

    fun getTopGamesPosition(): Int?

    fun getForYouInlineAdInsertIndex(): Int?

    fun getTrendingInlineAdInsertIndex(): Int?

}
