/*
 * Empty open base type that the play detail classes extend.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

open class ComponentDetail
