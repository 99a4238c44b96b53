/*
 * Describes one entry of the config's games list, with display text, an id, a nullable minimum and
 * maximum version, an action string and an optional nested PicksWebGame. The light and dark logo
 * URLs are read from the JSON keys "logoLight" and "logoDark".
 */
package com.cydevia.common.appconfig.server.model.configurations

import com.cydevia.common.appconfig.server.model.configurations.games.PicksWebGame
import com.google.gson.annotations.SerializedName

class Game @JvmOverloads constructor(val id: String?,
                                     /**
                                      * The name to display for the game.
                                      */
                                     val displayName: String?,
                                     val subText: String?,
                                     /**
                                      * The url to fetch the light logo.
                                      */
                                     @SerializedName("logoLight")
                                     val logoLightUrl: String?,
                                     /**
                                      * The url to fetch the dark logo.
                                      */
                                     @SerializedName("logoDark")
                                     val logoOnDarkUrl: String?,
                                     val minVersion: Int?, val maxVersion: Int?,
                                     val action: String?,
                                     val picksWebGame: PicksWebGame?)
