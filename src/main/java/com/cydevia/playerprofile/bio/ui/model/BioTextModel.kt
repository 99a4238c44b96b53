/*
 * A diff model for a headed text block where the header identifies the item and the text is its
 * content. Both checks type-test other, so a model of another type never matches.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter

class BioTextModel(val header: String, val text: String): PlayerBioRecyclerAdapter.IPlayerBioItem {
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is BioTextModel && text == other.text
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is BioTextModel && other.header == header
    }
}
