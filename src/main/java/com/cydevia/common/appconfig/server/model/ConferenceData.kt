/*
 * Keeps conference model lists per string key, in insertion order.
 */
package com.cydevia.common.appconfig.server.model

import com.cydevia.common.appconfig.server.model.conferences.ConferenceModel

class ConferenceData @JvmOverloads constructor(
    val conferences: LinkedHashMap<String, List<ConferenceModel>>?
)
