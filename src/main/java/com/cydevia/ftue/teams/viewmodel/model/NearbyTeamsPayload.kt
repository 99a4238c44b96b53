package com.cydevia.ftue.teams.viewmodel.model

import com.cydevia.database.teams.Team
import com.cydevia.ftue.teams.server.model.Location
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * A model to send to the ui the location and teams found, along with the display string for the location
 */
class NearbyTeamsPayload(val location: Location, val teams: List<Team>) {
    // "CITY_NAME, STATE", leaving out whichever part is missing, formatted into the nearby header
    val locationDisplayString: String
        get() {
            // Builds "city, state", e.g. "Austin" + "TX" gives "Austin, TX". An empty or null
            // state is skipped, and the comma appears only after a non-empty city.
            var locationString = location.city ?: ""
            location.state?.apply {
                if (isNotEmpty()) {
                    if (locationString.isNotEmpty()) locationString += ", "
                    locationString += location.state
                }
            }
            return SportCaster.getInstance().getString(R.string.ftue_header_nearby, locationString)
        }
}
