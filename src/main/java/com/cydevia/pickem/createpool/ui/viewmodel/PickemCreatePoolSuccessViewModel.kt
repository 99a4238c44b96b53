/*
 * Backs the pool-creation success screen. It reports a page view and button clicks to analytics
 * through one OmnitureData instance, and loads the pool's password settings to decide what can be
 * shared. Every click tracker sends "opm interaction" with location "success", action "click" and
 * campaign "opm". The trackers differ only in module name and click text. refreshPoolData fills
 * password and usesMagicLink asynchronously, and getSharablePassword reads whatever those fields
 * hold at call time.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.pickem.pool.server.getPassword
import com.cydevia.pickem.pool.server.usesMagicLink
import com.cydevia.pickem.poolsettings.server.ApolloPickemPoolSettingsRequestManager
import com.cydevia.utils.OmnitureData

import kotlinx.coroutines.launch

class PickemCreatePoolSuccessViewModel: ViewModel() {
    var isSurvivor: Boolean? = null
    /**
     * Stays false until refreshPoolData succeeds or a caller sets it.
     */
    var usesMagicLink: Boolean = false
    var password: String? = null
    var inConfigChange = false

    /**
     * One instance, created with the page name, is reused by every track method below.
     */
    val omnitureData = OmnitureData.newInstance("opm create pool success", null)

    companion object {
        private const val CLICK_TEXT_CUSTOMIZE_SETTINGS = "Customize Settings"
        private const val CLICK_TEXT_FINANCE_SETTINGS = "Finance Settings"
        private const val CLICK_TEXT_COPY_LINK = "Copy Link"
        private const val CLICK_TEXT_INVITE_FRIENDS = "Invite Friends"
        private const val CLICK_TEXT_FINISH = "Finish"

        private const val MODULE_NAME_OPM_CUSTOMIZE_SETTINGS = "opm customize settings"
        private const val MODULE_NAME_OPM_COPY_LINK_COMPONENT = "opm copy link component"
        private const val MODULE_NAME_OPM_INVITE_FRIENDS_COMPONENT = "opm invite friends component"
        private const val MODULE_NAME_OPM_FINISH = "opm finish"

        private const val MODULE_LOCATION_SUCCESS = "success"
    }

    fun trackPageView() {
        // Reports the state under the class's simple name, "PickemCreatePoolSuccessViewModel".
        omnitureData.trackState(PickemCreatePoolSuccessViewModel::class.java.simpleName)
    }

    fun trackCustomizeSettingsClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.apply {
                setModuleName(MODULE_NAME_OPM_CUSTOMIZE_SETTINGS)
                setModuleLocation(MODULE_LOCATION_SUCCESS)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(CLICK_TEXT_CUSTOMIZE_SETTINGS)
            }
        }
    }

    fun trackFinanceSettingsClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.apply {
                // Uses the customize-settings module name, so only the click text "Finance
                // Settings" distinguishes this click from trackCustomizeSettingsClick.
                setModuleName(MODULE_NAME_OPM_CUSTOMIZE_SETTINGS)
                setModuleLocation(MODULE_LOCATION_SUCCESS)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(CLICK_TEXT_FINANCE_SETTINGS)
            }
        }
    }

    fun trackCopyLinkClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.apply {
                setModuleName(MODULE_NAME_OPM_COPY_LINK_COMPONENT)
                setModuleLocation(MODULE_LOCATION_SUCCESS)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(CLICK_TEXT_COPY_LINK)
            }
        }
    }

    fun trackInviteFriendsClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.apply {
                setModuleName(MODULE_NAME_OPM_INVITE_FRIENDS_COMPONENT)
                setModuleLocation(MODULE_LOCATION_SUCCESS)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(CLICK_TEXT_INVITE_FRIENDS)
            }
        }
    }

    fun trackFinishClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.apply {
                setModuleName(MODULE_NAME_OPM_FINISH)
                setModuleLocation(MODULE_LOCATION_SUCCESS)
                setModuleAction("click")
                setModuleCampaign("opm")
                setClickText(CLICK_TEXT_FINISH)
            }
        }
    }

    /**
     * Declared after the methods, but property initializers run during construction, so it exists
     * before any of them is called.
     */
    private val requestManager: ApolloPickemPoolSettingsRequestManager = ApolloPickemPoolSettingsRequestManager()

    fun refreshPoolData(poolId: String) {
        viewModelScope.launch {
            // A failed request or a null result leaves password and usesMagicLink unchanged. The
            // coroutine is cancelled when the ViewModel is cleared, and overlapping calls let the
            // last one to finish win.
            requestManager.requestPasswordInfo(poolId).getOrNull()?.let {
                password = it.getPassword()
                usesMagicLink = it.usesMagicLink()
            }
        }
    }

    fun getSharablePassword(): String? {
        // A pool that uses a magic link never exposes its password here, even if one was loaded.
        return if (usesMagicLink) {
            null
        } else {
            password
        }
    }
}
