/*
 * Passes Fubo item callbacks on to SoccerPreviewFragment. A stream selection opens the URL through
 * the fragment, and a view event is recorded on the fragment's gameDetailsViewModel. When the
 * fragment is not resumed but the model reports isRedzoneContained, the report is deferred through
 * a SoccerPreviewFuboVisibilityObserver on the view lifecycle.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener

class SoccerPreviewFuboSelectionListener(private val fragment: SoccerPreviewFragment) : FuboItemListener {

    override fun fuboStreamSelected(fuboUrl: String) {
        fragment.openFuboUrl(fuboUrl)
    }

    override fun fuboItemViewed() {
        if (fragment.isResumed) {
            // Nothing happens when gameDetailsViewModel is null.
            fragment.gameDetailsViewModel?.run {
                // The flag limits impression tracking to once per view model, while the
                // recently-viewed mark below is set on every call.
                if(hasTrackedFuboBannerView.not()) {
                    hasTrackedFuboBannerView = true
                    omnitureData?.trackActionFuboPlacementGametrackerPreviewImpression(leagueId)
                }
                FuboUtils.setFuboBannerRecentlyViewedForLeaguePreviewTab(Constants.leagueDescFromId(leagueId))
            }
        } else if (fragment.gameDetailsViewModel?.isRedzoneContained == true) {
            // Not visible yet: report the view once the fragment resumes
            fragment.viewLifecycleOwner.lifecycle.addObserver(SoccerPreviewFuboVisibilityObserver(this, fragment))
        }
    }
}
