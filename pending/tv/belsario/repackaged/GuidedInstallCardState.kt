/*
 * Card state that records the current device on start, builds the guided install card with itself
 * as listener, and reports dismissal to SessionManager2.
 */
package tv.belsario.repackaged

import androidx.fragment.app.Fragment

import tv.belsario.utils.Logger

class GuidedInstallCardState(parentStateManager: StateManager) :
    BaseCard(parentStateManager), GuidedInstallCardContract.GuidedInstallCardListener {
    
    override var deviceInstance: DeviceInstance? = null
        private set

    override fun initCardData(): Boolean {
        if (!super.initCardData()) {
            return false
        }

        // Init Guided Install card
        this.card = ServiceLocator.getCardFactory().createGuidedInstallCard(this)

        return true
    }

    override fun cardWasDismissed(fragment: Fragment) {
        SessionManager2.getInstance().onGuidedInstallCardDismissed()

        super.cardWasDismissed(fragment)
    }

    override fun onOkButtonTapped() {
        Logger.d(this.TAG, "userDidTapOkButton")
    }

    override fun start(): Boolean {

        if (!super.start()) {
            return false
        }

        // Set before initCardData so that the card created there, which gets this state as its
        // listener, can read the device.
        this.deviceInstance = SessionManager2.getInstance().getCurrentDevice()

        // Its result is not checked, and start still returns true.
        this.initCardData()

        return true

    }
}
