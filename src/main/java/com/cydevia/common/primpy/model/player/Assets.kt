/*
 * Groups optional pitching and goalie stats, and either one may be null.
 */
package com.cydevia.common.primpy.model.player

class Assets(
    val pitching: Pitching?,
    val goalie: Goalie?
)
