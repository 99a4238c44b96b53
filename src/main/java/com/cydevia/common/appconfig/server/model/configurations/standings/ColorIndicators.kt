/*
 * Links a color id to the standings rows that take that color.
 */
package com.cydevia.common.appconfig.server.model.configurations.standings

class ColorIndicators(val colorId: String?, val rows: List<Int?>?)
