/*
 * Wraps a single nullable Data value.
 */
package com.cydevia.eventdetails.v2.game.model

class TeamData(val data: Data?) {
}
