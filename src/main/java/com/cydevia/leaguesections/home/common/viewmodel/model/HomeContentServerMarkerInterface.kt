/*
 * GraphicsCard and Headline both implement these flag queries by reading their info model.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

interface HomeContentServerMarkerInterface {
    fun isTopStory(): Boolean
    fun isPinned(): Boolean
    fun isTrending(): Boolean
}
