/*
 * Waits on the fragment's view lifecycle and replays fuboItemViewed once that lifecycle reaches
 * ON_RESUME.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SoccerPreviewFuboVisibilityObserver(private val listener: SoccerPreviewFuboSelectionListener,
                                          private val fragment: SoccerPreviewFragment) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            listener.fuboItemViewed()
            // The observer removes itself right after the replay, so later resumes do not report
            // the view again.
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            return
        }

        // On destroy it also unregisters, but only while fragment.view is still non-null.
        if (event == Lifecycle.Event.ON_DESTROY && fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
