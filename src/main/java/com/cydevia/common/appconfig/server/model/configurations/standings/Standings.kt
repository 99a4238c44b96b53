package com.cydevia.common.appconfig.server.model.configurations.standings

import com.google.gson.annotations.SerializedName

// Used in parsing API config
class Standings(val projections: List<String>?, @SerializedName("colorIndicators") val colorLegend: ColorLegend?)
