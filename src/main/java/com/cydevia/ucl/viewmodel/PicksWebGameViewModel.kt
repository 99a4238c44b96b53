/*
 * Finds the configured game whose action equals the deep link, once at construction, and exposes
 * that game's web-game settings (path, title, arena, web-nav flag) to the screen. When no game
 * matches, or a debug setting forces it, the screen is told to roadblock, and every getter falls
 * back to null or false. The three tracking methods share one analytics object for the logged-out
 * page. The nested factory is how the deep link reaches the constructor.
 */
package com.cydevia.ucl.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData

class PicksWebGameViewModel(
    val gameDeeplink: String
) : ViewModel() {

    var inConfigChange = false

    private val omnitureDataUnAuthPage: OmnitureData = OmnitureData.newInstance("ucl bracket login", null)

    /**
     * Resolved once. If getGames returns null or no action equals the deep link, this stays null.
     * With several matches, the first in list order wins.
     */
    private val game: Game? = AppConfigManager.getGames()?.firstOrNull {
        it.action == this.gameDeeplink
    }

    /**
     * Callers are expected to check this before using getPath, since a true result covers the
     * null-game case.
     */
    fun shouldRoadblock(): Boolean = DebugSettingsRepository.isRoadblockForced() || game == null

    fun getPath(): String? = game?.picksWebGame?.path

    fun getTitle(): String? = game?.picksWebGame?.pageTitle

    fun getArena(): League? {
        val arenaIdForGame: String? = game?.picksWebGame?.arenaId
        // The league lookup runs only when the game defines an arena id. Otherwise the result is
        // null without calling NavigationManager.
        return if (arenaIdForGame != null) {
            NavigationManager.getLeagueById(arenaIdForGame)
        } else {
            null
        }
    }

    fun shouldDisplayWebNav(): Boolean =
        (game?.picksWebGame?.displayWebNav == true)

    // region Omniture Tracking

    fun trackStateUnAuthPage() {
        omnitureDataUnAuthPage.trackState("PicksWebGameViewModel")
    }

    fun trackActionLogin() {
        // Login and sign-up send the same action with the same module fields and differ only in
        // the click text.
        omnitureDataUnAuthPage.trackAction("brackets interaction") {
            this.omnitureDataUnAuthPage.setModuleName("brackets welcome")
            this.omnitureDataUnAuthPage.setModuleLocation("account")
            this.omnitureDataUnAuthPage.setModuleAction("click")
            this.omnitureDataUnAuthPage.setModuleCampaign("brackets")
            this.omnitureDataUnAuthPage.setClickText("log in")
        }
    }

    fun trackActionSignUp() {
        omnitureDataUnAuthPage.trackAction("brackets interaction") {
            this.omnitureDataUnAuthPage.setModuleName("brackets welcome")
            this.omnitureDataUnAuthPage.setModuleLocation("account")
            this.omnitureDataUnAuthPage.setModuleAction("click")
            this.omnitureDataUnAuthPage.setModuleCampaign("brackets")
            this.omnitureDataUnAuthPage.setClickText("sign up")
        }
    }

    // endregion

    class PicksWebGameViewModelFactory(
        private val gameDeeplink: String
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory always builds a PicksWebGameViewModel,
         * whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PicksWebGameViewModel(gameDeeplink) as T
        }
    }

}
