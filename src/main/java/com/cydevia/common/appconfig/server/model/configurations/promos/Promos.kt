package com.cydevia.common.appconfig.server.model.configurations.promos

import com.google.gson.annotations.SerializedName

/**
 * Model representing a response for the Promos
 *
 * @property fubo Fubo related config.
 * @property northstar List of Northstar promos.
 * @property watchPromos List of Watch promos.
 */

class Promos(val fubo: Fubo?,
             val northstar: List<Northstar?>?,
             @SerializedName("watch") val watchPromos: List<WatchPromo?>?)
