/*
 * Drives the top name's intro value to 1 over 300 ms with fast-out-slow-in easing, suspending the
 * caller until the tween ends or is cancelled.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateTopNameIntro(topNameIntro: Animatable<Float, AnimationVector1D>) {
    topNameIntro.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    )
}
