/*
 * Holds an optional tent pole id and AAGType, both null by default.
 */
package com.cydevia.leaguesections.news.viewmodels

class CurrentRedZoneTypeConfig (
    val tentPoleId: String? = null,
    val aagType: AAGType? = null
){
}
