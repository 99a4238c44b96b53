package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

/**
 * Wrapper for a hierarchy of view models that are a part of the tentpole.
 * @see TentPoleModel
 * @see TentPoleModelWithGameIds
 */
interface ITentPole {
    /**
     * Every implementation returns the core model's dynamic topic id as id.
     */
    val id: String
    val coreModel: TentPoleModel
}
