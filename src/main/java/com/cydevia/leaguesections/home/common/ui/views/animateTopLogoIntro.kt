/*
 * Suspends until the top logo's intro value reaches 1 after a 300 ms fast-out-slow-in tween; if it
 * already holds 1, nothing visibly changes.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateTopLogoIntro(topLogoIntro: Animatable<Float, AnimationVector1D>) {
    topLogoIntro.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    )
}
