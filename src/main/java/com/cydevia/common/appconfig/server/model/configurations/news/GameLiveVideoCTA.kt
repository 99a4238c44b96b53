/*
 * Carries two nullable strings, external and internal, for the live game video call to action.
 */
package com.cydevia.common.appconfig.server.model.configurations.news

class GameLiveVideoCTA(
    val external: String?,
    val internal: String?
)
