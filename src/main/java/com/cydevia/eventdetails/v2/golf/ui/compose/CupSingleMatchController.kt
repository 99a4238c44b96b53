package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.ui.platform.ComposeView

import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel

/**
 * Renders a [CupMatchUiModel] match row into the given [ComposeView].
 */
internal class CupSingleMatchController(composeView: ComposeView) :
    CupComposeController<CupMatchUiModel>(
        composeView,
        { model -> CupSingleMatchContent(model) }
    )
