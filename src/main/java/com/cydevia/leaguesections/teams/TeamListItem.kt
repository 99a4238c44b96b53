/*
 * Marker type for the rows TeamListAdapter can hold.
 */
package com.cydevia.leaguesections.teams

interface TeamListItem
