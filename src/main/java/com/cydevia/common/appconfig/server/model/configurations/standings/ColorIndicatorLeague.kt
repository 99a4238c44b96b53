/*
 * Pairs a league name with the color indicators for its standings rows.
 */
package com.cydevia.common.appconfig.server.model.configurations.standings

class ColorIndicatorLeague(val league: String?, val indicators: List<ColorIndicators?>?)
