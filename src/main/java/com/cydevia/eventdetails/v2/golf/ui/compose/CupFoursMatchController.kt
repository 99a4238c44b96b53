/*
 * Binds a ComposeView to CupFoursMatchContent and renders each CupMatchUiModel passed to setModel.
 */
package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.ui.platform.ComposeView
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel

class CupFoursMatchController(composeView: ComposeView) : CupComposeController<CupMatchUiModel>(composeView, content = {
    CupFoursMatchContent(model = it)
})
