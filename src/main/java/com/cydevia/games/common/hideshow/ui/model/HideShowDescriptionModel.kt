/*
 * Placeholder text row; rows match by their text, and since text is the only field, matched rows
 * never count as changed.
 */
package com.cydevia.games.common.hideshow.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.games.common.hideshow.ui.adapter.IHideShowItem

class HideShowDescriptionModel(val description: String): IHideShowItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = (other is HideShowDescriptionModel && description == other.description)

    override fun areContentsSame(other: IDiffCompare?): Boolean = true
}
