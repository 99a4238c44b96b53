/*
 * Describes a section header row with a label and its styling, shared by several picks, finances,
 * expert-profile and fight-preview lists. During diffing the label identifies the row, and the
 * styling fields decide whether it must be redrawn.
 */
package com.cydevia.common.recyclerview.models

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.expertprofile.ui.adapters.IExpertProfilePicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.pickem.finances.ui.adapter.IPoolFinancesItem
import com.cydevia.sportcaster.SportCaster

import tv.belsario.R

class SectionHeaderModel(
    val label: String,
    val backgroundAttrColorRes: Int = R.attr.colorSurface, // the background color of the section header
    val textAppearanceStyleRes: Int = com.cysario.sclib.R.style.TextAppearance_ArrowHead_Title3,
    val hasDefaultMinHeight: Boolean = true,
) :
    IPicksTabItem,
    IPicksItem,
    IPoolFinancesItem,
    IExpertProfileBioItem,
    IExpertProfilePicksItem,
    IMMAFightPreviewRecapItem {

    /**
     * Resource form resolves the label once at construction and keeps the default text appearance
     * and minimum height.
     */
    constructor(@StringRes labelRes: Int, @AttrRes backgroundAttrRes: Int = R.attr.colorSurface) : this(
        label = SportCaster.instance.getString(labelRes),
        backgroundAttrColorRes = backgroundAttrRes
    )

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is SectionHeaderModel && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The label is left out here because areItemsSame has already required it to match.
        other as SectionHeaderModel
        return backgroundAttrColorRes == other.backgroundAttrColorRes &&
            textAppearanceStyleRes == other.textAppearanceStyleRes &&
            hasDefaultMinHeight == other.hasDefaultMinHeight
    }
}
