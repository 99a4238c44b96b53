/*
 * Collects the views of either the redzone or the regular game-details layout binding into one set
 * of nullable properties, so callers can handle both layouts through a single object. Every lookup
 * happens once, in the constructor. Views that a layout lacks stay null, so each use needs a null
 * check.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.cydevia.ads.SportsAdView
import com.cydevia.eventdetails.common.videobanner.ui.VideoBannerView
import com.cysario.sclib.databinding.CommentMenuSectionBinding
import com.cysario.sclib.databinding.FragmentGameDetailsBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding

/**
 * Either argument may be null; commentsBinding is read only in the regular-layout branch.
 */
class BaseGameDetailsBindingResolver(
    val viewBinding: ViewBinding?,
    val commentsBinding: CommentMenuSectionBinding?
) {
    /**
     * Unlike the other views, this one keeps a public setter, so outside code can replace or clear
     * it after construction.
     */
    var videoBannerView : VideoBannerView? = null
    var gameDetailsRoot: TouchAwareConstraintLayout? = null
        private set
    /**
     * This field is filled only from the redzone binding, as are gameTrackerRedzoneToolbar,
     * gameTrackerHeaderTitle, redzoneTrackerClose and both favorite-button fields. All of them
     * stay null for the regular layout.
     */
    var redzoneHeaderWithHud: LinearLayout? = null
        private set
    var gameDetailsToolbar: Toolbar? = null
        private set
    var gameTrackerRedzoneToolbar: ConstraintLayout? = null
        private set
    var gameTrackerHeaderTitle: TextView? = null
        private set
    var redzoneTrackerClose: ImageView? = null
        private set
    var redzoneTrackerFavoriteButton:  ImageView? = null
        private set
    /**
     * For the regular layout this holds the comment menu layout from commentsBinding, so it is
     * null there when commentsBinding is null. commentsCount follows the same rule.
     */
    var redzoneTrackerCommentButtonContainer: ConstraintLayout? = null
        private set
    var redzoneTrackerFavoriteButtonContainer: FrameLayout? = null
        private set
    var gameDetailsBottomContainer: LinearLayout? = null
        private set
    var gameDetailsLoadingIndicator: ProgressBar? = null
        private set
    var gameDetailsMainContainer: FrameLayout? = null
        private set
    var gameDetailsAdView: SportsAdView? = null
        private set
    var commentsCount: TextView? = null
        private set
    /**
     * Assigned only from the regular binding; the redzone branch leaves it null.
     */
    var gameDetailsCoordinator: CoordinatorLayout? = null
        private set
    init {
        // There is no else branch, so a null binding or any other binding type leaves every
        // property at its null default.
        when (viewBinding) {
            is FragmentGameDetailsRedzoneBinding -> {
                gameDetailsRoot = viewBinding.gameDetailsRoot
                redzoneHeaderWithHud = viewBinding.redzoneHeaderWithHud
                gameDetailsToolbar = viewBinding.gameDetailsToolbar
                gameTrackerRedzoneToolbar = viewBinding.gameTrackerRedzoneToolbar
                gameTrackerHeaderTitle = viewBinding.gameTrackerHeaderTitle
                redzoneTrackerClose = viewBinding.redzoneTrackerClose
                redzoneTrackerFavoriteButton = viewBinding.redzoneTrackerFavoriteButton
                // The redzone layout carries its own comment views, so commentsBinding is ignored
                // in this branch.
                redzoneTrackerCommentButtonContainer = viewBinding.redzoneTrackerCommentsButtonContainer
                redzoneTrackerFavoriteButtonContainer = viewBinding.redzoneTrackerFavoriteButtonContainer
                gameDetailsBottomContainer = viewBinding.gameDetailsBottomContainer
                gameDetailsLoadingIndicator = viewBinding.gameDetailsLoadingIndicator
                gameDetailsMainContainer = viewBinding.gameDetailsMainContainer
                gameDetailsAdView = viewBinding.gameDetailsAdview
                videoBannerView = viewBinding.gameDetailsVideoBannerView
                commentsCount = viewBinding.commentCount
            }
            is FragmentGameDetailsBinding -> {
                gameDetailsRoot = viewBinding.gameDetailsRoot
                gameDetailsToolbar = viewBinding.gameDetailsToolbar
                gameDetailsCoordinator = viewBinding.gameDetailsCoordinator
                gameDetailsBottomContainer = viewBinding.gameDetailsBottomContainer
                gameDetailsLoadingIndicator = viewBinding.gameDetailsLoadingIndicator
                gameDetailsMainContainer = viewBinding.gameDetailsMainContainer
                gameDetailsAdView = viewBinding.gameDetailsAdview
                videoBannerView = viewBinding.gameDetailsVideoBannerView
                // Comment views come from the separate comment menu binding in the non-redzone layout
                redzoneTrackerCommentButtonContainer = commentsBinding?.commentMenuLayout
                commentsCount = commentsBinding?.commentCount
            }
        }
    }
}
