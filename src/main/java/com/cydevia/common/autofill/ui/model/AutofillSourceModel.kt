/*
 * Immutable autofill source with id, description, two type flags and its option list.
 */
package com.cydevia.common.autofill.ui.model

class AutofillSourceModel (
    val id: String,
    val description: String,
    val isExpert: Boolean,
    val isSportsLine: Boolean,
    val options: List<AutofillOption>
)
