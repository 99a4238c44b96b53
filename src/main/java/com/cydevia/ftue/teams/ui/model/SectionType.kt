package com.cydevia.ftue.teams.ui.model

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * This enum is used to define a section in the team list and its string representation in the following ways:
 *  - As a section header in the list
 *  - As part of the client side team list data as a stable ID
 */
enum class SectionType(val type: String) {
	/**
	 * These labels are read from resources once, when the enum first loads, so later locale
	 * changes do not update them.
	 */
	MOST_POPULAR(SportCaster.getInstance().getString(R.string.ftue_section_most_popular)),
	LOCATION("Location"),
	SEARCH("Search"),
	MY_TEAMS(SportCaster.getInstance().getString(R.string.ftue_header_myteams)),
	LEAGUE("League"),
	RECOMMENDED("Recommended")
}
