/*
 * Adapts a Northstar model into a For You list item, with read-only getters over its fields and
 * the diff checks the list uses. build derives the metadata from the same model. Items match
 * through the model's own areItemsSame, and contents match when both the model and the metadata
 * are equal.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem

/**
 * For You UI model for a Northstar payload.
 */
data class NorthstarUiModel(
    val northStar: NorthStarModel,
    val metaData: ContentMetaDataPayload?,
) : IForYouItem {

    companion object {
        fun build(northStarModel: NorthStarModel): NorthstarUiModel {
            return NorthstarUiModel(
                northStarModel,
                ContentMetaDataPayload.build(northStarModel),
            )
        }
    }

    /**
     * Each getter reads through to northStar on every access, so it reflects whatever that model
     * currently holds.
     */
    val id: String?
        get() = northStar.id

    val homeTitle: String?
        get() = northStar.homeTitle

    val title: String?
        get() = northStar.title

    val description: String?
        get() = northStar.description

    val thumbnailUrl: String?
        get() = northStar.thumbnail

    val oneByOneThumbnailUrl: String?
        get() = northStar.oneByOneThumbnailUrl

    val cta: String?
        get() = northStar.cta

    val action: String?
        get() = northStar.action

    /**
     * Null when the model has no metadata.
     */
    val leagueId: String?
        get() = northStar.metadata?.arenaId

    val gradientColor: String?
        get() = northStar.gradientColor

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NorthstarUiModel && northStar.areItemsSame(other.northStar)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The is check makes any other type return false instead of throwing.
        return other is NorthstarUiModel &&
                northStar == other.northStar &&
                metaData == other.metaData
    }
}
