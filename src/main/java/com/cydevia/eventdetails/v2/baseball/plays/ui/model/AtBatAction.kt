/*
 * Open base type for an at-bat's sub-actions, carrying an optional description.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

open class AtBatAction(val description: String?)
