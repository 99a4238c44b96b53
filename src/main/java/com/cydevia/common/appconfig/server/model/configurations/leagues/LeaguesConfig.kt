/*
 * Holds the league name list from server config; the list itself may be null.
 */
package com.cydevia.common.appconfig.server.model.configurations.leagues

class LeaguesConfig(val twitterLeagues: List<String>?)
