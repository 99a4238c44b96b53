/*
 * Marks the single explanation row in the autofill list: any two instances count as the same item
 * with unchanged content.
 */
package com.cydevia.pickem.autofill.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter

class PicksAutofillExplanationModel : PicksAutofillListAdapter.IPicksAutofillItem {
    override fun areItemsSame(other: IDiffCompare) = other is PicksAutofillExplanationModel

    override fun areContentsSame(other: IDiffCompare) = true
}
