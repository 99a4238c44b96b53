/*
 * Declares an empty interface with no members, so implementing it adds no methods or state.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets

interface IGoalieStats
