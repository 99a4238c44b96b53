package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Object that contains info for a rollover OR rollover by sub offseason
 *
 * @param day [String] day of week over which period starts
 * @param time [String] time for period start "HHmm"
 */
class Period(val day : String?, val time : String?)
