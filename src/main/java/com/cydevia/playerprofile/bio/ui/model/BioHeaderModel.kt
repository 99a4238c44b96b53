/*
 * A diff model for a bio section header where the title decides item identity, and because the
 * title is its only data the content always counts as unchanged.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class BioHeaderModel(val title: String) : PlayerBioRecyclerAdapter.IPlayerBioItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BioHeaderModel && title == other.title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }
}
