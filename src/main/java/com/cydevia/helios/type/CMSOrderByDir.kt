/*
 * Maps the GraphQL sort-direction enum to Kotlin, with UNKNOWN__ standing for any raw value not
 * declared here.
 */
package com.cydevia.helios.type

import com.apollographql.apollo.api.EnumType

/**
 * A sort direction
 */
enum class CMSOrderByDir(val rawValue: String) {
	ASC("ASC"),
	DESC("DESC"),
	UNKNOWN__("UNKNOWN__");

	companion object {
		val type = EnumType("CMSOrderByDir", listOf(
			"ASC",
			"DESC"
			))

		/**
		 * All values except UNKNOWN__
		 */
		val knownEntries: List<CMSOrderByDir>
			get() = listOf(
				ASC,
				DESC)

		@Deprecated(message = "Use knownEntries instead", replaceWith=ReplaceWith("this.knownEntries"))
		fun knownValues(): Array<CMSOrderByDir> {
			return knownEntries.toTypedArray()
		}

		/**
		 * Exact, case-sensitive match on rawValue: "DESC" gives DESC, while "desc" or an empty
		 * string gives UNKNOWN__.
		 */
		fun safeValueOf(rawValue: String): CMSOrderByDir {
			return entries.firstOrNull { it.rawValue == rawValue } ?: CMSOrderByDir.UNKNOWN__
		}
	}
}
