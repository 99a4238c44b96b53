package com.cydevia.ftue.teams.viewmodel

// Preference key tracking if the user has seen the warning about removing a team
private const val PREF_HAS_SEEN_REMOVE_WARNING = "hasSeenRemoveWarning"
