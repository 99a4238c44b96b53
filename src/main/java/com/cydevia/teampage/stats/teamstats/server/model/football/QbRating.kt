/*
 * Holds the rating as a nullable string, so no numeric range is enforced.
 */
package com.cydevia.teampage.stats.teamstats.server.model.football

class QbRating (
        val rating: String?
)
