/*
 * Plain holder that pairs an auto-pick source enum with its description, its expert and SportsLine
 * flags, and its autofill options.
 */
package com.cydevia.pickem.autofill.ui.model

import com.cydevia.common.autofill.ui.model.AutofillOption
import com.cydevia.picks.type.FootballAutoPickSourceEnum

class PicksAutofillSourceModel(val id: FootballAutoPickSourceEnum, val description: String,
                               val isExpert: Boolean, val isSportsLine: Boolean,
                               val options: List<AutofillOption>)
