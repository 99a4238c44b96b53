package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.ui.platform.ComposeView

import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel

/**
 * Renders a [CupScorecardHeaderModel] into the given [ComposeView].
 */
internal class CupScorecardHeaderController(composeView: ComposeView) :
    CupComposeController<CupScorecardHeaderModel>(
        composeView,
        { model -> CupScorecardHeaderContent(model) }
    )
