package com.cydevia.teampage

/**
 * These keys are shared by the activity intent and the fragment arguments, so renaming one affects
 * both.
 */
const val EXTRA_TEAM_ACTIVITY_CBS_TEAM_ID = "teamFragmentCbsTeamId"
const val EXTRA_TEAM_ACTIVITY_LEAGUE = "teamFragmentLeague"
const val EXTRA_TEAM_ACTIVITY_AD_UNIT_ID = "teamFragmentAdUnitId"
const val EXTRA_TEAM_ACTIVITY_TAB_NAME = "tabName"

private const val STATE_CURRENT_TAB_INDEX = "stateCurrentTabIndex"
private const val COMMUNITY_TAB = "community"
