/*
 * Stats model that is both a table item and orderable against T.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

interface IComparablePlayerStats<T>: Comparable<T>, IPlayerStatsItem {
}
