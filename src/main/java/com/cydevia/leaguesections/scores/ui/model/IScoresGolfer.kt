/*
 * Common read-only scoring fields for a golfer row, all nullable strings.
 */
package com.cydevia.leaguesections.scores.ui.model

interface IScoresGolfer {
	val position: String?
	val overallScore: String?
	val today: String?
	val holesPlayedInRound: String?
	val earnings: String?
}
