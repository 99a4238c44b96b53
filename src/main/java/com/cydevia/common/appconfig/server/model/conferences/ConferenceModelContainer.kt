package com.cydevia.common.appconfig.server.model.conferences

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the ConferenceModels. We need this list of ConferenceModels to be in the order
 * in which they appear in the config, so LinkedHashMap is the best option to represent this.
 */
class ConferenceModelContainer(
    @SerializedName("conferences")
    val conferences: LinkedHashMap<String, List<ConferenceModel>>?)
