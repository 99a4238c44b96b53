/*
 * Holds the state for a screen that shows one content item, fetched by its id. request() starts a
 * coroutine in viewModelScope that calls RecommendedContentRequestManager. It then reports the
 * loading flag, the content and any error through read-only LiveData, each backed by a private
 * MutableLiveData.
 */
package com.cydevia.leaguesections.home.singlecontent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.server.RecommendedContentRequestManager
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class HomeSingleContentViewModel(private val contentId: String) : ViewModel() {

    /**
     * Needed because the ViewModel's constructor takes contentId. The factory carries that id into
     * the instance it builds.
     */
    class HomeSingleContentViewModelFactory(
        private val contentId: String,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeSingleContentViewModel(
                contentId = contentId,
            ) as T
    }

    val omnitureData: OmnitureData = OmnitureData.newInstance("feed single content")

    private val recommendedContentRequestManager = RecommendedContentRequestManager()

    private val mutableContentLiveData: MutableLiveData<HomeContentServerMarkerInterface?> = MutableLiveData()

    val contentLiveData: LiveData<HomeContentServerMarkerInterface?>
        get() = mutableContentLiveData

    private val mutableIsRequestingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    val isRequestingLiveData: LiveData<Boolean>
        get() = mutableIsRequestingLiveData

    private val mutableRequestErrorLiveData: MutableLiveData<String?> = MutableLiveData()

    val requestErrorLiveData: LiveData<String?>
        get() = mutableRequestErrorLiveData

    var isConfigurationChange: Boolean = false

    fun request() {
        // Ignores the call while a request is in flight, so repeated taps or re-entry do not start
        // overlapping fetches.
        if (mutableIsRequestingLiveData.value == true) return

        viewModelScope.launch {
            mutableIsRequestingLiveData.value = true
            // Clears any earlier error before the new attempt. postValue delivers the change
            // asynchronously.
            mutableRequestErrorLiveData.postValue(null)

            val response = recommendedContentRequestManager.requestSingleContentById(
                id = contentId,
            )

            // The flag is cleared before the result is posted. Observers can therefore see loading
            // end slightly before the content or the error arrives.
            mutableIsRequestingLiveData.value = false

            // On failure only the error is posted and the content LiveData is left alone, so
            // content from an earlier success stays visible. The error message itself may be null.
            response.fold(
                onSuccess = { value ->
                    mutableContentLiveData.postValue(value)
                },
                onFailure = { error ->
                    mutableRequestErrorLiveData.postValue(error.message)
                },
            )
        }
    }
}
