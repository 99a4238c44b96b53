/*
 * Declares an interface with no members, so it carries no behaviour of its own.
 */
package com.cydevia.common.events.teamstats

interface ISportTeamStats
