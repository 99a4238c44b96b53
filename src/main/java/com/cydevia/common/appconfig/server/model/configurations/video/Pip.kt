/*
 * Holds a single nullable enabled flag for the Pip setting.
 */
package com.cydevia.common.appconfig.server.model.configurations.video

class Pip(
    val enabled: Boolean?
)
