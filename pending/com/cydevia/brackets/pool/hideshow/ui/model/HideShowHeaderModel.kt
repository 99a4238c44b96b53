package com.cydevia.brackets.pool.hideshow.ui.model

import com.cydevia.brackets.pool.hideshow.ui.adapter.IHideShowItem
import com.cydevia.common.callbacks.IDiffCompare

/**
 * This represents the model with information for the header of a section in the "Show / Hide Pools"
 * list.
 *
 * @property [title] - The title of the header.
 * @property [hasExtraTopMargin] - True if section has extra margin at the top to separate the header
 * from the previous section; false otherwise.
 */
class HideShowHeaderModel(val title: String, val hasExtraTopMargin: Boolean = false) : IHideShowItem {
    /**
     * The title is the identity. Two headers with the same title count as one item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is HideShowHeaderModel && title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes areItemsSame was true first. Only the margin can differ, because the
        // title already matched.
        return hasExtraTopMargin == (other as HideShowHeaderModel).hasExtraTopMargin
    }
}
