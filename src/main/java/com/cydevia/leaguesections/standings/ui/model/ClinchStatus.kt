/*
 * A team's outcome is one of three cases: clinched or eliminated, each with display text, or
 * neither.
 */
package com.cydevia.leaguesections.standings.ui.model

sealed class ClinchStatus {

    data class ClinchedAdvancement(val statusText: String) : ClinchStatus()

    data class Eliminated(val statusText: String) : ClinchStatus()

    data object NeitherClinchedNorEliminated : ClinchStatus()

}
