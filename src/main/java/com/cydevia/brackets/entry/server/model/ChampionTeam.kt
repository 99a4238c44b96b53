package com.cydevia.brackets.entry.server.model

/* Simpler model just to receive data. We can add more if needed. */
data class ChampionTeam(
    val id: String,
    val abbrev: String
)
