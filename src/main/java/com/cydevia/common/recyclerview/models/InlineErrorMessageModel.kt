package com.cydevia.common.recyclerview.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare

/**
 * An error row in a list: an icon, a title and a message, all resources. Lists whose item type
 * is its own interface show it through a subclass that implements that interface.
 */
open class InlineErrorMessageModel(
    @StringRes val titleId: Int,
    @StringRes val contentResId: Int,
    @DrawableRes val iconId: Int,
) : IDiffCompare {

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is InlineErrorMessageModel

    override fun areContentsSame(other: IDiffCompare?): Boolean =
        other is InlineErrorMessageModel && other.titleId == titleId && other.contentResId == contentResId && other.iconId == iconId
}
