/*
 * A diff model for a label and value bio row where the label identifies the row and the nullable
 * value is its content. areContentsSame casts other without a type check, so it expects to be
 * called only after areItemsSame has matched.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class BioInfoModel(val label: String, val value: String?): PlayerBioRecyclerAdapter.IPlayerBioItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BioInfoModel && label == other.label
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return value == (other as BioInfoModel).value
    }
}
