package com.cydevia.cbssn

import com.cydevia.adobecm.AdobeCMUserData
import com.cydevia.adobepass.AdobePassFlowEvent
import com.cydevia.cbssn.secureurl.SyncbakUrlInfo

/**
 * What AdobeAccessEnablerImpl tells its listener: a step of the sign-in flow, playback that may
 * start, or an error to show.
 */
sealed class AdobeAccessEnablerEvent {
    data class Auth(val event: AdobePassFlowEvent) : AdobeAccessEnablerEvent()
    data object PlaybackReady : AdobeAccessEnablerEvent()
    data class SyncbakPlaybackReady(val syncbakUrlInfo: SyncbakUrlInfo, val userMetaData: AdobeCMUserData) : AdobeAccessEnablerEvent()
    data class Error(val message: String) : AdobeAccessEnablerEvent()
}
