/*
 * Enum giving each pool kind the fixed string value it carries.
 */
package com.cydevia.pickem.createpool.server

enum class OPMPoolTypes(val value: String){
    PICKEM_POOL_SEASON_ID("knswc43pny5dknq="),
    SURVIVOR_POOL_SEASON_ID("knswc43pny5dkny=");
}
