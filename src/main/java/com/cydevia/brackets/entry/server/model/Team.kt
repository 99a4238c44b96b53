package com.cydevia.brackets.entry.server.model

/* We can add more fields to this if needed. Keeping as simple as possible right now */
data class Team(
    val cbsTeamId: Int
)
