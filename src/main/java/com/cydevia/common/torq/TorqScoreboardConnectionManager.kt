package com.cydevia.common.torq

import androidx.lifecycle.LifecycleOwner
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame

/**
 * A [TorqConnectionManager] for scoreboard topics, whose listener also takes game states handed
 * to it directly rather than through a topic message.
 */
class TorqScoreboardConnectionManager(owner: LifecycleOwner, maxRetriesAllowed: Int) {

    interface TorqConnectionListener : TorqConnectionListenerBase {
        fun onCustomLooperSetStateHack(setState: TorqScoreboardBodyGame)
    }

    private val connectionManager = TorqConnectionManager(owner, maxRetriesAllowed)

    val isConnected: Boolean
        get() = connectionManager.isConnected

    fun connect(listener: TorqConnectionListener, webSocketUrl: String, torqAccessToken: String) =
        connectionManager.connect(listener, webSocketUrl, torqAccessToken)

    fun subscribeToTopics(topics: List<String>, getState: Boolean) =
        connectionManager.subscribeToTopics(topics, getState)
}
