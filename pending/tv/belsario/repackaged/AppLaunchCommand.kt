/*
 * Launches an app over DIAL and then checks that it is really running before reporting success. A
 * launch request goes to dialController with launchParams. On success, a delayed runnable is
 * posted on handler, and it asks dialController for the app state. The caller's callback hears
 * only the final outcome: true when the state check says running, or a BelsarioError from either
 * step.
 */
package tv.belsario.repackaged

import android.os.Handler
import tv.belsario.utils.Command
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

class AppLaunchCommand(
    private val launchParams: Map<String, String>,
    private val handler: Handler = Handler(),
    private val dialController: DialController
) : Command<Boolean>() {

    /**
     * Wait between a successful launch and the state check: 1000 * 1L gives 1000 ms, already a
     * Long.
     */
    private val VERIFY_DELAY_MS = 1000 * 1L // milliseconds

    /**
     * The callback may be null, in which case the outcome is only logged.
     */
    override fun action(callback: ICommandCallback<Boolean>?) {
        launchApp(launchParams, callback)
    }

    /**
     * Step 1: DIAL launch
     */
    private fun launchApp(
        launchParams: Map<String, String>,
        callback: ICommandCallback<Boolean>?
    ) {

        Logger.i(LOG_TAG, "Launching app with params: $launchParams")

        dialController.launchApp(
            launchParams,
            1,
            5000,
            object : ICommandCallback<Boolean> {
                // The Boolean passed to onSuccess is ignored, so any successful launch, whatever
                // its value, leads to verification.
                override fun onSuccess(b: Boolean?) {
                    Logger.d(
                        LOG_TAG,
                        "App launched successfully - scheduling verification with delay of $VERIFY_DELAY_MS ms"
                    )
                    // After a successful launch, verify the app state once the delay has passed.
                    handler.postDelayed(Runnable {
                        // Runs once on handler's thread after the delay, and the state is checked
                        // only this one time.
                        verifyAppRunning(callback)
                    }, VERIFY_DELAY_MS.toLong())
                }

                override fun onFailure(error: BelsarioError) {
                    Logger.w(LOG_TAG, "Launch failed: $error")
                    // A launch error goes to the caller unchanged, and no verification is
                    // scheduled.
                    callback?.onFailure(error)
                }
            }
        )
    }

    /**
     * Step 2: Verify app is running
     */
    private fun verifyAppRunning(callback: ICommandCallback<Boolean>?) {
        Logger.d(LOG_TAG, "Verifying app is running")

        dialController.requestAppState(
            true,
            object : ICommandCallback<Boolean> {
                override fun onSuccess(b: Boolean?) {
                    // Both null and false count as not running, so the caller gets
                    // APP_NOT_RUNNING.
                    if (b == true) {
                        Logger.i(LOG_TAG, "App launch verification succeeded - app is running")
                        callback?.onSuccess(true)
                    } else {
                        Logger.d(LOG_TAG, "App launch verification succeeded - app is not running yet")
                        callback?.onFailure(BelsarioError("APP_NOT_RUNNING", "App not running yet"))
                    }
                }

                override fun onFailure(error: BelsarioError) {
                    Logger.w(LOG_TAG, "App launch verification failed - error: $error")
                    // The original error is only logged, and the caller receives a new
                    // GENERIC_ERROR in its place.
                    callback?.onFailure(BelsarioError("GENERIC_ERROR", "App launch verification failed"))
                }
            })
    }

}
