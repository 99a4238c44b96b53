package com.cydevia.common.appconfig.server.model.configurations.standings

// Used for mapping of api config to StandingsLeagueColorLegend
class ColorLegend(val leagues: List<ColorIndicatorLeague?>?, val colors: List<LegendColor?>?)
