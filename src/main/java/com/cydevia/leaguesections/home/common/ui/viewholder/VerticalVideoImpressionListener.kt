package com.cydevia.leaguesections.home.common.ui.viewholder

import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel

/**
 * Callback fired when a vertical/portrait inline video audience impression threshold is met.
 */
fun interface VerticalVideoImpressionListener {
    /**
     * Receives the model whose portrait playback met the impression threshold.
     */
    fun onVerticalVideoImpression(model: InlineVideoUiModel)
}
