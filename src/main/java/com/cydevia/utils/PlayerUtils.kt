package com.cydevia.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Locale

/**
 * Shared formatting helpers for player names, stats and experience labels; the resource-based ones
 * read strings from the SportCaster instance.
 */
object PlayerUtils {

    const val PLAYER_UTILS_EMPTY_ZERO = "0"
    const val PLAYER_UTILS_EMPTY_DATA_DASH = "-"
    const val PLAYER_UTILS_AVG_EMPTY_ZERO = ".000"
    const val PLAYER_UTILS_ERA_EMPTY_ZERO = "0.00"
    const val INVALID_COLOR = 0

    /**
     * Use this version when we get both first and last names, and want to combine them into an
     * abbreviated player name.
     *
     * If last name is missing we just use first name.
     * Else return F. LastName
     *
     */
    fun buildAbbreviatedPlayerName(firstName: String?, lastName: String?): String? {
        // Returns null only when the last name is missing and the first name is null.
        var playerName: String? = null
        if (lastName.isNullOrEmpty()) {
            playerName = firstName
        } else {
            // Build short initial with last name. ex. "F. Lastname"
            val firstInitial: String? = if (firstName.isNullOrEmpty()) {
                null
            } else {
                // Locale.ROOT keeps the uppercase initial the same in every device locale.
                firstName[0].toString().uppercase(Locale.ROOT)
            }
            if (!firstInitial.isNullOrEmpty()) {
                playerName = SportCaster.getInstance().getString(R.string.gametracker_player_name, firstInitial, lastName)
            } else {
                playerName = lastName
            }
        }
        return playerName
    }

    /**
     * The name span covers the initial, last name and the comma or space after it, but never the
     * position. The position is appended after setSpan, and SPAN_INCLUSIVE_EXCLUSIVE does not grow
     * over text added at its end, so the position keeps the default styling. playerNameColorInt is
     * a color resource ID that is resolved through ContextCompat, not a color value.
     */
    fun getPlayerNameInitialLastPositionSpan(
        firstInitial: String?,
        lastName: String?,
        position: String?,
        prependPositionWithComma: Boolean = true,
        playerNameColorInt: Int = R.color.text_primary_light
    ): CharSequence {
        val ssb = SpannableStringBuilder()
        val nameStart: Int = ssb.length
        if (!firstInitial.isNullOrEmpty()) {
            ssb.append(firstInitial).append(". ")
        }
        ssb.append(lastName ?: "")
        // Append comma or space after last name when a position follows
        if (!position.isNullOrEmpty()) {
            ssb.append(if (prependPositionWithComma) ", " else " ")
        }
        val playerNameSpan: CustomTypefaceTextAppSpan = CustomTypefaceTextAppSpan(
            ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold),
            0,
            -1,
            ContextCompat.getColor(SportCaster.getInstance(), playerNameColorInt),
            null
        )
        ssb.setSpan(playerNameSpan, nameStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (!position.isNullOrEmpty()) {
            ssb.append(position)
        }
        return ssb
    }

    /**
     * Use this version when we get an initial and a full last name.
     * ex. "F. Lastname"
     */
    fun buildPlayerNameWithInitialAndLastName(initial: String?, lastName: String?): String {
        // "J" and "Smith" give "J. Smith". The period follows whatever the initial holds, so "Jo"
        // gives "Jo.".
        var playerName = initial ?: ""
        //Add period if it has data past the initial spot
        if (playerName.length > 0) {
            playerName += "."
        }
        //Add last name
        playerName = if (!lastName.isNullOrEmpty()) {
            playerName + " " + lastName
        } else {
            playerName
        }
        return playerName
    }

    fun determineStatString(statString: String?): String {
        return if (!statString.isNullOrBlank()) {
            statString
        } else {
            PLAYER_UTILS_EMPTY_DATA_DASH
        }
    }

    /**
     * Accept a decimal string like 0.0513 and convert to a percent like "5.1%"
     * Used for tracker data.
     */
    fun convertDecimalToPercent(decimalValue: String?): String {
        var value = PLAYER_UTILS_EMPTY_DATA_DASH
        decimalValue?.let {
            var floatValue: Double? = null
            value = try {
                floatValue = decimalValue.toDouble() * 100.0
                val floatString: String? = String.format("%.1f", floatValue)
                floatString + "%"
            } catch (e: NumberFormatException) {
                PLAYER_UTILS_EMPTY_DATA_DASH
            }
        }
        return value
    }

    /**
     * Accept a decimal string like 2.5 and convert to just "2.5"
     * If percent is true, add on a % at the end like "2.5%"
     * Used for tracker data.
     */
    fun convertDecimalToPercentSimple(decimalValue: String?, percent: Boolean): String {
        var value = PLAYER_UTILS_EMPTY_DATA_DASH
        decimalValue?.let {
            var floatValue: Double? = null
            value = try {
                floatValue = decimalValue.toDouble()
                var floatString: String? = String.format("%.1f", floatValue)
                if (percent) {
                    floatString += "%"
                }
                floatString!!
            } catch (e: NumberFormatException) {
                PLAYER_UTILS_EMPTY_DATA_DASH
            }
        }
        return value
    }

    fun buildFullName(firstName: String?, lastName: String?): String {
        // Returns "" when both names are null or empty, so the result is never null.
        return when {
            firstName.isNullOrEmpty() -> {
                lastName ?: ""
            }
            lastName.isNullOrEmpty() -> {
                firstName
            }
            else -> {
                "$firstName $lastName"
            }
        }
    }

    fun getProPlayerExperience(years: Int?, leagueId: Int): String {
        // Zero years is always a rookie. League 3 uses the "year" wording and every other league
        // uses the "season" wording.
        return when {
            years == null -> PLAYER_UTILS_EMPTY_DATA_DASH
            years == 0 -> SportCaster.getInstance().getString(R.string.player_profile_experience_rookie)
            leagueId == 3 -> SportCaster.getInstance().getString(R.string.player_profile_year, Utils.ordinalValueOf(years))
            else -> SportCaster.getInstance().getString(R.string.player_profile_season, Utils.ordinalValueOf(years))
        }
    }

    fun getCollegePlayerExperience(years: Int?): String {
        // Any value that is not listed, including values above 4 and negative values, maps to
        // senior.
        return when (years) {
            null, 0 -> PLAYER_UTILS_EMPTY_DATA_DASH
            1 -> SportCaster.getInstance().getString(R.string.player_profile_experience_freshman)
            2 -> SportCaster.getInstance().getString(R.string.player_profile_experience_sophomore)
            3 -> SportCaster.getInstance().getString(R.string.player_profile_experience_junior)
            4 -> SportCaster.getInstance().getString(R.string.player_profile_experience_senior)
            else -> SportCaster.getInstance().getString(R.string.player_profile_experience_senior)
        }
    }

    fun buildJerseyNumber(primpyJerseyNum: String?): String? {
        // Only null gives null; an empty number is still put into the template.
        return primpyJerseyNum?.let {
            SportCaster.getInstance().getString(R.string.player_profile_jersey_number, it)
        }
    }

}
