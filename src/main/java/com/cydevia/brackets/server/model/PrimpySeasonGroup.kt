/*
 * Names a season group with its position and its rounds.
 */
package com.cydevia.brackets.server.model

class PrimpySeasonGroup(val name: String?, val position: String?, val rounds: List<PrimpyGroupRound>?)
