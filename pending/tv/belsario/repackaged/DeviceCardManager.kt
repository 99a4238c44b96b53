/*
 * Shows the device card and then finishes it after a timeout, unless onAbort cancels first. The
 * timeout length is SmartHandoffCampaignManager's maxCount in seconds. Only one countdown is
 * pending at a time, because scheduling cancels any earlier one. The posted task holds only a weak
 * reference, so a pending timer does not keep the manager reachable.
 */
package tv.belsario.repackaged

import java.lang.ref.WeakReference
import tv.belsario.utils.Async.AsyncManager
import tv.belsario.utils.Logger

class DeviceCardManager (parentStateManager: StateManager): BaseCardManager(parentStateManager), CardContract.Presenter {

    private var countDownTask: Runnable? = null

    /**
     * Cancels the timer first so a late countdown cannot call onFinish after the failure is
     * reported.
     */
    override fun onAbort() {
        cancelCountDown()
        onFailure()
    }

    override fun onShow(): Boolean {
        if (!super.onShow()) return false

        // Show Device Card
        AppServices.getInstance().showCard(this)

        // maxCount is converted from seconds to ms: 10 becomes 10000 ms, and 0 posts with no
        // delay.
        startCountDown(SmartHandoffCampaignManager.getInstance().maxCount * 1000L)
        return true
    }

    override fun start(): Boolean {
        if (!super.start()) return false
        onShow()
        return true
    }

    // Private
    private fun cancelCountDown() {
        Logger.v(TAG, "Aborting selection count down timer")

        // Cancel the pending countdown
        countDownTask?.let {
            AsyncManager.cancelUIRunnable(it)
            countDownTask = null
        }
    }

    private fun finishCountDown() {
        Logger.v(TAG, "Finished selection count down timer")
        onFinish()
    }

    private fun startCountDown(withTimeout: Long) {
        scheduleCountDown(withTimeout)
    }

    private fun scheduleCountDown(withinMillis: Long) {
        Logger.v(TAG, "Starting selection count down timer")

        // Cancel timer if one ongoing
        cancelCountDown()
        // postDelayed to UI thread.
        countDownTask = CountDownTask(this)
        // Not null here, since it was assigned on the line above.
        AsyncManager.runOnUIDelayed(countDownTask!!, withinMillis)
    }

    private class CountDownTask(deviceCardManager: DeviceCardManager) : Runnable {
        private val managerRef = WeakReference(deviceCardManager)

        override fun run() {
            // If the manager has already been collected, nothing happens; the reference is then
            // cleared.
            managerRef.get()?.finishCountDown()
            managerRef.clear()
        }
    }
}
