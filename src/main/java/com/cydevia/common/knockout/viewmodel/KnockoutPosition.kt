/*
 * Pairs a bracket position with that position's games, listed per knockout round.
 */
package com.cydevia.common.knockout.viewmodel

import com.cydevia.brackets.server.model.BracketPosition

class KnockoutPosition(val position: BracketPosition, val gamesMap: Map<KnockoutRoundEnum, List<KnockoutGame>?>)
