package com.cydevia.leaguesections.tweets.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.OmnitureData

/**
 * Just a placeholder for [NavigationSpec2] data
 */
class ArenaTweetsViewModel(
    val navigationSpec: NavigationSpec2
) : ViewModel() {
    /**
     * Set while a configuration change is in progress, so that resuming afterwards doesn't
     * track the page a second time.
     */

    var inConfigChange = false

    /**
     * Built once from the nav spec.
     */
    val omnitureData = buildOmnitureData(navigationSpec)

    /**
     * Page name "tweets", keyed by the arena id, with the spec's display name as the show name.
     */
    private fun buildOmnitureData(spec: NavigationSpec2): OmnitureData {
        return OmnitureData.newInstance("tweets", spec.arenaId).apply {
            setShowName(spec.displayName)
        }
    }

    companion object {
        class ArenaTweetsViewModelFactory(val navigationSpec: NavigationSpec2) :
            ViewModelProvider.Factory {
            /**
             * modelClass is ignored, so this factory can only serve requests for
             * ArenaTweetsViewModel.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ArenaTweetsViewModel(
                    navigationSpec
                ) as T
            }
        }
    }
}
