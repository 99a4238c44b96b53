package com.cydevia.brackets.pool.hideshow.ui.model

import com.cydevia.brackets.pool.hideshow.ui.adapter.IHideShowItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * This represents the model with information for explaining a user action in the list.
 *
 * @property [description] - The explanatory text.
 */
class HideShowDescriptionModel(val description: String) : IHideShowItem {

    /**
     * The text is the identity. A changed text is a remove plus an insert, never a content change.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is HideShowDescriptionModel && description == other.description
    }

    /**
     * The only field is already matched by identity.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
