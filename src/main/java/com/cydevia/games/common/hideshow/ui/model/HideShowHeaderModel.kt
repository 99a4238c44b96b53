/*
 * Section title row matched by its title; its content differs only when hasExtraTopMargin changes,
 * and the cast assumes the other item is already a header.
 */
package com.cydevia.games.common.hideshow.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.games.common.hideshow.ui.adapter.IHideShowItem

class HideShowHeaderModel(
    val title: String,
    val hasExtraTopMargin: Boolean = false
): IHideShowItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean = (other is HideShowHeaderModel && title == other.title)

    override fun areContentsSame(other: IDiffCompare?): Boolean = (hasExtraTopMargin == (other as HideShowHeaderModel).hasExtraTopMargin)
}
