package com.cydevia.common.appconfig.server.model.configurations.scoreboard

/**
 * Live updates service (Helios dashboard)
 * @param pollingTimer - How long the client will wait before polling Helios for updates
 */
class Helios (val pollingTimer : Int?)
