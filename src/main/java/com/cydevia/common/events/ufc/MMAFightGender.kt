/*
 * Maps a raw gender string to an enum value.
 */
package com.cydevia.common.events.ufc

enum class MMAFightGender(val raw: String) {
    FEMALE("FEMALE"), MALE("MALE");

    companion object {
        fun fromRaw(raw: String?): MMAFightGender {
            // Exact match only, so null or unknown text yields MALE.
            return MMAFightGender.entries.find { it.raw == raw } ?: MMAFightGender.MALE
        }
    }
}
