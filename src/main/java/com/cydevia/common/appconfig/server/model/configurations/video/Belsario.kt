/*
 * Nullable cast smart card timing settings and a live video reset flag.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class Belsario(
    val castSmartCardFrequency: Int?,
    val liveVideoReset: Boolean?,
    val castSmartCardMinInterval: Int?
)
