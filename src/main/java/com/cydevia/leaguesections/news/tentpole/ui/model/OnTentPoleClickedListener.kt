package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel

/**
 * Also receives score and highlight selections, so one listener serves every tent pole row type.
 */
public interface OnTentPoleClickedListener : IScoreSelectedListener, OnHighlightClickedListener {
    fun onTentPoleNorthStarBannerClicked(@NonNull model: TentPoleNorthStar)
    fun onTentPoleScoresScheduleClicked(@NonNull header: TentPoleScoresHeader)
    /**
     * The two omniture strings are analytics values passed along with the click.
     */
    fun onTentPoleDeepLinkClicked(@NonNull button: TentPoleDeepLinkButton, omnitureModelName: String? = null, omnitureLeague: String? = null)
    fun onSegmentSelected(@NonNull segment: TentPoleSegmentModel, @NonNull omnitureModuleName: String, omnitureLeague: String?)

    /**
     * Only the legacy home news list (HomeNewsDataList) builds "more" buttons, so listeners of the
     * other feeds keep this no-op.
     */
    fun onTentPoleMoreClicked(@NonNull moreButton: TentPoleMoreButton) {}
}
