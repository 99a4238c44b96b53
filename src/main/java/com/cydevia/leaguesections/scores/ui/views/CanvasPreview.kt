package com.cydevia.leaguesections.scores.ui.views

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a scores view as it is drawn on the scores canvas.
 */
@Preview(showBackground = true)
annotation class CanvasPreview
