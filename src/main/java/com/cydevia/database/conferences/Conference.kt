/*
 * Defines one row of the Room table "conferences", keyed by the string conference id and scoped to
 * a league by leagueId. A second constructor builds a row from a server-side ConferenceModel. That
 * constructor turns missing text into empty strings and missing flags into false, so the non-null
 * columns always get a value.
 */
package com.cydevia.database.conferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.cydevia.common.appconfig.server.model.conferences.ConferenceModel

@Entity(tableName = "conferences")
class Conference(
    @ColumnInfo(name="conference_league_id") val leagueId: Int,
    @ColumnInfo(name="conference_id") @PrimaryKey val conferenceId: String,
    @ColumnInfo(name="conference_legacy_id") val cbsConferenceId: Int?,
    @ColumnInfo(name="conference_type") val conferenceType: String,
    @ColumnInfo(name="conference_name") val conferenceName: String,
    @ColumnInfo(name="conference_subdivision") val subdivision: String?,
    @ColumnInfo(name="conference_tournament_id") val tournamentId: Int?,
    @ColumnInfo(name="conference_is_scores_placement") val isScoresPlacement: Boolean,
    @ColumnInfo(name="conference_is_standings_placement") val isStandingsPlacement: Boolean,
    @ColumnInfo(name="conference_is_default") val isDefault: Boolean,
    @ColumnInfo(name="conference_group_by") val groupBy: String?,
    @ColumnInfo(name="conference_wild_card_teams") val wildCardTeams: Int?,
    @ColumnInfo(name="scores_url_query") val scoresUrlQuery: String?,
    @ColumnInfo(name="original_sort_order") var originalOrder: Int,
    @ColumnInfo(name="standings_footer_app_config") val standingsFooter: String?,
    @ColumnInfo(name="standings_dotted_line_index") val standingsDottedLineIndex: Int?,
    @ColumnInfo(name = "cbs_conference_ids") val cbsConferenceIds: List<Int?>?
) {
    @Ignore
    constructor(leagueId: Int, appConfigConference: ConferenceModel) : this(
        leagueId,
        appConfigConference.conferenceId ?: "",
        appConfigConference.cbsConferenceId,
        appConfigConference.type ?: "",
        appConfigConference.name ?: "",
        appConfigConference.subdivision,
        appConfigConference.tournamentId,
        appConfigConference.isScoresPlacement ?: false,
        appConfigConference.isStandingsPlacement ?: false,
        appConfigConference.isDefault ?: false,
        appConfigConference.groupBy,
        appConfigConference.wildCardTeams,
        appConfigConference.scoresUrlQuery,
        0,
        appConfigConference.standingsFooter,
        appConfigConference.standingsDottedLineIndex,
        appConfigConference.cbsConferenceIds
    )
}
