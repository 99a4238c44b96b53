package com.cydevia.common.appconfig.server.model.configurations

import com.google.gson.annotations.SerializedName

/**
 * Data class for the AppConfig configurations' Podcast parameters.
 */
class Podcast(@SerializedName("PlayMusic") val subscriptionLink: String?,
              @SerializedName("showID") val showID: String?
)
