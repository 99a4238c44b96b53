/*
 * Holds the draft league for a draft tweets screen, along with an OmnitureData instance built once
 * from the label "draft tweets" and that league. The nested factory lets ViewModelProvider build
 * it with the league.
 */
package com.cydevia.drafttracker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.utils.OmnitureData

class DraftTweetsViewModel(val draftLeague: String) : ViewModel() {
    val omnitureData = OmnitureData.newInstance("draft tweets", draftLeague)

    companion object {
        /**
         * Factory that hands the draft league to the view model.
         */
        class DraftTweetsViewModelFactory(val draftLeague: String) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a DraftTweetsViewModel, so the cast to T is
             * unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DraftTweetsViewModel(
                    draftLeague = draftLeague
                ) as T
            }
        }
    }

    var inConfigChange = false
}
