package com.cydevia.shorts.repo

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.utils.Preferences

private const val PREFERENCE_IS_NEW_NEWS = "shortsIsNewNews"
private const val PREFERENCE_IS_NEW_WATCH = "shortsIsNewWatch"

class ShortsConfigurationRepo(
    private val leagueInt: Int,
    private val sourcePlacementType: String
) {

    /**
     * Only the "news" and "watch" placement types have playlists, and any other type yields null.
     * News playlists depend on leagueInt; watch ones do not.
     */
    val playlist: String?
        get() = when (sourcePlacementType) {
            "news" -> AppConfigManager.getNewsVerticalVideoPlaylists(leagueInt)
            "watch" -> AppConfigManager.watchVerticalVideoPlaylists
            else -> null
        }

    /**
     * Returns whether this is the first time the user has accessed this component (news or watch).
     * This is considered true until the component is marked as viewed.
     */
    val isComponentNewToUser: Boolean
        get() = when (sourcePlacementType) {
            "news" -> Preferences.getSimplePref(PREFERENCE_IS_NEW_NEWS, true)
            "watch" -> Preferences.getSimplePref(PREFERENCE_IS_NEW_WATCH, true)
            else -> false
        }

    /**
     * For any other placement type this does nothing, and isComponentNewToUser stays false.
     */
    fun setComponentViewed() {
        when (sourcePlacementType) {
            "news" -> Preferences.setSimplePref(PREFERENCE_IS_NEW_NEWS, false)
            "watch" -> Preferences.setSimplePref(PREFERENCE_IS_NEW_WATCH, false)
        }
    }
}
