/*
 * Declares a payload type that has no fields or behaviour.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.viewmodels

class LineScorePayload {

}
