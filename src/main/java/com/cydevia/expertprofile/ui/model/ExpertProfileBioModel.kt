/*
 * Wraps an expert's bio text as a list item the adapter can diff.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem

data class ExpertProfileBioModel(
    val bio: String
) : IExpertProfileBioItem {

    /**
     * Any two bio models count as the same item, so a new bio text shows up as a content change.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfileBioModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: any other type passed here throws ClassCastException.
        other as ExpertProfileBioModel
        return bio == other.bio
    }


}
