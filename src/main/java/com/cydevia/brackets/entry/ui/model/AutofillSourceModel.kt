/*
 * Immutable description of one autofill source, carrying its classification flags and the options
 * it offers.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.common.autofill.ui.model.AutofillOption

class AutofillSourceModel(
    val id: String,
    val description: String,
    val isExpert: Boolean,
    val isSportsLine: Boolean,
    val options: List<AutofillOption>,
)
