/*
 * Holds one promo unit: its logos, start and end time strings, position, id, title and the
 * PromoUnitEventModel entries it contains.
 */
package com.cydevia.leaguesections.scores.ui.model

class PromoUnitModel (
        val logoDark : String?,
        val logoLight : String?,
        val startTime : String,
        val endTime : String,
        val position :Int,
        val id : String?,
        val title : String,
        val events : List<PromoUnitEventModel>,
)
