/*
 * Diff item for the autofill Sportsline row: any two such items are the same row, and only
 * subscriber status changes its content.
 */
package com.cydevia.brackets.entry.ui.model

import com.cydevia.brackets.entry.ui.adapters.AutofillAdapter
import com.cydevia.common.callbacks.IDiffCompare

class AutofillSportsline(val isSubscriber: Boolean) : AutofillAdapter.IAutofillItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is AutofillSportsline
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast requires other to be an AutofillSportsline.
        return isSubscriber == (other as AutofillSportsline).isSubscriber
    }
}
