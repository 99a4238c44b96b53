/*
 * A diff model for a stat row where the stat name identifies the row and the nullable value is its
 * content. areContentsSame casts other without a type check, so it expects to be called only after
 * areItemsSame has matched.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class BioStatModel(val stat: String, val value: String?): PlayerBioRecyclerAdapter.IPlayerBioItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BioStatModel && stat == other.stat
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return value == (other as BioStatModel).value
    }
}
