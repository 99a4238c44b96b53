/*
 * Describes one live video row for a list and compares it with another row for a list differ. Rows
 * match by id only. Content covers the title parts, description, thumbnail, network flag and
 * optional score model, but not the event data.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.ui.adapters.IAutoplayingLiveVideoListData

class LiveVideoUiModel(
        val id: String?,
        val title: Pair<String, String?>,
        val description: String,
        val thumbnailUrl: String?,
        val isParamountPlusNetwork: Boolean,
        val eventData: EventData,
        val watchTeamGameUiModel: WatchTeamGameUiModel?
): IAutoplayingLiveVideoListData {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Ids that are both null make two rows the same item.
        return other is LiveVideoUiModel &&
                this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast expects a LiveVideoUiModel, such as a row already matched by areItemsSame;
        // another type throws here.
        other as LiveVideoUiModel
        return title.first == other.title.first &&
                title.second == other.title.second &&
                description == other.description &&
                thumbnailUrl == other.thumbnailUrl &&
                isParamountPlusNetwork == other.isParamountPlusNetwork &&
                (watchTeamGameUiModel == null && other.watchTeamGameUiModel == null ||
                    (watchTeamGameUiModel?.areContentsSame(other.watchTeamGameUiModel) ?: false))
    }
}
