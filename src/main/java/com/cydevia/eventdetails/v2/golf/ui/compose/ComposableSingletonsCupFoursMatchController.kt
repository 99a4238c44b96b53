package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.runtime.Composable
import com.cydevia.eventdetails.v2.golf.ui.model.CupMatchUiModel

/** Content lambda that renders the given model with [CupFoursMatchContent]. */
internal val cupFoursMatchControllerContent: @Composable (CupMatchUiModel) -> Unit = {
    CupFoursMatchContent(model = it)
}
