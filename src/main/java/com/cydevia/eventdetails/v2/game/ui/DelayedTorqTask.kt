/*
 * Timer task that, when it fires, posts startTorqConnection through FragmentExtensions.safePost,
 * holding the fragment only through a weak reference.
 */
package com.cydevia.eventdetails.v2.game.ui

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.FragmentExtensions
import java.lang.ref.WeakReference
import java.util.TimerTask

class DelayedTorqTask(
    private val weakRef: WeakReference<BaseGameDetailsFragment>,
    private val metaModel: GameTrackerMetaModel
) : TimerTask() {

    override fun run() {
        Diagnostics.v(BaseGameDetailsFragment.TAG, "Delayed torq connection starting!")
        // If the fragment has been collected by the time the timer fires, nothing starts, though
        // the log line above still prints.
        weakRef.get()?.let { fragment ->
            FragmentExtensions.safePost(fragment) {
                fragment.startTorqConnection(metaModel)
            }
        }
    }

}
