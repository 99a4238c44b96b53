/*
 * Declares the two golf config values, each a non-null string.
 */
package com.cydevia.common.appconfig.builders.golf

interface IGolfConfigDelegate {

    fun getGolfFeaturedLink(): String

    fun getGolfTweetsFanium(): String
}
