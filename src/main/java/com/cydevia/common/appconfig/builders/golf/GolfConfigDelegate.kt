/*
 * Reads the golf featured link from an optional server config once at construction and returns it,
 * using a bundled string resource when the link is absent. The tweets value always comes from
 * resources.
 */
package com.cydevia.common.appconfig.builders.golf

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GolfConfigDelegate(appConfig: AppConfig? = null) : IGolfConfigDelegate {

    private val featuredLink: String? = appConfig?.configurations?.golf?.featuredLink

    override fun getGolfFeaturedLink(): String {
        // isNullOrEmpty treats an empty link from the server the same as a missing one, so both
        // return the bundled default.
        return if (featuredLink.isNullOrEmpty()) {
            SportCaster.getInstance().getString(R.string.default_golf_featured_link_config)
        } else {
            featuredLink
        }
    }

    override fun getGolfTweetsFanium(): String {
        return SportCaster.getInstance().getString(R.string.default_golf_tweets_fanium_config)
    }
}
