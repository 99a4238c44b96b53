/*
 * Pairs an action string with an optional Runner as one play component.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

class RunnersComponent(val action: String?, val runner: Runner?) : ComponentDetail()
