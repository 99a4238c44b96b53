/*
 * Pairs an order string and a type string with an optional detail, each defaulting to null.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

class PlayComponent(
        val order: String? = null,
        val type: String? = null,
        val componentDetail: ComponentDetail? = null) {

}
