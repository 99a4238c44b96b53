/*
 * Holds the log tag that the builder uses for its warnings.
 */
@file:JvmName("ScoringAnimationKt")

package com.cydevia.leaguesections.scores.ui.animations

internal const val TAG = "ScoringAnimation"
