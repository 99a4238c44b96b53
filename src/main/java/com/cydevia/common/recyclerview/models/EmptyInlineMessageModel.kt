package com.cydevia.common.recyclerview.models

import androidx.annotation.DrawableRes
import com.cydevia.common.callbacks.IDiffCompare

/**
 * A row telling that a list is empty: an optional icon, a title, a description and up to two
 * actions. Lists whose item type is its own interface show it through a subclass that implements
 * that interface.
 */
open class EmptyInlineMessageModel(
    @DrawableRes val drawableResId: Int? = null,
    val title: String?,
    val description: String?,
    val primaryActionLabel: String? = null,
    val secondaryActionLabel: String? = null,
) : IDiffCompare {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is EmptyInlineMessageModel && other.title == title

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is EmptyInlineMessageModel && other.drawableResId == drawableResId && other.title == title &&
            other.description == description && other.primaryActionLabel == primaryActionLabel &&
            other.secondaryActionLabel == secondaryActionLabel
}
