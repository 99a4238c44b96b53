/*
 * Marks items the team card list adapter can diff through IDiffCompare.
 */
package com.cydevia.leaguesections.news.ui.teamoverviewlist

import com.cydevia.common.callbacks.IDiffCompare

interface ITeamOverviewListItem : IDiffCompare
