/*
 * Tweens the top score's intro value to 1 in 300 ms with fast-out-slow-in easing; a new animateTo
 * on the same Animatable cancels this one midway.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateTopScoreIntro(topScoreIntro: Animatable<Float, AnimationVector1D>) {
    topScoreIntro.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    )
}
