/*
 * Maps league ids 0 to 5 to logo file names and builds an image URL under Api.host/images/leagues.
 * An unknown id throws when Diagnostics is enabled and otherwise yields null, which
 * getLogoUrlByLeague returns unchanged.
 */
package com.cydevia.eventdetails.redzone.league

import android.net.Uri

import com.cydevia.api.Api
import com.cydevia.debug.Diagnostics

object LeagueLogoUrlHelper {

    fun getLogoUrlByLeague(leagueId: Int): String? {
        val segmentForLeague: String? = getSegmentForLeague(leagueId)

        // For a null segment, let is skipped and the method returns null without building a URI.
        return segmentForLeague?.let {
            val PUFI_IMG_BASE = "${Api.host}/images"
            var uriBuilder = Uri.parse(PUFI_IMG_BASE).buildUpon()
            // "leagues" is appended already encoded, while the file name goes through appendPath
            // and is encoded; leagueId 3 gives Api.host + "/images/leagues/mlb.png".
            uriBuilder.appendEncodedPath("leagues").appendPath(it).build().toString()
        }
    }

    private fun getSegmentForLeague(leagueId: Int) : String? {
        return when(leagueId) {
            0 -> "nfl.png"
            1 -> "ncaaf.png"
            2 -> "nhl.png"
            3 -> "mlb.png"
            4 -> "nba.png"
            5 -> "ncaab.png"
            else -> {
                // Unknown ids fail loudly only with diagnostics on; otherwise callers must handle
                // a null URL.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unsupported leagueId: $leagueId when retreiving league label")
                } else {
                    null
                }
            }
        }
    }
}
