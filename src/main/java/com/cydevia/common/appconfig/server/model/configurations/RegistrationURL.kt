package com.cydevia.common.appconfig.server.model.configurations

import com.google.gson.annotations.SerializedName

/**
 * Data class for the AppConfig configurations' Registration URL parameters.
 */
class RegistrationURL(val bracketgames: String?, val opm: String?, val settings: String?, val picksTopPicks: String?, val uclgame: String?, val ufcgame: String?, val melmeTix: String?, @SerializedName("androidDecryptionKey") val key: String?
)
