/*
 * Holds the red zone on/off switch nested in Gametracker.
 */
package com.cydevia.common.appconfig.server.model.configurations.gametracker

import androidx.annotation.Keep

@Keep
class RedZone (val enable: Boolean?)
