/*
 * Declares storage for favorite team ids as an ordered list and golfer ids as a set;
 * FavoritesManager treats a non-null add or remove result as a change worth reloading.
 */
package com.cydevia.data.persistence.favorites.repository

interface IFavoritesRepo {
    fun isTeamFavorite(cbsId: String): Boolean
    fun getFavoriteTeams(): List<String>
    fun addFavoriteTeam(teamCbsId: String): List<String>?
    fun addFavoriteTeams(teamCbsIds: List<String>): List<String>?
    fun removeFavoriteTeam(teamCbsId: String): List<String>?
    fun reorderFavoriteTeams(newOrderedTeams: List<String>)

    fun isGolferFavorite(playerCbsId: String): Boolean
    fun getGolfFavorites(): Set<String>
    fun addFavoriteGolfer(playerCbsId: String): Set<String>?
    fun removeFavoriteGolfer(playerCbsId: String): Set<String>?
}
