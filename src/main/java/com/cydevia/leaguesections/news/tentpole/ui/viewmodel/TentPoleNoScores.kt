package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

/**
 * See [ITentPole] for a full description of tentpoles.
 *
 * This represents a tentpole that we don't have scores for.
 */
data class TentPoleNoScores(override val coreModel: TentPoleModel) : ITentPole {
    /**
     * The id comes from the related dynamic topic, as in the scored variant.
     */
    override val id: String = coreModel.relatedDynamicTopicId
}
