/*
 * ViewModel that sends analytics for a fight page in preview or recap mode. The mode is fixed at
 * construction through the nested factory. It picks both the page name used for state tracking and
 * the channel suffix used for watch-button actions. Both tracking methods go through the same
 * omnitureData instance.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.trackActionLiveVideo
import com.cydevia.utils.OmnitureData

class PreviewRecapViewModel(val pageState: PreviewRecapState) : ViewModel() {

    companion object {
        /**
         * Ignores modelClass and always builds a PreviewRecapViewModel, hence the unchecked cast.
         */
        class PreviewRecapViewModelFactory(private val pageState: PreviewRecapState) : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PreviewRecapViewModel(pageState) as T
            }
        }
    }

    val omnitureData: OmnitureData = when(pageState) {
        PreviewRecapState.PREVIEW -> OmnitureData.newInstance("gametracker preview", "ufc")
        PreviewRecapState.RECAP -> OmnitureData.newInstance("gametracker recap", "ufc")
    }

    fun trackState(fightId: String?,fightTitle: String?) {
        // The game code and title are set before trackState sends the state.
        omnitureData.setGameCode(fightId)
        omnitureData.setGameTitle(fightTitle)
        omnitureData.trackState(this@PreviewRecapViewModel::class.java.simpleName)
    }

    fun trackWatchButtonAction(eventData: EventData) {
        val omnitureChannel = when(pageState) {
            // For example, PREVIEW yields the channel derived from "ufc" followed by
            // "|gametracker|preview".
            PreviewRecapState.PREVIEW -> Constants.omnitureChannelFromLeague("ufc") + "|gametracker|preview"
            PreviewRecapState.RECAP -> Constants.omnitureChannelFromLeague("ufc") + "|gametracker|recap"
        }
        omnitureData.trackActionLiveVideo(omnitureChannel,eventData)
    }
}
