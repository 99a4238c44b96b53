package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class NameGraphicsLayer(
    private val topNameIntro: Animatable<Float, AnimationVector1D>,
    private val nameSlideDistancePx: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Fades in as the intro value goes from 0 to 1
        graphicsLayer.alpha = topNameIntro.value
        // Start fully offset to the left, slide in to position 0 from left to right
        val startOffset = -nameSlideDistancePx
        // Example: distance 40f at intro 0.25 gives -40 × 0.75 = -30 px; at 1 the offset is 0.
        graphicsLayer.translationX = startOffset * (1f - topNameIntro.value)
    }
}
