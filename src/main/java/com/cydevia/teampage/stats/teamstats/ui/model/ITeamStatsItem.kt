/*
 * Common row type for the team stats list, which adds diff comparison to every row.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.cydevia.common.callbacks.IDiffCompare

interface ITeamStatsItem : IDiffCompare
