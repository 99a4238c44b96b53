/*
 * Holds analytics state for the pool user settings screen: setOmnitureData chooses a manager or
 * participant page tracker, and the track methods send page states or tap interactions through it.
 * Every tracking call is a no-op until setOmnitureData has run, since the tracker starts null. The
 * tap methods share module name, action and campaign and differ only in location and click text.
 */
package com.cydevia.pickem.poolsettings.user.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.utils.OmnitureData

private const val SETTINGS_MODULE_NAME = "settings"

private const val INVITE_MEMBERS_MANAGER_CLICK_TEXT = "invite - manager"
private const val INVITE_MEMBERS_PARTICIPANT_CLICK_TEXT = "invite - participant"
private const val ALERT_MEMBERS_CLICK_TEXT = "alert pool members"
private const val SETTINGS_CONTACT_SUPPORT = "contact support"
private const val SETTINGS_NOTIFICATIONS = "notifications"

class PickemPoolUserSettingsViewModel :  ViewModel() {
    private var userSettingsOmnitureData: OmnitureData? = null
    var inConfigChange = false

    /**
     * Determines which tracking page should be set based on whether the user is a pool manager.
     */
    fun setOmnitureData(isManager: Boolean) {
        // Calling again replaces the tracker, so a role change after the first call switches the
        // page name used by later tracking.
        userSettingsOmnitureData = if (isManager) {
            OmnitureData.newInstance("opm user settings manager")
        } else {
            OmnitureData.newInstance("opm user settings participant")
        }
    }

    /**
     * @see OmnitureData.trackState
     */
    fun trackPageState(tag: String) {
        userSettingsOmnitureData?.trackState(tag)
    }

    fun trackInviteMembersTap(isManager: Boolean) {
        userSettingsOmnitureData?.apply { trackAction("opm interaction") {
            setModuleName(SETTINGS_MODULE_NAME)
            setModuleLocation("manager tools")
            setModuleAction("click")
            // Invite is the only tap whose click text depends on role, passed in per call rather
            // than taken from the tracker chosen earlier.
            setClickText(if (isManager) {
                INVITE_MEMBERS_MANAGER_CLICK_TEXT
            } else {
                INVITE_MEMBERS_PARTICIPANT_CLICK_TEXT
            })
            setModuleCampaign("opm")
        } }
    }

    fun trackAlertMembersTap() {
        userSettingsOmnitureData?.apply { trackAction("opm interaction") {
            setModuleName(SETTINGS_MODULE_NAME)
            setModuleLocation("manager tools")
            setModuleAction("click")
            setClickText(ALERT_MEMBERS_CLICK_TEXT)
            setModuleCampaign("opm")
        } }
    }

    fun trackContactSupportTap() {
        userSettingsOmnitureData?.apply { trackAction("opm interaction") {
            setModuleName(SETTINGS_MODULE_NAME)
            // Here one constant serves as both module location and click text, whereas the invite
            // and alert taps use the fixed manager-tools location.
            setModuleLocation(SETTINGS_CONTACT_SUPPORT)
            setModuleAction("click")
            setClickText(SETTINGS_CONTACT_SUPPORT)
            setModuleCampaign("opm")
        } }
    }

    fun trackNotificationsTap() {
        userSettingsOmnitureData?.apply { trackAction("opm interaction") {
            setModuleName(SETTINGS_MODULE_NAME)
            setModuleLocation(SETTINGS_NOTIFICATIONS)
            setModuleAction("click")
            setClickText(SETTINGS_NOTIFICATIONS)
            setModuleCampaign("opm")
        } }
    }
}
