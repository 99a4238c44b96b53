/*
 * Holds pool visibility entries, which Gson serializes under the key entries. build walks each
 * team in the response and lets a matching user change override the team's own visibility.
 */
package com.cydevia.games.common.hideshow.viewmodel

import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.google.gson.annotations.SerializedName

class HideShowPoolsPayload(@SerializedName("entries") val pools: List<HideShowPoolModel>) {
    fun hasUserChanges(): Boolean = pools.isNotEmpty()

    companion object {
        fun build(userChanges: List<HideShowPoolModel>?, response: GetSpoeResponse?): HideShowPoolsPayload {
            val invisibleFirstList = mutableListOf<HideShowPoolModel>()

            for (team in response?.getAllTeams() ?: emptyList()) {
                // Teams without a url are skipped, because the url is the key used to match user
                // changes.
                val url = team.url ?: continue
                val userChange = userChanges?.firstOrNull { it.poolUrl == url }
                // A user change, if present, wins over the team's own visibility. For example, a
                // visible team with a hidden change yields a hidden model. Teams for which build
                // returns null are dropped.
                val model = HideShowPoolModel.build(team, userChange?.isHidden ?: !team.isVisible()) ?: continue
                invisibleFirstList.add(model)
            }

            return HideShowPoolsPayload(invisibleFirstList)
        }
    }
}
