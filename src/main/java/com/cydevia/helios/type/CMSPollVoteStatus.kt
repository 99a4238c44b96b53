/*
 * Maps a poll's per-user vote state to Kotlin, adding UNKNOWN__ for raw values outside the three
 * declared ones.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * Whether or not this poll has been voted on by this user
 */
enum class CMSPollVoteStatus(val rawValue: String) {
	VOTED("VOTED"),
	NOT_VOTED("NOT_VOTED"),
	VOTE_PENDING("VOTE_PENDING"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		/**
		 * The schema list omits UNKNOWN__, which exists only on the Kotlin side.
		 */
		val type = EnumType("CMSPollVoteStatus", listOf(
			"VOTED",
			"NOT_VOTED",
			"VOTE_PENDING"
			))

		/**
		 * All values except UNKNOWN__
		 */
		val knownEntries: List<CMSPollVoteStatus>
			get() = listOf(
				VOTED,
				NOT_VOTED,
				VOTE_PENDING)

		@Deprecated(message = "Use knownEntries instead", replaceWith=ReplaceWith("this.knownEntries"))
		fun knownValues(): Array<CMSPollVoteStatus> {
			return knownEntries.toTypedArray()
		}

		fun safeValueOf(rawValue: String): CMSPollVoteStatus {
			// Searches all entries, UNKNOWN__ included, so "VOTE_PENDING" gives VOTE_PENDING and
			// any unlisted string falls back to UNKNOWN__.
			return entries.firstOrNull { it.rawValue == rawValue } ?: CMSPollVoteStatus.UNKNOWN__
		}
	}
}
