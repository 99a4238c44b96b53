/*
 * Contract for favorite-expert storage keyed by integer id, which ExpertRepoImpl implements with
 * preferences and a state flow.
 */
package com.cydevia.data.persistence.experts.repository

interface IExpertsRepo {
    fun addFavoriteExpert(id: Int, name: String?, headshotUrl: String?)
    fun removeExpert(id: Int)
    fun isFavoriteExpert(id: Int) : Boolean
    fun hasAnyFavoriteExperts(): Boolean
    fun getExpert(id: Int): FavoriteExpert?
    fun updateExpert(id: Int, name: String, headshotUrl: String?)
}
