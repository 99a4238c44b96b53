/*
 * Holds the soccer settings: a list of priority league names and a list of headshot support
 * entries.
 */
package com.cydevia.common.appconfig.server.model.configurations.soccer

class SoccerConfig(val priorityLeagues: List<String>?, val headshotSupport: List<String>?)
