/*
 * Loads one podcast's episode list from the CMS service and exposes it through LiveData for the UI
 * to observe. Callers set podcast before calling requestPodcastDetails. The asynchronous callback
 * then posts either the built item list to episodeList or a message to episodeListError.
 * Unsuccessful statuses and empty bodies go down the same error path as network failures.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.leaguesections.podcasts.podcastdetails.models.PodcastDetailsResponse
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.DetailsDataList
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.models.IEpisodeListItem
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.retrofit.cms.CMSServiceProvider

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastDetailsViewModel : ViewModel() {
    var podcast: PodcastModel? = null
    var adunitId: String = ""
    var configurationChanging: Boolean = false
    /**
     * Each successful response replaces the whole list, built from the response data by
     * DetailsDataList.
     */
    var episodeList: MutableLiveData<ArrayList<IEpisodeListItem>> = MutableLiveData()
    var episodeListError: MutableLiveData<String?> = MutableLiveData()

    /**
     * The elvis return exits before any request when podcast or its id is null, so nothing is
     * posted in that case. Results arrive in a callback, hence postValue.
     */
    fun requestPodcastDetails() {
        CMSServiceProvider.getService().getPodcastDetails(-3, podcast?.id ?: return)
            .enqueue(object : Callback<PodcastDetailsResponse> {

                override fun onFailure(call: Call<PodcastDetailsResponse>, t: Throwable) {
                    // t.message can be null, so observers may receive a null error value.
                    episodeListError.postValue(t.message)
                }

                override fun onResponse(
                    call: Call<PodcastDetailsResponse>,
                    response: Response<PodcastDetailsResponse>
                ) {
                    if (!response.isSuccessful || response.body() == null) {
                        // Routing through onFailure gives a non-2xx status or missing body the
                        // same handling as a network error, with this fixed message.
                        onFailure(call, Throwable("Call to get podcast details failed"))
                        return
                    }

                    response.body()?.let {
                        episodeList.postValue(DetailsDataList(it.data).items)
                    }
                }
            })
    }
}
