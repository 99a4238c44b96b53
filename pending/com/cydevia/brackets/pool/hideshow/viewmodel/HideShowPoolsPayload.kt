/*
 * Merges the server's pool list with pending user changes into the list the screen shows, building
 * at most one entry per server team that has a url.
 */
package com.cydevia.brackets.pool.hideshow.viewmodel

import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.google.gson.annotations.SerializedName

class HideShowPoolsPayload(@SerializedName("entries") val pools: List<HideShowPoolModel>) {
    companion object {
        fun build(userChanges: List<HideShowPoolModel>?, response: GetSpoeResponse?) : HideShowPoolsPayload {
            val pools = mutableListOf<HideShowPoolModel>()
            // A null response or team list gives an empty payload, and teams without a url are
            // skipped.
            response?.getAllTeams()?.forEach {
                it.url?.let { url ->
                    // A pending user change overrides the server's visibility
                    val userChange = userChanges?.find { change -> change.poolUrl == url }
                    // With no change, the hidden flag is the inverse of server visibility, so a
                    // visible team with no change is built as not hidden. Null build results are
                    // dropped.
                    HideShowPoolModel.build(it, userChange?.isHidden ?: !it.isVisible())?.let { model ->
                        pools.add(model)
                    }
                }
            }
            return HideShowPoolsPayload(pools)
        }
    }
}
