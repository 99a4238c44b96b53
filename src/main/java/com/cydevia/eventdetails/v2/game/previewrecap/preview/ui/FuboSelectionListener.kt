/*
 * Handles fubo banner events from the preview fragment. Selecting a stream tracks a click for the
 * league and event, then opens the URL. A view tracks an impression at most once per view model
 * and marks the league banner recently viewed; if the fragment is not resumed but redzone is
 * contained, this waits for the view lifecycle to resume.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.utils.SafeLet

class FuboSelectionListener(val fragment: PreviewFragment) : FuboItemListener {

    override fun fuboStreamSelected(fuboUrl: String) {
        // Tracking needs both the view model and its eventId; the URL opens whether or not it
        // runs.
        SafeLet.safeLet(fragment.gameDetailsViewModel, fragment.gameDetailsViewModel?.eventId) { gameDetailsViewModel, eventId ->
            gameDetailsViewModel.omnitureData?.trackActionFuboPlacementGametrackerPreviewClick(
                gameDetailsViewModel.leagueId,
                eventId)
        }

        fragment.openUrl(fuboUrl)
    }

    override fun fuboItemViewed() {
        if (fragment.isResumed) {
            fragment.gameDetailsViewModel?.let {
                // The flag limits impressions to one per view model, while the recently viewed
                // mark still runs on each call.
                if (it.hasTrackedFuboBannerView.not()){
                    it.hasTrackedFuboBannerView = true
                    it.omnitureData?.trackActionFuboPlacementGametrackerPreviewImpression(it.leagueId)
                }
                FuboUtils.setFuboBannerRecentlyViewedForLeaguePreviewTab(Constants.leagueDescFromId(it.leagueId))
            }
        } else if (fragment.gameDetailsViewModel?.isRedzoneContained == true){
            /*
             * The user hasn't seen this fragment yet so queue it for a backgrounded fubo impression
             */
            fragment.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                // Replays the view after resume, then unregisters so it fires once.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun trackNow() {
                    fuboItemViewed()
                    fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun cleanup() {
                    fragment.view?.let {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }
}
