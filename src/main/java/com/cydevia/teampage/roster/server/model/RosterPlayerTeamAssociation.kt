package com.cydevia.teampage.roster.server.model

/*
Metadata fields of the player that change on a per team basis.
Both fields are optional.
*/
data class RosterPlayerTeamAssociation(val jerseyNum: String?, val position: String?)
