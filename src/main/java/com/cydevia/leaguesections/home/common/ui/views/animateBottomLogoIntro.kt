/*
 * Suspends while the bottom logo's intro value tweens to 1 over 300 ms with fast-out-slow-in
 * easing, starting from whatever value the Animatable currently holds.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateBottomLogoIntro(bottomLogoIntro: Animatable<Float, AnimationVector1D>) {
    bottomLogoIntro.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    )
}
