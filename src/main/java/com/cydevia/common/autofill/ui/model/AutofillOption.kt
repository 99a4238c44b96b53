package com.cydevia.common.autofill.ui.model

import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum

/**
 * One autofill choice of a source; football options also carry the programmatic option that the
 * save request sends.
 */
data class AutofillOption(
    val id: String,
    val name: String?,
    val description: String?,
    val isEnabled: Boolean,
    val footballProgrammaticOption: FootballAutoPickProgrammaticEnum? = null,
)
