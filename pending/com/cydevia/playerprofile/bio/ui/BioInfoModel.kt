/*
 * A bio list row holding a label and an optional value; diffing treats the label as the row's
 * identity and compares only the value for content changes.
 */
package com.cydevia.playerprofile.bio.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class BioInfoModel(val label: String, val value: String?): PlayerBioRecyclerAdapter.IPlayerBioItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BioInfoModel && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item: BioInfoModel = other as BioInfoModel
        return value == item.value
    }
}
