package com.cydevia.eventdetails.v2.golf.ui.compose

import androidx.compose.runtime.Composable
import com.cydevia.eventdetails.v2.golf.ui.model.CupScorecardHeaderModel

/** Content lambda that renders the given model with [CupScorecardHeaderContent]. */
internal val cupScorecardHeaderControllerContent: @Composable (CupScorecardHeaderModel) -> Unit = {
    CupScorecardHeaderContent(model = it)
}
