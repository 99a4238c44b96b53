/*
 * Holds a player's optional pitching and goalie stat groups, either of which may be null.
 */
package com.cydevia.common.primpy.model

class Assets(
    val pitching: Pitching?,
    val goalie: Goalie?
)
