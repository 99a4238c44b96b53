package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * User class for Torq settings from app config.
 * @param active - whether Torq is being used/active or not (we have some scores from StatsAPI and some from Torq)
 * @param pollingTimer - how long (in milliseconds) should we wait to re-poll for updated Torq scores
 */
class Torq (val active: Boolean?, val pollingTimer: Int?) {

}
