/*
 * Holds the three roadblock strings for RoadblockFragment across configuration changes and is
 * built through the nested factory that captures them.
 */
package com.cydevia.common.roadblock.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RoadblockViewModel(
    val toolbarTitle: String,
    val title: String,
    val description: String): ViewModel() {

    companion object {
        class RoadblockViewModelFactory(private val toolbarTitle: String,
                                        private val title: String,
                                        private val description: String): ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a RoadblockViewModel, so the unchecked cast
             * holds only when that class is requested.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RoadblockViewModel(
                    toolbarTitle,
                    title,
                    description
                ) as T
            }
        }
    }
}
