package com.cydevia.data.persistence.experts.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Process-wide entry point that forwards each call to one ExpertRepoImpl created with the object,
 * so all callers share one map and one flow.
 */
object FavoriteExpertsManager {
    private val repo = ExpertRepoImpl()

    val expertsFlow: StateFlow<List<FavoriteExpert>>
        get() = repo.expertsFlow

    /**
     * This is a snapshot of the latest list; collect expertsFlow instead to see later changes.
     */
    val currentExperts: List<FavoriteExpert>
        get() = repo.expertsFlow.value

    fun addFavoriteExpert(id: Int, name: String?, headshotUrl: String?) {
        repo.addFavoriteExpert(id, name, headshotUrl)
    }

    fun removeExpert(id: Int) {
        repo.removeExpert(id)
    }

    fun isFavoriteExpert(id: Int): Boolean {
        return repo.isFavoriteExpert(id)
    }

    fun hasAnyFavoriteExperts(): Boolean {
        return repo.hasAnyFavoriteExperts()
    }

    fun getExpert(id: Int): FavoriteExpert? {
        return repo.getExpert(id)
    }

    fun updateExpert(id: Int, name: String, headshotUrl: String?) {
        repo.updateExpert(id, name, headshotUrl)
    }

}
