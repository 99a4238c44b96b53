/*
 * Groups the news settings from server config: filters, dynamic topics, toggles, the live video
 * call to action, SAAG and tentpoles. Every field is nullable, so callers must handle absent
 * values.
 */
package com.cydevia.common.appconfig.server.model.configurations.news

import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole

class NewsConfig(
    val filters: Filters?,
    val topics: List<NewsDynamicTopic>?,
    val tweetsEnabled: Boolean?,
    val articleAutoplayEnabled: Boolean?,
    val stickyVodPlaylist: String?,
    val gameLiveVideoCTA: GameLiveVideoCTA?,
    val saag: SaagConfig?,
    val tentpoles: List<TentPole>?
)
