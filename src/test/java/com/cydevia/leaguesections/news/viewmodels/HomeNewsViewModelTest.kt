package com.cydevia.leaguesections.news.viewmodels

import android.os.Looper
import com.cydevia.common.navigation.NavigationManager
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home news feed asks for news on each filter change, also before the navigation data has come in. */
@RunWith(RobolectricTestRunner::class)
class HomeNewsViewModelTest {

    @Test
    fun twoFilterChangesBeforeTheNavigationDataComeInDoNotCrash() {
        val viewModel = HomeNewsViewModel()
        viewModel.newsResponse.observeForever { }
        assertNull(NavigationManager.navigationLiveData.value)

        // the user picks a filter, then another, while the navigation data is still loading
        viewModel.getFiltersSelectionLiveData().value = null to null
        viewModel.getFiltersSelectionLiveData().value = null to null
        shadowOf(Looper.getMainLooper()).idle()
    }
}
