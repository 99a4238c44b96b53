/*
 * Turns a fighter-details fragment and an optional web link into display values: the nickname in
 * quotes, height with foot and inch marks, weight as text, date of birth as a short English date,
 * and the link with fixed query parameters appended. Reach, stance and age pass through unchanged.
 */
package com.cydevia.common.events.ufc

import com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

data class MMAFighterAboutExtendedDetails(
    val nickname: String?,
    val height: String?,
    val weight: String?,
    val reach: Double?,
    val stance: String?,
    val age: Int?,
    val dob: String?,
    val profileUrl: String?
) {
    companion object {
        fun build(
            mmaFighterExtendedDetailsFragment: MMAFighterExtendedDetailsFragment,
            fighterWebLink: String?
        ): MMAFighterAboutExtendedDetails {
            return MMAFighterAboutExtendedDetails(
                nickname = buildFighterNickname(mmaFighterExtendedDetailsFragment.nickName),
                height = buildFighterHeight(mmaFighterExtendedDetailsFragment.height),
                weight = buildFighterWeight(mmaFighterExtendedDetailsFragment.weight),
                reach = mmaFighterExtendedDetailsFragment.reach,
                stance = mmaFighterExtendedDetailsFragment.stance,
                age = mmaFighterExtendedDetailsFragment.age,
                dob = buildDateOfBirthDisplay(mmaFighterExtendedDetailsFragment.birthDate as? String),
                profileUrl = fighterWebLink?.let { "$it?c=sc&app=android" }
            )
        }

        private fun buildDateOfBirthDisplay(dob: String?): String? {
            if (dob == null) return null
            // The text must be an ISO-8601 date-time with an offset, or parse throws; for example,
            // 1990-07-15T00:00:00Z formats as Jul 15, 1990.
            val dateOfBirth = OffsetDateTime.parse(dob)
            val formatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)
            return dateOfBirth?.format(formatter)
        }

        private fun buildFighterNickname(nickname: String?): String? {
            // Null and empty nicknames both give null, and Bones becomes "Bones" with literal
            // double quotes.
            return if (nickname.isNullOrEmpty()) null else "\"${nickname}\""
        }

        private fun buildFighterWeight(weight: Int?): String? {
            return weight?.toString()
        }

        private fun buildFighterHeight(height: String?): String? {
            // Every hyphen becomes a foot mark and an inch mark is appended, so 6-4 displays as
            // 6'4".
            val modifiedHeight = height?.replace("-", "'")
            return if (modifiedHeight == null) null else "$modifiedHeight\""
        }
    }
}
