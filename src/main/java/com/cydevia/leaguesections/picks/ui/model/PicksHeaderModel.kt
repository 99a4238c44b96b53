/*
 * Models a tab's placeholder header of logo, title and description. It can be built from ready
 * strings or from resource ids, which are resolved when the object is made. Diffing treats the
 * logo id as the row's identity and all three fields as its content.
 */
package com.cydevia.leaguesections.picks.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem
import com.cydevia.sportcaster.SportCaster

/**
 * placeholder header in the different picks tabs
 */
class PicksHeaderModel(@DrawableRes val logoDrawableResId: Int, val headerTitle: String, val description: String) : IPicksItem  {

    /**
     * Resolves both string ids through the SportCaster instance, so the title and description stay
     * fixed after construction.
     */
    constructor(@DrawableRes logoResId: Int, @StringRes titleResId: Int, @StringRes descriptionResId: Int) : this(
        logoDrawableResId = logoResId,
        headerTitle = SportCaster.getInstance().getString(titleResId),
        description = SportCaster.getInstance().getString(descriptionResId))

    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other is PicksHeaderModel) && (this.logoDrawableResId == other.logoDrawableResId)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val model = other as PicksHeaderModel
        return (this.logoDrawableResId == model.logoDrawableResId) &&
            (this.headerTitle == model.headerTitle) &&
            (this.description == model.description)
    }
}
