/*
 * Lists the possible results of a golf hole, from none through double bogey or worse.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

enum class GolfHoleResultEnum { RESULT_NONE, RESULT_EAGLE_OR_BETTER, RESULT_BIRDIE, RESULT_PAR, RESULT_BOGEY, RESULT_DOUBLE_BOGEY_OR_WORSE }
