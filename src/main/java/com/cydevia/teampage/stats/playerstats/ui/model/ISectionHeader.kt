/*
 * Marker interface with no members that tags section header items.
 */
package com.cydevia.teampage.stats.playerstats.ui.model

interface ISectionHeader
