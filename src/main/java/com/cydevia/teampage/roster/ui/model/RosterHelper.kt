/*
 * Static helpers that turn raw roster fields into numbers and display strings for the player
 * models. The localized labels are read once, when the companion object initializes. buildAge and
 * buildHeightAsInt return null for missing or unparsable input, which lets callers show their
 * empty state and sort by the number.
 */
package com.cydevia.teampage.roster.ui.model

import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RosterHelper {
    companion object {
        private val TAG: String = RosterHelper::class.java.simpleName
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
        private val EXPERIENCE_ROOKIE = SportCaster.getInstance().getString(R.string.roster_experience_rookie)
        private val EXPERIENCE_FRESHMAN = SportCaster.getInstance().getString(R.string.roster_experience_freshman)
        private val EXPERIENCE_SOPHOMORE = SportCaster.getInstance().getString(R.string.roster_experience_sophomore)
        private val EXPERIENCE_JUNIOR = SportCaster.getInstance().getString(R.string.roster_experience_junior)
        private val EXPERIENCE_SENIOR = SportCaster.getInstance().getString(R.string.roster_experience_senior)

        /**
         * Returns whole years between a birth date in MM-dd-yyyy form (US locale) and the current
         * time. It returns null for null, empty, unparsable or future dates.
         */
        fun buildAge(dateOfBirth: String?): Int? {
            // uses fresh Calendar instances; "now" is taken at the time of the call
            val now = Calendar.getInstance()
            val dob = Calendar.getInstance()

            if(dateOfBirth.isNullOrEmpty()) return null
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls over into the next year instead of failing.
            val format = SimpleDateFormat("MM-dd-yyyy", Locale.US)

            val date = try {
                format.parse(dateOfBirth)
            } catch (e: Exception) {
                return null
            }

            date?.let {
                dob.time = date
            } ?: run {
                return null
            }

            if (dob.after(now)) {
                return null
            }


            var age = now[Calendar.YEAR] - dob[Calendar.YEAR]
            // Subtracts a year while this year's birthday is still ahead, and a birthday falling
            // today counts as reached. For example, someone born in July of year Y and checked in
            // March of year Y+24 gets 24 - 1 = 23.
            if (dob[Calendar.MONTH] > now[Calendar.MONTH] ||
                (dob[Calendar.MONTH] == now[Calendar.MONTH] && dob[Calendar.DAY_OF_MONTH] > now[Calendar.DAY_OF_MONTH])) {
                age--
            }

            return age
        }

        /**
         * Null shows the empty state and 0 shows the rookie label. Any other value, negatives
         * included, is shown as the plain number.
         */
        fun buildExperiencePro(experienceInYears: Int?): String {
            return when {
                experienceInYears == null -> EMPTY_STATE
                experienceInYears == 0 -> EXPERIENCE_ROOKIE // Rookie
                else -> experienceInYears.toString()
            }
        }

        /**
         * Years 1 to 4 map to class-year labels. Null, 0 and anything above 4 show the empty
         * state.
         */
        fun buildExperienceCollege(experienceInYears: Int?): String {
            return when (experienceInYears) {
                1 -> EXPERIENCE_FRESHMAN
                2 -> EXPERIENCE_SOPHOMORE
                3 -> EXPERIENCE_JUNIOR
                4 -> EXPERIENCE_SENIOR
                else -> EMPTY_STATE
            }
        }

        /**
         * Converts a feet-inches string to feet*100 + inches as an Int so heights sort
         * numerically: "6-2" becomes 602, "6-11" becomes 611 and "6" becomes 600. Parts after the
         * second are ignored. A non-numeric part is logged and yields null.
         */
        fun buildHeightAsInt(primpyHeight: String?): Int? {
            if (primpyHeight != null) {
                try {
                    val cmps = primpyHeight.split("-")
                    if (cmps.isNotEmpty()) {
                        // height must be put into parse-friendly format
                        // let it throw exception and log
                        var formatted = cmps[0]
                        // Padding the inches to two digits keeps "6-2" (602) below "6-11" (611).
                        // Without it they would become 62 and 611.
                        formatted = if (cmps.size > 1) {
                            // want format like 602 or 604 or 605 or 611, so have to pad one-digit component
                            formatted + (if (cmps[1].length < 2) "0" + cmps[1] else cmps[1])
                        } else {
                            // want format like 600, so append double-zero
                            "${cmps[0]}00"
                        }
                        return formatted.toInt()
                    }
                } catch (nfe: NumberFormatException) {
                    Diagnostics.e(TAG, "Could not parse primpyHeight: $primpyHeight because of exception: $nfe")
                }
            }

            return null
        }
    }
}
