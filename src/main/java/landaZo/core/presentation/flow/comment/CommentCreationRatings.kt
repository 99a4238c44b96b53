/*
 * Drives the rating bar from two sources: the view model's star-visibility flow and the brand
 * color read from each initialization result.
 */
package landaZo.core.presentation.flow.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

import androidx.lifecycle.asFlow

import landaZo.core.presentation.base.BaseInitializationArgs
import landaZo.core.presentation.base.onInitializationCompletedLiveData

// Passes the brand color on only while the rating stars are visible.
internal suspend fun combineRatingVisibility(
    visible: Boolean,
    configBrandColor: Int?
): Int? = if (visible) configBrandColor else null

internal suspend fun CommentCreationFragment.applyRating(rating: Int) {
    this.setupRatingBar(rating)
}

internal suspend fun CommentCreationFragment.observeRatingBarState() {
    val ratingStarVisibilityStateFlow: Flow<Boolean> =
        this.viewModel.outputs.ratingStarVisiblityStateFlow
    val onInitFlow: Flow<BaseInitializationArgs> = this.viewModel.outputs.onInitializationCompletedLiveData.asFlow()

    // combine waits until both flows have emitted, then pairs their latest values; hidden stars
    // yield null, which filterNotNull drops, so applyRating only runs while visible, and
    // collectLatest cancels a running call when a newer value arrives.
    ratingStarVisibilityStateFlow
        .combine(BrandColorFlow(onInitFlow), ::combineRatingVisibility)
        .filterNotNull()
        .collectLatest { this.applyRating(it) }
}
