/*
 * Keeps the teams picked during onboarding in a LiveData of an insertion-ordered map keyed by
 * cbsId. Each add or remove builds a fresh map from the latest state and publishes it with
 * postValue, so observers get a new instance each time. pendingTeams remembers the last posted
 * map, so back-to-back calls made before the main thread applies a post still build on it.
 */
package com.cydevia.onboarding.viewmodel

import androidx.annotation.StringDef
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import java.util.LinkedHashMap

class SelectedTeamsViewModel : ViewModel() {

    /**
     * Null until the first post.
     */
    private val selectedTeams = MutableLiveData<LinkedHashMap<String, OnboardingFavoriteTeam>>()

    /**
     * Last map handed to postValue, so later calls build on it before the main thread applies it.
     */
    private var pendingTeams: LinkedHashMap<String, OnboardingFavoriteTeam>? = null

    private fun currentTeams(): LinkedHashMap<String, OnboardingFavoriteTeam>? = pendingTeams ?: selectedTeams.value

    private fun postTeams(map: LinkedHashMap<String, OnboardingFavoriteTeam>?) {
        pendingTeams = map
        selectedTeams.postValue(map)
    }

    fun getLiveDataList(): MutableLiveData<LinkedHashMap<String, OnboardingFavoriteTeam>> {
        return selectedTeams
    }

    fun addTeam(team: OnboardingFavoriteTeam, methodOfAddition: String) {
        // Teams without a cbsId are ignored. Re-adding an id replaces the stored team but keeps
        // its original position, as put does for an existing LinkedHashMap key.
        team.cbsId?.let { id ->
            val newMap = linkedMapOf<String, OnboardingFavoriteTeam>().apply {
                // Copies into a new map so observers receive a new instance. postValue applies
                // later on the main thread, so the last posted map is read instead of value.
                currentTeams()?.let { map -> putAll(map.toList()) }
                team.methodOfAddition = methodOfAddition
                put(id, team)
            }

            postTeams(newMap)
        }
    }

    fun addTeams(teams: List<OnboardingFavoriteTeam>, methodOfAddition: String) {
        // methodOfAddition is written on every team, including ones skipped for lacking a cbsId.
        // When two teams share an id, the later one wins.
        val newMap = linkedMapOf<String, OnboardingFavoriteTeam>().apply {
            currentTeams()?.let { map -> putAll(map.toList()) }
            teams.forEach { team ->
                team.methodOfAddition = methodOfAddition
                team.cbsId?.let { id ->
                    put(id, team)
                }
            }
        }
        postTeams(newMap)
    }

    fun removeTeam(team: OnboardingFavoriteTeam) {
        // Nothing to remove before the first post.
        currentTeams() ?: return
        val newMap = linkedMapOf<String, OnboardingFavoriteTeam>().apply {
            currentTeams()?.let { map -> putAll(map.toList()) }
            remove(team.cbsId)
        }
        postTeams(newMap)
    }

    /**
     * Empties the current value map in place, then posts that same instance so observers are
     * notified and pendingTeams points to the emptied map.
     */
    fun clearSelectedFavorites() {
        getLiveDataList().value?.clear()
        postTeams(getLiveDataList().value)
    }

    /**
     * Source-retained StringDef, so lint checks methodOfAddition arguments against these four
     * strings.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(value = [AddMethodType.PREADDED_METHOD, AddMethodType.LEAGUE_METHOD, AddMethodType.NEARBY_TEAMS_METHOD, AddMethodType.SEARCH_METHOD])
    annotation class AddMethodType {
        companion object {
            const val PREADDED_METHOD = "preadded"
            const val LEAGUE_METHOD = "league"
            const val SEARCH_METHOD = "search"
            const val NEARBY_TEAMS_METHOD = "nearby"
        }
    }

}
